/*
 * Holds one listed movie or series as eleven strings, all set once in the constructor and read
 * through getters; type has no getter. Values stay the text the backend sent: a rank such as 5.3,
 * which HomeTest reads back on the header, is the string "5.3", not a number.
 */
package com.studio.ah.casaphobie.Models;

/**
 * One movie or series as the backend lists it. Field names equal the JSON keys.
 */
public class ModelData {

    /**
     * Every value is text, rank and date included; nothing here parses or checks it.
     */
    String id, title, cover, info, date, HD, SD, poster, genre, rank, type;

    /**
     * The argument order follows the field order. Since HD and SD are both strings, passing them
     * the wrong way round would compile without complaint.
     */
    public ModelData(String id, String title, String cover, String info, String date, String HD,
                     String SD, String poster, String genre, String rank, String type) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.info = info;
        this.date = date;
        this.HD = HD;
        this.SD = SD;
        this.poster = poster;
        this.genre = genre;
        this.rank = rank;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getInfo() {
        return info;
    }

    public String getDate() {
        return date;
    }

    public String getHD() {
        return HD;
    }

    public String getSD() {
        return SD;
    }

    public String getPoster() {
        return poster;
    }

    public String getGenre() {
        return genre;
    }

    public String getRank() {
        return rank;
    }
}
