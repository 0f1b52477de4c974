/*
 * Stand-in for Facebook Login's LoginButton (see AccessToken): a Button that, when tapped, starts
 * Facebook's login activity for result 64206 and reports its answer to the registered callback.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Every tap starts login here, while Facebook's button offers logout when already signed
		// in.
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getContext()).startActivityForResult(new Intent("com.facebook.LOGIN"),
						CallbackManager.LOGIN_REQUEST_CODE);
			}
		});
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(callback);
	}
}
