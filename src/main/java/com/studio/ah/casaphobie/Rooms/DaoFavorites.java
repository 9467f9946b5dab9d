/*
 * Room queries over the favorites table, each keyed by the backend id stored in movie.
 */
package com.studio.ah.casaphobie.Rooms;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.studio.ah.casaphobie.Models.ModelFavorites;

import java.util.List;

@Dao
public interface DaoFavorites {

    @Insert
    void insert(ModelFavorites modelFavorites);

    /**
     * Deletes every row with that id, so duplicates left by repeated inserts disappear together.
     */
    @Query("DELETE FROM favorites WHERE movie = :movie")
    void deleteFavorite(String movie);

    @Query("SELECT * FROM favorites")
    List<ModelFavorites> getFavorite();

    /**
     * Returns 0 when the id is not stored. It can exceed 1, because insert adds a new row on each
     * call.
     */
    @Query("SELECT COUNT(*) FROM favorites WHERE movie = :movie")
    int countFavorite(String movie);
}
