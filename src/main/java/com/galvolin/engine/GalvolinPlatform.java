/*
 * Static facade between a game and one platform singleton. init reads the run config from XML,
 * initialises the controller, then builds either the built-in platform or a proxy subclass loaded
 * by reflection, and starts a background version check that decides when the init callback fires.
 * After that, the static request methods hand work to the singleton's managers, and the activity
 * lifecycle hooks become events on the controller's event manager. Most static entry points catch
 * and log every exception, so calling one before init, when `instance` is null, only logs an
 * error. Expected order: onApplicationCreate, then init, then the rest; release clears the
 * singleton.
 */
package com.galvolin.engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.impl.FacebookInvitationManagerImpl;
import com.galvolin.engine.manager.impl.GalvolinPaymentManagerImpl;
import com.galvolin.engine.manager.impl.ShareManagerImpl;
import com.galvolin.engine.manager.impl.ToolBarManagerImpl;
import com.galvolin.engine.manager.impl.UserManagerImpl;
import com.galvolin.entity.ShareInfo;
import com.galvolin.event.ExitEvent;
import com.galvolin.event.exevent.ActivityBackPressedEvent;
import com.galvolin.event.exevent.ActivityConfigurationChangedEvent;
import com.galvolin.event.exevent.ActivityNewIntentEvent;
import com.galvolin.event.exevent.ActivityPauseEvent;
import com.galvolin.event.exevent.ActivityRestartEvent;
import com.galvolin.event.exevent.ActivityResultEvent;
import com.galvolin.event.exevent.ActivityResumeEvent;
import com.galvolin.event.exevent.ActivityStartEvent;
import com.galvolin.event.exevent.ActivityStopEvent;
import com.galvolin.event.handler.AccountEventHandler;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.event.handler.ExitHandler;
import com.galvolin.event.handler.IdentityHandler;
import com.galvolin.event.handler.InvitationHandler;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.event.handler.ShareHandler;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;
import com.galvolin.manager.ExceptionManager;
import com.galvolin.manager.InvitationManager;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.ShareManager;
import com.galvolin.manager.ToolBarManager;
import com.galvolin.manager.TrackManager;
import com.galvolin.manager.UserManager;
import com.galvolin.network.BaseRequest;
import com.galvolin.network.VersionChecker;
import com.galvolin.ui.ExitDialog;
import com.galvolin.ui.pay.WebPaymentActivity;
import com.galvolin.ui.share.ShareWebActivity;
import com.galvolin.utils.BuglyHelper;
import com.galvolin.utils.Debug;
import com.galvolin.utils.NotProguard;
import com.galvolin.utils.PackConfig;
import com.galvolin.utils.TR;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.VerifyUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GalvolinPlatform implements NotProguard {

	/**
	 * Result codes passed to onPlatformInitComplete: zero for success and negative values for each
	 * kind of failure.
	 */
	public interface PlatformInitCompleteCallback extends NotProguard {
		public final static int SUCCESS = 0;
		public final static int NETWORK_FAILED = -1;
		public final static int INIT_FAILED = -2;
		public final static int WRONG_CONFIG = -3;

		public void onPlatformInitComplete(int platformInitResult);
	}

	/**
	 * Read only by the version-check callback in check(), where true suppresses the success
	 * callback. It is a separate value from the controller's third-platform flag, which init sets.
	 */
	public static boolean isThirdPlatform = false;
	/**
	 * Set by init and cleared by release. The static entry points dereference it inside their try
	 * blocks, so a null here becomes a logged NullPointerException.
	 */
	protected static GalvolinPlatform instance;
	/**
	 * Becomes true only through notifyPlatformInitComplete with SUCCESS and a non-null callback.
	 * onActivityResume checks it before switching the scene tag to the game scene.
	 */
	protected static boolean initSuccess;
	protected PlatformInitCompleteCallback callback;
	/**
	 * Filled in by createManager. getInvitationManager and getShareManager return the controller's
	 * managers instead of these fields.
	 */
	protected UserManager userManager;
	protected PaymentManager paymentManager;
	protected ShareManager shareManager;
	protected InvitationManager invitationManager;
	protected ToolBarManager toolbarManager;

	/**
	 * createManager reads the controller's context, so GalvolinController.init must have run
	 * before any platform is built.
	 */
	protected GalvolinPlatform(GalvolinRunConfig config, PlatformInitCompleteCallback callback) {
		this.callback = callback;
		createManager();
	}

	/**
	 * Only registers the handler with the event manager; it does not start any identity flow
	 * itself.
	 */
	public static void Identity(Activity activity, IdentityHandler identityHandler) {
		try {
			if (identityHandler != null)
				GalvolinController.getInstance().getEventManager().registerEventHandler(identityHandler);
		} catch (Exception e) {
			Debug.e("exit");
			Debug.e(e);
		}
	}

	/**
	 * The handler is registered before doExit so that the ExitEvent dispatched from the dialog
	 * reaches it.
	 */
	public static void exit(Activity activity, ExitHandler exitHandler) {
		try {
			BuglyHelper.setUserSceneTag(activity, PackConfig.SCENE_TAG_SDK_EXIT);
			if (exitHandler != null)
				GalvolinController.getInstance().getEventManager().registerEventHandler(exitHandler);
			instance.doExit(activity);
		} catch (Exception e) {
			Debug.e("exit");
			Debug.e(e);
		}
	}

	/**
	 * Returns null if the controller is not ready, because the exception is caught and ret keeps
	 * its initial null.
	 */
	public static String getAppID() {
		String ret = null;
		try {
			ret = GalvolinController.getInstance().getAppId();
			Debug.i("GalvolinPlatform", "getAppID = " + ret);
		} catch (Exception e) {
			Debug.e("getAppID");
			Debug.e(e);
		}
		return ret;
	}

	public static String getChannel() {
		String ret = null;
		try {
			ret = GalvolinController.getInstance().getChannelId();
		} catch (Exception e) {
			Debug.e("getChannelID");
			Debug.e(e);
		}
		// The log line sits outside the try, so a failed lookup still logs "getChannelID = null".
		Debug.i("GalvolinPlatform", "getChannelID = " + ret);
		return ret;
	}

	public static String getChannelID() {
		return getChannel();
	}

	/**
	 * Unlike the static entry points, this throws instead of logging when init has not produced an
	 * instance.
	 */
	public static GalvolinPlatform getInstance() {
		if (instance == null) {
			Debug.e("GalvolinPlatform", "GalvolinPlatform has not init");
			throw new RuntimeException("GalvolinPlatform has not init.");
		}
		return instance;
	}

	public static void hide() {
		try {
			instance.toolbarManager.hide();
		} catch (Exception e) {
			Debug.e("hide float window");
			Debug.e(e);
		}
	}

	/**
	 * The context must be an Activity, because of the cast. A ClassCastException, or any other
	 * failure here, is reported as INIT_FAILED through notifyPlatformInitComplete.
	 */
	public static void init(Context context, PlatformInitCompleteCallback callback) {
		try {
			BuglyHelper.setUserSceneTag(context, PackConfig.SCENE_TAG_SDK_INIT);
			GalvolinRunConfig config = GalvolinRunConfig.initFromXML(context);
			// The controller has to exist before the platform is built, since the constructor's
			// createManager reads the controller's context.
			GalvolinController.init(config);
			GalvolinController.getInstance().getActivityManager().setCurrentActivity((Activity) context);
			init(config, callback);
		} catch (Exception e) {
			Debug.e(e);
			Debug.e("GalvolinPlatform", "init failed ");
			notifyPlatformInitComplete(callback, PlatformInitCompleteCallback.INIT_FAILED);
		}
	}

	/**
	 * The reflection exceptions listed here can only escape from the built-in path below; the
	 * proxy path catches everything.
	 */
	public static void init(GalvolinRunConfig config, PlatformInitCompleteCallback callback)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException, IllegalArgumentException,
			InvocationTargetException, NoSuchMethodException, SecurityException {
		String extraSDK = config.getExtraAttribute("extraSDK");
		// A missing, blank or "Galvolin" (any case) extraSDK selects the built-in platform.
		if (extraSDK != null && !extraSDK.trim().equals("") && !extraSDK.equalsIgnoreCase("Galvolin")) {
			try {
				// Marks the controller as third-party before the proxy exists, so a later SUCCESS
				// passed to notifyPlatformInitComplete sets initSuccess but does not call the
				// callback.
				GalvolinController.getInstance().setThirdPlatform(true);
				PermissionHelper.checkPermissions(config.getContext());
				// The proxy class name is built from the extraSDK value, so "Foo" loads
				// com.galvolin.engine.sdkproxy.FooPlatformProxy; that class must have a public
				// constructor taking (GalvolinRunConfig, PlatformInitCompleteCallback).
				Class<?> proxyCls = Class.forName("com.galvolin.engine.sdkproxy." + extraSDK + "PlatformProxy");
				Constructor<?> ctor = proxyCls.getConstructor(GalvolinRunConfig.class, PlatformInitCompleteCallback.class);
				instance = (GalvolinPlatform) ctor.newInstance(config, callback);
				instance.check();
			} catch (Exception e) {
				Debug.w("GalvolinPlatform", "Init SDK Failed : " + extraSDK);
				Debug.w(e);
				// This reports the failure straight to the callback, bypassing
				// notifyPlatformInitComplete. If the constructor itself failed, `instance` keeps
				// whatever value it had before.
				callback.onPlatformInitComplete(PlatformInitCompleteCallback.INIT_FAILED);
			}
			return;
		}
		// Built-in path: construct, check permissions, then start the version check. Success is
		// reported later from the check thread, not here.
		instance = new GalvolinPlatform(config, callback);
		PermissionHelper.checkPermissions(config.getContext());
		instance.check();
	}

	/**
	 * A null callback skips everything, including setting initSuccess. Example: SUCCESS on a
	 * third-party platform sets initSuccess and returns without a call, while INIT_FAILED is
	 * always passed through.
	 */
	protected static void notifyPlatformInitComplete(PlatformInitCompleteCallback callback, int errorCode) {
		if (callback != null) {
			if (errorCode == PlatformInitCompleteCallback.SUCCESS) {
				initSuccess = true;
				if (GalvolinController.getInstance().isThirdPlatform()) {
					// 如果是三方SDK，这里不触发成功回调
					return;
				}
			}
			callback.onPlatformInitComplete(errorCode);
		}
	}

	/**
	 * Each lifecycle hook wraps its arguments in an event, dispatches it on the controller's event
	 * manager, and logs any failure.
	 */
	public static void onActivityBackPressed() {
		Debug.i("onActivityBackPressed");
		try {
			GalvolinController.getInstance().getEventManager().dispatchEvent(new ActivityBackPressedEvent());
		} catch (Exception e) {
			Debug.e("onActivityBackPressed throw exception");
			Debug.e(e);
		}
	}

	public static void onActivityConfigurationChanged(Configuration newConfig) {
		Debug.i("onActivityConfigurationChanged");
		try {
			GalvolinController.getInstance().getEventManager()
					.dispatchEvent(new ActivityConfigurationChangedEvent(newConfig));
		} catch (Exception e) {
			Debug.e("onActivityConfigurationChanged throw exception");
			Debug.e(e);
		}
	}

	public static void onActivityNewIntent(Intent intent) {
		Debug.i("onActivityNewIntent");
		try {
			GalvolinController.getInstance().getEventManager().dispatchEvent(new ActivityNewIntentEvent(intent));
		} catch (Exception e) {
			Debug.e("onActivityNewIntent throw exception");
			Debug.e(e);
		}
	}

	public static void onActivityPause() {
		Debug.i("onActivityPause");
		try {
			// Hiding the toolbar shares a try with the dispatch, so a null instance skips both the
			// pause event and the postLifeStats call.
			instance.toolbarManager.hide();
			GalvolinController.getInstance().getEventManager().dispatchEvent(new ActivityPauseEvent());
			GalvolinController.getInstance().postLifeStats(3);
		} catch (Exception e) {
			Debug.e("onActivityPause throw exception");
			Debug.e(e);
		}
	}

	public static void onActivityRestart() {
		Debug.i("onActivityRestart");
		try {
			GalvolinController.getInstance().getEventManager().dispatchEvent(new ActivityRestartEvent());
		} catch (Exception e) {
			Debug.e("onActivityRestart throw exception");
			Debug.e(e);
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Debug.i("onActivityResult");
		try {
			GalvolinController.getInstance().getEventManager()
					.dispatchEvent(new ActivityResultEvent(requestCode, resultCode, data));
		} catch (Exception e) {
			Debug.e("onActivityResult throw exception");
			Debug.e(e);
		}
	}

	@SuppressLint("NewApi")
	public static void onActivityResume() {
		Debug.i("onActivityResume");
		try {
			// Before init succeeds, the scene tag set by init or login is left in place.
			if (initSuccess) {
				BuglyHelper.setUserSceneTag(GalvolinController.getInstance().getContext(),
						PackConfig.SCENE_TAG_SDK_GAME);
			}
			// Everything runs in one try, so if `instance` is null the NullPointerException here
			// also skips the resume event and stats.
			instance.toolbarManager.show();
			GalvolinController.getInstance().getEventManager().dispatchEvent(new ActivityResumeEvent());
			GalvolinController.getInstance().postLifeStats(2);
		} catch (Exception e) {
			Debug.e("onActivityResume throw exception");
			Debug.e(e);
		}
	}

	public static void onActivityStart() {
		Debug.i("onActivityStart");
		try {
			GalvolinController.getInstance().getEventManager().dispatchEvent(new ActivityStartEvent());
		} catch (Exception e) {
			Debug.e("onActivityStart throw exception");
			Debug.e(e);
		}
	}

	public static void onActivityStop() {
		Debug.i("onActivityStop");
		try {
			GalvolinController.getInstance().getEventManager().dispatchEvent(new ActivityStopEvent());
		} catch (Exception e) {
			Debug.e("onActivityStop throw exception");
			Debug.e(e);
		}
	}

	public static void onApplicationAttachBaseContext(Context base) {
		// Only logs; nothing is initialised at this point.
		Debug.i("onApplicationAttachBaseContext");
	}

	public static void onApplicationCreate(Context context) {
		Debug.i("onApplicationCreate");
		// Not wrapped in try, so a context that is not an Application makes the ClassCastException
		// propagate to the caller.
		GalvolinController.preInit((Application) context);
	}

	public static void onApplicationTerminate(Context context) {
		Debug.i("onApplicationTerminate");
		// Releases only the controller. Unlike release(), it leaves `instance` and the toolbar
		// manager untouched.
		GalvolinController.release();
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Debug.i("onRequestPermissionsResult");
		try {
			// Permission results go to PermissionHelper together with the controller's context,
			// not through the event manager.
			PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults,
					GalvolinController.getInstance().getContext());
		} catch (Exception e) {
			Debug.e("onRequestPermissionsResult throw exception");
			Debug.e(e);
		}

	}

	public static void openShareWebView(Activity activity, ShareInfo info) {
		try {
			Intent intent = new Intent(activity, ShareWebActivity.class);
			// The share info travels as an intent extra under the key "shareInfo".
			intent.putExtra("shareInfo", info);
			activity.startActivity(intent);
		} catch (Exception e) {
			Debug.w("GalvolinPlatform", "openWebViewWithUrl throws Exception : ");
			Debug.w(e);
		}
	}

	public static void openWebViewWithUrl(Activity activity, String url, PaymentManager.PaymentRequest request) {
		try {
			// The payment page opens only if there is an active user or a non-empty session id;
			// otherwise the call does nothing and logs nothing.
			if (GalvolinController.getInstance().getUserSession().getActiveUser() != null
					|| VerifyUtil.notEmpty(GalvolinController.getInstance().getUserSession().getSessionId())) {
				Intent intent = new Intent(activity, WebPaymentActivity.class);
				intent.putExtra("request", request);
				intent.putExtra("url", url);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			Debug.w("GalvolinPlatform", "openWebViewWithUrl throws Exception : ");
			Debug.w(e);
		}
	}

	public static void registerAccountEvent(Activity activity, AccountEventHandler handler) {
		try {
			// Account events are registered through the toolbar manager rather than the event
			// manager.
			instance.toolbarManager.registerAccountEvent(activity, handler);
		} catch (Exception e) {
			Debug.e("registerAccountEvent");
			Debug.e(e);
		}
	}

	public static void release() {
		// The controller is released first, then the toolbar manager. Once `instance` is null, the
		// static calls only log and getInstance throws.
		GalvolinController.release();
		if (instance != null) {
			if (instance.toolbarManager != null) {
				instance.toolbarManager.release();
			}
			instance = null;
		}
		Debug.i("GalvolinPlatform", "release");
	}

	public static void requestInvitation(Activity activity, String inviteTitle, String inviteMsg,
			InvitationHandler handler) {
		try {
			// Uses this platform's invitationManager field, which can differ from the manager
			// returned by getInvitationManager.
			instance.invitationManager.requestInvitation(activity, inviteTitle, inviteMsg, handler);
		} catch (Exception e) {
			Debug.e("requestPay");
			Debug.e(e);
		}
	}

	public static void requestLogin(Activity activity, UserLoginHandler handler) {
		try {
			// The scene tag changes before the login manager runs, so a crash during login carries
			// the login tag.
			BuglyHelper.setUserSceneTag(activity, PackConfig.SCENE_TAG_SDK_LOGIN);
			instance.userManager.requestLogin(activity, handler);
		} catch (Exception e) {
			Debug.e("requestLogin");
			Debug.e(e);
		}
	}

	public static void requestLogout(UserLogoutHandler handler) {
		try {
			instance.userManager.requestLogout(handler);
		} catch (Exception e) {
			Debug.e("requestLogout");
			Debug.e(e);
		}
	}

	public static void requestPay(Activity activity, PaymentManager.PaymentRequest request, PaymentHandler handler) {
		try {
			// Tags the payment scene before handing the request to the payment manager.
			BuglyHelper.setUserSceneTag(activity, PackConfig.SCENE_TAG_SDK_PAYMENT);
			instance.paymentManager.requestPay(activity, request, handler);
		} catch (Exception e) {
			Debug.e("requestPay");
			Debug.e(e);
		}
	}

	public static void requestShare(Activity activity, String shareChannelId, ShareManager.ShareRequest request, ShareHandler handler) {
		try {
			// The share channel id is passed through unchanged; the share manager picks the
			// channel.
			instance.shareManager.requestShare(activity, shareChannelId, request, handler);
		} catch (Exception e) {
			Debug.e("requestPay");
			Debug.e(e);
		}
	}

	public static void show() {
		try {
			instance.toolbarManager.show();
		} catch (Exception e) {
			Debug.e("show float window");
			Debug.e(e);
		}
	}

	public static void updateGameUserInfo(UserManager.GameUserInfo gameUserInfo) {
		try {
			// Forwards the game's user info to the user manager without checking it.
			instance.userManager.updateGameUserInfo(gameUserInfo);
		} catch (Exception e) {
			Debug.e("updateGameUserInfo");
			Debug.e(e);
		}
	}

	/**
	 * Runs VersionChecker.connect on a new thread. On failure, a dialog offers retry or exit. On
	 * success without "update_version", SUCCESS is reported unless isThirdPlatform is set. With an
	 * update, the dialog is shown and SUCCESS is reported only for a non-forced update. For a
	 * forced update, the init callback never fires.
	 */
	protected void check() {
		new Thread() {
			@Override
			public void run() {
				Debug.d("GalvolinPlatform", "check");
				new VersionChecker() {

					@Override
					protected void onCheckFailed(int errCode, String message) {
						Debug.d("onCheckFailed : " + errCode);
						showCheckFailedDialog(errCode, message);
					}

					@Override
					protected void onCheckSuccess(int errCode, JSONObject result) {
						try {
							Debug.d("onCheckSuccess : " + errCode);
							// No update info means nothing blocks init, so init completes right
							// away.
							if (result == null || !result.has("update_version")) {
								if (isThirdPlatform) {
									return;
								}
								notifyPlatformInitComplete(callback, PlatformInitCompleteCallback.SUCCESS);
								return;
							}

							JSONObject updateInfo = result.getJSONObject("update_version");

							// Only exactly 1 forces an update. Example: "force_update": 0 or 2
							// gives false, so the dialog can be dismissed and init still
							// completes.
							boolean forceUpdate = updateInfo.getInt("force_update") == 1;
							String downloadUrl = updateInfo.getString("url");
							String desc = updateInfo.getString("description");
							showUpdateDialog(forceUpdate, downloadUrl, desc);

							if (!forceUpdate && !isThirdPlatform) {
								// 非强制升级且非三方SDK时，回调平台初始化完成

								notifyPlatformInitComplete(callback, PlatformInitCompleteCallback.SUCCESS);
							}
						} catch (Exception e) {
							// A missing force_update, url or description throws a JSONException
							// here. That reports INIT_FAILED directly, so initSuccess stays false.
							callback.onPlatformInitComplete(PlatformInitCompleteCallback.INIT_FAILED);
							Debug.w("GalvolinPlatform", "onCheckSuccess");
							Debug.w(e);
						}
					}
				}.connect();
			}
		}.start();
	}

	/**
	 * Called from the constructor, so an override in a proxy subclass runs before that subclass's
	 * own field initialisers. The payment and toolbar managers need the controller's context.
	 */
	protected void createManager() {
		userManager = new UserManagerImpl();
		paymentManager = new GalvolinPaymentManagerImpl(GalvolinController.getInstance().getContext());
		toolbarManager = new ToolBarManagerImpl(GalvolinController.getInstance().getContext());
		shareManager = new ShareManagerImpl();
		invitationManager = new FacebookInvitationManagerImpl();
	}

	protected void doExit(Activity activity) {
		// Confirming dispatches ExitEvent(0). Cancelling restores the game scene tag and
		// dispatches ExitEvent(1).
		new ExitDialog().show(activity, new ExitDialog.ExitListener() {

			@Override
			public void onExitConfirmed() {
				notifyExitSuccess();
			}

			@Override
			public void onExitCancelled() {
				notifyCancelExit();
			}
		});
	}

	public ExceptionManager getExceptionManager() {
		return GalvolinController.getInstance().getExceptionManager();
	}

	/**
	 * Returns the controller's invitation manager, not the invitationManager field used by
	 * requestInvitation.
	 */
	public InvitationManager getInvitationManager() {
		return GalvolinController.getInstance().getInvitationManager();
	}

	public PaymentManager getPaymentManager() {
		return paymentManager;
	}

	/**
	 * Returns the controller's share manager, not the shareManager field used by requestShare.
	 */
	public ShareManager getShareManager() {
		return GalvolinController.getInstance().getShareManager();
	}

	public ToolBarManager getToolbarManager() {
		return toolbarManager;
	}

	public TrackManager getTrackManager() {
		return GalvolinController.getInstance().getTrackManager();
	}

	public UserManager getUserManager() {
		return userManager;
	}

	protected void notifyCancelExit() {
		// exit() set the exit scene tag, so cancelling puts the game tag back.
		BuglyHelper.setUserSceneTag(GalvolinController.getInstance().getContext(), PackConfig.SCENE_TAG_SDK_GAME);
		GalvolinController.getInstance().getEventManager().dispatchEvent(new ExitEvent(1));
	}

	protected void notifyExitSuccess() {
		GalvolinController.getInstance().getEventManager().dispatchEvent(new ExitEvent(0));
	}

	public void registerEventHandler(EventHandler handler) {
		GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
		Debug.i("GalvolinPlatform", "registerEventHandler");
	}

	public void sendActionInfo(String category, String action, Map<String, String> label) {
		// The whole label map is turned into one JSON string under "event_detail". Example:
		// {"level":"3"} becomes labels {"event_detail":"{\"level\":\"3\"}"}.
		JSONObject eventDetail = new JSONObject(label);
		Map<String, String> labels = new HashMap<String, String>();
		labels.put("event_detail", eventDetail.toString());
		GalvolinController.getInstance().getStatisticManager().trackEvent(category, action, labels);
	}

	protected void showCheckFailedDialog(int errorCode, String message) {
		// A network error picks the network-error texts; every other failure code shares the
		// generic failure texts.
		String title = errorCode == BaseRequest.NETWORK_ERROR ? GalvolinString.update_check_title_net_error
				: GalvolinString.update_check_title_failed;
		String msg = errorCode == BaseRequest.NETWORK_ERROR ? GalvolinString.update_check_content_net_error
				: GalvolinString.update_check_content_failed;

		// check() runs on a background thread, so the dialog is posted to the main thread.
		GalvolinController.getInstance().post2MainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(GalvolinController.getInstance().getContext()).setTitle(title)
						.setMessage(msg).setPositiveButton(TR.string.gg_update_retry, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Retry starts a fresh check thread; the init callback is still
								// pending.
								check();
							}
						}).setNegativeButton(TR.string.gg_confirm, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Declining a retry asks the controller to exit.
								GalvolinController.getInstance().requestExitContext();
							}
						}).create().show();
			}
		});
	}

	protected void showUpdateDialog(final boolean forceUpdate, final String downloadUrl, String description) {
		final TextView text = new TextView(GalvolinController.getInstance().getContext());
		text.setPadding(50, 20, 50, 20);
		// The description is rendered as HTML, and LinkMovementMethod makes any links in it
		// clickable.
		text.setText(Html.fromHtml(description));
		text.setMovementMethod(LinkMovementMethod.getInstance());

		GalvolinController.getInstance().post2MainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(GalvolinController.getInstance().getContext())
						.setTitle(TR.string.gg_check_update).setView(text)
						.setPositiveButton(TR.string.gg_update, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 打开更新链接
								Context ctx = GalvolinController.getInstance().getContext();
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(downloadUrl));
								ctx.startActivity(intent);

								// For a forced update, the game exits even after the link is
								// opened; the cancel button and a back-press cancel below do the
								// same.
								if (forceUpdate) {
									GalvolinController.getInstance().requestExitContext();
								}
							}
						}).setNegativeButton(TR.string.gg_cancel, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								// For an optional update, cancelling only closes the dialog, since
								// SUCCESS was already reported in check().
								if (forceUpdate) {
									GalvolinController.getInstance().requestExitContext();
								}
							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {

							public void onCancel(DialogInterface dialog) {
								if (forceUpdate) {
									GalvolinController.getInstance().requestExitContext();
								}
							}
						}).create().show();
			}
		});
	}

	public void unRegisterEventHandler(EventHandler handler) {
		// Removes a handler added through registerEventHandler, Identity or exit.
		GalvolinController.getInstance().getEventManager().unregisterEventHandler(handler);
		Debug.i("GalvolinPlatform", "unRegisterEventHandler");
	}

}
