package com.galvolin.event.exevent;

/**
 * The game's activity reached onStart.
 */
public class ActivityStartEvent {
}
