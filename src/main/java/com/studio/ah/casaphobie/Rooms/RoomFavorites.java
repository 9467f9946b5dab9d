/*
 * Builds the one Room database, in the file favorites.db, that holds the ModelFavorites table, and
 * hands out its DAO.
 */
package com.studio.ah.casaphobie.Rooms;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.studio.ah.casaphobie.Models.ModelFavorites;

/**
 * The favourites database, one file-backed instance for the whole app.
 */
@Database(entities = {ModelFavorites.class}, version = 1, exportSchema = false)
public abstract class RoomFavorites extends RoomDatabase {

    // Created lazily. The synchronized getter keeps two threads from building two instances.
    private static RoomFavorites INSTANCE;

    public abstract DaoFavorites daoFavorites();

    public static synchronized RoomFavorites getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // The application context keeps this process-long instance from holding an activity.
            // The builder does not allow main-thread queries, so DAO calls must run on another
            // thread, as FavoritesTest's setup does.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), RoomFavorites.class, "favorites.db").build();
        }
        return INSTANCE;
    }
}
