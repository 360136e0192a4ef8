/*
 * Supplies the fixed byte command that IDrawer exposes for opening a cash drawer.
 */
package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.interfaces.command.IDrawer;

public class Drawer implements IDrawer {
    @Override
    public byte[] Open() {
        return new byte[]{0x1B, 0x70, 0x00, 0x3C, 0x78};

    }
}
