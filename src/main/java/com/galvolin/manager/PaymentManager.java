/*
 * Declares how the game starts a purchase and how the pay page reports back, and defines the
 * serializable PaymentRequest that carries what is bought. requestPay takes the request with an
 * Activity and the PaymentHandler meant for the outcome. notifyActivityPayResult takes the pay
 * page's result code together with the order id and a reason. PaymentRequest is a plain bean whose
 * fields stay unset until a setter runs, so its numbers default to 0 and its strings to null.
 */
package com.galvolin.manager;

import android.app.Activity;

import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.utils.NotProguard;

import java.io.Serializable;

public interface PaymentManager extends NotProguard {

	void requestPay(Activity activity, PaymentRequest request, PaymentHandler handler);

	/**
	 * The pay page's answer: 0 paid, 1 failed, 2 cancelled, 4 processing.
	 */
	void notifyActivityPayResult(int resultCode, String orderId, String reason);

	/**
	 * What the game asks to buy, and for which player and server.
	 */
	class PaymentRequest implements Serializable, NotProguard {
		private String productId;
		private String productName;
		private String productDescription;
		/**
		 * CreateOrderRequest sends amount as String.valueOf(amount), so 6.0f goes out as "6.0" and
		 * not "6".
		 */
		private float amount;
		private String currency;
		/**
		 * count goes to the server as a JSON number, unlike amount, which goes as a string.
		 */
		private int count;
		private int gameCoinAmount;
		private String serverId;
		private String serverName;
		private String gameUserId;
		private String gameUsername;
		private String gameUserLevel;
		/**
		 * gameExtra is passed through untouched, both to the order server and as a query parameter
		 * of the web shop URL.
		 */
		private String gameExtra;

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getProductDescription() {
			return productDescription;
		}

		public void setProductDescription(String productDescription) {
			this.productDescription = productDescription;
		}

		public float getAmount() {
			return amount;
		}

		public void setAmount(float amount) {
			this.amount = amount;
		}

		public String getCurrency() {
			return currency;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public int getGameCoinAmount() {
			return gameCoinAmount;
		}

		public String getServerId() {
			return serverId;
		}

		public void setServerId(String serverId) {
			this.serverId = serverId;
		}

		public String getServerName() {
			return serverName;
		}

		public void setServerName(String serverName) {
			this.serverName = serverName;
		}

		public String getGameUserId() {
			return gameUserId;
		}

		public void setGameUserId(String gameUserId) {
			this.gameUserId = gameUserId;
		}

		public String getGameUsername() {
			return gameUsername;
		}

		public void setGameUsername(String gameUsername) {
			this.gameUsername = gameUsername;
		}

		public String getGameUserLevel() {
			return gameUserLevel;
		}

		public void setGameUserLevel(String gameUserLevel) {
			this.gameUserLevel = gameUserLevel;
		}

		public String getGameExtra() {
			return gameExtra;
		}

		public void setGameExtra(String gameExtra) {
			this.gameExtra = gameExtra;
		}
	}
}
