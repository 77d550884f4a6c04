// Stand-in for Umeng's analytics SDK: logs each session call and sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onResume(Context context) {
        Log.i("MobclickAgent", "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "onPause " + context);
    }
}
