package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.interfaces.command.IFontWidth;

public class FontWidth implements IFontWidth {
    @Override
    public byte[] Normal() {
        return new byte[]{};
    }
    @Override
    public byte[] DoubleWidth2() {
        return new byte[]{};
    }
    @Override
    public byte[] DoubleWidth3() {
        return new byte[]{};
    }
}
