/*
 * Shows the preference screen and, on any preference change, applies the chosen language. It sets
 * the locale, updates this fragment's resources, retitles the navigation drawer entries, replaces
 * itself with a fresh instance and deletes the cached topics. The change listener is registered
 * only between onResume and onPause.
 */
package com.solrero.endrrave.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import com.solrero.endrrave.MainActivity;
import com.solrero.endrrave.R;
import com.solrero.endrrave.shared.InternalStorage;
import com.solrero.endrrave.shared.LocaleHelper;
import com.solrero.endrrave.shared.MyContextWrapper;
import com.google.android.material.internal.NavigationMenuItemView;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Must equal ServiceCall's cache key so that clearCache removes the topic list.
     */
    final String LOCAL_STORAGE_KEY = "local_topics";
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey);
        ((MainActivity) this.getActivity()).getSupportActionBar().setTitle(R.string.menu_settings_text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so changes are handled only while this screen is
        // in front.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key argument is ignored; every change reapplies the language, using en if none is
        // set.
        String language = sharedPreferences.getString("language", "en");
        LocaleHelper.setLocale(getActivity(), language);
        Context context = MyContextWrapper.wrap(getContext(), LocaleHelper.getLanguage(getContext()));
        // Pushes the wrapped context's configuration into this fragment's Resources, so the
        // getString calls below return text in the new language.
        getResources().updateConfiguration(context.getResources().getConfiguration(), context.getResources().getDisplayMetrics());
        updateDrawerMenuItemsLanguage();
        // A new instance re-inflates the preferences, so their titles come from the updated
        // resources.
        setupThisScreen();
        // The cached topics are not keyed by language; deleting them makes the next ServiceCall
        // fetch the list for the new language.
        clearCache();
    }

    private void clearCache() {
        InternalStorage.deleteObject(getContext(), LOCAL_STORAGE_KEY);
    }

    private void setupThisScreen() {
        ((MainActivity) this.getActivity()).getSupportActionBar().setTitle(R.string.menu_settings_text);
            SettingsFragment settingsFragment = new SettingsFragment();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, settingsFragment);
            transaction.commit();
    }

    /**
     * Finds the drawer items in the activity by id, so those views must exist; each one's text is
     * re-read from the updated resources.
     */
    private void updateDrawerMenuItemsLanguage() {
        ((NavigationMenuItemView) getActivity().findViewById(R.id.menu_topics)).setTitle(getResources().getString(R.string.menu_home));
        ((NavigationMenuItemView) getActivity().findViewById(R.id.menu_about_us)).setTitle(getResources().getString(R.string.menu_about_us));
        ((NavigationMenuItemView) getActivity().findViewById(R.id.menu_online_topics)).setTitle(getResources().getString(R.string.menu_online_topics));
        ((NavigationMenuItemView) getActivity().findViewById(R.id.menu_item_settings)).setTitle(getResources().getString(R.string.menu_settings_text));
        ((TextView) getActivity().findViewById(R.id.drawer_header_title)).setText(getResources().getString(R.string.nav_header_title));
    }
}
