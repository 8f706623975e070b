/*
 * Saved channel built by the player from the item it is playing: title, description and image URL
 * are set once in the constructor and only read afterwards.
 */
package com.albevel.itvhd.Model_Class;

/**
 * A saved channel, kept by SaddanDB as JSON.
 */
public class Favorite {

    private String title;
    private String description;
    private String image;

    public Favorite(String title, String description, String image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
