package com.galvolin.event.exevent;

/**
 * The game's activity reached onStop.
 */
public class ActivityStopEvent {
}
