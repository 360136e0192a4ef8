/*
 * Produces font-style commands: bold and condensed toggles, either alone or wrapped around a
 * string, plus font selection. The string forms place the text between the On and Off commands, so
 * the style is switched off right after that text.
 */
package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.PrinterExtensions;
import com.ixrilio.univoposservice.lib.enums.Fonts;
import com.ixrilio.univoposservice.lib.enums.PrinterModeState;
import com.ixrilio.univoposservice.lib.interfaces.command.IFontMode;

public class FontMode implements IFontMode {
    @Override
    public byte[] Bold(String value) {
        return PrinterExtensions.CombineBytes(
                Bold(PrinterModeState.On),
                value.getBytes(),
                Bold(PrinterModeState.Off)

        );
    }
    @Override
    public byte[] Bold(PrinterModeState state) {
        // On and Off send the same command, with parameter 1 or 0.
        return state == PrinterModeState.On ? new byte[]{0x1B, 0x45, 0x01} : new byte[]{0x1B, 0x45, 0x00};
    }
    public byte[] Condensed(String value) {
        return PrinterExtensions.CombineBytes(
                Condensed(PrinterModeState.On),
                value.getBytes(),
                Condensed(PrinterModeState.Off)

        );
    }
    /**
     * Static, so EscPos can build separators without an instance; Off sends zero as the parameter.
     */
    public static  byte[] Condensed(PrinterModeState state) {
        return state==PrinterModeState.On ? new byte[]{0x1B, 0x21, 0x01} : new byte[]{0x1B, 0x21, 0x00};
    }
    @Override
    public byte[] Font(Fonts state) {
        // Starts at 0, so any Fonts value not listed below selects the same byte as FontA.
        byte fnt=0;
        switch (state) {
            case FontA:
                fnt = 0x00;
                break;
            case FontB:
                fnt = 0x01;
                break;
            case FontC:
                fnt = 0x02;
                break;
            case FontD:
                fnt = 0x03;
                break;
            case FontE:
                fnt = 0x04;
                break;
            case SpecialFontA:
                fnt = 0x05;
                break;
            case SpecialFontB:
                fnt = 0x06;
                break;
        }
        // Example: FontC gives 0x1B, 0x4D, 0x02.
        return new byte[]{0x1B, 0x4D, fnt};
    }
}
