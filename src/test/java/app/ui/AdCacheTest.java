/*
 * Robolectric test that AdCache keeps one JSON string per app. A second save replaces the first,
 * and clear makes the next read return null.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    @Test
    public void keepsReplacesAndClearsTheAdsJson() {
        Context context = RuntimeEnvironment.getApplication();
        // Read back exactly as saved.
        AdCache.save(context, "{\"isError\":false}");
        assertEquals("{\"isError\":false}", AdCache.readCachedData(context));
        AdCache.save(context, "{\"isError\":true}");
        assertEquals("{\"isError\":true}", AdCache.readCachedData(context));
        AdCache.clear(context);
        // After clear, the read gives null, not an empty string.
        assertNull(AdCache.readCachedData(context));
    }
}
