/*
 * Loads the aroma native library when the class loads and passes the system's low-memory callback
 * on to native code.
 */
package proj.Aroma;

import android.app.Application;

public class AromaApplication extends Application {
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AromaApplication.nativeOnLowMemory();
    }

    private static native void nativeOnLowMemory();
    
    static
    {
        System.loadLibrary("aroma");
    }
}
