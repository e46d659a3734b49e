/*
 * Robolectric test that LocaleContextWrapper.wrap gives resources in the language saved under
 * LANG. With nothing saved they are English; after "es" is saved they are Spanish.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.symedor.androidupdateinfo.dataWrapper.storage.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class LocaleContextWrapperTest {
    @Test
    public void resourcesFollowTheSavedLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Licenses", LocaleContextWrapper.wrap(context).getString(ResourceIds.licenseTitle));
        // Each wrap reads the saved language again, so the next call picks it up.
        AppPref.getInstance(context).setValue("LANG", "es");
        assertEquals("Licencias", LocaleContextWrapper.wrap(context).getString(ResourceIds.licenseTitle));
    }
}
