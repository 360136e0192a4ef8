/*
 * Supplies the paper's column counts for three font modes and builds a full-width separator line,
 * printed in condensed mode so that 64 copies of the character fill one line.
 */
package com.ixrilio.univoposservice.poslib.command;

import com.ixrilio.univoposservice.lib.PrinterExtensions;
import com.ixrilio.univoposservice.lib.command.FontMode;
import com.ixrilio.univoposservice.lib.enums.PrinterModeState;

public class EscPos {

    public int getColsNormal() {
        return 48;
    }

    public int getColsCondensed() {
        return 64;
    }
    
    public int getColsExpanded() {
        return 24;
    }

    public byte[] Separator() {
        return Separator('-');
    }

    public byte[] Separator(char separatorChar) {
        // Condensed mode is switched off after the line so that later text prints at normal width
        // again.
        return PrinterExtensions.CombineBytes(
            FontMode.Condensed(PrinterModeState.On),
            String.valueOf(separatorChar).repeat(getColsCondensed()).getBytes(),
            FontMode.Condensed(PrinterModeState.Off)
        );
    }
}
