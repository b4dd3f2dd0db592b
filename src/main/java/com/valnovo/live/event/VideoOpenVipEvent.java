/*
 * A BaseEvent subclass that declares no fields or methods.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class VideoOpenVipEvent extends BaseEvent {

}
