package com.star.baselibrary.base;

/**
 * Common type of the app's EventBus events, so one subscriber can take them all.
 */
public class BaseEvent {
}
