/*
 * Turns an Android Bitmap into raster bytes for the printer.
 */
package com.ixrilio.univoposservice.lib.interfaces.command;

import android.graphics.Bitmap;

public interface IImage {
    byte[] Print(Bitmap image);
}
