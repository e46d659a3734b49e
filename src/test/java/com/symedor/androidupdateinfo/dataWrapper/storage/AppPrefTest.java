/*
 * Checks that AppPref returns the given default for an unset key and the stored value after
 * setValue, both for a boolean key and for a string key.
 */
package com.symedor.androidupdateinfo.dataWrapper.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefTest {
    @Test
    public void keepsBothKindsOfValueWithDefaultsWhenUnset() {
        Context context = RuntimeEnvironment.getApplication();
        // These reads come first, while nothing is stored, so the defaults passed in are what come
        // back.
        assertFalse(AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false));
        assertEquals("en", AppPref.getInstance(context).getValue("LANG", "en"));
        AppPref.getInstance(context).setValue("REMOVE_ADS_KEY", true);
        AppPref.getInstance(context).setValue("LANG", "ja");
        assertTrue(AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false));
        assertEquals("ja", AppPref.getInstance(context).getValue("LANG", "en"));
    }
}
