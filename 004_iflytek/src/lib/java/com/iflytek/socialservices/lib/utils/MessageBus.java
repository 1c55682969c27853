package com.iflytek.socialservices.lib.utils;

import com.squareup.otto.Bus;

/**
 * The one event bus of the process (main thread).
 */
public class MessageBus {

    private static final Bus BUS = new Bus();

    public static Bus getBusInstance() {
        return BUS;
    }
}
