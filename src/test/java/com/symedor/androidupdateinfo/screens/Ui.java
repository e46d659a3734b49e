package com.symedor.androidupdateinfo.screens;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.symedor.androidupdateinfo.AppHost;

import org.robolectric.Robolectric;

/** Steps a user takes: the main menu, a tap that opens a screen, a row of a list. */
final class Ui {
    static StartActivity menu() {
        AppHost.startProcess();
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppHost.next(from);
    }

    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        AppHost.idle(1);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
