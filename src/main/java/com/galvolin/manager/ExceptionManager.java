package com.galvolin.manager;

import com.galvolin.utils.NotProguard;

/**
 * The platform's exception reporting; no member is called yet.
 */
public interface ExceptionManager extends NotProguard {
}
