/*
 * A BaseEvent subclass that adds no fields or methods of its own.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class CloseDialogEvent extends BaseEvent {
}
