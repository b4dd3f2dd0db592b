/*
 * A BaseEvent subclass without fields or methods of its own.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class SkipLiveFrament extends BaseEvent {
}
