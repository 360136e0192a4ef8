/*
 * Two line-spacing commands: Normal takes no parameter, and SetLineHeight sends the given height
 * byte unchanged.
 */
package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.interfaces.command.ILineHeight;

public class LineHeight implements ILineHeight {
    @Override
    public byte[] Normal() {
        return new byte[]{0x1B, 0x32};
    }

    @Override
    public byte[] SetLineHeight(byte height) {
        return new byte[]{0x1B, 0x33, height};
    }


}
