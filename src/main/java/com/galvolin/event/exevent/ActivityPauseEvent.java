package com.galvolin.event.exevent;

/**
 * The game's activity reached onPause.
 */
public class ActivityPauseEvent {
}
