package com.valnovo.videoupload.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The running upload's progress changed (see VideoUploadController).
 */
public class VideoUpProgressChangeEvent extends BaseEvent {
}
