/*
 * Extends BaseEvent and exposes a FilmChannelResponse through a public field assigned by its only
 * constructor.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.FilmChannelResponse;
import com.star.baselibrary.base.BaseEvent;

public class ChannelChooseEvent extends BaseEvent {
    public FilmChannelResponse bean;

    public ChannelChooseEvent(FilmChannelResponse bean) {
        this.bean = bean;
    }
}
