package com.zalvatix.common.reactive;

import java.util.LinkedList;

import rx.g_2;

/**
 * Subscription list.
 *
 */
public class SubscriptionList  {
    private LinkedList<g_2> subscriptions = new LinkedList<>();

    /**
     * Returns a new instance whose list starts empty.
     */
    public static SubscriptionList create() {
        return new SubscriptionList();
    }
}
