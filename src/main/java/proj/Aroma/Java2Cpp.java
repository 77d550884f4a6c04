/*
 * Links the activity to native code. init needs Aroma.me; it sets up the social SDK, reads the
 * channel and app key from the manifest meta-data, keeps the channel and starts an update check.
 * The getters report the channel, device id and Wi-Fi MAC address, and gameLogin and gameLogout
 * hand SDK results to native code on the GL thread.
 */
package proj.Aroma;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.umeng.social.CCUMSocialController;
import com.umeng.update.UmengUpdateAgent;

public class Java2Cpp {
    public static void init() {
        CCUMSocialController.initSocialSDK(Aroma.me, "com.umeng.social.share");
        ApplicationInfo ai = null;
        try {
            ai = Aroma.me.getPackageManager().getApplicationInfo(Aroma.me.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // metaData holds the manifest meta-data entries because GET_META_DATA was asked for.
        Bundle bundle = ai.metaData;
        channelName = bundle.getString("UMENG_CHANNEL");
        String umKey = bundle.getString("UMENG_APPKEY");
        UmengUpdateAgent.update(Aroma.me, umKey , channelName);
    }

    /**
     * Set only by init, so it is null until init has run.
     */
    public static String channelName;
    public static String getChannelName() {
        return channelName;
    }
    
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) Aroma.me.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
    
    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) Aroma.me.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    private static native void nativeLogoutSuccess();
    private static native void nativeLoginSuccess(String sid, String uid);
    public static void gameLogout() {
        // Run on the GL thread so native code sees login and logout there rather than on the SDK
        // callback's thread; the parameters of gameLogin are final so its Runnable can capture
        // them.
        Aroma.me.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeLogoutSuccess();
            }
        });
    }
    public static void gameLogin(final String sid,final String uid) {
        Aroma.me.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeLoginSuccess(sid, uid);
            }
        });
    }

}
