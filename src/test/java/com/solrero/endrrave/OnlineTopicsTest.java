/*
 * Checks the online topics screen against a local host started before each test. It covers the
 * list drawn from the download, the cache read on a later visit, and the empty list with a
 * snackbar when neither host nor cache can answer. It also covers leaving the screen while a
 * load's result is still waiting for the main thread.
 */
package com.solrero.endrrave;

import static com.solrero.endrrave.Steps.idle;
import static com.solrero.endrrave.Steps.pick;
import static com.solrero.endrrave.Steps.start;
import static com.solrero.endrrave.Steps.text;
import static com.solrero.endrrave.Steps.title;
import static com.solrero.endrrave.Steps.topics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrero.endrrave.shared.CacheEntry;
import com.solrero.endrrave.shared.InternalStorage;
import com.solrero.endrrave.shared.TopicItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class OnlineTopicsTest {

    @Before
    public void startHost() throws Exception {
        // start returns at once while the host is running, so a test that stops it gets it
        // restarted before the next test.
        TopicsHost.start();
    }

    @Test
    public void listsTheTopicsOfTheAppsLanguageFromTheHost() throws Exception {
        MainActivity activity = start();
        pick(activity, R.id.menu_online_topics);
        RecyclerView list = topics(activity);

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Algorithm", text(activity, R.id.text_termname));
        assertEquals("A finite list of steps that solves a problem.", text(activity, R.id.text_meaning));
        // Positions count from 0, so the first topic shows "0".
        assertEquals("0", text(activity, R.id.text_position));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void secondVisitReadsTheCacheUntilItExpires() throws Exception {
        MainActivity activity = start();
        pick(activity, R.id.menu_online_topics);
        topics(activity);
        // With the host down, the next visit can only fill the list from the local_topics cache
        // written by the first visit.
        TopicsHost.stop();

        pick(activity, R.id.menu_topics);
        pick(activity, R.id.menu_online_topics);
        assertEquals(4, topics(activity).getAdapter().getItemCount());

        ArrayList<TopicItem> old = new ArrayList<>(List.of(new TopicItem("Old", "cached", 0)));
        // Replaces the cache with a one-topic entry dated a second ago; the test expects this
        // entry to count as expired, so the host's four topics are loaded again instead of "Old".
        InternalStorage.writeObject(activity, "local_topics", new CacheEntry(old, new Date(System.currentTimeMillis() - 1000)));
        TopicsHost.start();
        pick(activity, R.id.menu_topics);
        pick(activity, R.id.menu_online_topics);
        assertEquals(4, topics(activity).getAdapter().getItemCount());
        assertEquals("Algorithm", text(activity, R.id.text_termname));
    }

    @Test
    public void withoutConnectionOrCacheASnackbarSaysSoAndTheListIsEmpty() throws Exception {
        TopicsHost.stop();
        MainActivity activity = start();
        pick(activity, R.id.menu_online_topics);

        assertEquals(0, topics(activity).getAdapter().getItemCount());
        assertEquals("No internet connection", text(activity, com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void leavingTheListBeforeItsLoadEndsKeepsTheAppRunning() throws Exception {
        MainActivity activity = start();
        CountDownLatch held = new CountDownLatch(1);
        // Occupies AsyncTask's serial executor so a load queued on it by the pick cannot start
        // until the latch is released.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try { held.await(); } catch (InterruptedException ignored) { }
        });
        pick(activity, R.id.menu_online_topics);
        held.countDown();
        // The load ends in the background; its result waits for the main thread while the user leaves.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            // Waits at most 100 × 50 ms = 5 s for the load's result to reach the main looper's
            // queue.
            Thread.sleep(50);
        }
        assertFalse("the load's result never reached the main thread", shadowOf(Looper.getMainLooper()).isIdle());
        // Goes to Home while that result is still queued, so it is delivered only after the list
        // screen has been replaced.
        activity.findViewById(R.id.menu_topics).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();

        // After the queued result has run, the app is still running and showing Home.
        assertEquals("Home", title(activity));
    }
}
