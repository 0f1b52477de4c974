/*
 * Shows the server's share page: it reads the ShareInfo passed in the starting intent, builds the
 * share URL from the base URL, the app id and the game values, and loads that URL in a WebView. A
 * close button finishes the activity.
 */
package com.galvolin.ui.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.ShareInfo;
import com.galvolin.network.NetworkUtil;
import com.galvolin.utils.TR;

/**
 * The server's share page for the game user and server, in a WebView.
 */
public class ShareWebActivity extends Activity {

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(TR.layout.gg_share_activity);
		// The starting intent must carry a ShareInfo under "shareInfo". Without it, info is null
		// and the first getter below throws.
		ShareInfo info = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
		// appendQueryParameter encodes each value, so the result is the base URL plus "/share" and
		// six encoded query parameters, in the order they are appended.
		String url = Uri.parse(NetworkUtil.getBaseUrl() + "/share").buildUpon()
				.appendQueryParameter("app_id", GalvolinController.getInstance().getAppId())
				.appendQueryParameter("game_user_id", info.getGameUserId())
				.appendQueryParameter("game_username", info.getGameUserName())
				.appendQueryParameter("server_id", info.getServerId())
				.appendQueryParameter("server_name", info.getServerName())
				.appendQueryParameter("game_extra", info.getGameExtra()).build().toString();

		findViewById(TR.id.gg_btn_close_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(TR.id.gg_webview_share);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps pages the share page opens inside this WebView rather than
		// handing them to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}
}
