/*
 * Gathers device, network, display and app details into public String fields when constructed, and
 * settles a random identifier in udid once the permission check finishes. The constructor installs
 * a PermissionHelper callback: on success the identifier is read from a hidden file on external
 * storage, then from private shared preferences, and otherwise generated and written to both; on
 * failure only shared preferences are used. Both paths then call sendOpenAction.
 * getTotalSystemInfo turns each public String field into a map entry by reflection, while
 * getSimpleSystemInfo returns a small subset.
 */
package com.galvolin.engine.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.galvolin.engine.PermissionCallback;
import com.galvolin.engine.PermissionHelper;
import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.utils.Debug;
import com.galvolin.utils.IpAddressUtils;
import com.galvolin.utils.NotProguard;
import com.galvolin.utils.GalvolinString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class SystemInfo implements NotProguard {

    /**
     * Content provider queried by getFacebookAttributionId; the value is read from the "aid"
     * column of the first row.
     */
    private static final Uri ATTRIBUTION_ID_CONTENT_URI = Uri
            .parse("content://com.facebook.katana.provider.AttributionIdProvider");
    private static final String ATTRIBUTION_ID_COLUMN_NAME = "aid";

    /**
     * The preferences file is readable only by this app.
     */
    private static final int CONTEXT_MODE = Context.MODE_PRIVATE;
    /**
     * Used both as the preferences file name and as the key inside that file.
     */
    private static final String SP_GAVEGAME_UUID = "gavegameUUID";
    /**
     * Appended to the app id to name the external file, e.g. app id "42" gives "/.42_gavegameUUID"
     * under the external storage root.
     */
    private static final String GAVEGAME_UUID_SUFFIX = "_gavegameUUID";

    /**
     * Public String field names are used as map keys by getTotalSystemInfo, so renaming one
     * changes the reported key; udid stays null until the permission callback runs.
     */
    public String udid;
    public String screen_resolution;
    public String ip;
    public String mac;
    public String carrier;
    public String os_name;
    public String os_version;
    public String os_lang;
    public String manufacturer;
    public String brand;
    public String device_serial;
    public String android_id;
    public String country;
    public String connection_type;
    public String model;
    public String app_version;

    public SystemInfo(Context context) {
        init(context);
    }


    private void init(final Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The metrics are filled here only for densityDpi, which ends the resolution string.
        wm.getDefaultDisplay().getMetrics(metric);

        NetworkInfo nf = cm.getActiveNetworkInfo();
        this.os_name = "Android";
        this.os_version = Build.VERSION.RELEASE;
        this.os_lang = Locale.getDefault().getLanguage();
        // Yields the first non-loopback address that passes validation, or "UNKNOWN_IP".
        this.ip = getLocalIpAddress();
        this.mac = wifiManager.getConnectionInfo().getMacAddress();
        // getActiveNetworkInfo returns null when no network is active.
        this.connection_type = nf == null ? "NO_NETWORK" : nf.getTypeName();
        // Height comes first, then width, then density, e.g. a display 1920 pixels high, 1080 wide
        // at 480 dpi gives "1920x1080x480".
        this.screen_resolution = wm.getDefaultDisplay().getHeight() + "x" + wm.getDefaultDisplay().getWidth()
                + "x" + metric.densityDpi;
        this.carrier = tm.getNetworkOperatorName();
        this.brand = Build.BRAND;
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Build.SERIAL exists from Gingerbread on; older releases get a placeholder.
        this.device_serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Build.SERIAL : "NO_SERIAL";
        this.country = tm.getSimCountryIso();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, 0);
            // e.g. versionName "1.2" and versionCode 12 give "1.2_12"; if the lookup fails
            // app_version stays null, which getTotalSystemInfo reports as "".
            this.app_version = pInfo.versionName + "_" + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Debug.w("SystemInfo", "NameNotFoundException");
            Debug.w(e);
        }

        // Each new SystemInfo replaces the shared callback, so the instance built last is the one
        // whose udid gets filled.
        PermissionHelper.callback = new PermissionCallback() {
            @Override
            public void onCheckSuccess() {
                // The external file takes precedence over preferences and is consulted only on the
                // success path.
                if (readFromExternalStorage() != null) {
                    udid = readFromExternalStorage();
                    Debug.d("Permission", "readFromExternalStorage  uuid = " + udid);
                } else if (readFromInternalStorage(context) != null) {
                    udid = readFromInternalStorage(context);
                    Debug.d("Permission", "readFromInternalStorage  uuid = " + udid);
                    // Copies the preferences value out so the external file matches it.
                    writeToExternalStorage(udid);
                } else {
                    // A fresh identifier is stored in both places so later reads find it.
                    udid = generateUDID();
                    writeToExternalStorage(udid);
                    writeToInternalStorage(context, udid);
                }
                GalvolinController.getInstance().sendOpenAction();
                Debug.d("Permission", "onCheckSuccess , udid = " + udid);
            }

            @Override
            public void onCheckFailed() {
                // On failure external storage is neither read nor written; only preferences decide
                // the identifier.
                if (readFromInternalStorage(context) != null) {
                    Debug.d("Permission", "readFromInternalStorage  onCheckFailed uuid = " + udid);
                    udid = readFromInternalStorage(context);
                } else {
                    udid = generateUDID();
                    Debug.d("Permission", "  onCheckFailed generateUUID  = " + udid);
                    writeToInternalStorage(context, udid);
                }
                GalvolinController.getInstance().sendOpenAction();
                Debug.d("Permission", "onCheckFailed ， udid = "  + udid);
                // The user is told about the denial after the open action has already been sent.
                Toast.makeText(context, GalvolinString.perssion_toast_show_text, Toast.LENGTH_LONG).show();
            }
        };
    }

    protected String generateUDID() {
        // randomUUID gives a 36-character string of hex digits and dashes.
        String uuid = UUID.randomUUID().toString();
        Debug.i("SystemInfo", "uuid = " + uuid);
        return uuid;
    }


    private void writeToInternalStorage(Context context, String strContent) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_GAVEGAME_UUID, CONTEXT_MODE).edit();
        editor.putString(SP_GAVEGAME_UUID, strContent);
        // commit writes synchronously, so the value is on disk before the callback continues.
        editor.commit();
    }

    private String readFromInternalStorage(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SP_GAVEGAME_UUID, CONTEXT_MODE);
        // The null default signals that no identifier has been stored yet.
        return settings.getString(SP_GAVEGAME_UUID, null);
    }

    private void writeToExternalStorage(String strContent) {
        // Concatenating the File with "" gives its path as a String.
        String dirName = Environment.getExternalStorageDirectory() + "";
        File path = new File(dirName);
        if (!path.exists()) {
            path.mkdir();
        }
        // The leading dot makes the file hidden in directory listings.
        dirName = dirName + "/." + GalvolinPlatform.getAppID() + GAVEGAME_UUID_SUFFIX;
        try {
            // An existing file is overwritten; on IOException the trace is printed and the
            // identifier stays only in memory and preferences.
            FileOutputStream fos = new FileOutputStream(dirName);
            fos.write(strContent.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the file is missing or unreadable, which the callback treats as no stored
     * identifier.
     */
    private String readFromExternalStorage() {
        String result = null;
        try {
            String dirName = Environment.getExternalStorageDirectory() + "/." + GalvolinPlatform.getAppID() + GAVEGAME_UUID_SUFFIX;
            Debug.d("Permission", "readFromExternalStorage  dirName = " + dirName);
            FileInputStream in = new FileInputStream(dirName);
            InputStreamReader inSReader = new InputStreamReader(in, "UTF-8");
            // The buffer is sized from the bytes available; the stored UUID is ASCII, so each byte
            // becomes one char.
            char[] input = new char[in.available()];
            inSReader.read(input);
            inSReader.close();
            in.close();
            result = new String(input);
        } catch (IOException e) {
            e.printStackTrace();
        }


        Debug.d("Permission", "readFromExternalStorage  result = " + result);
        return result;
    }

    /**
     * Asks the controller's context at call time, so it reflects the current network rather than
     * the value captured in init.
     */
    private String getConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) GalvolinController.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nf = cm.getActiveNetworkInfo();
        return nf == null ? "NO_NETWORK" : nf.getTypeName();
    }

    private String getFacebookAttributionId() {
        Cursor c = GalvolinController.getInstance().getApplicationContext().getContentResolver().query(ATTRIBUTION_ID_CONTENT_URI, new String[] { ATTRIBUTION_ID_COLUMN_NAME }, null, null, null);
        String result = "";
        // A null cursor, from an absent provider, or an empty one leaves the result as "".
        if (c != null) {
            if (c.moveToFirst()) {
                result = c.getString(c.getColumnIndex(ATTRIBUTION_ID_COLUMN_NAME));
            }
            c.close();
        }
        return result;
    }

    private String getLocalIpAddress() {
        try {
            // Walks every address of every interface and stops at the first match.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String inetAddressStr = inetAddress.getHostAddress();
                        if (IpAddressUtils.isValidIpAddress(inetAddressStr)) {
                            return inetAddressStr;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            Debug.w("SystemInfo", "LocalIpAddress error");
            Debug.w(e);
        }
        return "UNKNOWN_IP";
    }

    public Map<String, String> getSimpleSystemInfo() {
        Map<String, String> systemInfoMap = new HashMap<String, String>();
        systemInfoMap.put("app_id", GalvolinController.getInstance().getAppId());
        // udid may still be null here if the permission callback has not run.
        systemInfoMap.put("udid", udid);
        systemInfoMap.put("connection_type", getConnectionType());
        return systemInfoMap;
    }

    public Map<String, String> getTotalSystemInfo() {
        Map<String, String> systemInfoMap = new HashMap<String, String>();
        try {
            // getFields returns public fields, inherited ones included; only String values are
            // kept and null becomes "".
            for (Field f : this.getClass().getFields()) {
                Object o = f.get(this);
                if (o instanceof String) {
                    String value = (String) o;
                    systemInfoMap.put(f.getName(), value != null ? value : "");
                }
            }
            // These two keys are written after the fields, so they override a public field with
            // the same name.
            systemInfoMap.put("app_id", GalvolinController.getInstance().getAppId());
            systemInfoMap.put("facebook_aid", getFacebookAttributionId());
        } catch (Exception e) {
            Debug.w("SystemInfo", "Make SystemInfoMap Failed.");
            Debug.w(e);
        }

        return systemInfoMap;
    }
}
