/*
 * An empty class with no members, not derived from BaseEvent.
 */
package com.valnovo.live.event;

public class startShotScreen {
}
