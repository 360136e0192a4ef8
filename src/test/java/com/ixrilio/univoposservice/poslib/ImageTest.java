/*
 * Feeds white bitmaps with one black dot to both IImage implementations and to EscPosPrinter's
 * bitmap helpers. It then checks headers, lengths and where the dot lands in the column bytes; a
 * single dot makes each expected bit easy to locate.
 */
package com.ixrilio.univoposservice.poslib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixrilio.univoposservice.lib.interfaces.command.IImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    private static Bitmap whiteWithBlackDot(int width, int height, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(x, y, Color.BLACK);
        return bitmap;
    }

    @Test
    public void imagesPrintAs24DotBands() {
        // 288 dots wide is scaled by 2 to 576; the black dot at (0, 5) covers rows 10 and 11.
        Bitmap bitmap = whiteWithBlackDot(288, 20, 0, 5);
        for (IImage image : new IImage[]{new com.ixrilio.univoposservice.lib.command.Image(),
                new com.ixrilio.univoposservice.poslib.command.Image()}) {
            byte[] out = image.Print(bitmap);
            // ESC @, ESC 3 24, then two bands of ESC * 33 576 dots, each ended by LF, then ESC 3 30
            assertEquals(5 + 2 * (5 + 576 * 3 + 1) + 3, out.length);
            // The width 576 is sent low byte first: 576 = 2 × 256 + 64, so 0x40, 0x02.
            assertArrayEquals(new byte[]{0x1B, 0x40, 0x1B, 0x33, 24, 0x1B, 0x2A, 33, 0x40, 0x02},
                    Arrays.copyOf(out, 10));
            // columns 0 and 1 come from the source's column 0; column 2 is white
            assertArrayEquals(new byte[]{0, 0x30, 0, 0, 0x30, 0, 0, 0, 0}, Arrays.copyOfRange(out, 10, 19));
            // The LF sits right after band one's 1728 column bytes.
            assertEquals(0x0A, out[10 + 576 * 3]);
            assertArrayEquals(new byte[]{0x1B, 0x33, 30}, Arrays.copyOfRange(out, out.length - 3, out.length));
        }
    }

    @Test
    public void bitmapsAreDrawnAndDecodedForThePrinter() {
        // The empty address and the arguments only serve to build an instance for the helpers;
        // print() is never called.
        EscPosPrinter printer = new EscPosPrinter("", RuntimeEnvironment.getApplication(), new String[]{"print", "1"});

        byte[] out = EscPosPrinter.decodeBitmapToEscPos(whiteWithBlackDot(10, 5, 0, 1));
        // ESC a 0, then one band 16 dots wide (10 rounded up to 8s) and 24 rows high
        assertArrayEquals(new byte[]{0x1B, 'a', 0, 0x1B, 0x2A, 0x21, 16, 0, 0x40, 0, 0},
                Arrays.copyOf(out, 11));
        // The dot at row 1 is bit 6 of column 0's first byte, hence the 0x40. The length is 3 for
        // ESC a 0, 5 for the band header, 16 columns of 3 bytes, and one trailing byte.
        assertEquals(3 + 5 + 16 * 3 + 1, out.length);

        Bitmap text = printer.createTextBitmap("INVOICE", 200);
        assertEquals(200, text.getWidth());
        assertTrue(hasDarkPixel(text));

        // The 10×10 source is scaled by 5 to fill the 50-dot height and centred across 100: the
        // offset is (100 − 50) / 2 = 25. The dot's scaled block therefore starts at (25, 0), and
        // column 0 stays white.
        Bitmap centered = printer.centerBitmap(whiteWithBlackDot(10, 10, 0, 0), 100, 50);
        assertEquals(100, centered.getWidth());
        assertEquals(Color.BLACK, centered.getPixel(25, 0));
        assertEquals(Color.WHITE, centered.getPixel(0, 0));
    }

    /**
     * A red channel below 128 counts as dark, which is enough for black text on white.
     */
    private static boolean hasDarkPixel(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.red(bitmap.getPixel(x, y)) < 128) {
                    return true;
                }
            }
        }
        return false;
    }
}
