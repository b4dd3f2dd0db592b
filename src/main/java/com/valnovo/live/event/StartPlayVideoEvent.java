/*
 * A BaseEvent subclass that declares no members of its own.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class StartPlayVideoEvent extends BaseEvent {
}
