/*
 * Reads a serialized PaymentRequest and a base url from the launching Intent, appends the game
 * user and server fields as query parameters, and loads the result in a WebView with JavaScript
 * enabled. The page reaches orderFinished through the js2java bridge, which hands the order id to
 * a WebPaymentManagerImpl owned by this activity.
 */
package com.galvolin.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvolin.engine.manager.impl.WebPaymentManagerImpl;
import com.galvolin.manager.PaymentManager;
import com.galvolin.utils.Debug;
import com.galvolin.utils.TR;

/**
 * The game's web shop: the given url, told the game user and server, in a WebView. The page
 * reports each finished purchase through js2java.orderFinished(orderId), which is checked and
 * stored.
 */
public class WebPaymentActivity extends Activity {

	private final WebPaymentManagerImpl paymentManager = new WebPaymentManagerImpl();

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(TR.layout.gg_payment_activity);
		PaymentManager.PaymentRequest request = (PaymentManager.PaymentRequest) getIntent()
				.getSerializableExtra("request");
		// appendQueryParameter encodes each value, so a server name like "A&B" arrives as a single
		// intact parameter.
		String url = Uri.parse(getIntent().getStringExtra("url")).buildUpon()
				.appendQueryParameter("game_user_id", request.getGameUserId())
				.appendQueryParameter("game_username", request.getGameUsername())
				.appendQueryParameter("server_id", request.getServerId())
				.appendQueryParameter("server_name", request.getServerName())
				.appendQueryParameter("game_extra", request.getGameExtra()).build().toString();

		findViewById(TR.id.gg_btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(TR.id.gg_webview_payment);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(this, "js2java");
		webView.loadUrl(url);
	}

	@JavascriptInterface
	public void orderFinished(String orderId) {
		Debug.i("WebPaymentActivity", "orderFinished " + orderId);
		paymentManager.checkOrder(orderId);
	}
}
