/*
 * Plain bean for a video: its name, video URL and thumbnail URL, plus a click flag that can only
 * be set. Gson reads and writes the private fields directly. An entry with every field null fills
 * the ad row, as restored[1] in VideoListActivityTest shows.
 */
package com.ki.videostatus.custom;

/**
 * One video of VideoListActivity's list. Gson writes the list to the ARRAY cache and reads it back.
 */
public class model {
    private String title;
    private String url;
    private String image;
    private boolean iscurrentclick;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIscurrentclick(boolean iscurrentclick) {
        this.iscurrentclick = iscurrentclick;
    }
}
