/*
 * Wraps a LinkedList of Rx subscriptions. create returns a new, empty list on each call.
 */
package com.zalvatix.common.reactive;

import java.util.LinkedList;

import rx.Subscription;

/**
 * Subscription list.
 *
 */
public class SubscriptionList  {
    private LinkedList<Subscription> subscriptions = new LinkedList<>();

    public static SubscriptionList create() {
        return new SubscriptionList();
    }
}
