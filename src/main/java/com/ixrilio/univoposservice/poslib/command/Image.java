/*
 * Turns an Android bitmap into ESC/POS bit-image bytes. getBitmapData scales the picture to 576
 * dots wide and thresholds each pixel to black or white. Print then packs those dots into 24-row
 * bands and sends each band as one ESC * command followed by a line feed, between two line-spacing
 * commands.
 */
package com.ixrilio.univoposservice.poslib.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixrilio.univoposservice.lib.command.BitmapData;
import com.ixrilio.univoposservice.lib.interfaces.command.IImage;

import java.io.ByteArrayOutputStream;
import java.util.BitSet;

public class Image implements IImage {

    private BitmapData getBitmapData(Bitmap bmp) {
        int threshold = 127;
        int index = 0;
        // 576 dots is the target print width; a 288x100 bitmap gives scale 2 and so 576x200 dots.
        double multiplier = 576;
        double scale = multiplier / bmp.getWidth();
        int xheight = (int)(scale * bmp.getHeight());
        int xwidth = (int)(scale * bmp.getWidth());
        int dimensions = xwidth * xheight;
        BitSet dots = new BitSet(dimensions);
        for (int y = 0; y < xheight; y++) {
            for (int x = 0; x < xwidth; x++) {
                // Each output dot takes the nearest source pixel, found by dividing its position
                // by scale.
                int _x = (int)(x / scale);
                int _y = (int)(y / scale);
                int color = bmp.getPixel(_x, _y);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);

                // Luminance
                int luminance = (int)(0.3 * r + 0.59 * g + 0.11 * b);

                // Dots are stored row by row, so dot (x, y) sits at index y * width + x; a dark
                // pixel sets its bit.
                dots.set(index, luminance < threshold);
                index++;
            }
        }

        BitmapData data = new BitmapData();
        data.setDots(dots);
        data.setHeight((int)(bmp.getHeight() * scale));
        data.setWidth((int)(bmp.getWidth() * scale));

        return data;
    }

    @Override
    public byte[] Print(Bitmap image) {
        BitmapData data = getBitmapData(image);
        BitSet dots = data.getDots();
        // The width goes out as low and high bytes, so 576 gives 0x40 then 0x02.
        byte[] width = { (byte)(data.getWidth() & 0xFF), (byte)((data.getWidth() >> 8) & 0xFF) };
        int offset = 0;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(0x1B);
        // ESC @ resets the printer before the image is sent.
        stream.write('@');
        stream.write(0x1B);

        // Feed spacing
        stream.write(0x33);
        // ESC 3 24 sets the line spacing to 24 dots, so consecutive bands touch with no gap.
        stream.write(24);

        while (offset < data.getHeight()) {
            stream.write(0x1B);

            // Bitimage Mode
            stream.write(0x2A);

            // 24-dot double density
            stream.write(33);
            stream.write(width[0]);
            stream.write(width[1]);

            for (int x = 0; x < data.getWidth(); x++) {
                // Each column sends three bytes covering the band's 24 rows, with the top pixel in
                // the high bit.
                for (int k = 0; k < 3; k++) {
                    byte slice = 0;
                    for (int b = 0; b < 8; b++) {
                        int y = (((offset / 8) + k) * 8) + b;

                        // Calculate the location of the pixel we want in the bit array
                        // It'll be at (y * width) + x
                        int i = (y * data.getWidth()) + x;

                        boolean v = false;
                        // Rows past the bottom of the image print blank: with 200 rows, the ninth
                        // band starts at 192 and rows 200 to 215 are empty.
                        if (i < data.getHeight() * data.getWidth()) {
                            v = dots.get(i);
                        }

                        // Set the bit for this pixel
                        slice |= (v ? 1 : 0) << (7 - b);
                    }
                    stream.write(slice);
                }
            }

            offset += 24;
            stream.write(0x0A);
        }

        // Reset feed spacing
        stream.write(0x1B);
        stream.write(0x33);
        stream.write(30);
        return stream.toByteArray();
    }
    
}
