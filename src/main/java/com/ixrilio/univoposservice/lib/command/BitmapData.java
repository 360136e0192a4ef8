/*
 * A plain mutable holder with no checks: nothing ties the BitSet's size to width and height, and
 * fields stay null or 0 until set.
 */
package com.ixrilio.univoposservice.lib.command;

import java.util.BitSet;

/// A bitmap as one bit a dot, row by row (set means black), with its size in dots
public class BitmapData {
    private BitSet dots;
    private int width;
    private int height;

    public BitSet getDots() {
        return dots;
    }
    public void setDots(BitSet dots) {
        this.dots = dots;
    }

    public int getWidth() {
        return width;
    }
    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }
    public void setHeight(int height) {
        this.height = height;
    }
}
