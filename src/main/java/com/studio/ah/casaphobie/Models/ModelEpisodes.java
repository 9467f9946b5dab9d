package com.studio.ah.casaphobie.Models;

/**
 * One episode of a series, as ScriptEpisodes.php lists it.
 */
public class ModelEpisodes {

    String id, name, link, serie_id;

    public ModelEpisodes(String id, String name, String link, String serie_id) {
        this.id = id;
        this.name = name;
        this.link = link;
        this.serie_id = serie_id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
