/*
 * Holds one process-wide instance, which init builds from the run config after filling the
 * resource fields. The instance hands out the shared event manager, activity tracker, session,
 * device info and managers. Login notifications store the user in the session and then dispatch
 * events through the event manager. Stats and tracking go out as requests that carry the device
 * info. getInstance returns null before init and after release, so callers must run init first.
 */
package com.galvolin.engine.controller;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.manager.impl.FacebookInvitationManagerImpl;
import com.galvolin.engine.manager.impl.ShareManagerImpl;
import com.galvolin.engine.manager.impl.TrackManagerImpl;
import com.galvolin.entity.User;
import com.galvolin.event.EventManager;
import com.galvolin.event.IdentityEvent;
import com.galvolin.event.PlatformReleaseEvent;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.manager.ExceptionManager;
import com.galvolin.manager.InvitationManager;
import com.galvolin.manager.ShareManager;
import com.galvolin.manager.StatisticManager;
import com.galvolin.manager.TrackManager;
import com.galvolin.network.StatsRequest;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.PackConfig;
import com.galvolin.utils.TR;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The SDK's one running instance: its config, managers, session and device info.
 */
public class GalvolinController {

	/**
	 * Set only by init and cleared by release.
	 */
	private static GalvolinController instance;

	private final GalvolinRunConfig config;
	/**
	 * Bound to the main looper, so posted toasts and dialog changes run on the UI thread whichever
	 * thread asks for them.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final EventManager eventManager = new EventManager();
	private final ActivityManager activityManager = new ActivityManager();
	private final UserSession userSession = new UserSession();
	private final SystemInfo systemInfo;
	private final TrackManagerImpl trackManager = new TrackManagerImpl();
	private final ShareManager shareManager = new ShareManagerImpl();
	private final InvitationManager invitationManager = new FacebookInvitationManagerImpl();
	private boolean thirdPlatform;
	private ProgressDialog progressDialog;

	private GalvolinController(GalvolinRunConfig config) {
		this.config = config;
		systemInfo = new SystemInfo(config.getContext());
	}

	public static void preInit(Application application) {
		PackConfig.init(application);
	}

	public static void init(GalvolinRunConfig config) throws Exception {
		// Resources are resolved first, so if reflection fails the exception leaves no half-built
		// instance behind.
		resolveResources(config.getContext());
		instance = new GalvolinController(config);
	}

	/**
	 * Fills TR's ids and GalvolinString's texts from the app's resources, by name.
	 */
	private static void resolveResources(Context context) throws IllegalAccessException {
		Resources resources = context.getResources();
		String packageName = context.getPackageName();
		// Each nested class of TR names a resource type by its simple name, and each public static
		// int field in it gets the id of the resource with the field's name. getIdentifier gives 0
		// when no such resource exists, so a missing resource leaves the field 0.
		for (Class<?> type : TR.class.getClasses()) {
			for (Field field : type.getFields()) {
				field.setInt(null, resources.getIdentifier(field.getName(), type.getSimpleName(), packageName));
			}
		}
		for (Field field : GalvolinString.class.getFields()) {
			// A field named, say, ok is filled from the string resource tivic_ok; when no such
			// resource exists the id is 0 and the field keeps its default text.
			int id = resources.getIdentifier("tivic_" + field.getName(), "string", packageName);
			if (id != 0) {
				field.set(null, resources.getString(id));
			}
		}
	}

	public static GalvolinController getInstance() {
		return instance;
	}

	public static void release() {
		if (instance != null) {
			// Dispatched before instance is cleared, so handlers that run at once on the main
			// thread can still reach the controller.
			instance.eventManager.dispatchEvent(new PlatformReleaseEvent());
			instance = null;
		}
	}

	public GalvolinRunConfig getConfig() {
		return config;
	}

	public EventManager getEventManager() {
		return eventManager;
	}

	public ActivityManager getActivityManager() {
		return activityManager;
	}

