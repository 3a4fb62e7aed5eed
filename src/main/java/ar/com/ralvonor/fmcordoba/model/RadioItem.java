/*
 * Holds one radio station's listing data: title, description, stream, image and home addresses, a
 * URL parameter and two tracking strings, plus playing and buffering flags. All strings except
 * urlHome are fixed at construction. setUrlHome, setPlaying and setBuffering change the item in
 * place, so every holder of the same object sees the new state.
 */
package ar.com.ralvonor.fmcordoba.model;

public class RadioItem {

    private final String title;
    private final String desc;
    private final String url;
    private final String img;
    /**
     * This is the only non-final string, so setUrlHome can replace it later.
     */
    private String urlHome;
    private final String urlParam;
    private final String playEventTracking;
    private final String stopEventTracking;
    private boolean playing;
    private boolean buffering;

    /**
     * Stores every argument as given with no checks; only isValid looks at the values.
     */
    public RadioItem(final String title, final String desc, final String url, final String img, final String urlHome,
                     final String urlParam, final String playEventTracking, final String stopEventTracking,
                     final boolean playing, final boolean buffering) {
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.img = img;
        this.urlHome = urlHome;
        this.urlParam = urlParam;
        this.playEventTracking = playEventTracking;
        this.stopEventTracking = stopEventTracking;
        this.playing = playing;
        this.buffering = buffering;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getUrlHome() {
        return urlHome;
    }

    public void setUrlHome(final String urlHome) {
        this.urlHome = urlHome;
    }

    public String getUrlParam() {
        return urlParam;
    }

    public String getPlayEventTracking() {
        return playEventTracking;
    }

    public String getStopEventTracking() {
        return stopEventTracking;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(final boolean playing) {
        this.playing = playing;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public void setBuffering(final boolean buffering) {
        this.buffering = buffering;
    }

    /**
     * A radio can be listed when it has what playing it needs: a title and a stream.
     */
    public boolean isValid() {
        // Null and empty both fail, but isEmpty checks length only, so a title of a single space
        // with a non-empty url counts as valid.
        return title != null && !title.isEmpty() && url != null && !url.isEmpty();
    }
}
