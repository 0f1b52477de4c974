package com.galvolin.event.exevent;

/**
 * The game's activity reached onBackPressed.
 */
public class ActivityBackPressedEvent {
}
