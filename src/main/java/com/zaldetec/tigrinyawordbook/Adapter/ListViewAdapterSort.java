package com.zaldetec.tigrinyawordbook.Adapter;

import android.content.Context;

import com.zaldetec.tigrinyawordbook.Database.DataModel;

import java.util.ArrayList;

/**
 * Searchable list of words with their meanings, without pictures.
 */
public class ListViewAdapterSort extends ListViewAdapterWbPic {

    public ListViewAdapterSort(Context mContext, ArrayList<DataModel> aList) {
        super(mContext, aList, false);
    }
}
