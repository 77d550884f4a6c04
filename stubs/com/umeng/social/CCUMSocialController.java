// Stand-in for Umeng's social SDK controller for Cocos2d-x: logs each call and sends nothing.
package com.umeng.social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class CCUMSocialController {
    public static void initSocialSDK(Activity activity, String descriptor) {
        Log.i("CCUMSocialController", "initSocialSDK " + descriptor);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("CCUMSocialController", "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
