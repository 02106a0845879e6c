package com.solrero.endrrave;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * What a user does in the tests: start the app, pick a drawer item, wait for a screen.
 */
final class Steps {
    private Steps() {}

    static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main thread, animations included. */
    static void idle() {
        // Moves the paused looper's clock 1 s, so posted and delayed work due within that second
        // runs, but nothing later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds, as background work (downloads, filters) ends. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 × 50 ms, about 5 s. The sleep lets background threads advance while the main
        // looper only runs in idle().
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens the drawer with the toolbar's menu button and picks an item. */
    static void pick(MainActivity activity, int menuItemId) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Fails when the home button goes back instead, as it does while TopicDetails is on the
        // back stack.
        assertTrue(drawerOpen(activity));
        activity.findViewById(menuItemId).performClick();
        idle();
    }

    /** Whether the drawer is open once its slide has run: Robolectric draws no frames, so it is run here. */
    static boolean drawerOpen(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        idle();
        // Robolectric draws no frames, so the drawer's settle step is run here by hand, between
        // two idles.
        drawer.computeScroll();
        idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    static String title(MainActivity activity) {
        // A null title becomes the string "null".
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The topics list once its download or cache read has ended. */
    static RecyclerView topics(MainActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.online_topics);
        // The adapter stays null until the load ends; an empty result still sets one.
        waitFor(() -> list.getAdapter() != null);
        idle();
        return list;
    }

    /** Presses the read button of the card at the given place in the (possibly filtered) list. */
    static void read(RecyclerView list, int place) {
        // Only laid-out positions have a holder; findViewHolderForAdapterPosition gives null for
        // the others.
        list.scrollToPosition(place);
        idle();
        list.findViewHolderForAdapterPosition(place).itemView.findViewById(R.id.btn_read_more).performClick();
        idle();
    }

    /** What the ads stand-in logged as shown, oldest first. */
    static List<String> adsShown() {
        // ShadowLog keeps every entry of the test, so callers compare sizes before and after.
        return ShadowLog.getLogsForTag("InterstitialAd").stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
