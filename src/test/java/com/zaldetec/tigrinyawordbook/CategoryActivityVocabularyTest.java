/*
 * Robolectric tests for the vocabulary screen opened from MainActivity's button, and for
 * MainActivity's sorted list. The helpers find the list by R.id.listViewSentence under any root
 * view, so they serve both an activity's content and the main frame. The tests cover search on
 * word and meaning, the clear icon in the search box, leaving by back or up with the ad counter,
 * and the sorted list's word order.
 */
package com.zaldetec.tigrinyawordbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.SharPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityVocabularyTest {

    static Intent nextStarted(Activity activity) {
        // Pops the start that the activity recorded, so each call consumes one started intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    static ListView list(View root) {
        return root.findViewById(R.id.listViewSentence);
    }

    static String word(View root, int position) {
        return ((DataModel) list(root).getAdapter().getItem(position)).getWord();
    }

    private static CategoryActivityVocabulary startFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonVocabulary).performClick();
        // Builds the screen from the intent that MainActivity's button actually started.
        return Robolectric.buildActivity(CategoryActivityVocabulary.class, nextStarted(main)).setup().get();
    }

    @Test
    public void searchNarrowsAndClearIconRestoresEveryRow() {
        CategoryActivityVocabulary activity = startFromMain();
        View root = activity.findViewById(android.R.id.content);
        EditText editText = activity.findViewById(R.id.editText);
        assertEquals(6, list(root).getAdapter().getCount());
        // Index 2 of the compound drawables is the right-hand one; no clear icon is set while the
        // box is empty.
        assertNull(editText.getCompoundDrawables()[2]);

        editText.setText("Th");
        // Of the six sample rows, only three contains the query.
        assertEquals(1, list(root).getAdapter().getCount());
        assertEquals("three", word(root, 0));
        editText.setText("ጻዕ");
        // A Tigrinya query matches through the meaning column and returns the English word white.
        assertEquals("white", word(root, 0));
        assertNotNull(editText.getCompoundDrawables()[2]);

        editText.setText("zzz");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());

        long now = SystemClock.uptimeMillis();
        // A touch-up near the right edge, where the clear icon sits, empties the text, removes the
        // icon and brings back all six rows.
        editText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, editText.getWidth() - 1, 5, 0));
        assertEquals("", editText.getText().toString());
        assertNull(editText.getCompoundDrawables()[2]);
        assertEquals(6, list(root).getAdapter().getCount());
    }

    @Test
    public void backAndUpLeaveThroughTheAdCounter() {
        // Built from an unstarted MainActivity; any context reaches the same preferences file.
        SharPrefManager prefs = new SharPrefManager(Robolectric.buildActivity(MainActivity.class).get());
        CategoryActivityVocabulary activity = startFromMain();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A plain back press leaves the screen and counts one exit.
        assertEquals(1, prefs.getCounter());

        // an ad is due, none is ready: the screen leaves and the counter waits for the next time
        prefs.setCounter(4);
        activity = startFromMain();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        // At 4 an ad is due; with none ready, up still leaves the screen and the counter stays at
        // 4.
        assertEquals(4, prefs.getCounter());
    }

    @Test
    public void sortedListShowsWordOrderAndSearches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonSortList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.findViewById(R.id.mainFrame);
        // The five sample words appear in alphabetical order.
        String[] words = {"heart", "no", "school", "teacher", "yes"};
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], word(root, i));
        }
        ((EditText) root.findViewById(R.id.editText)).setText("ch");
        // Only school and teacher contain ch.
        assertEquals(2, list(root).getAdapter().getCount());
        ((EditText) root.findViewById(R.id.editText)).setText("");
        // An empty query brings back all five rows.
        assertEquals(5, list(root).getAdapter().getCount());
    }
}
