/*
 * ExitHandler treats any code other than 0 as a cancel.
 */
package com.galvolin.event;

/**
 * Code 0: the user confirmed the exit; 1: the user cancelled it.
 */
public class ExitEvent {

	private final int code;

	public ExitEvent(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
