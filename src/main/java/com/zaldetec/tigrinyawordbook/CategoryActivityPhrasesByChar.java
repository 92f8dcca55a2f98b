package com.zaldetec.tigrinyawordbook;

import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.DbManager;

import java.util.ArrayList;

/**
 * The phrases of the phrase-index entry that IndexGridViewPhrases stored as the category, with
 * the vocabulary screen's search box, banner and back handling.
 */
public class CategoryActivityPhrasesByChar extends CategoryActivityVocabulary {

    @Override
    protected ArrayList<DataModel> loadList(DbManager dbManager) {
        return dbManager.getPhrasesByChar(sharPrefManager.getCatagory());
    }
}
