/*
 * Reports how much memory the running process uses, read from the activity manager for this
 * process's own pid.
 */
package org.cocos2dx.lib;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

public class Cocos2dxApplication {
    public static int getMemory(){
        ActivityManager am = (ActivityManager) Cocos2dxActivity.getContext().getSystemService(Context.ACTIVITY_SERVICE);
	    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
	    am.getMemoryInfo(outInfo);
	    // A one-element pid array gives a one-element result, so index 0 is this process, and its
	    // total PSS comes in kilobytes.
	    Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
	    Debug.MemoryInfo pidMemoryInfo = memoryInfoArray[0];
	    return pidMemoryInfo.getTotalPss();
    }
}
