/*
 * Draws text and rectangle outlines into a bitmap and hands it to native code. All state is static
 * and shared: preparePaint sets the paint, readyToPaint makes the bitmap and canvas, then
 * drawTextAt and drawRect paint into it and endDraw passes it on; the metric getters read the
 * current paint.
 */
package proj.Aroma;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.cocos2dx.lib.Cocos2dxBitmap;

public class RichTextRenderer{
	private static Bitmap bitmap;
	private static Canvas canvas;
	private static int fontSize;
	private static Paint paint;
	
	// draw
	public static void drawTextAt(String text,float x,float y,int color) {
		
		int b = (0x000000ff & color) >> 0;
        int g = (0x0000ff00 & color) >> 8;
        int r = (0x00ff0000 & color) >> 16;
        // color is packed ARGB; 0x80FF0000 gives a=128, r=255, g=0, b=0. The unsigned shift keeps
        // alpha within 0 to 255, since the masked int is negative and a signed shift would give
        // -128.
        int a = (0xff000000 & color) >>> 24;
		
		// FILL is set on every call because drawRect leaves the shared paint in STROKE.
		paint.setStyle(Paint.Style.FILL);
		paint.setARGB(a, r, g, b);
		// y is the top of the line; adding the ascent moves it to the baseline, so y=0 with ascent
		// 20 draws at baseline 20.
		canvas.drawText(text, x, getAscent()+y, paint);
	}
	
	// hand the finished bitmap to native code
	public static void endDraw(){
		Cocos2dxBitmap.initNativeObject(bitmap);
	}
	
	// draw rectangle outline
	public static void drawRect(float x,float y,float width,float height){
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0.5f);
		// Outlines are always thin black, whatever color the text used.
		paint.setARGB(255, 0, 0, 0);
		canvas.drawRect(new RectF(x, y, x+width, y+height), paint);
	}

	/**
	 * Width of the ink bounds as an integer, not the advance width. The bounds count trailing
	 * spaces, so surrounding spaces are trimmed first and add nothing.
	 */
	public static float getPaintTextLength(String text) {
		Rect bounds = new Rect();
		String ink = text.trim();
		paint.getTextBounds(ink, 0, ink.length(), bounds);
		return bounds.width();
	}

	public static float getAscent() {
		return -paint.getFontMetrics().ascent;
	}

	public static float getDescent() {
		return paint.getFontMetrics().descent;
	}
	
	public static float getEmHeight() {
		// ascent is negative, so ascent -20 and descent 5 give 25.
		return paint.getFontMetrics().descent-paint.getFontMetrics().ascent;
	}

	public static float getLineSpacing() {
		return paint.getFontMetrics().descent-paint.getFontMetrics().ascent;
	}
	public static void readyToPaint(int width,int height){
		// Each call makes a fresh bitmap, so earlier drawing is not carried over.
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	public static void preparePaint(String pFontName, int pFontSize) {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(pFontSize);
		paint.setAntiAlias(true);
		// Names ending in .ttf leave the default typeface in place.
		if(!pFontName.endsWith(".ttf")) {
            paint.setTypeface(Typeface.create(pFontName, Typeface.NORMAL));
        }
		paint.setTextAlign(Paint.Align.LEFT);
	}
}
