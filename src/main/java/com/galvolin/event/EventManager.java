/*
 * Handlers live in a copy-on-write list, so registering or removing one while events are delivered
 * does not disturb the loop in progress. Requests call replaceEventHandler, so each request holds
 * at most one registered handler.
 */
package com.galvolin.event;

import android.os.Handler;
import android.os.Looper;

import com.galvolin.event.handler.EventHandler;
import com.galvolin.utils.Debug;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each event to the @Handle methods of the registered handlers that take its class.
 * Handlers run on the main thread: at once when dispatched there, else posted to it.
 */
public class EventManager {

	private final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void registerEventHandler(EventHandler handler) {
		// Duplicates are checked by equals, so registering the same handler twice keeps one entry
		// and it gets each event only once.
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	/**
	 * Swaps the handler a request registered last time for this request's one; returns the new one.
	 */
	public <T extends EventHandler> T replaceEventHandler(T previous, T handler) {
		unregisterEventHandler(previous);
		if (handler != null) {
			registerEventHandler(handler);
		}
		return handler;
	}

	public void dispatchEvent(final Object event) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver(event);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					deliver(event);
				}
			});
		}
	}

	private void deliver(Object event) {
		for (EventHandler handler : handlers) {
			// Walks up the superclasses with getDeclaredMethods, so private @Handle methods in
			// abstract bases such as AccountEventHandler are found; setAccessible then lets them
			// be invoked.
			for (Class<?> type = handler.getClass(); type != null; type = type.getSuperclass()) {
				for (Method method : type.getDeclaredMethods()) {
					Handle handle = method.getAnnotation(Handle.class);
					if (handle != null && handle.value().isInstance(event)) {
						try {
							method.setAccessible(true);
							method.invoke(handler, event);
						} catch (Exception e) {
							// Errors are logged per method, so one failing handler never stops
							// delivery to the rest.
							Debug.e("EventManager: " + method.getName() + " failed", e);
						}
					}
				}
			}
		}
	}
}
