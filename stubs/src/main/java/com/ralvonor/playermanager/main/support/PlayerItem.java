/*
 * Stand-in for the maker's player library (com.ralvonor.playermanager, not served): what is to be played.
 * The stand-in plays the stream address only; the title and the tracking events are taken and not used.
 */
package com.ralvonor.playermanager.main.support;

public class PlayerItem {

    private final String url;

    public PlayerItem(String title, String playEvent, String playLabel, String stopEvent, String stopLabel, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
