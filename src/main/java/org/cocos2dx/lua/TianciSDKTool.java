/*
 * Exposes static entry points that the game's native and script code calls to drive platform
 * login, logout, payment, sharing and exit, plus a few device and package queries. Most UI-facing
 * methods post a Runnable to the main looper, build a request object from plain arguments, and
 * hand it to the platform together with a callback handler. Results come back in two ways: a
 * successful login and an account change are queued onto the GL thread and delivered to native
 * methods, while payment outcomes are shown only as toasts. Every platform call that needs an
 * Activity casts AppActivity.getContext(), so that context must be an Activity whenever these
 * methods run.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.entity.ShareInfo;
import com.galvolin.entity.User;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.handler.AccountEventHandler;
import com.galvolin.event.handler.ExitHandler;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.UserManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Bridge between the game's script layer and the Galvolin platform. Calls that show platform UI
 * are posted to the main looper because they may be called from the GL thread.
 */
public class TianciSDKTool {
    public static void loginEvent(String jsonStr) {
    }

    public static void createRoleEvent(String roleInfo){
    }

    public static void registerEvent(String roleInfo){
    }

    /**
     * Starts the platform login UI. Only a successful login reaches the native side; failure,
     * third-party failure and cancel are just logged, so the game gets no callback for them and
     * must not wait on one.
     */
    public static void sdkLogin(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GalvolinPlatform.requestLogin((Activity) AppActivity.getContext(), new UserLoginHandler() {

                    @Override
                    protected void onLoginSuccess(final User user) {
                        Log.d("yqdmx", "tianci sdk login success");
                        // Like the logout path, the native call is queued onto the GL thread,
                        // where the game's native code runs.
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                // Sends the token, display name and user id from the platform
                                // User, together with the platform's app id and channel; the
                                // boolean returned by the native call is ignored.
                                nativeTCLoginSuccess(user.getToken(), user.getDisplayName(), user.getUserId(), GalvolinPlatform.getAppID(), GalvolinPlatform.getChannel());
                            }
                        });

                    }

                    @Override
                    protected void onLoginFailed() {
                        Log.d("yqdmx", "tianci sdk login failed");
                    }

                    @Override
                    protected void onTPLoginFailed(String message) {
                        Log.d("yqdmx", "tianci sdk TP login failed, reason: "+message);
                    }

