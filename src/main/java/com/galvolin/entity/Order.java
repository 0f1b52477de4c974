/*
 * Stores each set value in one JSON object under a snake_case key, so toJson gives only the fields
 * set so far. OrderStorage keys that text by the order id.
 */
package com.galvolin.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A checked order, as OrderStorage keeps it.
 */
public class Order {

	private final JSONObject fields = new JSONObject();

	/**
	 * A JSONException is turned into an unchecked IllegalArgumentException naming the key; for
	 * example, setPaySum with NaN fails this way because org.json rejects it.
	 */
	private void set(String name, Object value) {
		try {
			fields.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	public String getOrderId() {
		// Never null: optString falls back to a default when no id was set.
		return fields.optString("order_id");
	}

	public void setOrderId(String orderId) {
		set("order_id", orderId);
	}

	public void setPayWay(String payWay) {
		set("pay_way", payWay);
	}

	public void setPaymentType(int paymentType) {
		set("payment_type", paymentType);
	}

	public void setPaySum(double paySum) {
		set("pay_sum", paySum);
	}

	public void setCreatedAt(int createdAt) {
		set("created_at", createdAt);
	}

	public void setUpdatedAt(int updatedAt) {
		set("updated_at", updatedAt);
	}

	public void setAmount(float amount) {
		set("amount", amount);
	}

	public void setProductId(String productId) {
		set("product_id", productId);
	}

	public void setProductName(String productName) {
		set("product_name", productName);
	}

	public void setProductDescription(String productDescription) {
		set("product_description", productDescription);
	}

	public void setCurrency(String currency) {
		set("currency", currency);
	}

	public void setCount(int count) {
		set("count", count);
	}

	public String toJson() {
		return fields.toString();
	}
}
