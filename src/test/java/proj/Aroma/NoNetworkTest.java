package proj.Aroma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** In a JVM of its own: the SDK must not have been initialised yet. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {
    @Test
    public void noNetworkAsksForSettingsAndLoginInitsLater() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Aroma aroma = Robolectric.buildActivity(Aroma.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(aroma).getNextStartedActivityForResult().intent.getAction());
        ViewGroup root = (ViewGroup) ((ViewGroup) aroma.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(LinearLayout.class, root.getChildAt(0).getClass());
        Aroma.sdkLogin();
        assertEquals(0, root.getChildCount());
    }
}
