/*
 * Opens category screens from the main grid and checks their titles, row counts, filtering and row
 * pictures. The private helpers each build a fresh MainActivity. They take a cell view straight
 * from the grid's adapter and click it. They then build the target activity from the intent that
 * click started, so the extras the click put in the intent are what the category screen reads. The
 * word-book test checks two categories, and the phrases test first switches the grid to phrases
 * and then opens one entry.
 */
package com.zaldetec.tigrinyawordbook;

import static com.zaldetec.tigrinyawordbook.CategoryActivityVocabularyTest.list;
import static com.zaldetec.tigrinyawordbook.CategoryActivityVocabularyTest.nextStarted;
import static com.zaldetec.tigrinyawordbook.CategoryActivityVocabularyTest.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordBookAndPhrasesTest {

    /**
     * Each call asks the adapter to build a new view (null convertView), so any click listener the
     * adapter attaches is on the returned view even though it is not attached to the grid.
     */
    private static View cell(MainActivity main, int position) {
        GridView gridView = main.findViewById(R.id.gridView);
        return gridView.getAdapter().getView(position, null, gridView);
    }

    /**
     * Building the second activity from the intent nextStarted(main) returns carries that intent,
     * extras included, into the new activity, so its content follows from which cell was clicked.
     */
    private static CategoryWBDetailsActivity openCategory(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        cell(main, position).performClick();
        return Robolectric.buildActivity(CategoryWBDetailsActivity.class, nextStarted(main)).setup().get();
    }

    /**
     * Builds a fresh row view for the given position and reads only its imageView, so callers can
     * check whether a category's rows show a picture.
     */
    private static int pictureVisibility(View root, int position) {
        View row = list(root).getAdapter().getView(position, null, list(root));
        return row.findViewById(R.id.imageView).getVisibility();
    }

    @Test
    public void wordBookCategoryOpensItsRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View animals = cell(main, 0);
        assertEquals("እንስሳታት", ((TextView) animals.findViewById(R.id.textViewTitleText)).getText().toString());
        assertNotNull(((ImageView) animals.findViewById(R.id.imageView)).getDrawable());

        CategoryWBDetailsActivity activity = openCategory(0);
        View root = activity.findViewById(android.R.id.content);
        assertEquals("Animals : እንስሳታት", activity.getSupportActionBar().getTitle());
        assertEquals(2, list(root).getAdapter().getCount());
        assertEquals(View.VISIBLE, pictureVisibility(root, 0));
        ((EditText) activity.findViewById(R.id.editText)).setText("dog");
        assertEquals(1, list(root).getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.editText)).setText("zzz");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());

        // Position 2 opens a second category to check a different title and row count, and that
        // its first row hides its picture.
        CategoryWBDetailsActivity body = openCategory(2);
        View bodyRoot = body.findViewById(android.R.id.content);
        assertEquals("Body : ኣካላት", body.getSupportActionBar().getTitle());
        assertEquals(3, list(bodyRoot).getAdapter().getCount());
        assertEquals(View.GONE, pictureVisibility(bodyRoot, 0));
    }

    @Test
    public void phraseEntryOpensItsPhrases() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonPhrases).performClick();
        // On the phrases grid the cell is itself a TextView, so its text and background are read
        // directly and not through child ids.
        TextView greetings = (TextView) cell(main, 0);
        assertEquals("GREETINGS", greetings.getText().toString());
        assertEquals(Color.parseColor("#FF4081"), ((ColorDrawable) greetings.getBackground()).getColor());
        // Cells 0 and 1 get different background colours.
        assertEquals(Color.parseColor("#304ffe"), ((ColorDrawable) cell(main, 1).getBackground()).getColor());

        cell(main, 1).performClick();
        // Clicking a phrase cell starts CategoryActivityPhrasesByChar, a different activity from
        // the word-book categories.
        CategoryActivityPhrasesByChar activity = Robolectric.buildActivity(CategoryActivityPhrasesByChar.class, nextStarted(main)).setup().get();
        View root = activity.findViewById(android.R.id.content);
        assertEquals(2, list(root).getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.editText)).setText("name");
        assertEquals(1, list(root).getAdapter().getCount());
        assertEquals("what is your name?", word(root, 0));
    }
}
