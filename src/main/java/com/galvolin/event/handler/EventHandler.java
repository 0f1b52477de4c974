package com.galvolin.event.handler;

import com.galvolin.utils.NotProguard;

/**
 * Anything registered with the event manager; its @Handle methods, on its class or a superclass,
 * receive the events.
 */
public interface EventHandler extends NotProguard {
}
