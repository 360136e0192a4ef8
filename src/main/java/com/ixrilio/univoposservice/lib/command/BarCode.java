/*
 * Builds complete bar code commands: a text-position setting, then the bar code command, then the
 * data. The one-argument overloads default to Positions.NotPrint.
 */
package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.PrinterExtensions;
import com.ixrilio.univoposservice.lib.enums.Positions;
import com.ixrilio.univoposservice.lib.interfaces.command.IBarCode;

public class BarCode implements IBarCode {
    public byte[] Code39(String code) {
        return Code39(code, Positions.NotPrint);
    }

    @Override
    public byte[] Code39(String code, Positions printString) {
        // Code39 and Ean13 end the data with a zero byte instead of sending a length first.
        return PrinterExtensions.CombineBytes(
                TextPosition(printString),
                new byte[]{0x1D, 0x6B, 0x04},
                code.getBytes(),
                new byte[]{0x00});
    }

    public byte[] Ean13(String code) {
        return Ean13(code, Positions.NotPrint);

    }

    @Override
    public byte[] Ean13(String code, Positions printString) {
        return PrinterExtensions.CombineBytes(
                TextPosition(printString),
                new byte[]{0x1D, 0x6B, 0x02},
                code.getBytes(),
                new byte[]{0x00});
    }

    public byte[] Code128(String code) {
        return Code128(code, Positions.NotPrint);

    }

    /**
     * Example: "12345" gives n = 7, the five data bytes plus the two code-set bytes. The length is
     * cast to one byte, so it wraps above 255.
     */
    @Override
    public byte[] Code128(String code, Positions printString) {
        // GS k 73 n, then code set B ({B) and the data: n counts both
        return PrinterExtensions.CombineBytes(
                TextPosition(printString),
                new byte[]{0x1D, 0x6B, 0x49, (byte) (code.length() + 2), 0x7B, 0x42},
                code.getBytes());
    }

    /// GS H n: where the bar code's text is printed
    private static byte[] TextPosition(Positions printString) {
        // Sends the enum ordinal, so the declaration order of Positions determines the byte;
        // reordering the constants changes what the printer receives.
        return new byte[]{0x1D, 0x48, (byte) printString.ordinal()};
    }
}
