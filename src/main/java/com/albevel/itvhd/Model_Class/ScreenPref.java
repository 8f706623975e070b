/*
 * Pairs two flags, rss and stream, that are set only through the constructor and then only read.
 */
package com.albevel.itvhd.Model_Class;

public class ScreenPref {

    private boolean rss;
    private boolean stream;

    public ScreenPref(boolean rss, boolean stream) {
        this.rss = rss;
        this.stream = stream;
    }

    /**
     * Leaves both flags at Java's default of false.
     */
    public ScreenPref() {
    }

    public boolean isRss() {
        return rss;
    }

    public boolean isStream() {
        return stream;
    }
}
