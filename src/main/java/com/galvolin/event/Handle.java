/*
 * Runtime retention lets the event manager read the annotation by reflection; the marked method
 * must take exactly one parameter that accepts the event.
 */
package com.galvolin.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a handler method, private or not, that the event manager calls with each dispatched
 * event of the given class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Handle {
	Class<?> value();
}
