// Stand-in for the Cocos2d-x engine's activity: a root layout and a GL thread of its own, no GL view
// and no renderer.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;
    protected FrameLayout rootFramelayout;
    private final ExecutorService glThread = Executors.newSingleThreadExecutor();

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        rootFramelayout = new FrameLayout(this);
        setContentView(rootFramelayout);
    }

    /**
     * Runs the runnables one at a time on the GL thread, in the order posted.
     */
    public void runOnGLThread(Runnable runnable) {
        // A plain executor runs this here, whereas the engine queues it on its GL surface view's
        // render thread.
        glThread.execute(runnable);
    }
}
