package com.zaldetec.tigrinyawordbook.ActivityDic;

import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.DbManager;

import java.util.ArrayList;

/**
 * Tigrinya to English: the same list and taps the other way round.
 */
public class DicFragmentL2 extends DicFragmentEn {

    @Override
    protected ArrayList<DataModel> loadList(DbManager dbManager) {
        return dbManager.getTigrinyaToEnglish();
    }
}
