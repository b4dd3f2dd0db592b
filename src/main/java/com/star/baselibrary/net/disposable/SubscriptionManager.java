/*
 * Holds no state and no behaviour; its only member is an empty public constructor.
 */
package com.star.baselibrary.net.disposable;

public class SubscriptionManager {

    public SubscriptionManager() {
    }
}
