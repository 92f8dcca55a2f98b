/*
 * Adapts a list of DataModel entries into grid cells for a word book index, each showing a
 * drawable looked up by the entry's image name, with the entry's second category as its title.
 * Tapping a cell writes the entry's category, second category and a picture flag into
 * SharPrefManager, then opens CategoryWBDetailsActivity, which gets the selection only through
 * those stored preferences.
 */
package com.zaldetec.tigrinyawordbook.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.zaldetec.tigrinyawordbook.CategoryWBDetailsActivity;
import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.DbManager;
import com.zaldetec.tigrinyawordbook.Database.SharPrefManager;
import com.zaldetec.tigrinyawordbook.R;

import java.util.ArrayList;

public class IndexWordBookAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<DataModel> indexList;
    private ArrayList<DataModel> filterList;

    FragmentTransaction fragmentTransaction;

    DbManager db;
    SharPrefManager sharPrefManager;

    public IndexWordBookAdapter(Context mContext, ArrayList<DataModel> aList, FragmentTransaction fragmentTransaction) {
        this.mContext = mContext;
        this.indexList = aList;
        this.filterList = aList;
        //define db class
        db = new DbManager(mContext);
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
        if (convertView == null) {
            // New cells are inflated only when no recycled view is given; a recycled cell has its
            // image, title and listener rebound below.
            gridView = inflater.inflate(R.layout.single_item_gird_view, null);
        }

        // set image and title of the grid item
        ImageView imageView = gridView.findViewById(R.id.imageView);

        TextView textView = gridView.findViewById(R.id.textViewTitleText);

        // getImgLocation holds a resource name, not an id; getIdentifier searches the app's
        // drawable resources for that name and returns 0 when none matches.
        imageView.setImageResource(this.mContext.getResources().getIdentifier(indexList.get(position).getImgLocation(), "drawable", this.mContext.getPackageName()));

        textView.setText(indexList.get(position).getCategoryTwo());

        if (sharPrefManager.getNightMode()) {
            // In night mode the title is set to the white color resource; otherwise this bind
            // leaves the text color unchanged.
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }


        // this will handle click event of each grid item
        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is built for this bind, so a tap refers to the entry the cell
                // currently shows.
                passDataToDetail(mContext, position);
            }
        });


        return gridView;

    }

    private void passDataToDetail(Context context, int position) {
        // All three preference values are written before the activity is started, so they are
        // already stored when it launches.
        sharPrefManager.setCatagory(indexList.get(position).getCategory());
        sharPrefManager.setCatagoryTwo(indexList.get(position).getCategoryTwo());
        // remember whether the chosen category has pictures
        if (indexList.get(position).getHaveImage().equals("yes")){
            sharPrefManager.setYesNoPic(true);
        } else {
            sharPrefManager.setYesNoPic(false);
        }
        // FLAG_ACTIVITY_NEW_TASK lets the adapter start the activity even when its context is not
        // an Activity.
        context.startActivity(new Intent(context, CategoryWBDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
