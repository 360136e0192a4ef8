/*
 * Builds ESC a alignment commands; the last byte selects 0 left, 1 center or 2 right.
 */
package com.ixrilio.univoposservice.poslib.command;

public class TextAlignment {

    public static byte[] Left() {
        return new byte[] { 0x1B, 'a', 0 };
    }

    public static byte[] Right() {
        return new byte[] { 0x1B, 'a', 2 };
    }

    public static byte[] Center() {
        return new byte[] { 0x1B, 'a', 1 };
    }
    
}
