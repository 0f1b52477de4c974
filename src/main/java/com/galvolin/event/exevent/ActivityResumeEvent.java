package com.galvolin.event.exevent;

/**
 * The game's activity reached onResume.
 */
public class ActivityResumeEvent {
}
