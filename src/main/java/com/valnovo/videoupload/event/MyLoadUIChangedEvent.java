package com.valnovo.videoupload.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The upload queue changed (added, started, finished, failed or removed): upload lists re-read it.
 */
public class MyLoadUIChangedEvent extends BaseEvent {
}
