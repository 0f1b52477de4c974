/*
 * Runs in-app payment through the engine's own pay screen. doPay first asks the server to create
 * an order, and on success it tracks a CREATE_ORDER event and opens PayActivity on the main thread
 * with the user id, order id and screen orientation. The pay screen's outcome later comes back
 * through notifyActivityPayResult, which maps the result codes declared here onto the base class's
 * success, failure, processing and cancel notifications. A failure to create the order or to start
 * the activity ends in a payment-failure notification.
 */
package com.galvolin.engine.manager.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractPaymentManager;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.TrackManager;
import com.galvolin.network.CreateOrderRequest;
import com.galvolin.ui.pay.PayActivity;
import com.galvolin.utils.Debug;
import com.galvolin.utils.GalvolinString;

import org.json.JSONObject;

@SuppressLint("JavascriptInterface")
public class GalvolinPaymentManagerImpl extends AbstractPaymentManager {
	private static final String TAG = "GalvolinPaymentManager";

	private static final String PLATFORM_NAME = "galvolin";

	/**
	 * 响应结果_ok
	 */
	public static final int GALVOLIN_RESPONSE_RESULT_OK = 0;
	/**
	 * 响应结果_失败
	 */
	public static final int GALVOLIN_RESPONSE_RESULT_FAILED = 1;
	/**
	 * 响应结果_取消
	 */
	public static final int GALVOLIN_RESPONSE_RESULT_CANCELED = 2;

	public static final int GALVOLIN_RESPONSE_RESULT_PROCESSING = 4;

	/**
	 * Kept for the lifetime of the manager and used both to build the pay screen's Intent and to
	 * start it.
	 */
	private Context mContext;

	public GalvolinPaymentManagerImpl(Context context) {
		mContext = context;
	}

	@Override
	protected void doPay(final PaymentManager.PaymentRequest request) {
		// 进行创建订单请求
		new CreateOrderRequest(PLATFORM_NAME, request) {

			@Override
			protected void onCreateOrderFailed(int errorCode, String errorMsg) {
				// Error -124 shows a toast before reporting failure, -16 is reported as an
				// unusable user token instead of a payment failure, and every other code is a
				// plain failure with no order id.
				switch (errorCode) {
					case -124:
						GalvolinController.getInstance().showToast(
								GalvolinString.payment_alertdialog_title);
						notifyPayFailed(null, null);
						break;
					case -16:
						notifyUserTokenUnavailable();
						break;
					default:
						notifyPayFailed(null, null);
						break;
				}
			}

			@Override
			protected void onCreateOrderSuccess(final String orderId, JSONObject result) {
				// Posting to the main looper makes the activity launch run on the UI thread
				// whatever thread delivers this callback; the tracking call below runs at once and
				// does not wait for the pay screen to open.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						requestGalvolinPay(request, orderId);
					}
				});
				// All values are tracked as strings; create_at and update_at come from optInt, so
				// a missing field is tracked as "0".
				GalvolinController
						.getInstance()
						.getTrackManager()
						.trackEvent(
								new TrackManager.EventBuilder("CREATE_ORDER")
										.put("orderId", orderId)
										.put("amount", "" + request.getAmount())
										.put("productId", request.getProductId())
										.put("currency", request.getCurrency())
										.put("gameCoinAmount", "" + request.getGameCoinAmount())
										.put("paymentType", PLATFORM_NAME)
										.put("create_at", "" + result.optInt("create_at"))
										.put("update_at", "" + result.optInt("update_at")));
			}

		}.connect();
	}

	@Override
	public void notifyActivityPayResult(int resultCode, String orderId, String reason) {
		// Success and processing both start checkPurchase on the order before notifying, while
		// failure and cancel only notify. Any code other than these four constants matches no
		// branch, and nothing is sent.
		if (resultCode == GALVOLIN_RESPONSE_RESULT_OK) {
			// 支付成功，先查询订单再通知
			checkPurchase(orderId);
			notifyPaySuccess(orderId, reason);
		} else if (resultCode == GALVOLIN_RESPONSE_RESULT_FAILED) {
			// 支付失败
			Debug.w(TAG, "onActivityResult returns result failed. orderId = " + orderId);
			notifyPayFailed(orderId, reason);
		} else if (resultCode == GALVOLIN_RESPONSE_RESULT_PROCESSING) {
			Debug.w(TAG, "onActivityResult returns result processing. orderId = " + orderId);
			checkPurchase(orderId);
			notifyPayProcessing(orderId, reason);
		} else if (resultCode == GALVOLIN_RESPONSE_RESULT_CANCELED) {
			// 支付取消
			Debug.w(TAG, "onActivityResult returns result canceled. orderId = " + orderId);
			notifyCancelPay(orderId, reason);
		}
	}

	public void requestGalvolinPay(PaymentManager.PaymentRequest request, String orderId) {
		try {
			Intent intent = new Intent(mContext, PayActivity.class);
			// getActiveUser() must return a user here. Any exception while building or starting
			// the intent lands in the catch below and becomes a payment failure for this order.
			intent.putExtra("userId", GalvolinController.getInstance().getUserSession()
					.getActiveUser().getUserId());
			intent.putExtra("orderId", orderId);
			intent.putExtra("screen_orientation", GalvolinController.getInstance()
					.getScreenOrientation());
			mContext.startActivity(intent);
		} catch (Exception e) {
			Debug.w(TAG, "requestGalvolinPay throws Exception  , orderId = " + orderId
					+ " , notifyPayFailed");
			Debug.w(e);
			// 进行报错
			notifyPayFailed(orderId, null);
		}
	}
}
