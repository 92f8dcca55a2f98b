/*
 * The start screen, where a grid and a frame share the same area and only one is visible at a
 * time. showGrid shows the grid and hides the frame, while showSortList does the opposite and puts
 * a sort-list fragment into the frame. The dictionary and vocabulary open as separate activities.
 * The public methods take a View so their signature fits a click handler.
 */
package com.zaldetec.tigrinyawordbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldetec.tigrinyawordbook.ActivityDic.DicMainActivity;
import com.zaldetec.tigrinyawordbook.Adapter.IndexGridViewPhrases;
import com.zaldetec.tigrinyawordbook.Adapter.IndexWordBookAdapter;
import com.zaldetec.tigrinyawordbook.Database.DbManager;

/**
 * The start: opens the dictionary and the vocabulary, and shows the word-book grid (at start),
 * the phrase grid or the sorted list below its buttons.
 */
public class MainActivity extends AppCompatActivity {
    private DbManager dbManager;
    private GridView gridView;
    private View mainFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must be set before showWordBook below, which queries it for the index.
        dbManager = new DbManager(this);
        gridView = findViewById(R.id.gridView);
        mainFrame = findViewById(R.id.mainFrame);
        // The view argument is unused, so null is passed to start on the word-book grid.
        showWordBook(null);
    }

    public void openDictionary(View view) {
        startActivity(new Intent(this, DicMainActivity.class));
    }

    public void openVocabulary(View view) {
        startActivity(new Intent(this, CategoryActivityVocabulary.class));
    }

    public void showWordBook(View view) {
        // Each call queries the index again and builds a new adapter, handing it a new transaction
        // that is not yet committed.
        showGrid(new IndexWordBookAdapter(this, dbManager.getWordBookIndex(), getSupportFragmentManager().beginTransaction()));
    }

    public void showPhrases(View view) {
        showGrid(new IndexGridViewPhrases(this, dbManager.getPhrasesIndex(), getSupportFragmentManager().beginTransaction()));
    }

    public void showSortList(View view) {
        gridView.setVisibility(View.GONE);
        mainFrame.setVisibility(View.VISIBLE);
        // replace swaps out any fragment already in the frame, so repeated taps do not stack sort
        // lists.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, new ContentFragmentListSort()).commit();
    }

    private void showGrid(BaseAdapter adapter) {
        // The frame is only hidden, so a sort-list fragment placed there earlier stays attached.
        mainFrame.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        gridView.setAdapter(adapter);
    }
}