	public UserSession getUserSession() {
		return userSession;
	}

	public SystemInfo getSystemInfo() {
		return systemInfo;
	}

	public TrackManager getTrackManager() {
		return trackManager;
	}

	/**
	 * Returns the same object as the track manager, since TrackManagerImpl implements both
	 * interfaces.
	 */
	public StatisticManager getStatisticManager() {
		return trackManager;
	}

	public ShareManager getShareManager() {
		return shareManager;
	}

	public InvitationManager getInvitationManager() {
		return invitationManager;
	}

	public ExceptionManager getExceptionManager() {
		return null;
	}

	public String getAppId() {
		return config.getExtraAttribute("app_id");
	}

	public String getChannelId() {
		return config.getExtraAttribute("channel_id");
	}

	public String getAppLanguage() {
		return config.getExtraAttribute("language");
	}

	public Context getContext() {
		// Prefers the live activity and falls back to the context the run config was built with.
		Activity activity = activityManager.getCurrentActivity();
		return activity != null ? activity : config.getContext();
	}

	public Context getApplicationContext() {
		return config.getContext().getApplicationContext();
	}

	public int getScreenOrientation() {
		Activity activity = activityManager.getCurrentActivity();
		// Gives -1 when no activity is alive, otherwise the activity's requested orientation.
		return activity == null ? -1 : activity.getRequestedOrientation();
	}

	public void setThirdPlatform(boolean thirdPlatform) {
		this.thirdPlatform = thirdPlatform;
	}

	public boolean isThirdPlatform() {
		return thirdPlatform;
	}

	public void post2MainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public void showToast(final String message) {
		post2MainThread(new Runnable() {
			@Override
			public void run() {
				// getContext is read when the runnable runs, not when the toast was requested.
				Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
			}
		});
	}

	public void showProgressDialog(Activity activity, String message) {
		closeProgressDialog();
		progressDialog = ProgressDialog.show(activity, null, message, true);
	}

	public void closeProgressDialog() {
		post2MainThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});
	}

	/**
	 * Leaves the game by finishing its activity.
	 */
	public void requestExitContext() {
		Activity activity = activityManager.getCurrentActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	public void postLifeStats(int code) {
		// The life code is added to the simple device info; for example, postLifeStats(2) sends
		// the info plus code=2 to /stats/life.
		Map<String, String> values = systemInfo.getSimpleSystemInfo();
		values.put("code", String.valueOf(code));
		new StatsRequest("/stats/life", values).connect();
	}

	public void sendOpenAction() {
		new StatsRequest("/stats/open", systemInfo.getTotalSystemInfo()).connect();
	}

	public void notifyNormalLoginSuccess(String account, String password, String sign, String userId,
			String userName, String isAutoCertify, Map<String, String> realNameData) {
		// The user is logged in first, so listeners get the UserLoginEvent before the
		// IdentityEvent; sign becomes the session token.
		loginAs(new User(userId, userName, sign));
		eventManager.dispatchEvent(new IdentityEvent(isAutoCertify, realNameData));
	}

	public void notifyRegisterSuccess(String account, String password, String username) {
		trackManager.trackEvent(new TrackManager.EventBuilder("REGISTER").put("account", account));
	}

	public void notifyTokenLoginSuccessEx(String userId, String platformUserName, String sessionId, String token,
			String nickname, Map<String, String> extras) {
		// Here the session id becomes the user's token and the nickname becomes the display name.
		loginAs(new User(userId, nickname, sessionId));
	}

	public void notifyRegisterSuccessEx(String userId, String platformUserName, String token, String nickname) {
		trackManager.trackEvent(new TrackManager.EventBuilder("REGISTER").put("user_id", userId)
				.put("platform_user_name", platformUserName));
	}

	private void loginAs(User user) {
		// The session is set before the event goes out, so handlers that read the active user see
		// the new one.
		userSession.setActiveUser(user);
		eventManager.dispatchEvent(new UserLoginEvent(0, user));
	}
}
