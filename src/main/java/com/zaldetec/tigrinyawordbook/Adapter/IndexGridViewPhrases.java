/*
 * Adapts a list of DataModel entries into grid cells for a phrases index, each showing the entry's
 * meaning in upper case on one of four background colors chosen by position. Tapping a cell saves
 * that meaning as the current category in SharPrefManager and then opens
 * CategoryActivityPhrasesByChar, so the chosen category reaches the next screen through shared
 * preferences rather than through the Intent.
 */
package com.zaldetec.tigrinyawordbook.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zaldetec.tigrinyawordbook.CategoryActivityPhrasesByChar;
import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.DbManager;
import com.zaldetec.tigrinyawordbook.Database.SharPrefManager;
import com.zaldetec.tigrinyawordbook.R;

import java.util.ArrayList;

public class IndexGridViewPhrases extends BaseAdapter {
    private Context mContext;
    private ArrayList<DataModel> indexList;
    DbManager dbManager;
    FragmentTransaction fragmentTransaction;
    SharPrefManager sharPrefManager;

    /**
     * The list is kept by reference, so the count and the cells follow whatever the caller's list
     * holds, and a null list makes getCount throw.
     */
    public IndexGridViewPhrases(Context mContext, ArrayList<DataModel> aList, FragmentTransaction fragmentTransaction) {
        this.mContext = mContext;
        this.indexList = aList;
        //define db class
        dbManager = new DbManager(mContext);
        this.fragmentTransaction = fragmentTransaction;

        sharPrefManager = new SharPrefManager(mContext);
    }

    @Override
    public int getCount() {
        return indexList.size();
    }

    @Override
    public Object getItem(int position) {
        return indexList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View gridView = convertView;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A cell is inflated only when the grid offers no recycled view; a recycled cell keeps its
        // layout and has its text, color and click listener overwritten below.
        if (convertView == null) {
            gridView = inflater.inflate(R.layout.listview_single_model_gird_view_phr_index, null);
        }

        // set value into textview
        TextView textView = gridView.findViewById(R.id.textViewTitleText);
        // toUpperCase uses the default locale, and a null meaning throws here.
        textView.setText(indexList.get(position).getMeaning().toUpperCase());

        // different  phrases index background color
        if (position == 0 || position == 5 || position == 10 || position == 16 || position == 15 || position == 21) {
            // The first three position sets do not overlap, and any position in none of them falls
            // to the last color; for example, position 9 appears in no set and gets the final else
            // branch, while position 24 gets the third color.
            textView.setBackgroundColor(Color.parseColor("#FF4081"));
        } else if (position == 1 || position == 6 || position == 11 || position == 17 || position == 12 || position == 22) {
            textView.setBackgroundColor(Color.parseColor("#304ffe"));
        } else if (position == 2 || position == 7 || position == 8 || position == 13 || position == 18 || position == 23 || position == 24) {
            textView.setBackgroundColor(Color.parseColor("#9c27b0"));
        } else {
            textView.setBackgroundColor(Color.parseColor("#d50000"));
        }
        // this will handle click event of each grid item
        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on every bind, so a recycled cell reports its current
                // position, not the one it was first built for.
                passDataToDetail(mContext, position);
            }
        });


        return gridView;

    }

    private void passDataToDetail(Context context, int position) {
        sharPrefManager.setCatagory(indexList.get(position).getMeaning());
        context.startActivity(new Intent(context, CategoryActivityPhrasesByChar.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
