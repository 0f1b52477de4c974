/*
 * Writes each order's JSON to private preferences through the application context, and commit
 * writes synchronously. Saving a second order with the same id replaces the first, and the
 * controller must already be initialized.
 */
package com.galvolin.entity;

import android.content.Context;

import com.galvolin.engine.controller.GalvolinController;

/**
 * Keeps checked orders as JSON in the SDK's preferences, under their order id.
 */
public class OrderStorage {

	private static final String PREFERENCES = "galvolin_orders";
	private static final OrderStorage instance = new OrderStorage();

	public static OrderStorage getInstance() {
		return instance;
	}

	public void saveOrder(Order order) {
		GalvolinController.getInstance().getApplicationContext()
				.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(order.getOrderId(), order.toJson()).commit();
	}
}
