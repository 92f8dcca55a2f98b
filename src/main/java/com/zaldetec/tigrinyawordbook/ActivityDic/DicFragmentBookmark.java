/*
 * Gives ContentFragmentListSort the bookmark table's rows in ascending id order, as getAllBookmark
 * queries them; the long press in DicFragmentEn is what fills that table.
 */
package com.zaldetec.tigrinyawordbook.ActivityDic;

import com.zaldetec.tigrinyawordbook.ContentFragmentListSort;
import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.DbManager;

import java.util.ArrayList;

/**
 * The bookmarked entries.
 */
public class DicFragmentBookmark extends ContentFragmentListSort {

    @Override
    protected ArrayList<DataModel> loadList(DbManager dbManager) {
        return dbManager.getAllBookmark();
    }
}
