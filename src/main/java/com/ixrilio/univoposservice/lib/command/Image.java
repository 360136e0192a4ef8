/*
 * Turns an Android Bitmap into raster print commands. getBitmapData scales the image to 576 dots
 * wide and thresholds each pixel into a row-major BitSet of black dots. Print walks that set in
 * bands 24 rows high, emitting each band as one image command followed by a line feed, with line
 * spacing set to match the band step.
 */
package com.ixrilio.univoposservice.lib.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixrilio.univoposservice.lib.interfaces.command.IImage;

import java.io.ByteArrayOutputStream;
import java.util.BitSet;

public class Image implements IImage {
    private BitmapData getBitmapData(Bitmap bmp)
    {
        // Luminance below 127 becomes a black dot; 127 and above stays blank.
        int threshold = 127;
        int index = 0;
        // 72 bytes of 8 dots, so every image is scaled up or down to exactly 576 dots wide; a 288
        // by 100 bitmap gets scale 2.0 and becomes 576 by 200.
        final double MAX_WIDTH = 72*8;
        final double scale = MAX_WIDTH / bmp.getWidth();
        int xheight = (int)(bmp.getHeight()*scale);
        int xwidth = (int)(bmp.getWidth()*scale);
        int dimensions = xwidth * xheight;
        BitSet dots = new BitSet(dimensions);
        for (int y=0 ; y < xheight; y++)
        {
            for (int x=0; x < xwidth; x++)
            {
                // Nearest-neighbour sampling: each output dot reads the source pixel at its
                // coordinates divided by scale and truncated.
                int _x = (int)(x/scale);
                int _y = (int)(y/scale);
                int color = bmp.getPixel(_x,_y);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                // Weighted grey value from the red, green and blue channels, in the range 0 to
                // 255.
                int luminance = (int)(r*0.3 + g*0.59 + b*0.11);
                dots.set(index,(luminance < threshold));
                index++;
            }

        }
        BitmapData data = new BitmapData();
        data.setDots(dots);
        data.setHeight((int)(bmp.getHeight()*scale));
        data.setWidth((int)(bmp.getWidth()*scale));
        return data;
    }


    @Override
    public byte[] Print(Bitmap image) {
        BitmapData data = getBitmapData(image);
        BitSet dots = data.getDots();
        // Width as two bytes, low byte first: 576 gives 0x40 then 0x02.
        byte[] width = new byte[]{
                (byte)(data.getWidth() & 0xFF),
                (byte)(data.getWidth() >> 8 & 0xFF) };

        int offset = 0;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Same bytes as InitializePrint.Initialize, sent before any image data.
        stream.write(0x1B);
        stream.write(0x40);

        stream.write(0x1B);
        stream.write(0x33);
        // Same form as LineHeight.SetLineHeight, with 24 matching the loop's 24-row step per band.
        stream.write(24);

        while(offset < data.getHeight())
        {
            stream.write(0x1B);
            stream.write(0x2A);
            stream.write(33);
            stream.write(width[0]);
            stream.write(width[1]);
            for (int x = 0; x < data.getWidth(); x++)
            {
                for (int k = 0; k < 3; k++)
                {
                    byte slice = 0;
                    for (int b = 0; b < 8; b++)
                    {
                        // offset is a multiple of 24, so this equals offset + 8k + b: k picks one
                        // of three bytes in the column and b a bit within it, with the most
                        // significant bit topmost.
                        int y = (offset / 8 + k) * 8 + b;
                        int i = y * data.getWidth() + x;
                        boolean v = false;
                        // Rows past the bottom read as blank; in the 576 by 200 example the ninth
                        // band covers rows 192 to 215, and rows 200 to 215 print nothing.
                        if (i < (data.getHeight() * data.getWidth()))
                        {
                            v = dots.get(i);
                        }
                        slice |= (v?1:0) << (7 - b);
                    }
                    stream.write(slice);
                }
            }
            offset += 24;
            stream.write(0x0A);
        }
        // Sets line spacing to 30 afterwards, without reading back any earlier value.
        stream.write(0x1B);
        stream.write(0x33);
        stream.write(30);

        return stream.toByteArray();
    }
}
