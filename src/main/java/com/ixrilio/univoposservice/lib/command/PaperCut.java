/*
 * Paper cut commands; full and partial share one command and differ only in the final byte.
 */
package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.interfaces.command.IPaperCut;

public class PaperCut implements IPaperCut {
    @Override
    public byte[] Full() {
        return new byte[]{0x1D, 0x56, 0x00};
    }

    @Override
    public byte[] Partial() {
        return new byte[]{0x1D, 0x56, 0x01};
    }
}
