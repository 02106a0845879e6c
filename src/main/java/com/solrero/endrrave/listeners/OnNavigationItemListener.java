/*
 * Handles drawer menu selections. A recognized item creates a new fragment for the matching
 * screen, swaps it into the activity's fragment container and closes the drawer. Every recognized
 * selection also advances a counter that periodically asks the shared AdHelper for a menu
 * interstitial. Unknown item IDs are reported as not handled and change nothing.
 */
package com.solrero.endrrave.listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrero.endrrave.R;
import com.solrero.endrrave.shared.AdForEnum;
import com.solrero.endrrave.ui.aboutus.AboutUs;
import com.solrero.endrrave.ui.home.HomeFragment;
import com.solrero.endrrave.ui.onlinetopics.OnlineTopics;
import com.solrero.endrrave.ui.preferences.SettingsFragment;
import com.google.android.material.navigation.NavigationView;

public class OnNavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    AppCompatActivity activity;
    /**
     * Counts recognized selections since the last ad request.
     */
    private int adCounter;
    private final int MAX_MENU_CLICK = 2;
    private AdHelper adHelper;
    public OnNavigationItemListener(AppCompatActivity activity, AdHelper adHelper){
        this.activity = activity;
        this.adHelper = adHelper;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment selectedFragment = null;
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.menu_online_topics) {
            selectedFragment = new OnlineTopics();
        } else if (menuItemId == R.id.menu_topics) {
            selectedFragment = new HomeFragment();
        } else if (menuItemId == R.id.menu_about_us) {
            selectedFragment = new AboutUs();
        } else if(menuItemId == R.id.menu_item_settings){
            selectedFragment = new SettingsFragment();
        }
        else{
            return false;
        }

        adCounter++;
        // With a limit of 2, the first and second selections show no ad; the third raises the
        // counter to 3, triggers an ad request and resets it to 0, so ads come every third
        // selection.
        if(adCounter > MAX_MENU_CLICK) {
            adHelper.LoadAd(AdForEnum.MENU);
            adHelper.ShowAd(activity);
            adCounter = 0;
        }

        // Replaces the current screen without adding to the back stack, so popping the back stack
        // does not undo this switch.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, selectedFragment);
        transaction.commit();


        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }
}
