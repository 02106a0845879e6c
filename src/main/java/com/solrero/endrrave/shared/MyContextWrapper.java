/*
 * Copies the base context's configuration, sets the given locale on the copy, and wraps a context
 * built from it. The base configuration stays unchanged, while the locale also becomes the
 * process-wide default.
 */
package com.solrero.endrrave.shared;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose resources are those of the given language.
 */
public class MyContextWrapper extends ContextWrapper {
    private MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new MyContextWrapper(context.createConfigurationContext(configuration));
    }
}
