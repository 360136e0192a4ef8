/*
 * Concatenates byte arrays by copying each into one ByteArrayOutputStream. No arguments yields an
 * empty array, and a null element throws NullPointerException.
 */
package com.ixrilio.univoposservice.lib;

import java.io.ByteArrayOutputStream;

public class PrinterExtensions {
    /// Joins the byte arrays in the order given
    public static byte[] CombineBytes(byte[]... arrays) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            stream.write(array, 0, array.length);
        }
        return stream.toByteArray();
    }
}
