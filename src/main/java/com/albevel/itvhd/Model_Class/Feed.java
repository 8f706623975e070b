/*
 * One parsed RSS item; RSSContentViewFragment.parse builds it at each closing item tag, and any of
 * the four fields is null when the item lacked that element.
 */
package com.albevel.itvhd.Model_Class;

/**
 * One item of an RSS feed.
 */
public class Feed {

    private String title;
    private String description;
    private String image;
    private String pubDate;

    public Feed(String title, String description, String image, String pubDate) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.pubDate = pubDate;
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

    public String getPubDate() {
        return pubDate;
    }
}
