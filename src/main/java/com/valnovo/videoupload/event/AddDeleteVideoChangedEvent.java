package com.valnovo.videoupload.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A video was added to or removed from the upload queue.
 */
public class AddDeleteVideoChangedEvent extends BaseEvent {
}
