/*
 * Keeps one lazily built Room database in a static field, opened from "FeedDatabase.db" with
 * main-thread queries allowed, and exposes its FeedDao through the abstract getter that
 * FeedDatabase_Impl implements.
 */
package com.symedor.androidupdateinfo.dataWrapper.roomdb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class FeedDatabase extends RoomDatabase {
    private static FeedDatabase feedDatabase;

    public abstract FeedDao getFeedDao();

    public static FeedDatabase getInstance(Context context){
        if(feedDatabase == null){
            feedDatabase = Room.databaseBuilder(context, FeedDatabase.class, "FeedDatabase.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return feedDatabase;
    }
}
