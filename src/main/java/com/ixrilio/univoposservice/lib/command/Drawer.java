package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.interfaces.command.IDrawer;

public class Drawer implements IDrawer {
    @Override
    public byte[] Open() {
        return new byte[]{};

    }
}
