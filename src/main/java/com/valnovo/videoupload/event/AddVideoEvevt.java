package com.valnovo.videoupload.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A local upload finished and was published: lists of the user's videos reload.
 */
public class AddVideoEvevt extends BaseEvent {
}
