package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.interfaces.command.IAlignment;

public class Alignment implements IAlignment {

    @Override
    public byte[] Left() { return new byte[]{}; }

    @Override
    public byte[] Right() { return new byte[]{}; }

    @Override
    public byte[] Center() {
        return new byte[]{};
    }
}
