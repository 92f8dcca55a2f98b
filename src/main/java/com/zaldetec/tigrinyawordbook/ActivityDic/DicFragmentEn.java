/*
 * Supplies the English-to-Tigrinya entries to the shared sortable list fragment and adds two
 * gestures to its list. A tap writes the touched entry to the history and a long press writes it
 * to the bookmarks, each confirmed with a short toast. The list is looked up in the view built by
 * the parent class, so that view must contain listViewSentence.
 */
package com.zaldetec.tigrinyawordbook.ActivityDic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zaldetec.tigrinyawordbook.ContentFragmentListSort;
import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.DbManager;
import com.zaldetec.tigrinyawordbook.R;

import java.util.ArrayList;

/**
 * English to Tigrinya: the searchable dictionary list. A tap records the entry in the history, a
 * long press adds it to the bookmarks.
 */
public class DicFragmentEn extends ContentFragmentListSort {

    @Override
    protected ArrayList<DataModel> loadList(DbManager dbManager) {
        return dbManager.getEnglishToTigrinya();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // One database manager is created each time the view is built and is shared by both
        // listeners, which is why it is final.
        final DbManager dbManager = new DbManager(getActivity());
        ListView mListView = view.findViewById(R.id.listViewSentence);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry comes from the adapter at the touched position, and the cast requires
                // that adapter to hold DataModel objects.
                dbManager.addHistory((DataModel) parent.getItemAtPosition(position));
                Toast.makeText(getActivity(), R.string.added_to_history, Toast.LENGTH_SHORT).show();
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dbManager.addBookmark((DataModel) parent.getItemAtPosition(position));
                Toast.makeText(getActivity(), R.string.added_to_bookmarks, Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so the tap listener does not also fire
                // and add the entry to the history.
                return true;
            }
        });
        return view;
    }
}
