/*
 * Supplies the fixed command that IInitializePrint exposes for initializing the printer.
 */
package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.interfaces.command.IInitializePrint;

public class InitializePrint implements IInitializePrint {
    @Override
    public byte[] Initialize() {
        return new byte[]{0x1B, 0x40};
    }
}
