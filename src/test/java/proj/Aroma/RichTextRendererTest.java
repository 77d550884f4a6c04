/*
 * Draws text and a rectangle through RichTextRenderer and inspects the bitmap it hands to
 * Cocos2dxBitmap, then checks its font-metric measurements. NATIVE graphics mode makes Robolectric
 * really rasterise, so real pixel values can be read back.
 */
package proj.Aroma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.cocos2dx.lib.Cocos2dxBitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RichTextRendererTest {
    @Test
    public void drawsTextBelowTopAndRectOutlineIntoEngineBitmap() {
        RichTextRenderer.preparePaint("sans-serif", 30);
        RichTextRenderer.readyToPaint(120, 60);
        // The text is drawn at y 0 and still has to land inside the bitmap, so the top is taken as
        // the top of the glyphs rather than the baseline.
        RichTextRenderer.drawTextAt("HI", 0, 0, 0x80FF0000);
        RichTextRenderer.drawRect(60, 10, 40, 40);
        RichTextRenderer.endDraw();
        Bitmap engine = Cocos2dxBitmap.nativeBitmap;
        boolean halfRed = false;
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 60; y++) {
                // A pixel must come back exactly as 0x80FF0000, half-transparent red, somewhere in
                // the left 60×60.
                halfRed |= engine.getPixel(x, y) == 0x80FF0000;
            }
        }
        assertTrue(halfRed);
        // The rect spans x 60..100 and y 10..50. (60, 30) lies on its left edge, so it is stroked
        // in black with some alpha.
        assertTrue(Color.alpha(engine.getPixel(60, 30)) > 0);
        assertEquals(0, engine.getPixel(60, 30) & 0xFFFFFF);
        // (80, 30) is inside the outline, so it stays fully transparent zero.
        assertEquals(0, engine.getPixel(80, 30));
    }

    @Test
    public void measuresFromFontMetrics() {
        RichTextRenderer.preparePaint("sans-serif", 30);
        // Em height and line spacing must both equal ascent + descent.
        float height = RichTextRenderer.getAscent() + RichTextRenderer.getDescent();
        assertEquals(height, RichTextRenderer.getEmHeight(), 0);
        assertEquals(height, RichTextRenderer.getLineSpacing(), 0);
        assertTrue(RichTextRenderer.getPaintTextLength("HI") > 0);
        // The padding spaces must not change the measured length of "HI".
        assertEquals(RichTextRenderer.getPaintTextLength("HI"), RichTextRenderer.getPaintTextLength("  HI  "), 0);
    }
}
