/*
 * Holds two strings, slider_url and position, both changeable through setters. The constructor
 * overwrites the empty-string initializers, so passing null leaves null rather than empty.
 */
package com.valnovo.live.event;

public class VideoActivity {

    public VideoActivity(String slider_url, String position) {
        this.slider_url = slider_url;
        this.position = position;
    }

    private String slider_url = "";
    private String position = "";

    public String getSlider_url() {
        return slider_url;
    }

    public void setSlider_url(String slider_url) {
        this.slider_url = slider_url;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
