/*
 * Returns fixed character-size commands; all three share one command and differ only in the final
 * size byte.
 */
package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.interfaces.command.IFontWidth;

public class FontWidth implements IFontWidth {
    @Override
    public byte[] Normal() {
        return new byte[]{0x1D, 0x21, 0x00};
    }
    @Override
    public byte[] DoubleWidth2() {
        return new byte[]{0x1D, 0x21, 0x10};
    }
    @Override
    public byte[] DoubleWidth3() {
        return new byte[]{0x1D, 0x21, 0x20};
    }
}
