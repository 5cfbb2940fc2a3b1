/*
 * Switches the app's language: the code is lowercased into a Locale and made the JVM default. It
 * is then written into copies of both the context's and the application's resource configurations,
 * and the same context is returned.
 */
package com.mobile.new_monikatai.unitydb;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language.toLowerCase(Locale.ROOT));
        Locale.setDefault(locale);
        for (Resources res : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }
}
