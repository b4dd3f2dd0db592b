package com.star.baselibrary.util.intface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a code with a text and an object to every registered listener, in the order they were
 * added. A listener may add or remove listeners while it is being notified.
 */
public class ObserverManager {

    private final List<ObserverListener> listeners = new CopyOnWriteArrayList<>();

    private ObserverManager() {
    }

    public static ObserverManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ObserverManager INSTANCE = new ObserverManager();
    }

    public void add(ObserverListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(ObserverListener listener) {
        listeners.remove(listener);
    }

    public void notifyObserver(int type, String message, Object data) {
        for (ObserverListener listener : listeners) {
            listener.observerUpData(type, message, data);
        }
    }
}
