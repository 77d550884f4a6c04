/*
 * Hosts the game as its activity and drives the UC game SDK for it. onCreate stores the instance
 * in me, keeps the screen on, runs Java2Cpp.init, lays a splash view over the root layout and then
 * checks the network; SDK init runs only once the network is up, and its code 0 removes the
 * splash. The static sdk methods reach the activity through me, and many methods post their SDK
 * work to the UI thread. Login and logout results reach native code through Java2Cpp, and the back
 * key and onDestroy start the SDK exit flow.
 */
package proj.Aroma;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.umeng.analytics.MobclickAgent;
import com.umeng.social.CCUMSocialController;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

import proj.ucgamesdk.APNUtil;
import proj.ucgamesdk.UCSdkConfig;

public class Aroma extends Cocos2dxActivity{

    /**
     * Covers the game from onCreate until SDK init answers code 0, when it is removed from its
     * parent.
     */
    private LinearLayout splashView;
    private float amount = 0.0F;
    /**
     * Set in onCreate; every static sdk method here dereferences it, so none of them may run
     * before an instance has been created.
     */
    public static Aroma me;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        me = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Java2Cpp.init reads Aroma.me, so it has to come after the assignment above.
        Java2Cpp.init();

        // Inflated with no parent, which leaves it without layout params of its own, so they are
        // set explicitly before it is added.
        splashView = (LinearLayout)LinearLayout.inflate(this, R.layout.umeng_common_download_notification, null);
        ViewGroup.LayoutParams splashParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        splashView.setLayoutParams(splashParams);
        rootFramelayout.addView(splashView);

