package model;

import java.io.Serializable;

/**
 * One gallery picture read from assets/tank.json. Serializable, as Gallery hands the list to the
 * slideshow in a Bundle.
 */
public class ImageItem implements Serializable {

    private String name;
    private String url;
    private String timestamp;

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
