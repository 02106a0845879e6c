package com.solrero.endrrave;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solrero.endrrave.listeners.AdHelper;
import com.solrero.endrrave.listeners.OnNavigationItemListener;
import com.solrero.endrrave.shared.LocaleHelper;
import com.solrero.endrrave.shared.MyContextWrapper;
import com.solrero.endrrave.ui.home.HomeFragment;
import com.google.android.material.navigation.NavigationView;

/**
 * The start: a Toolbar as the action bar, whose menu button opens the drawer, and the screens of
 * the drawer's items in fragment_container.
 */
public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawer;

    @Override
    protected void attachBaseContext(Context base) {
        // Starts in the language saved on the settings screen.
        super.attachBaseContext(MyContextWrapper.wrap(base, LocaleHelper.getLanguage(base)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // The home button then sends android.R.id.home to onOptionsItemSelected; the next line
        // swaps the up arrow for the menu icon.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.baseline_menu_24);

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // One AdHelper for the activity, passed to the drawer's listener.
        navigationView.setNavigationItemSelectedListener(new OnNavigationItemListener(this, new AdHelper(this)));

        // Only on a fresh start: after a recreation the FragmentManager restores the fragment that
        // was shown, and replacing it here would drop that screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // While TopicDetails is on the back stack the up press goes on to its onOptionsItemSelected.
        if (item.getItemId() == android.R.id.home && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Returning true consumes the press, so super never handles it.
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
