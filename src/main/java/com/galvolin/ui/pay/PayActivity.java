/*
 * Hosts a payment page in a WebView and reports the outcome to the payment manager. onCreate
 * fetches the page HTML through PayPageRequest and loads it with payUrl as its base URL. The page
 * calls back through js2java, and those callbacks act only while the current URL has payUrl's
 * scheme, host and port. The close button and the back key both ask for confirmation before
 * reporting a cancel. Each path that reports a result then either finishes at once or shows a
 * message dialog whose confirm button finishes.
 */
package com.galvolin.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.impl.GalvolinPaymentManagerImpl;
import com.galvolin.network.NetworkUtil;
import com.galvolin.network.PayPageRequest;
import com.galvolin.utils.Debug;
import com.galvolin.utils.TR;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends Activity {
	/**
	 * Taken from the launching intent and reported on cancel, on close and on load failure;
	 * payResult reports the order id from the page's payload instead.
	 */
	private String orderId;
	/**
	 * Evaluated once when the activity is constructed; it serves as the base URL for the loaded
	 * HTML and as the origin that isPayPageLoaded compares against.
	 */
	private final String payUrl  = NetworkUtil.getBaseUrl()+"/mobile/pay/select";
	private WebView payWebView;
	
	private boolean isPayPageLoaded() {
		if (payWebView == null) {
			return false;
		}
		String current = payWebView.getUrl();
		if (current == null) {
			return false;
		}
		Uri page = Uri.parse(current);
		Uri base = Uri.parse(payUrl);
		return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
				&& base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
				&& base.getPort() == page.getPort();
	}
	
	public AlertDialog.Builder buildCancelDialog(){
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setMessage(TR.string.gg_pay_cancel_tips);
		b.setTitle(TR.string.gg_pay_title);
		// Confirming reports CANCELED for the intent's order id with no payment type, then closes;
		// the negative button only dismisses the dialog and leaves the payment page open.
		b.setPositiveButton(TR.string.gg_confirm, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The user confirmed cancelling.
				GalvolinPlatform.getInstance().getPaymentManager().notifyActivityPayResult(GalvolinPaymentManagerImpl.GALVOLIN_RESPONSE_RESULT_CANCELED,orderId,null);
				finish();
			}
		});
		b.setNegativeButton(TR.string.gg_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return b;
	}
	
	public AlertDialog.Builder buildMessageDialog(String msg){
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setMessage(msg);
		b.setTitle(TR.string.gg_pay_title);
		b.setPositiveButton(TR.string.gg_confirm, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		return b;
	}
	
	@JavascriptInterface
	public void closeDialog(){
		// JavaScript interface calls arrive on a WebView background thread, so the origin check
		// and the finish run on the UI thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (!isPayPageLoaded()) {
					Debug.w("PayActivity","closeDialog ignored");
					return;
				}
				Debug.d("PayActivity","closeDialog");
				// The page asked to close: the payment failed.
				GalvolinPlatform.getInstance().getPaymentManager().notifyActivityPayResult(GalvolinPaymentManagerImpl.GALVOLIN_RESPONSE_RESULT_FAILED,orderId,null);
				finish();
			}
		});	
	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(TR.layout.gg_payment_activity);
		
		Intent intent = getIntent();
		String userId = intent.getStringExtra("userId");
		orderId = intent.getStringExtra("orderId");
		
		final WebView webView = (WebView) findViewById(TR.id.gg_webview_payment);
		payWebView = webView;
		Button closeButton = (Button) findViewById(TR.id.gg_btn_close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buildCancelDialog().create().show();
			}
		});
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); 
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setBlockNetworkImage(false);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Any URL that begins with http loads inside this WebView, and returning true
				// always suppresses the default navigation; other schemes go to an external app,
				// and a missing handler is only logged.
				if(url.startsWith("http") || url.startsWith("https")){
					webView.loadUrl(url);
				}else{
					try{
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					}catch(Exception e){
						Debug.w("PayActivity","shouldOverrideUrlLoading");
						Debug.w(e);
					}
				}
				return true;
			}
			
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any SSL error cancels the load instead of proceeding.
				handler.cancel();
			}

		});

		webView.addJavascriptInterface(this, "js2java");
		
		new PayPageRequest(this,userId,orderId){

			@Override
			protected void onFailure(int code, final String errorMessage) {
				// Request callbacks are posted to the main thread because the WebView and the
				// dialogs must be used there.
				GalvolinController.getInstance().post2MainThread(new Runnable() {

					@Override
					public void run() {
						// The pay page cannot be loaded: the payment failed.
						GalvolinPlatform.getInstance().getPaymentManager().notifyActivityPayResult(GalvolinPaymentManagerImpl.GALVOLIN_RESPONSE_RESULT_FAILED,orderId,errorMessage);
						buildMessageDialog(errorMessage).create().show();
					}
				});
			}

			@Override
			protected void onPageLoaded(final String html) {
				
				GalvolinController.getInstance().post2MainThread(new Runnable() {

					@Override
					public void run() {
						// Using payUrl as the base gives the loaded HTML payUrl's origin, which is
						// what lets isPayPageLoaded accept the page's callbacks.
						webView.loadDataWithBaseURL(payUrl	, html, "text/html", "UTF-8", null);
					}
				});

			}
			
		}.connect();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Notifies the activity manager every time this screen is destroyed.
		GalvolinController.getInstance().getActivityManager().onPayActivityDestroyed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
			// Back never leaves directly: it opens the cancel confirmation and consumes the event,
			// while other keys keep their default handling.
			case KeyEvent.KEYCODE_BACK:
				buildCancelDialog().create().show();
				return true;
			default:
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Debug.i("PayActivity","onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Debug.i("PayActivity","onStop");
	}
	
	@JavascriptInterface
	public void payResult(final String payload){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (!isPayPageLoaded()) {
					Debug.w("PayActivity","payResult ignored");
					return;
				}
				// The payload must be JSON with ret, msg, orderId and type, and ret is passed
				// straight through as the result code; bad JSON or a missing key is only logged,
				// so nothing is reported and the activity stays open.
				try{
					JSONObject jsonObject = new JSONObject(payload);
					int ret = jsonObject.getInt("ret");
					Debug.d("PayActivity","ret = "+ret);
					String msg = jsonObject.getString("msg");
					String orderId = jsonObject.getString("orderId");
					String payment = jsonObject.getString("type");
					
					GalvolinPlatform.getInstance().getPaymentManager().notifyActivityPayResult(ret,orderId,payment);
					buildMessageDialog(msg).create().show();
				}catch(JSONException e){
					Debug.w("PayActivity","payResult throw exception: ");
					Debug.w(e);
				}
			}
		});
	}
	
}
