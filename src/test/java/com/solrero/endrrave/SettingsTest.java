/*
 * Checks the language setting. Choosing a language in the settings dialog deletes the topics cache
 * and retranslates the settings screen, the toolbar and the drawer. The next download then fetches
 * that language's topics. A language saved beforehand is used from the first screen.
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
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choosingALanguageSwitchesTheDrawerTheSettingsAndTheTopics() throws Exception {
        TopicsHost.start();
        MainActivity activity = start();
        pick(activity, R.id.menu_online_topics);
        topics(activity);
        // The first visit writes the local_topics cache file.
        assertTrue(activity.getFileStreamPath("local_topics").exists());

        pick(activity, R.id.menu_item_settings);
        // Picks the second dialog entry; the assertions below expect German texts.
        chooseLanguage(activity, 1);

        // The cache is deleted so that old-language topics are not read back.
        assertFalse(activity.getFileStreamPath("local_topics").exists());
        assertEquals("Einstellungen", title(activity));
        assertEquals("Sprache", text(activity, android.R.id.title));
        assertEquals("Themen", text(activity, R.id.drawer_header_title));
        assertEquals("Startseite", drawerItem(activity, R.id.menu_topics));
        assertEquals("Online-Themen", drawerItem(activity, R.id.menu_online_topics));

        pick(activity, R.id.menu_online_topics);
        topics(activity);
        // The freshly downloaded list is in the chosen language.
        assertEquals("Algorithmus", text(activity, R.id.text_termname));
    }

    @Test
    public void startsInTheSavedLanguage() {
        // commit writes synchronously, so the value is stored before start() reads it in
        // attachBaseContext.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("language", "sq").commit();

        MainActivity activity = start();

        assertEquals("Kreu", title(activity));
        assertEquals("Temat", text(activity, R.id.drawer_header_title));
        assertEquals("Rreth nesh", drawerItem(activity, R.id.menu_about_us));
    }

    /** Taps the language preference and the dialog's entry at the given place. */
    private static void chooseLanguage(MainActivity activity, int place) {
        RecyclerView preferences = ((PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getListView();
        // The language preference is the first row of the preference list.
        preferences.getChildAt(0).performClick();
        idle();
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick takes the row view, its position and its id; here the id is passed as
        // equal to the position.
        entries.performItemClick(entries.getChildAt(place), place, place);
        idle();
    }

    private static String drawerItem(MainActivity activity, int id) {
        // A drawer item's label is a child TextView with Material's design_menu_item_text id
        // inside the item view.
        return ((TextView) activity.findViewById(id).findViewById(com.google.android.material.R.id.design_menu_item_text)).getText().toString();
    }
}