                    @Override
                    protected void onUserCancel() {
                        Log.d("yqdmx", "tianci sdk login cancel");
                    }
                });

            }
        });


    }

    /**
     * Asks the platform to log out. Both outcomes, not logged in and success, are only logged and
     * nothing is sent to native code, so any game-side session state is untouched here.
     */
    public static void sdkLogout(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GalvolinPlatform.requestLogout(new UserLogoutHandler() {

                    @Override
                    protected void onUserNotLogin() {
                        Log.d("yqdmx", "tianci sdk logout user not login: ");
                    }

                    @Override
                    protected void onLogoutSuccess(User user) {
                        Log.d("yqdmx", "tianci sdk logout success: ");
                    }
                });
            }
        });

    }

    /**
     * Native method whose arguments are positional, so the native implementation must take them in
     * this order: token, display name, user id, app id, channel.
     */
    private static native boolean nativeTCLoginSuccess(String token, String userName, String userId, String appId, String channel);

    /**
     * Builds the game-side profile from the arguments and forwards it only when type is
     * CreateRole, EnterServer, LevelUp, ChangeName or ExitGame; any other value, such as "Login",
     * builds the object and then drops it. type must not be null, since equals is called on it
     * inside the posted Runnable, so the exception would be thrown on the main thread rather than
     * to the caller.
     */
    public static void sdkSetUserInfo(final String userid, final String nick, final String serverid, final String servername, final int lv, final String rolecreatetime, final int viplevel, final String type){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UserManager.GameUserInfo userInfo = new UserManager.GameUserInfo();
                userInfo.setUserId(userid);
                userInfo.setUsername(nick);
                userInfo.setServerId(serverid);
                userInfo.setServerName(servername);
                userInfo.setUserLevel(lv);
                userInfo.setRoleCreateAt(rolecreatetime);
                userInfo.setVipLevel(viplevel);
                userInfo.setType(type);
                if(type.equals("CreateRole")) {
                    GalvolinPlatform.updateGameUserInfo(userInfo);
                }
                else if(type.equals("EnterServer")) {
                    GalvolinPlatform.updateGameUserInfo(userInfo);
                }
                else if(type.equals("LevelUp")) {
                    GalvolinPlatform.updateGameUserInfo(userInfo);
                }
                else if(type.equals("ChangeName")) {
                    GalvolinPlatform.updateGameUserInfo(userInfo);
                }
                else if(type.equals("ExitGame")) {
                    GalvolinPlatform.updateGameUserInfo(userInfo);
                }

            }
        });
    }
    public static void sdkPay(final String productid, final String productname, final String productdes, final float price, final int extra, final String serverid, final String extrainfo, final String gameuserid, final String gamenick, final String servername, final int gamelevel){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PaymentManager.PaymentRequest paymentRequest = new PaymentManager.PaymentRequest();
                // Product ids are prefixed with the application's package name, so a productid of
                // "gem100" in package p is sent as "p.gem100"; the script layer passes only the
                // short id.
                paymentRequest.setProductId(AppActivity.getContext().getApplicationInfo().packageName+"."+productid);
                paymentRequest.setProductName(productname);
                paymentRequest.setProductDescription(productdes);
                paymentRequest.setAmount(price);
                paymentRequest.setServerId(serverid);
                paymentRequest.setServerName(servername);
                paymentRequest.setGameUserId(gameuserid);
                paymentRequest.setGameUsername(gamenick);
                // Currency is fixed to US dollars and the count to one item, so price is taken as
                // the dollar amount for a single unit.
                paymentRequest.setCurrency("usd");
                paymentRequest.setGameExtra(extrainfo);
                //购买数量
                paymentRequest.setCount(1);
                //游戏内用户等级
                paymentRequest.setGameUserLevel(Integer.toString(gamelevel));
                Log.d("yqdmx", "request pay");
                // Outcomes are reported to the player only through long toasts; none is passed
                // back to native code, and the processing state shows nothing at all.
                GalvolinPlatform.requestPay((Activity) AppActivity.getContext(), paymentRequest, new PaymentHandler() {

                    @Override
                    protected void onPaymentSuccess(PaymentEvent event) {
                        //支付成功
                        Toast.makeText(AppActivity.getContext(), "支付成功", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    protected void onPaymentFailed() {
                        //支付失败
                        Toast.makeText(AppActivity.getContext(), "支付失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void onPaymentProcessing() {
                        //正在进行中
                    }

                    @Override
                    protected void onUserCancel() {
                        //支付已取消
                        Toast.makeText(AppActivity.getContext(), "用户取消支付", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    protected void onUserTokenUnavailable() {
                        //用户信息验证失败
                        Toast.makeText(AppActivity.getContext(), "用户信息验证失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    protected void onServerError() {
                        //服务器错误
                        Toast.makeText(AppActivity.getContext(), "服务器错误", Toast.LENGTH_LONG).show();

                    }
                });
            }
        });
    }

    // **退出sdk, 退出游戏时才使用
    public static void sdkExit(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The confirmation dialog belongs to the platform; choosing cancel returns without
                // any change, so the game keeps running.
                GalvolinPlatform.exit((Activity) AppActivity.getContext(), new ExitHandler(){

                    @Override
                    protected void onCancel() {
                        //用户点击取消，可以让用户继续玩游戏
                    }

                    @Override
                    protected void onExit() {
                        //用户点击确定，退出游戏
                        ((Activity) AppActivity.getContext()).finish();
                        // finish alone would only close the Activity and could leave the process
                        // alive with its native state; System.exit(0) then ends the whole process.
                        System.exit(0);
                    }
                });
            }
        });
    }

    /**
     * Registers the account listener with the platform. Unlike the methods above, it is not posted
     * to the main looper and runs on the caller's thread. Only an account change is forwarded,
     * queued onto the GL thread as a native logout; the logout and login events do nothing.
     */
    public static void  registerLogoutCallback() {

        GalvolinPlatform.registerAccountEvent((Activity) AppActivity.getContext(), new AccountEventHandler() {
            @Override
            protected void onAccountLogout() {

            }

            @Override
            protected void onAccountChange() {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

                    @Override
                    public void run() {
                        nativeTCLogoutSuccess();
                    }
                });
            }

            @Override
            protected void onAccountLogin() {

            }
        });
    }

    /**
     * Takes no arguments, so the native side learns only that the account changed, not who the new
     * user is; its return value is ignored.
     */
    private static native boolean nativeTCLogoutSuccess();

    public static String sdkGetChannelID(){
        // Returns the platform's channel string as is, the same value sent to native code on a
        // successful login.
        return GalvolinPlatform.getChannel();
    }


    // get device id
    public static String sdkGetDeviceID(){
        // The device id comes from the AppsFlyer library's pseudo id rather than from an Android
        // system API.
        return AppsFlyerLib.getInstance().getUniquePsuedoID();
    }

    /**
     * Opens a platform web page for url, passing the player and server fields in a payment request
     * that has no product or amount set. It is not posted to the main looper, so it runs on
     * whatever thread calls it.
     */
    public static void openWebView(String url, String gameuserid, String gamenick, String serverid, String servername, String extrainfo){
        PaymentManager.PaymentRequest paymentRequest = new PaymentManager.PaymentRequest();
        //游戏内用户id
        paymentRequest.setGameUserId(gameuserid);
        //游戏内用户名
        paymentRequest.setGameUsername(gamenick);
        //游戏开发者自定义数据
        paymentRequest.setGameExtra(extrainfo);
        //服务器id
        paymentRequest.setServerId(serverid);
        //服务器名
        paymentRequest.setServerName(servername);
        Log.d("yqdmx", "success send open webview");
        GalvolinPlatform.openWebViewWithUrl((Activity) AppActivity.getContext(), url, paymentRequest);
    }

    // 先尝试打开应用市场页面，失败时打开传入的网址
    public static void jumpUrl(String url) {

        // If no installed app handles the market scheme, startActivity throws
        // ActivityNotFoundException; the catch then opens url with a plain ACTION_VIEW. An
        // exception from that second startActivity is not caught and reaches the caller.
        try {
            String marketUrl = "market://details?id=" + AppActivity.getContext().getApplicationInfo().packageName;
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse(marketUrl));
            AppActivity.getContext().startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            AppActivity.getContext().startActivity(intent);
        }
    }


    /**
     * Carries the same player and server fields as openWebView, but in a ShareInfo object; like
     * openWebView, it runs on the caller's thread.
     */
    public static void facebookShare(String gameuserid, String gamenick, String serverid, String servername, String extrainfo){
        ShareInfo shareInfo = new ShareInfo();
        //游戏用户id
        shareInfo.setGameUserId(gameuserid);
        //游戏用户昵称
        shareInfo.setGameUserName(gamenick);
        //游戏开发者自定义数据
        shareInfo.setGameExtra(extrainfo);
        //游戏服务器id
        shareInfo.setServerId(serverid);
        //游戏服务器名
        shareInfo.setServerName(servername);
        GalvolinPlatform.openShareWebView((Activity) AppActivity.getContext(),shareInfo);
    }

    // 获得build版本号
    public static String sdkGetBuildVersion() {
        PackageManager pm = AppActivity.getContext().getPackageManager();
        PackageInfo pi = null;
        // ver starts at 0, so a failed package lookup returns "0" rather than null; a versionCode
        // of 57 returns "57".
        int ver = 0;
        try {
            pi = pm.getPackageInfo(AppActivity.getContext().getPackageName(), 0);
            ver = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(ver);
    }

    // 是否需要额外的资源包
    public static boolean sdkGetNeedExtraRes() {
        ApplicationInfo appInfo = null;
        boolean needRes = false;

        try {
            appInfo = AppActivity.getContext().getPackageManager()
                    .getApplicationInfo(AppActivity.getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads the NEED_EXTRA_RES manifest meta-data flag; a missing key or a failed package
            // lookup both yield false.
            needRes = appInfo.metaData.getBoolean("NEED_EXTRA_RES", false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return  needRes;
    }

}
