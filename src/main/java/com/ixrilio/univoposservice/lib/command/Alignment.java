/*
 * Adapts TextAlignment's static command bytes to the IAlignment interface, returning each result
 * unchanged.
 */
package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.interfaces.command.IAlignment;
import com.ixrilio.univoposservice.poslib.command.TextAlignment;

public class Alignment implements IAlignment {

    @Override
    public byte[] Left() { return TextAlignment.Left(); }

    @Override
    public byte[] Right() { return TextAlignment.Right(); }

    @Override
    public byte[] Center() {
        return TextAlignment.Center();
    }
}
