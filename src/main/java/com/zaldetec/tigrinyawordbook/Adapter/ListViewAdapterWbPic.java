package com.zaldetec.tigrinyawordbook.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * List of words with their meanings, each with its picture when showPicture is true. filter
 * narrows the rows shown to those matching a search text.
 */
public class ListViewAdapterWbPic extends BaseAdapter {
    private Context mContext;
    // every row given; filterList holds the rows shown
    private ArrayList<DataModel> arraylist;
    private ArrayList<DataModel> filterList;
    private boolean showPicture;

    public ListViewAdapterWbPic(Context mContext, ArrayList<DataModel> aList, boolean showPicture) {
        this.mContext = mContext;
        this.arraylist = aList;
        this.filterList = new ArrayList<DataModel>(aList);
        this.showPicture = showPicture;
    }

    @Override
    public int getCount() {
        return filterList.size();
    }

    @Override
    public Object getItem(int position) {
        return filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listView = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            listView = inflater.inflate(R.layout.listview_single_item_word, parent, false);
        }
        DataModel dataModel = filterList.get(position);
        ((TextView) listView.findViewById(R.id.textViewWord)).setText(dataModel.getWord());
        ((TextView) listView.findViewById(R.id.textViewMeaning)).setText(dataModel.getMeaning());

        // The picture is looked up by drawable name, as IndexWordBookAdapter does.
        ImageView imageView = listView.findViewById(R.id.imageView);
        if (showPicture) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(mContext.getResources().getIdentifier(dataModel.getImgLocation(), "drawable", mContext.getPackageName()));
        } else {
            imageView.setVisibility(View.GONE);
        }
        return listView;
    }

    /**
     * Shows every row for an empty text, else the rows whose word or meaning, lower-cased,
     * contains it.
     */
    public void filter(String charText) {
        filterList.clear();
        if (charText.length() == 0) {
            filterList.addAll(arraylist);
        } else {
            for (DataModel dataModel : arraylist) {
                if (dataModel.getWord().toLowerCase(Locale.getDefault()).contains(charText)
                        || dataModel.getMeaning().toLowerCase(Locale.getDefault()).contains(charText)) {
                    filterList.add(dataModel);
                }
            }
        }
        notifyDataSetChanged();
    }
}
