/*
 * Switches the app to Spanish from the language screen and back to English, checking the saved
 * LANG preference, the menu restart with a clear-top flag, the menu texts in each language and
 * which check mark shows.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.symedor.androidupdateinfo.AppHost;
import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

import app.resources.ViewIds;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageScreenTest {
    /**
     * The default locale is captured before each test and restored after it, so a language change
     * made by the screen does not carry into other tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void choosingSpanishSavesItAndTheMenuComesBackInSpanish() {
        SelectLanguageScreen languages = Ui.open(Ui.menu(), ViewIds.language);
        // At first English is checked and Spanish is not.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), Arrays.asList(languages.findViewById(ViewIds.englishCheck).getVisibility(),
                languages.findViewById(ViewIds.spanishCheck).getVisibility()));
        languages.findViewById(ViewIds.spanishCard).performClick();
        assertEquals("es", AppPref.getInstance(languages).getValue("LANG", ""));
        // peek leaves the intent queued, so AppHost.next below can still start the menu from it.
        Intent restart = shadowOf(languages).peekNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        StartActivity menu = AppHost.next(languages);
        assertTrue(AppHost.texts(menu).containsAll(Arrays.asList("Versiones de Android", "Tu versión de Android")));
        SelectLanguageScreen again = Ui.open(menu, ViewIds.language);
        assertEquals(View.VISIBLE, again.findViewById(ViewIds.spanishCheck).getVisibility());
        again.findViewById(ViewIds.englishCard).performClick();
        assertTrue(AppHost.texts(AppHost.next(again)).contains("Android versions"));
    }
}
