/*
 * getLanguage returns the saved "language" preference, or the default locale's language code if
 * none is saved. setLocale copies the configuration of a MyContextWrapper for that language into
 * the activity's own resources.
 */
package com.solrero.endrrave.shared;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleHelper {
    private LocaleHelper() {}

    /**
     * The language chosen on the settings screen, else the device's.
     */
    public static String getLanguage(Context context) {
        // MyContextWrapper.wrap sets Locale.setDefault, so after one wrap this fallback is the
        // last applied language, not the device's.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("language", Locale.getDefault().getLanguage());
    }

    public static void setLocale(Activity activity, String language) {
        Resources resources = activity.getResources();
        resources.updateConfiguration(MyContextWrapper.wrap(activity, language).getResources().getConfiguration(), resources.getDisplayMetrics());
    }
}
