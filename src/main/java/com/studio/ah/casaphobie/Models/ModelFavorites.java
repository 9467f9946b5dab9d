/*
 * Room entity for one row of the favorites table: a generated int key plus eleven string columns
 * copied from an item's details. The DAO finds and deletes rows by movie, which holds the backend
 * id, and never by the generated key. data tells movie entries from series entries, and
 * FavoritesTest checks that the favourites grid reopens each on its matching details screen with
 * the stored values.
 */
package com.studio.ah.casaphobie.Models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A movie or series kept in the favourites table. movie holds its backend id and data is "movies"
 * or "series".
 */
@Entity(tableName = "favorites")
public class ModelFavorites {

    /**
     * With autoGenerate, an id left at 0 when inserting gets the next key from SQLite. No DAO
     * query reads this key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Room reads and writes these private fields through the getter and setter pairs below. Each
     * column is named after its field, so renaming a field changes the version 1 schema.
     */
    private String movie, title, HD, SD, poster, cover, plot, date, rank, genre, data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMovie() {
        return movie;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHD() {
        return HD;
    }

    public void setHD(String HD) {
        this.HD = HD;
    }

    public String getSD() {
        return SD;
    }

    public void setSD(String SD) {
        this.SD = SD;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
