/*
 * Keeps one process-wide dispatcher that forwards an integer result code to its registered
 * listener; dispatch calls each callback in the set in turn.
 */
package com.zalvatix.data;

import com.zalvatix.data.listener.IntCallback;

import java.util.HashSet;
import java.util.Set;

public class CallbackDispatcher {


    /**
     * volatile lets getInstance's double-checked lock hand other threads a fully built instance.
     */
    private static volatile CallbackDispatcher instance;

    private Set<IntCallback> callbacks = new HashSet<>();

    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatch(int code){
        for (IntCallback c:
                callbacks) {
            c.onResult(code);
        }
    }

    /**
     * Clearing first keeps at most one listener, so a later call replaces the earlier one.
     */
    public void setCallback(IntCallback callback) {
        callbacks.clear();
        callbacks.add(callback);
    }
}
