/*
 * An empty class with no members that does not extend BaseEvent.
 */
package com.valnovo.live.event;

public class SkipLiveEvent {
}
