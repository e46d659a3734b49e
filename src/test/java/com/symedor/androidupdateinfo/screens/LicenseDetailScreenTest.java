/*
 * Opens the licence and privacy policy screens from settings and checks what each web view last
 * loaded; the licence page comes from the app's bundled assets.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class LicenseDetailScreenTest {
    @Test
    public void licenceAndPrivacyPolicyLoadTheirPages() {
        SettingScreen settings = Ui.open(Ui.menu(), ViewIds.settings);
        LicenseDetailScreen licence = Ui.open(settings, ViewIds.license);
        assertEquals("file:///android_asset/license/licenses.html",
                shadowOf((WebView) licence.findViewById(ViewIds.webView)).getLastLoadedUrl());
        PrivacyPolicyScreen policy = Ui.open(settings, ViewIds.privacyPolicy);
        // The privacy screen must load exactly the url extra it was started with.
        assertEquals(policy.getIntent().getStringExtra("url"), shadowOf((WebView) policy.findViewById(ViewIds.webView)).getLastLoadedUrl());
    }
}
