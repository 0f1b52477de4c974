/*
 * Covers paying through the game bridge and the platform API: order creation and tracking, the pay
 * page's results and where they come from, session checks, order checks and the web shop. Each
 * test launches the game first; most log in, then wait for the started pay activity and drive it.
 */
package com.galvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractPaymentManager;
import com.galvolin.entity.User;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.network.NetworkUtil;
import com.galvolin.ui.pay.PayActivity;
import com.galvolin.ui.pay.WebPaymentActivity;
import com.galvolin.utils.TR;

import org.cocos2dx.lua.TianciSDKTool;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PaymentTest extends GameTestCase {

	@Before
	public void launchGame() throws Exception {
		launch();
	}

	/**
	 * Waits for the next started activity; the one-slot array lets the lambda keep the intent it
	 * saw.
	 */
	private Intent started() throws Exception {
		final Intent[] intent = new Intent[1];
		await(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return intent[0];
	}

	private static PayActivity payPage(Intent intent, String origin) throws Exception {
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		settle();
		// Pushes a page at origin plus /mobile/pay/select into the history, so the WebView's
		// current page has that origin. The handler test shows that a result from another origin
		// is ignored.
		shadowOf((WebView) pay.findViewById(TR.id.gg_webview_payment)).pushEntryToHistory(origin + "/mobile/pay/select");
		return pay;
	}

	private static void payResult(PayActivity pay, int ret, String orderId) {
		// With ret 1 and order x the text is
		// {"ret":1,"msg":"done","orderId":"x","type":"galvolin"}.
		pay.payResult("{\"ret\":" + ret + ",\"msg\":\"done\",\"orderId\":\"" + orderId + "\",\"type\":\"galvolin\"}");
	}

	/**
	 * The tracked product id is the package name plus gold1, and the currency is usd. A paid
	 * result shows the success toast, then the order check posts CHECK_FAILED, because the server
	 * was never told the order is paid.
	 */
	@Test
	public void paidOrderReachesTheGameAndIsChecked() throws Exception {
		login("ivy001", "secret1");
		TianciSDKTool.sdkPay("gold1", "Gold", "100 gold", 0.99f, 0, "s1", "extra", "gu1", "nick", "Server 1", 3);
		Intent intent = started();
		String orderId = intent.getStringExtra("orderId");
		await(posted("/stats/track", "productId", "org.cocos2dx.lua.gold1"));
		assertEquals("usd", server.posts("/stats/track").get(0).getString("currency"));
		payResult(payPage(intent, NetworkUtil.getBaseUrl()), 0, orderId);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		await(posted("/stats/track", "event", "CHECK_FAILED"));
	}

	/**
	 * Results map to handler calls: ret 1 to failed, ret 4 to processing, and close then confirm
	 * to cancel. The ret 0 from the other origin reaches nothing.
	 */
	@Test
	public void payPageResultsMapToTheHandler() throws Exception {
		login("jay001", "secret2");
		final List<String> seen = new ArrayList<String>();
		PaymentManager.PaymentRequest request = new PaymentManager.PaymentRequest();
		request.setProductId("gem");
		GalvolinPlatform.requestPay(activity, request, new PaymentHandler() {
			protected void onPaymentSuccess(PaymentEvent event) {
				seen.add("success");
			}

			protected void onPaymentFailed() {
				seen.add("failed");
			}

			protected void onPaymentProcessing() {
				seen.add("processing");
			}

			protected void onUserCancel() {
				seen.add("cancel");
			}

			protected void onUserTokenUnavailable() {
				seen.add("token");
			}

			protected void onServerError() {
				seen.add("server");
			}
		});
		PayActivity elsewhere = payPage(started(), "http://127.0.0.2:18765");
		payResult(elsewhere, 0, "x");
		// The second page reuses the first page's intent, so both carry the same request.
		PayActivity pay = payPage(elsewhere.getIntent(), NetworkUtil.getBaseUrl());
		payResult(pay, 1, "x");
		payResult(pay, 4, "x");
		click(pay, TR.id.gg_btn_close);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("[failed, processing, cancel]", seen.toString());
	}

	/**
	 * Paying with no user, and then with a user whose token the server never issued, both end in
	 * the same token-failure toast.
	 */
	@Test
	public void payWithoutKnownSessionIsTokenUnavailable() throws Exception {
		TianciSDKTool.sdkPay("gold1", "Gold", "100 gold", 0.99f, 0, "s1", "extra", "gu1", "nick", "Server 1", 3);
		await(() -> "用户信息验证失败".equals(ShadowToast.getTextOfLatestToast()));
		// Clears the first toast so the second await must see a new one.
		ShadowToast.reset();
		GalvolinController.getInstance().getUserSession().setActiveUser(new User("1", "kim", "forgotten"));
		TianciSDKTool.sdkPay("gold1", "Gold", "100 gold", 0.99f, 0, "s1", "extra", "gu1", "nick", "Server 1", 3);
		await(() -> "用户信息验证失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Starts a pay and returns the order id that the pay activity's intent carries.
	 */
	private String createOrder() throws Exception {
		TianciSDKTool.sdkPay("gold1", "Gold", "100 gold", 0.99f, 0, "s1", "extra", "gu1", "nick", "Server 1", 3);
		return started().getStringExtra("orderId");
	}

	/**
	 * Only the order marked paid on the server finishes: its check posts FINISH_ORDER with its id,
	 * while the other order's check posts CHECK_FAILED.
	 */
	@Test
	public void orderCheckTracksPaidAndUnpaidOrders() throws Exception {
		login("lea001", "secret3");
		String paid = createOrder();
		String unpaid = createOrder();
		server.markPaid(paid);
		AbstractPaymentManager payments = (AbstractPaymentManager) GalvolinPlatform.getInstance().getPaymentManager();
		payments.checkOrder(paid);
		payments.checkOrder(unpaid);
		await(posted("/stats/track", "event", "FINISH_ORDER"));
		await(posted("/stats/track", "event", "CHECK_FAILED"));
		assertEquals(paid, server.posts("/stats/track").stream()
				.filter(post -> post.optString("event").equals("FINISH_ORDER")).findFirst().get().getString("orderId"));
	}

	/**
	 * The shop opens nothing before login. After login, the shop loads the given path with the
	 * game values as query parameters, a finished order is stored under its id in the
	 * galvolin_orders preferences, and close finishes the page.
	 */
	@Test
	public void webPaymentOpensShopAndStoresFinishedOrder() throws Exception {
		TianciSDKTool.openWebView("http://127.0.0.1:18765/shop", "gu1", "nick", "s1", "Server 1", "extra");
		assertNull(shadowOf(activity).getNextStartedActivity());

		login("max001", "secret4");
		String orderId = createOrder();
		TianciSDKTool.openWebView("http://127.0.0.1:18765/shop", "gu1", "nick", "s1", "Server 1", "extra");
		WebPaymentActivity shop = Robolectric.buildActivity(WebPaymentActivity.class, started()).setup().get();
		Uri page = Uri.parse(shadowOf((WebView) shop.findViewById(TR.id.gg_webview_payment)).getLastLoadedUrl());
		assertEquals("/shop gu1 nick s1 Server 1 extra", page.getPath() + " " + page.getQueryParameter("game_user_id")
				+ " " + page.getQueryParameter("game_username") + " " + page.getQueryParameter("server_id") + " "
				+ page.getQueryParameter("server_name") + " " + page.getQueryParameter("game_extra"));
		shop.orderFinished(orderId);
		// The store may land after orderFinished returns, so the test waits for the saved value to
		// name the product.
		await(() -> shop.getSharedPreferences("galvolin_orders", 0).getString(orderId, "").contains("Gold"));
		click(shop, TR.id.gg_btn_close);
		assertTrue(shop.isFinishing());
	}
}
