/*
 * Robolectric tests that build and resume a fresh Aroma activity for each test, then drive it
 * through its static sdk* entry points and its key, lifecycle and device calls. The stub libraries
 * show the effects: their log lines for each tag, the float button in the content view, the sid
 * held by the one shared UCGameSDK instance, and the exit dialog. The tests expect Aroma's calls
 * to the native side as lines under the tag aroma. Those calls are posted to the GL thread, so
 * each test drains that thread with glDone before reading them. Payment output is caught from
 * System.out, because it is printed rather than logged.
 */
package proj.Aroma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.uc.gamesdk.UCGameSDK;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AromaTest {
    /**
     * setup() takes the activity through create, start and resume, so every test begins from a
     * resumed Aroma.
     */
    private final ActivityController<Aroma> controller = Robolectric.buildActivity(Aroma.class).setup();
    private final Aroma aroma = controller.get();

    /**
     * Keeps only each entry's message text, in logging order, so assertions can compare whole
     * lists.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Waits until the GL thread has run all that was posted to it. */
    private static void glDone() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The GL thread runs posted runnables one at a time in posting order, so once this one
        // counts down, everything posted earlier has run.
        Aroma.me.runOnGLThread(done::countDown);
        // The ten-second bound makes a stuck GL thread fail the assertion instead of hanging the
        // test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private ViewGroup content() {
        return aroma.findViewById(android.R.id.content);
    }

    private View floatButton() {
        // Child 0 is the root layout set as content, and addContentView appends the float button
        // as child 1, so no second child means no button.
        return content().getChildCount() > 1 ? content().getChildAt(1) : null;
    }

    private String sid() {
        return UCGameSDK.defaultSDK().getSid();
    }

    @Test
    public void startKeepsScreenOnReadsManifestAndRemovesSplash() {
        assertTrue((aroma.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("uc", Java2Cpp.getChannelName());
        assertEquals(List.of("initSocialSDK com.umeng.social.share"), log("CCUMSocialController"));
        assertEquals(List.of("update placeholder uc"), log("UmengUpdateAgent"));
        // The root layout must have no children left, which shows the splash added at start was
        // removed again.
        assertEquals(0, ((ViewGroup) content().getChildAt(0)).getChildCount());
    }

    @Test
    public void loginReachesNativeSideOnGLThreadAndShowsFloatButton() throws Exception {
        // Holds the GL thread so the native call made by login can only queue behind it, which
        // shows the call is posted rather than made on the caller's thread.
        CountDownLatch hold = new CountDownLatch(1);
        aroma.runOnGLThread(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
            }
        });
        Aroma.sdkLogin();
        assertFalse(sid().isEmpty());
        assertTrue(log("aroma").isEmpty());
        hold.countDown();
        glDone();
        // The stub's random sid has to reach the native side unchanged.
        assertEquals(List.of("nativeLoginSuccess " + sid() + " 0"), log("aroma"));
        assertEquals(View.VISIBLE, floatButton().getVisibility());
        assertTrue(log("UCGameSDK").stream().anyMatch(line -> line.startsWith("submitExtendData loginGameRole")));
    }

    @Test
    public void logoutClearsSessionAndAlwaysTellsNativeSide() throws Exception {
        // The first logout has someone logged in and gets code 0. The second finds nobody and gets
        // -11, yet both must produce nativeLogoutSuccess.
        Aroma.sdkLogin();
        Aroma.sdkLogout();
        assertEquals("", sid());
        // Logout has to remove the button from the view tree, not just hide it.
        assertNull(floatButton());
        Aroma.sdkLogout();
        glDone();
        assertEquals(2, log("aroma").stream().filter("nativeLogoutSuccess"::equals).count());
    }

    @Test
    public void floatButtonHidesAndShows() {
        Aroma.sdkLogin();
        Aroma.sdkShowFloatButton(false);
        assertEquals(View.GONE, floatButton().getVisibility());
        Aroma.sdkShowFloatButton(true);
        assertEquals(View.VISIBLE, floatButton().getVisibility());
    }

    @Test
    public void userCenterLogsInWhenNobodyIs() {
        // Logging out first makes the stub's user center answer -11. A non-empty sid afterwards
        // shows that Aroma answered that code by logging in.
        Aroma.sdkLogout();
        Aroma.sdkEnterUserCenter();
        assertFalse(sid().isEmpty());
    }

    @Test
    public void rechargePrintsOrderOnlyWhenPaid() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The order is printed to System.out, so that stream is swapped for a buffer and restored
        // in finally.
        System.setOut(new PrintStream(printed, true));
        try {
            // While paying is false, the stub answers -500 with no order, so this call must print
            // nothing.
            Aroma.sdkRecharge("order1", "role1", "name", 6.5f);
            assertEquals("", printed.toString());
            UCGameSDK.setPaying(true);
            Aroma.sdkRecharge("order1", "role1", "name", 6.5f);
        } finally {
            System.setOut(out);
            // paying is static, so it is reset here; otherwise it would leak into later tests.
            UCGameSDK.setPaying(false);
        }
        // Four comma-separated fields with 6.5 second. [^,] also matches a line break, so a
        // trailing newline from println is taken into the last field.
        assertTrue(printed.toString(), printed.toString().matches("[^,]+,6\\.5,-?\\d+,[^,]+"));
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        // Back is consumed (true) and opens the SDK's exit dialog.
        assertTrue(aroma.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // The negative button is staying, which the stub reports as -703, so the activity must not
        // finish.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog dismisses itself through a message posted to the main looper, so the looper
        // is idled before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(aroma.isFinishing());
        // Keys other than back are not consumed.
        assertFalse(aroma.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void lifecycleReachesAnalyticsSocialAndExit() {
        controller.pause();
        // setup already resumed the activity, so pausing leaves exactly onResume followed by
        // onPause.
        assertEquals(List.of("onResume " + aroma, "onPause " + aroma), log("MobclickAgent"));
        // The result is passed on unchanged, and the stub prints the null intent as null.
        aroma.onActivityResult(1, 2, null);
        assertTrue(log("CCUMSocialController").contains("onActivityResult 1 2 null"));
        Aroma.sdkLogin();
        // After a login, destroying the activity must remove the float button and leave an exit
        // dialog showing.
        controller.stop().destroy();
        assertNull(floatButton());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void deviceInfoComesFromTheDevice() {
        // Shadows give fixed device values, so Java2Cpp passes only if it reads them from the
        // system services.
        shadowOf(aroma.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
        shadowOf(aroma.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        assertEquals("860000000000001", Java2Cpp.getIMEI());
        assertEquals("02:11:22:33:44:55", Java2Cpp.getMacAddress());
    }

    @Test
    public void lowMemoryReachesNativeSide() {
        // Low memory comes in through the Application rather than the activity, and it must still
        // reach the native side.
        aroma.getApplication().onLowMemory();
        assertEquals(List.of("nativeOnLowMemory"), log("aroma"));
    }
}
