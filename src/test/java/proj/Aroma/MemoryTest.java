/*
 * Checks that Cocos2dxApplication.getMemory reports the process's total PSS. A custom
 * ActivityManager shadow answers every getProcessMemoryInfo call with one shared MemoryInfo, which
 * the test fills in before building the activity.
 */
package proj.Aroma;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.os.Debug;

import org.cocos2dx.lib.Cocos2dxApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryTest.DeviceMemory.class)
public class MemoryTest {
    /** The device: reports this process's memory, which Robolectric has no shadow for. */
    @Implements(ActivityManager.class)
    public static class DeviceMemory extends ShadowActivityManager {
        /**
         * Static and shared, so the test sets its fields before Aroma is built and any reading
         * happens.
         */
        static final Debug.MemoryInfo info = new Debug.MemoryInfo();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            return new Debug.MemoryInfo[] {info};
        }
    }

    @Test
    public void memoryIsTheProcessTotalPss() {
        // Expected total is dalvik + native + other PSS: 3000 + 200 + 10 = 3210. The private dirty
        // 7 must not be counted.
        DeviceMemory.info.dalvikPss = 3000;
        DeviceMemory.info.nativePss = 200;
        DeviceMemory.info.otherPss = 10;
        DeviceMemory.info.dalvikPrivateDirty = 7;
        Robolectric.buildActivity(Aroma.class).setup();
        assertEquals(3210, Cocos2dxApplication.getMemory());
    }
}
