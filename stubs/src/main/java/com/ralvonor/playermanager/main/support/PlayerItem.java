/*
 * Stand-in for the maker's player library (com.ralvonor.playermanager, not served): what is to be played.
 */
package com.ralvonor.playermanager.main.support;

public class PlayerItem {

    private final String title;
    private final String playEvent;
    private final String playLabel;
    private final String stopEvent;
    private final String stopLabel;
    private final String url;

    public PlayerItem(String title, String playEvent, String playLabel, String stopEvent, String stopLabel, String url) {
        this.title = title;
        this.playEvent = playEvent;
        this.playLabel = playLabel;
        this.stopEvent = stopEvent;
        this.stopLabel = stopLabel;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
