// Stand-in for GSYVideoPlayer (not served): the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.model;

/** A player option (category, name, value); android.media.MediaPlayer has no such options, so they are only kept. */
public class MyVideoOptionModel {
    private final int category;
    private final String name;
    private final int value;

    public MyVideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
