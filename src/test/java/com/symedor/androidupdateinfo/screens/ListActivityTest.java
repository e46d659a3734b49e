/*
 * Tests the installed-app list by faking packages in Robolectric's package manager and running the
 * list's background loading task by hand. open() installs three user apps and one system app,
 * captures AsyncTask work in a list instead of running it, and starts the activity. It then lets
 * the caller act while the loading text shows, runs the first captured task and idles. waitFor,
 * tap and rateAndConfirm are shared helpers for search results, row taps and the store-rating
 * prompt.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.symedor.androidupdateinfo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.resources.ViewIds;

/**
 * The tall screen qualifier gives the list room to lay out every row, so tap and the text checks
 * can reach all of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListActivityTest {
    static final long INSTALLED = 1710504000000L; // 15.03.2024 12:00 UTC

    /**
     * Registers a package with one launcher activity, a store install source and fixed install
     * times. The version name is "1." plus the label's length, so "Alpha" gets 1.5, and the last
     * update is one day after the first install.
     */
    static void install(String pkg, String label, int flags) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.versionName = "1." + label.length();
        p.firstInstallTime = INSTALLED;
        p.lastUpdateTime = INSTALLED + 86400000L;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.nonLocalizedLabel = label;
        p.applicationInfo.publicSourceDir = "/data/app/" + pkg + "/base.apk";
        p.applicationInfo.flags = flags;
        p.applicationInfo.minSdkVersion = 21;
        p.applicationInfo.targetSdkVersion = 34;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(p);
        shadowOf(pm).setInstallSourceInfo(pkg, "com.android.vending", "com.android.vending");
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // The MAIN and LAUNCHER filter gives each package a launchable activity.
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    /** Installs three apps and a system one, opens the list and runs its loading task. */
    static ListActivity open() {
        return open(list -> {
        });
    }

    /** The same, with a step the user takes while the apps load. */
    static ListActivity open(Consumer<ListActivity> whileLoading) {
        install("g.gamma", "Gamma", 0);
        install("b.beta", "beta", 0);
        install("a.alpha", "Alpha", 0);
        install("s.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        List<Runnable> tasks = new ArrayList<>();
        // Captured tasks are not run, so the activity stays in its loading state until
        // tasks.get(0).run() below; the loading task must be the first one submitted.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        AppHost.startProcess();
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        assertTrue(AppHost.texts(list).contains("Loading apps…"));
        whileLoading.accept(list);
        tasks.get(0).run();
        AppHost.idle(1);
        return list;
    }

    static void waitFor(BooleanSupplier done) {
        // Polls up to 200 times, 10 ms apart, idling the main looper each time, so a condition has
        // about two seconds to come true before the final assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of cutting the wait short unnoticed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicks the card of the first laid-out row whose name matches exactly and fails with the name
     * when none matches, so a row that is not laid out counts as missing.
     */
    static void tap(ListActivity list, String name) {
        ViewGroup rows = list.findViewById(ViewIds.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(ViewIds.appName)).getText().toString())) {
                row.findViewById(ViewIds.appCard).performClick();
                return;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Opens the rating prompt from the detail screen's secondary card, confirms it and returns the
     * intent that was started.
     */
    static Intent rateAndConfirm(AppDetailActivity detail) {
        detail.findViewById(ViewIds.secondaryCard).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.positiveButton).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void listsUserAppsSortedWithTheirDetails() {
        List<String> texts = AppHost.texts(open());
        // 1.5 follows from install's version rule for the five-letter label Alpha, and the date is
        // INSTALLED formatted as day, month and year.
        assertTrue(texts.containsAll(List.of("Alpha", "a.alpha", "1.5", "15.03.2024")));
        assertFalse(texts.contains("Sys"));
        // The order Alpha, beta, Gamma holds only if sorting ignores case, since a plain string
        // comparison would put lowercase beta after Gamma.
        assertTrue(texts.indexOf("Alpha") < texts.indexOf("beta") && texts.indexOf("beta") < texts.indexOf("Gamma"));
    }

    @Test
    public void searchFiltersByNameAndBackClosesItFirst() {
        ListActivity list = open();
        SearchView search = list.findViewById(ViewIds.searchView);
        search.setIconified(false);
        // "TA" matches beta but not Alpha, so the filter ignores case and matches text inside the
        // name.
        search.setQuery("TA", false);
        waitFor(() -> !AppHost.texts(list).contains("Alpha"));
        assertTrue(AppHost.texts(list).contains("beta"));
        search.setQuery("zz", false);
        waitFor(() -> AppHost.texts(list).contains("No apps found"));
        search.setQuery("", false);
        waitFor(() -> AppHost.texts(list).contains("Alpha"));
        // The first back press only closes the open search; the second finishes the activity.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());

        // A query typed before the apps finish loading is not applied to the loaded list, so all
        // three apps show.
        ListActivity typedEarly = open(loading -> ((SearchView) loading.findViewById(ViewIds.searchView)).setQuery("be", false));
        assertTrue(AppHost.texts(typedEarly).containsAll(List.of("Alpha", "beta", "Gamma")));
    }

    @Test
    public void appRemovedAfterTheStoreVisitLeavesTheList() {
        ListActivity list = open();
        tap(list, "beta");
        AppDetailActivity detail = AppHost.next(list);
        Intent store = rateAndConfirm(detail);
        // The package is deleted while the store visit is open, so the app is gone when the detail
        // screen gets its result.
        shadowOf(list.getPackageManager()).deletePackage("b.beta");
        shadowOf(detail).receiveResult(store, Activity.RESULT_CANCELED, null);
        // The detail screen reports result code 4000 after the canceled store visit, and the list
        // that receives this code must drop the removed app while keeping the others.
        assertEquals(4000, shadowOf(detail).getResultCode());
        shadowOf(list).receiveResult(detail.getIntent(), 4000, null);
        AppHost.idle(1);
        assertFalse(AppHost.texts(list).contains("beta"));
        assertTrue(AppHost.texts(list).contains("Gamma"));
    }
}
