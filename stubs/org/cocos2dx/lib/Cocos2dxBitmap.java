// Stand-in for the Cocos2d-x engine's bitmap bridge: keeps the bitmap that native code would copy.
package org.cocos2dx.lib;

import android.graphics.Bitmap;

public class Cocos2dxBitmap {
    /**
     * The native side's copy of the last bitmap handed over.
     */
    public static Bitmap nativeBitmap;

    public static void initNativeObject(Bitmap bitmap) {
        nativeBitmap = bitmap;
    }
}
