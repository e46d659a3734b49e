/*
 * Sets the locale of contexts and resources from a language code. wrap returns a new context built
 * from the saved LANG value. applyLocale changes the application's shared resources in place.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import java.util.Locale;

/**
 * Gives screens their resources in the language saved under LANG.
 */
public class LocaleContextWrapper {
    public static Context wrap(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        // Passes "en" as the default to getValue, and the returned code becomes the locale's
        // language.
        config.setLocale(new Locale(AppPref.getInstance(base).getValue("LANG", "en")));
        return base.createConfigurationContext(config);
    }

    public static void applyLocale(Context context, String lang) {
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        // Unlike wrap, this changes the application's own Resources, so every context that shares
        // them sees the new locale.
        config.setLocale(new Locale(lang));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
