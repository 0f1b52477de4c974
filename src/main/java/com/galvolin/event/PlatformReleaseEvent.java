package com.galvolin.event;

/**
 * Dispatched when the platform is released, before the controller goes.
 */
public class PlatformReleaseEvent {
}
