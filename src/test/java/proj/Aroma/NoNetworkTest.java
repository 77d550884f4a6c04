/*
 * Starts Aroma with no active network and follows the whole recovery. A dialog offers settings or
 * quit. Settings starts for a result. A login before init clears the splash. When the activity
 * comes back from settings with a network, init runs again.
 */
package proj.Aroma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** In a JVM of its own: the SDK must not have been initialised yet. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {
    @Test
    public void noNetworkAsksForSettingsAndLoginInitsLater() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Null active network info means no connection at startup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Aroma aroma = Robolectric.buildActivity(Aroma.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage());
        // The negative button quits; the positive one opens settings.
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Settings is started for a result, so its return reaches Aroma's onActivityResult.
        ShadowActivity.IntentForResult settings = shadowOf(aroma).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
        ViewGroup root = (ViewGroup) ((ViewGroup) aroma.findViewById(android.R.id.content)).getChildAt(0);
        // The splash, a LinearLayout, is still the root's first child while the dialog is up.
        assertEquals(LinearLayout.class, root.getChildAt(0).getClass());
        // Before init the stub answers login with -10 and no sid, and the splash must be gone
        // afterwards.
        Aroma.sdkLogin();
        assertEquals(0, root.getChildCount());
        // Back from settings with a network: init runs again, with the splash already gone.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Back from settings gives RESULT_CANCELED, and init must still run again.
        shadowOf(aroma).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // The stub logs nothing containing code:0 itself, so both lines come from Aroma, and two
        // are expected once the later init has run.
        assertEquals(2, ShadowLog.getLogsForTag("UCGameSDK").stream().filter(item -> item.msg.contains("code:0")).count());
    }
}
