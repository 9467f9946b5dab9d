package com.studio.ah.casaphobie.Models;

/**
 * A genre or a section of the bundled genres.json and sections.json.
 */
public class ModelGenres {

    String id, title;

    public ModelGenres(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
