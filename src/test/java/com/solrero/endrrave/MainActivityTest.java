/*
 * Drives MainActivity through Steps the way a user would. It checks the start screen and its
 * drawer, each drawer screen with the menu ad, and the home button that leads to the online
 * topics. Expected texts are the English ones.
 */
package com.solrero.endrrave;

import static com.solrero.endrrave.Steps.adsShown;
import static com.solrero.endrrave.Steps.drawerOpen;
import static com.solrero.endrrave.Steps.pick;
import static com.solrero.endrrave.Steps.start;
import static com.solrero.endrrave.Steps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.solrero.endrrave.ui.onlinetopics.OnlineTopics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeAndTheMenuButtonOpensTheDrawer() {
        MainActivity activity = start();

        assertEquals("Home", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_read_more).getVisibility());
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(4, menu.size());
        assertEquals("Home", menu.getItem(0).getTitle().toString());
        assertEquals("Settings", menu.getItem(3).getTitle().toString());

        // Nothing is on the back stack yet, so the up button opens the drawer instead of going
        // back.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(drawerOpen(activity));
    }

    @Test
    public void drawerShowsEachScreenAndEveryThirdChoiceShowsTheMenuAd() {
        MainActivity activity = start();

        // Picks 1 and 2 (About us, Settings) show no ad; pick 3 (Online topics) is the first to
        // show the menu interstitial.
        pick(activity, R.id.menu_about_us);
        assertEquals("About us", title(activity));
        // The About us fragment's whole view is one TextView.
        TextView about = (TextView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertTrue(about.getText().toString().startsWith("This app lists topics"));
        assertFalse(drawerOpen(activity));
        pick(activity, R.id.menu_item_settings);
        assertEquals("Settings", title(activity));
        assertTrue(adsShown().isEmpty());

        pick(activity, R.id.menu_online_topics);
        assertEquals("Online topics", title(activity));
        assertEquals(List.of("shown: menu-interstitial"), adsShown());

        pick(activity, R.id.menu_topics);
        assertEquals("Home", title(activity));
        // Pick 4 shows no new ad, so exactly one entry stays logged.
        assertEquals(1, adsShown().size());
    }

    @Test
    public void homeButtonOpensOnlineTopics() {
        MainActivity activity = start();

        activity.findViewById(R.id.btn_read_more).performClick();
        // The click only commits a fragment transaction; idling the main looper runs it.
        Steps.idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OnlineTopics);
        assertEquals("Online topics", title(activity));
    }
}
