package com.galvolin.event.exevent;

/**
 * The game's activity reached onRestart.
 */
public class ActivityRestartEvent {
}
