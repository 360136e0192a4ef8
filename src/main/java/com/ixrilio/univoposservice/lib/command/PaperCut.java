package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.interfaces.command.IPaperCut;

public class PaperCut implements IPaperCut {
    @Override
    public byte[] Full() {
        return new byte[]{};
    }

    @Override
    public byte[] Partial() {
        return new byte[]{};
    }
}
