/*
 * Wraps one MusicRespone passed to the constructor. The getter declared above the field returns
 * it, and no setter can change it.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.MusicRespone;
import com.star.baselibrary.base.BaseEvent;

public class SingSongEvent extends BaseEvent {

    public MusicRespone getMusicRespone() {
        return musicRespone;
    }

    private MusicRespone musicRespone;


    public SingSongEvent(MusicRespone musicRespone) {
        this.musicRespone = musicRespone;
    }
}
