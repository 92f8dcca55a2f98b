/*
 * Robolectric tests that drive DicMainActivity end to end against the database built from the
 * asset script and the real preferences file. The helpers idle the main looper before reading the
 * fragment in R.id.frame, because fragment transactions commit asynchronously. The tests cover
 * switching direction by tapping the title and its ad counter, search in both directions,
 * recording history and bookmarks, the menu and navigation button, sharing, the timed double back,
 * history clearing at start, and starting without a banner.
 */
package com.zaldetec.tigrinyawordbook.ActivityDic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ironsource.mediationsdk.IronSource;
import com.zaldetec.tigrinyawordbook.Database.DataModel;
import com.zaldetec.tigrinyawordbook.Database.DbManager;
import com.zaldetec.tigrinyawordbook.Database.SharPrefManager;
import com.zaldetec.tigrinyawordbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DicMainActivityTest {
    /**
     * Built from the application context, so it reads the same file the activity writes; JUnit
     * makes a new test instance, and Robolectric a new application, for each test.
     */
    private final SharPrefManager prefs = new SharPrefManager(RuntimeEnvironment.getApplication());

    private static DicMainActivity start() {
        DicMainActivity activity = Robolectric.buildActivity(DicMainActivity.class).setup().get();
        // setup runs create, start and resume; idling then runs the fragment commits posted during
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(DicMainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so that a commit posted by the last click has run before the frame is read.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static String title(DicMainActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static ListView list(DicMainActivity activity) {
        // Looks inside the fragment currently shown, so after a switch it finds the new list, not
        // the old one.
        return shown(activity).getView().findViewById(R.id.listViewSentence);
    }

    /**
     * Replaces the whole text of the fragment's search box, so each call is a fresh search, not an
     * addition to the last one.
     */
    private static void search(DicMainActivity activity, String text) {
        ((EditText) shown(activity).getView().findViewById(R.id.editText)).setText(text);
    }

    private static DataModel row(ListView listView, int position) {
        // Reads through the adapter, so positions refer to the rows shown after any search.
        return (DataModel) listView.getAdapter().getItem(position);
    }

    /**
     * The toolbar's navigation icon is an ImageButton child without an id here, so it is found by
     * type and clicked.
     */
    private static void tapNavigation(DicMainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void titleTapSwitchesDirectionAndCountsTowardTheAd() {
        DicMainActivity activity = start();
        assertEquals(DicFragmentEn.class, shown(activity).getClass());
        assertEquals("English - Tigrinya", title(activity));

        View titleView = activity.findViewById(R.id.toolbar_title);
        titleView.performClick();
        assertEquals(DicFragmentL2.class, shown(activity).getClass());
        assertEquals("Tigrinya - English", title(activity));
        // One tap from the English start shows Tigrinya - English and raises the counter to 1.
        assertEquals(1, prefs.getDictCounter());
        assertTrue(prefs.getOpenTf());

        // taps 2 to 4 are plain switches; the fifth reaches the ad branch, where no interstitial
        // is ready: it switches at once and leaves the counter for the next tap
        for (int tap = 2; tap <= 5; tap++) {
            // Taps 2 to 4 raise the counter to 4; four switches starting from L2 end on L2.
            titleView.performClick();
        }
        assertEquals(4, prefs.getDictCounter());
        assertEquals(DicFragmentL2.class, shown(activity).getClass());

        // AdTf also opens the ad branch
        prefs.setDictCounter(1);
        prefs.setAdTf(true);
        titleView.performClick();
        // The ad branch switched L2 to En at once and left the counter at 1.
        assertEquals(1, prefs.getDictCounter());
        assertEquals(DicFragmentEn.class, shown(activity).getClass());

        // the direction survives a restart, which clears OpenTf
        titleView.performClick();
        // The tap before this switched back to L2; the new activity shows the stored direction
        // instead of the English default.
        DicMainActivity restarted = start();
        assertEquals(DicFragmentL2.class, shown(restarted).getClass());
        assertEquals("Tigrinya - English", title(restarted));
        // Starting the activity clears OpenTf, which the first tap had set to true.
        assertFalse(prefs.getOpenTf());
    }

    @Test
    public void searchNarrowsEachDirection() {
        DicMainActivity activity = start();
        // Ten rows is the full sample dictionary; the query wat leaves only the water entry.
        assertEquals(10, list(activity).getAdapter().getCount());
        search(activity, "wat");
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("ማይ", row(list(activity), 0).getMeaning());
        search(activity, "zzz");
        assertEquals(0, list(activity).getAdapter().getCount());
        // With no rows left, the fragment shows its empty view.
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.empty).getVisibility());

        // After switching to Tigrinya - English, a Tigrinya query matches the word column and
        // returns the same entry reversed.
        activity.findViewById(R.id.toolbar_title).performClick();
        search(activity, "ማይ");
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("water", row(list(activity), 0).getMeaning());
    }

    @Test
    public void tapRecordsHistoryAndLongPressBookmarks() {
        DicMainActivity activity = start();
        ListView listView = list(activity);
        // performItemClick calls the fragment's tap handler; rows 0 and 1 both go to history.
        listView.performItemClick(null, 0, 0);
        assertEquals("Added to history", ShadowToast.getTextOfLatestToast());
        listView.performItemClick(null, 1, 1);
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 2, 2);
        // Long-pressing row 2 twice must still leave exactly one bookmark.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 2, 2);
        assertEquals("Added to bookmarks", ShadowToast.getTextOfLatestToast());
        // Words are read from the dictionary list after the clicks, with no search active, so
        // positions 0, 1 and 2 name the rows acted on.
        String first = row(listView, 0).getWord(), second = row(listView, 1).getWord(), third = row(listView, 2).getWord();

        shadowOf(activity).clickMenuItem(R.id.action_history);
        assertEquals(DicFragmentHistory.class, shown(activity).getClass());
        // Two taps give two rows, with the second tapped first because history is read newest
        // first.
        assertEquals(2, list(activity).getAdapter().getCount());
        assertEquals(second, row(list(activity), 0).getWord());
        assertEquals(first, row(list(activity), 1).getWord());

        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertEquals(DicFragmentBookmark.class, shown(activity).getClass());
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals(third, row(list(activity), 0).getWord());

        // the navigation button returns to the dictionary, then closes the activity
        tapNavigation(activity);
        assertEquals(DicFragmentEn.class, shown(activity).getClass());
        // From history or bookmarks, the navigation button only returns to the dictionary and does
        // not finish.
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.action_history);
        shadowOf(activity).clickMenuItem(R.id.action_dictionary);
        assertEquals(DicFragmentEn.class, shown(activity).getClass());
        tapNavigation(activity);
        // From the dictionary itself, the same button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLink() {
        DicMainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(4, toolbar.getMenu().size());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser; the actual share intent travels in its EXTRA_INTENT,
        // which carries the store link as text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.zaldetec.tigrinyawordbook",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        DicMainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_history);
        // A back press from history returns to the dictionary without finishing.
        activity.onBackPressed();
        assertEquals(DicFragmentEn.class, shown(activity).getClass());
        assertFalse(activity.isFinishing());

        // Waiting just over two seconds lets any earlier press expire, so the next back press only
        // arms the exit and the one after it leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startClearsHistoryOverFiveHundredRows() {
        DbManager dbManager = new DbManager(RuntimeEnvironment.getApplication());
        DataModel entry = new DataModel("water", "ማይ", null, null, null, null);
        for (int i = 0; i < 500; i++) {
            dbManager.addHistory(entry);
        }
        start();
        // Exactly 500 rows survive a start; one more row makes the next start clear the whole
        // table, so the limit is reached only above 500.
        assertEquals(500, dbManager.getHistoryCount());
        dbManager.addHistory(entry);
        start();
        assertEquals(0, dbManager.getHistoryCount());
    }

    @Test
    public void opensWithoutABanner() {
        try (MockedStatic<IronSource> ironSource = mockStatic(IronSource.class, CALLS_REAL_METHODS)) {
            // createBanner is stubbed to return null, while every other IronSource method keeps
            // its real behaviour.
            ironSource.when(() -> IronSource.createBanner(any(), any())).thenReturn(null);
            DicMainActivity activity = start();
            assertEquals(0, ((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildCount());
            // The activity reports the null banner in a toast, adds nothing to the container, and
            // still shows the dictionary.
            assertEquals("IronSource.createBanner returned null", ShadowToast.getTextOfLatestToast());
            assertEquals(DicFragmentEn.class, shown(activity).getClass());
        }
    }
}
