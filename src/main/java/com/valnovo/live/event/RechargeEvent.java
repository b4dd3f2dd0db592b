/*
 * An empty class with no fields that does not extend BaseEvent.
 */
package com.valnovo.live.event;

public class RechargeEvent {

}
