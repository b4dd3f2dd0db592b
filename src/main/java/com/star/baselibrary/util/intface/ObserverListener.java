package com.star.baselibrary.util.intface;

/**
 * Receives what ObserverManager.notifyObserver sends: a code, a text and an object.
 */
public interface ObserverListener {
    void observerUpData(int type, String message, Object data);
}