        //sdk init
        checkNetwork();
        //sdk init end

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The social controller sees every result first, whatever the request code, before the
        // usual handling.
        CCUMSocialController.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings that checkNetwork opened: check again, and init if the network is up.
        if (requestCode == 0) {
            checkNetwork();
        }
    }
    ///sdk///
    public void checkNetwork() {
        // Without a network the SDK is not initialized at all: the dialog either opens system
        // settings, whose return comes back through onActivityResult, or ends the process. With a
        // network, init runs at once.
        if ( ! APNUtil.isNetworkAvailable(this)) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage("网络未连接,请设置网络");
            ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
        
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                     // Request code 0 is the one onActivityResult watches for to run this check
                     // again.
                     startActivityForResult(intent, 0);
                 }
            });
            ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
        
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     System.exit(0);
                 }
            });
            ab.show();
            }else{
                    ucSdkInit();
            }
     }
    
    /**
     * Can run more than once, since several callbacks answer code -10 by calling it again; each
     * run registers the logout listener anew and repeats the full init.
     */
    private void ucSdkInit() {
        try {
            // Logout codes: -10 re-inits, -11 only tells native code, 0 removes the float button
            // and then tells native code, and -2 starts an SDK logout. statuscode holds one value,
            // so at most one branch runs.
            UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
                @Override
                public void callback(int statuscode, String msg) {
                Log.e("UCGameSDK", "游戏接收到用户退出通知。" + msg + statuscode);
                if (statuscode == -10){
                                ucSdkInit(); 
                        }
                        if (statuscode == -11){
                          Java2Cpp.gameLogout();
                        }
            if(statuscode == 0){
                ucSdkDestoryFloatButton();
                Java2Cpp.gameLogout();
            }
                        if(statuscode == -2){
                              sdkLogout();
                        }
           }
        });
        } catch (UCCallbackListenerNullException e1) {
        }

        try {
            GameParamInfo gpi = new GameParamInfo();
        gpi.setCpId(UCSdkConfig.cpId);
        gpi.setGameId(UCSdkConfig.gameId);
        gpi.setServerId(UCSdkConfig.serverId);
        gpi.setFeatureSwitch(new FeatureSwitch(true, false));
        // Orientation and login UI style are set on the SDK before initSDK is called with the game
        // parameters.
        UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
        UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
        // The log level is fixed at DEBUG while the debug flag comes from UCSdkConfig; the
        // callback acts only on code 0.
        UCGameSDK.defaultSDK().initSDK(this, UCLogLevel.DEBUG, UCSdkConfig.debugMode, gpi, new UCCallbackListener<String>() {
            @Override
            public void callback(int code, String msg) {
                Log.e("UCGameSDK","UCGameSDK初始化接口返回数据 msg:"+msg+",code:"+code+",debug:"+UCSdkConfig.debugMode+"\n");
                switch(code){
                case 0:
	                ViewGroup parent = (ViewGroup)splashView.getParent();//splash 消失
	                if (parent != null) { // already gone when init answers 0 again
	                    parent.removeView(splashView);
	                }
                    break;
                }
            }
        });
        } catch (UCCallbackListenerNullException e1) {
        e1.printStackTrace();
        } catch (Exception e) {
        e.printStackTrace();
        }
    }

    /**
     * Posts the login to the UI thread. On 0 it passes the SDK session id with a fixed uid of "0",
     * then creates and shows the float button and submits the role data. On -10 it re-inits, and
     * on -600 with an empty sid it is treated as a logout.
     */
    public static void sdkLogin() {
        Aroma.me.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
                        @Override
                        public void callback(int code, String msg) {
                            Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:" + "code=" + code + ",msg=" + msg);
                            if (code == 0) {
                                // The session id goes to native code on the GL thread.
                                // runOnUiThread either runs at once on the UI thread or queues in
                                // order, so the float button is always created before it is shown.
                                Java2Cpp.gameLogin(UCGameSDK.defaultSDK().getSid(), "0");
                                Aroma.me.ucSdkCreateFloatButton();
                                Aroma.sdkShowFloatButton(true);
                                Aroma.me.ucSdkSubmitExtendData();
                            } 
                            if (code == -10) {
                                Aroma.me.ucSdkInit();
                            }
                            if (code == -600 && UCGameSDK.defaultSDK().getSid().length() == 0) {
                                Java2Cpp.gameLogout();
                            }
                        }
                    };
                    
                    // Login is made on the UI thread because the whole body is posted there; a
                    // null-listener exception is only printed.
                    UCGameSDK.defaultSDK().login(Aroma.me, loginCallbackListener);
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Starts the SDK exit flow on the UI thread; the process ends only when the callback answers
     * -702, right after the float button removal is requested.
     */
    private void ucSdkExit() {
        Aroma.me.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                UCGameSDK.defaultSDK().exitSDK(Aroma.me, new UCCallbackListener<String>() {

                    @Override
                    public void callback(int code, String msg) {
                        // Every code but -702, -703 included, leaves the game running.
                        if (-703 != code) {
                            if (-702 == code) {
                                Aroma.this.ucSdkDestoryFloatButton();
                                System.exit(0);
                            }
                        }
                    }
                });
            }
        });
    }
    

    /**
     * Only starts the SDK logout; no native call happens here, and native code hears of a logout
     * only through Java2Cpp.gameLogout from the listeners in this class.
     */
    public static void sdkLogout() {
        me.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Log.d("Aroma", "主动退出游戏");
                    UCGameSDK.defaultSDK().logout();
                } catch (UCCallbackListenerNullException e) {
                }

            }
        });
    }

    /**
     * The creation result is only logged; nothing else depends on it.
     */
    private void ucSdkCreateFloatButton() {
        Aroma.me.runOnUiThread(new Runnable() {
        
            @Override
            public void run() {
                try {
                    UCGameSDK.defaultSDK().createFloatButton(Aroma.me, new UCCallbackListener<String>() {
                
                        @Override
                        public void callback(int statuscode, String data) {
                            Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode + "  data == " + data);
                        
                        }
                    });
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                } catch (UCFloatButtonCreateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isShow is final so the posted Runnable can read it; sdkLogin calls this with true right
     * after creating the button.
     */
    public static void sdkShowFloatButton(final boolean isShow){
        Aroma.me.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    UCGameSDK.defaultSDK().showFloatButton(Aroma.me, 0.0,0.0, isShow);
                } catch (UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
                
            }
        });
       
    }

    /**
     * Posted to the UI thread; reached from the logout listener on code 0, from the exit callback
     * on -702 and from onDestroy.
     */
    private void ucSdkDestoryFloatButton() {
        Aroma.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UCGameSDK.defaultSDK().destoryFloatButton(Aroma.me);
            }
        });
        
    }
    
    /**
     * Unlike the other static sdk methods this is not posted to the UI thread, and it passes the
     * application context; any exception is printed and dropped.
     */
    public static void sdkEnterUserCenter(){
        try {
            UCGameSDK.defaultSDK().enterUserCenter(Aroma.me.getApplicationContext(), new UCCallbackListener<String>() {
                    
                @Override
                public void callback(int statuscode, String data) {
                    switch (statuscode) {
                    case -10:
                        Aroma.me.ucSdkInit();
                        break;
                    // -11 starts a new login; it falls through into default, which only breaks, so
                    // nothing else runs.
                    case -11:
                        Aroma.sdkLogin();
                    
                    default:
                        break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the payment on the UI thread with server id 0 and the caller's order serial, role and
     * amount; the result goes to the shared payResultListener, and a null-listener exception is
     * ignored.
     */
    public static void sdkRecharge(final String orderSerial,final String roleId,final String roleName,final float amount) {
        
        me.runOnUiThread(new Runnable() {
		
	@Override
	public void run() {
                
                PaymentInfo pInfo = new PaymentInfo();
                pInfo.setTransactionNumCP(orderSerial);
                pInfo.setServerId(0);
                pInfo.setRoleId(roleId);
                pInfo.setRoleName(roleName);
                pInfo.setAmount(amount);
            
                try {
                    UCGameSDK.defaultSDK().pay(Aroma.me.getApplicationContext(),pInfo , payResultListener);
                } catch (UCCallbackListenerNullException e) {
                }
	     }
	});
    }
          

    /**
     * Shared by every payment. On code 0 with order info it only prints the order id, amount and
     * pay way to standard output; no result reaches native code and other codes are ignored.
     */
    private static UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
        public void callback(int statuscode, OrderInfo orderInfo) {
            if(statuscode == 0){
                  if (null != orderInfo) {
                        String orderId = orderInfo.getOrderId();
                        float orderAmount = orderInfo.getOrderAmount();
                        int payWay = orderInfo.getPayWay();
                        String payWayName = orderInfo.getPayWayName();
                        System.out.print(orderId+","+orderAmount+","+payWay+","+payWayName);
                  }
            }
}
    };

    /**
     * Submits role data built from literal values under the loginGameRole key. Any exception, JSON
     * ones included, is swallowed, so the log line appears only when submission returned without
     * throwing.
     */
    private void ucSdkSubmitExtendData() {
        try{
            JSONObject jsonExData = new JSONObject();
            jsonExData.put("roleId","R0010");
            jsonExData.put("roleName", "令狐一冲");
            jsonExData.put("roleLevel", "99");
            jsonExData.put("zoneId", 192825);
            jsonExData.put("zoneName","游戏一区-逍遥谷");
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
            Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
        } catch(Exception e){
        }
    }
    
    @Override
    protected void onStart(){
        super.onStart();
    }
    @Override
    protected void onRestart(){
        super.onRestart();
    }
    
    /**
     * Analytics session timing pairs this onResume call with the onPause one below.
     */
    @Override
    protected void onResume(){
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause(){
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onStop(){
        super.onStop();
    }
    /**
     * onDestroy runs on the UI thread, so both posted actions run at once, before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        ucSdkDestoryFloatButton();
    	ucSdkExit();
        super.onDestroy();
    }
    
    /**
     * The back key is consumed and starts the exit flow instead of finishing the activity; any
     * other key returns false without going to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean ret = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            ucSdkExit();
            ret = true;
            break;
        default:
            break;
        }

        return ret;
    }
    ///sdk end///
}
