/*
 * Drives the app under Robolectric the way the platform would. startProcess runs the androidx
 * startup provider and posts the sticky connectivity broadcast; launch calls it and then starts
 * SplashScreen from a launcher intent; next builds whatever activity a screen last asked to start.
 * All of them share the main looper, so idle and the fixed waits inside launch and next are what
 * let posted timers and callbacks run. texts walks a screen's view tree for the visible text that
 * tests compare against expected labels.
 */
package com.symedor.androidupdateinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.symedor.androidupdateinfo.screens.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's part under Robolectric: what Android does at process start, the launcher's start of
 * SplashScreen, and the start of each screen that another one asks for.
 */
public final class AppHost {
    private AppHost() {
    }

    /** The startup provider and the sticky connectivity broadcast, as at process start. */
    public static void startProcess() {
        // Creates the androidx startup provider under the app's authority, which runs its
        // registered initializers before any screen is created.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.symedor.androidupdateinfo.androidx-startup");
        // Sticky, so a receiver that registers later still gets this connectivity action when it
        // registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Starts SplashScreen from the launcher and lets its timers run until it has navigated. */
    public static SplashScreen launch() {
        startProcess();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreen.class);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        // Twenty seconds of looper time lets the splash's delayed timers fire so it starts its
        // next screen, which a test then builds with next.
        idle(20);
        return splash;
    }

    public static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Starts the screen that the given one asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Each call consumes the recorded intent; if the screen started nothing since the last
        // call this is null and the next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // A short idle lets work that the new screen posted in onCreate and onResume run
            // before it is returned.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; buttons are TextViews, so their labels are collected as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
