// Stand-in for Umeng's update SDK: logs the update check and asks no server.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context, String appKey, String channel) {
        Log.i("UmengUpdateAgent", "update " + appKey + " " + channel);
    }
}
