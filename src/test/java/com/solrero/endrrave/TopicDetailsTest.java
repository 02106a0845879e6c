/*
 * Checks the topic details flow on a list loaded from the local host before each test. Search
 * filters the list, read opens a topic, and swipes step through the whole list with wrap-around at
 * both ends. Up returns to the list, and repeated reads bring the details interstitial.
 */
package com.solrero.endrrave;

import static com.solrero.endrrave.Steps.adsShown;
import static com.solrero.endrrave.Steps.idle;
import static com.solrero.endrrave.Steps.pick;
import static com.solrero.endrrave.Steps.read;
import static com.solrero.endrrave.Steps.start;
import static com.solrero.endrrave.Steps.text;
import static com.solrero.endrrave.Steps.title;
import static com.solrero.endrrave.Steps.topics;
import static com.solrero.endrrave.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailsTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void openOnlineTopics() throws Exception {
        TopicsHost.start();
        activity = start();
        pick(activity, R.id.menu_online_topics);
        list = topics(activity);
    }

    @Test
    public void searchKeepsTopicsWhoseNameOrMeaningHoldTheText() throws Exception {
        // Upper case and surrounding spaces still match, and only Algorithm's meaning holds
        // "steps".
        search("  STEPS ");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Algorithm", text(activity, R.id.text_termname));

        // An empty query brings back all four topics.
        search("");
        assertEquals(4, list.getAdapter().getItemCount());

        // Lower-case "cache" finds only the topic named Cache.
        search("cache");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cache", text(activity, R.id.text_termname));
    }

    @Test
    public void readOpensTheTopicAtItsPlaceInTheWholeListAndUpGoesBack() throws Exception {
        // Compiler now sits at place 0 of the shown list but at place 2 of the whole list. The
        // later swipe reaching Variable shows that details work on the whole list.
        search("compiler");
        read(list, 0);
        assertEquals("Topic details", title(activity));
        // The details screen swaps the menu icon for the double-arrow up icon.
        assertEquals(R.drawable.baseline_keyboard_double_arrow_left_24, indicator());
        assertEquals("Compiler", text(activity, R.id.term_name_details));
        assertEquals("A program that translates source code into machine code.", text(activity, R.id.meaning_details));
        // A drag to the left (x 250 to 100) goes to the next topic: from Compiler at place 2 to
        // Variable at place 3.
        swipe(250, 100);
        assertEquals("Variable", text(activity, R.id.term_name_details));

        // With details on the back stack, MainActivity passes this up press on instead of opening
        // the drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertEquals("Online topics", title(activity));
        assertEquals(R.drawable.baseline_menu_24, indicator());
        // The list comes back unfiltered, with all four topics.
        assertEquals(4, topics(activity).getAdapter().getItemCount());
    }

    @Test
    public void swipeGoesToTheNextAndPreviousTopicAndWrapsAtBothEnds() throws Exception {
        // Place 3 is the last of the four topics.
        read(list, 3);
        assertEquals("Variable", text(activity, R.id.term_name_details));

        // Next after the last topic wraps to place 0.
        swipe(250, 100);
        assertEquals("Algorithm", text(activity, R.id.term_name_details));
        // A drag to the right goes back: from place 0 it wraps to the last topic, and the next
        // right drag steps back to Compiler at place 2.
        swipe(100, 250);
        assertEquals("Variable", text(activity, R.id.term_name_details));
        swipe(100, 250);
        assertEquals("Compiler", text(activity, R.id.term_name_details));
    }

    @Test
    public void everyFourthReadShowsAnInterstitial() throws Exception {
        // The adapters share one counter, so four reads in a row hold one fourth read whatever
        // came before, and the fourth read after it shows the DETAILS ad that the first loaded.
        List<Integer> shownAt = new ArrayList<>();
        // Each of the eight reads is followed by up and a fresh wait for the list, so every read
        // starts from the same screen.
        for (int press = 1; press <= 8; press++) {
            int before = adsShown().size();
            read(list, 0);
            if (adsShown().size() > before) {
                shownAt.add(press);
            }
            shadowOf(activity).clickMenuItem(android.R.id.home);
            idle();
            list = topics(activity);
        }
        // last is after read 4, because reads 5 to 8 always hold a fourth read.
        int last = shownAt.get(shownAt.size() - 1);
        assertTrue(last > 4);
        // Any earlier ad came exactly four reads before, e.g. reads 3 and 7; reads 7 alone means
        // read 3 showed nothing.
        assertTrue(shownAt.equals(List.of(last)) || shownAt.equals(List.of(last - 4, last)));
        List<String> ads = adsShown();
        // The final ad logged is the details one, not the menu ad that drawer picks can show.
        assertEquals("shown: details-interstitial", ads.get(ads.size() - 1));
    }

    /**
     * Returns once the shown count changes, so each query must change the count; a query leaving
     * it as it was times out in waitFor.
     */
    private void search(String query) throws InterruptedException {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The search field is the action view of the toolbar's search item.
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        int before = list.getAdapter().getItemCount();
        searchView.setQuery(query, false);
        waitFor(() -> list.getAdapter().getItemCount() != before);
        idle();
    }

    private int indicator() {
        // Gives the drawable resource id that the toolbar's navigation icon was created from.
        return shadowOf(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon()).getCreatedFromResId();
    }

    /** Drags the details card from one x to another and lets go. */
    private void swipe(float fromX, float toX) {
        View card = activity.findViewById(R.id.details_card_view);
        // Down, move and up are 10 ms apart at y 100 and differ only in x, forming one horizontal
        // drag.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 100, 0));
        idle();
    }
}
