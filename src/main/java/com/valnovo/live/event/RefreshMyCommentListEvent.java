/*
 * A BaseEvent subclass that declares no fields or methods of its own.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class RefreshMyCommentListEvent extends BaseEvent {
}
