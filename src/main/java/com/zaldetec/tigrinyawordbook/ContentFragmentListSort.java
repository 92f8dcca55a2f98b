/*
 * Fragment that shows the database's sort-list rows in a searchable list. onCreateView inflates
 * the layout, loads rows through loadList into the adapter, and wires the search box. One watcher
 * lowercases each edit and passes it to the adapter's filter, a second shows a clear icon only
 * while there is text, and a touch listener on that icon empties the field. The view is returned
 * only after all of this wiring is done.
 */
package com.zaldetec.tigrinyawordbook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zaldetec.tigrinyawordbook.Adapter.ListViewAdapterSort;
import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.DbManager;
import com.zaldetec.tigrinyawordbook.Database.SharPrefManager;

import java.util.ArrayList;
import java.util.Locale;

public class ContentFragmentListSort extends Fragment {

    Context mContext;
    private DbManager dbManager;
    ArrayList<DataModel> arraylist = new ArrayList<DataModel>();
    private EditText filterText;
    private ArrayAdapter<String> listAdapter;
    ListViewAdapterSort adapterSearch;
    SharPrefManager sharPrefManager;
    private Drawable x;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view to
        // the container itself.
        View view =  inflater.inflate(R.layout.fragment_listview_sortlist, container, false);
        // The host activity serves as the context for the preferences, the database, the adapter
        // and the icon.
        mContext = getActivity();
        sharPrefManager = new SharPrefManager(mContext);
        init(view);
        dbManager = new DbManager(mContext);
        // Goes through loadList so a subclass can choose which rows appear.
        arraylist = loadList(dbManager);

        adapterSearch = new ListViewAdapterSort(mContext, arraylist);
        ListView mListView = view.findViewById(R.id.listViewSentence);
        View empty = view.findViewById(R.id.empty);
        mListView.setEmptyView(empty);
        mListView.setAdapter(adapterSearch);

        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String text = filterText.getText().toString()
                        .toLowerCase(Locale.getDefault());
                // The text is lowercased in the device locale before filtering, so "Tree" and
                // "tree" give the same result.
                adapterSearch.filter(text);
            }
        });

        // Only the filter watcher is registered here, so this filters with "" without showing the
        // icon.
        filterText.setText("");
        x = ContextCompat.getDrawable(mContext, R.drawable.clear);
        x.setBounds(0, 0, x.getIntrinsicWidth(), x.getIntrinsicHeight());
        filterText.setCompoundDrawables(null, null, null, null);
        // Final 35 by 35 bounds, which the touch listener subtracts: with width 600 and padding
        // 16, taps beyond x 549 clear the field.
        x.setBounds(0, 0, 35, 35);
        filterText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (filterText.getCompoundDrawables()[2] == null)
                    return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Tap on the clear icon at the right edge empties the search field
                if (event.getX() > (filterText.getWidth() - filterText.getPaddingRight() - x.getBounds().width())) {
                    filterText.setText("");
                    filterText.setCompoundDrawables(null, null, null, null);
                }
                // Always false, so the EditText still places the cursor and opens the keyboard.
                return false;
            }
        });

        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field holds text, which is also the
                // listener's condition for acting on taps.
                filterText.setCompoundDrawables(null, null, filterText.getText().toString().equals("") ? null : x, null);
                x.setBounds(0, 0, 35, 35);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    /**
     * The rows this list shows; the dictionary fragments show their own.
     */
    protected ArrayList<DataModel> loadList(DbManager dbManager) {
        return dbManager.getAllSortList();
    }

    private void init(View view) {
        filterText = view.findViewById(R.id.editText);
    }
}
