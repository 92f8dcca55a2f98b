/*
 * Drives MainActivity through Robolectric and checks each of its buttons. The dictionary and
 * vocabulary buttons start other activities, while the phrases, sort-list and word-book buttons
 * reuse the same screen, swapping the grid's adapter or showing and hiding the grid. A single test
 * runs every step in order on one activity instance, so each assertion depends on the state left
 * by the clicks before it.
 */
package com.zaldetec.tigrinyawordbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zaldetec.tigrinyawordbook.ActivityDic.DicMainActivity;
import com.zaldetec.tigrinyawordbook.Adapter.IndexGridViewPhrases;
import com.zaldetec.tigrinyawordbook.Adapter.IndexWordBookAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        // setup() takes the activity through its creation and resume steps, so its views exist
        // before findViewById is called.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView gridView = activity.findViewById(R.id.gridView);
        assertEquals(IndexWordBookAdapter.class, gridView.getAdapter().getClass());
        assertEquals(3, gridView.getAdapter().getCount());

        // getNextStartedActivity removes the intent it returns, so each assertion reads only the
        // intent started by the click just before it.
        activity.findViewById(R.id.buttonDictionary).performClick();
        assertEquals(DicMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.buttonVocabulary).performClick();
        assertEquals(CategoryActivityVocabulary.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The same GridView instance is read again, so this checks that the phrases button
        // replaces the grid's adapter rather than opening a new screen.
        activity.findViewById(R.id.buttonPhrases).performClick();
        assertEquals(IndexGridViewPhrases.class, gridView.getAdapter().getClass());
        assertEquals(3, gridView.getAdapter().getCount());

        activity.findViewById(R.id.buttonSortList).performClick();
        // Idling the main looper runs any work the click queued on the main thread, so the views
        // are read after it has taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, gridView.getVisibility());
        // The list is looked up only under mainFrame, so a view with that id elsewhere in the
        // layout cannot satisfy the check.
        ListView sortList = activity.findViewById(R.id.mainFrame).findViewById(R.id.listViewSentence);
        assertEquals(5, sortList.getAdapter().getCount());

        // Coming after the sort-list click, this checks that the word-book button makes the grid
        // visible again and puts its adapter back.
        activity.findViewById(R.id.buttonWordBook).performClick();
        assertEquals(View.VISIBLE, gridView.getVisibility());
        assertEquals(IndexWordBookAdapter.class, gridView.getAdapter().getClass());
    }
}
