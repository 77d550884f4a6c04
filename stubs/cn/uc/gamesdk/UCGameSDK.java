// Stand-in for the UC game SDK (sign-in, float button, user center, payment, exit): no server, no
// account; answers at once, on the caller's thread. Billing answers unpaid unless a test's own
// call sets it to pay.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public class UCGameSDK {
    private static final UCGameSDK sdk = new UCGameSDK();
    private static boolean paying;

    private boolean initialised;
    private String sid = "";
    private UCCallbackListener<String> logoutListener;
    private UCOrientation orientation;
    private UCLoginFaceType loginFace;
    private Button floatButton;

    public static UCGameSDK defaultSDK() {
        return sdk;
    }

    /**
     * For tests only: whether a payment goes through.
     */
    public static void setPaying(boolean pay) {
        paying = pay;
    }

    private static void check(Object listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
    }

    /**
     * -10 before init, -11 while nobody is logged in, else 0.
     */
    private int state() {
        return !initialised ? -10 : sid.length() == 0 ? -11 : 0;
    }

    public String getSid() {
        return sid;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        logoutListener = listener;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    public void setLoginUISwitch(UCLoginFaceType loginFace) {
        this.loginFace = loginFace;
    }

    public void initSDK(Context context, UCLogLevel level, boolean debugMode, GameParamInfo info,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        // Context, log level, debug flag and game info are ignored, and init always succeeds. The
        // real SDK checks the registration with UC's server and can answer an error.
        initialised = true;
        listener.callback(0, "init");
    }

    public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        if (!initialised) {
            listener.callback(-10, "not initialised");
            return;
        }
        // The real SDK's sid is issued by UC's server after the player signs in through its
        // screens. Here it is a fresh random UUID, with no login UI.
        sid = UUID.randomUUID().toString();
        listener.callback(0, sid);
    }

    public void logout() throws UCCallbackListenerNullException {
        check(logoutListener);
        int code = state();
        if (code == 0) {
            sid = "";
        }
        logoutListener.callback(code, "logout");
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        check(listener);
        destoryFloatButton(activity);
        floatButton = new Button(activity);
        floatButton.setText("UC");
        floatButton.setTextColor(Color.WHITE);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(110, 40, 0)));
        states.addState(new int[0], new ColorDrawable(Color.rgb(190, 70, 0)));
        floatButton.setBackground(states);
        floatButton.setVisibility(View.GONE);
        activity.addContentView(floatButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showFloatButton(Activity activity, double x, double y, boolean visible)
            throws UCCallbackListenerNullException {
        if (floatButton != null) {
            floatButton.setX((float) x);
            floatButton.setY((float) y);
            floatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void destoryFloatButton(Activity activity) {
        if (floatButton != null) {
            ((ViewGroup) floatButton.getParent()).removeView(floatButton);
            floatButton = null;
        }
    }

    public void enterUserCenter(Context context, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        listener.callback(state(), "user center");
    }

    public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        if (paying) {
            listener.callback(0, new OrderInfo(info));
        } else {
            listener.callback(-500, null);
        }
    }

    /**
     * Asks the player whether to leave the game: leaving answers -702, staying -703.
     */
    public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
        // The real SDK shows its own exit screen. This is a plain AlertDialog with the same two
        // outcomes.
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏?")
                .setPositiveButton("退出", (dialog, which) -> listener.callback(-702, "exit"))
                .setNegativeButton("继续游戏", (dialog, which) -> listener.callback(-703, "stay"))
                .show();
    }

    public void submitExtendData(String key, JSONObject data) {
        Log.i("UCGameSDK", "submitExtendData " + key + " " + data);
    }
}
