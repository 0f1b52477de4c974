/*
 * Hosts one OriginalStageFragment at a time and keeps it in currentStage, so the return button and
 * the back key can call its onPrimaryAction. A watcher registered with the event manager in
 * onCreate and removed in onDestroy closes the activity on a login event with code 0. Every stage
 * change and title change is posted to the UI thread.
 */
package com.galvolin.ui.origin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.utils.TR;

/**
 * The SDK's login screen: one stage at a time (login, register, register success) under a title
 * bar whose return button, like the back key, runs the stage's primary action. It closes once a
 * login succeeds by any route.
 */
public class OriginalLoginActivity extends FragmentActivity {

	private TextView titleView;
	private OriginalStageFragment currentStage;

	private final EventHandler loginWatcher = new EventHandler() {
		@Handle(UserLoginEvent.class)
		private void onUserLogin(UserLoginEvent event) {
			if (event.getCode() == 0) {
				// Any other code leaves the screen open.
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(TR.layout.gg_stage_layout);
		titleView = (TextView) findViewById(TR.id.gg_title);
		findViewById(TR.id.gg_iv_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentStage.onPrimaryAction();
			}
		});
		GalvolinController.getInstance().getEventManager().registerEventHandler(loginWatcher);
		// The watcher is registered before the first stage is shown, so no success event after
		// this point is missed.
		showStage(new LoginFragment());
	}

	@Override
	protected void onDestroy() {
		GalvolinController.getInstance().getEventManager().unregisterEventHandler(loginWatcher);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back never closes the activity by itself; the current stage decides, and the login stage
		// answers with finishLogin(true).
		currentStage.onPrimaryAction();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to GalvolinPlatform after the super call, which lets the
		// fragment manager pass results to fragments first.
		GalvolinPlatform.onActivityResult(requestCode, resultCode, data);
	}

	public void setStageTitle(final String title) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				titleView.setText(title);
			}
		});
	}

	public void goBack() {
		showStage(new LoginFragment());
	}

	public void returnToLogin() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				currentStage.clearFields();
				showStage(new LoginFragment());
			}
		});
	}

	public void showRegisterSuccess(Bundle data) {
		RegisterSuccessFragment stage = new RegisterSuccessFragment();
		stage.setArguments(data);
		showStage(stage);
	}

	void showStage(final OriginalStageFragment stage) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A stage change posted while or after the activity finishes is dropped, so a late
				// network callback never replaces a fragment in a closing activity.
				if (isFinishing()) {
					return;
				}
				currentStage = stage;
				// commitAllowingStateLoss lets a change posted after onSaveInstanceState go
				// through instead of throwing, at the cost of that change not being restored.
				getSupportFragmentManager().beginTransaction().replace(TR.id.gg_stage_container, stage)
						.commitAllowingStateLoss();
			}
		});
	}
}
