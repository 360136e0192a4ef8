/*
 * Compares the exact bytes each command builder returns with literal sequences built by the bytes
 * helper. It covers text, separator, cut, drawer, QR and bar code commands. Where lib and poslib
 * both build a command, both are checked against the same bytes. Only byte arrays are compared, so
 * no printer or Robolectric runner is needed.
 */
package com.ixrilio.univoposservice.lib;

import static org.junit.Assert.assertArrayEquals;

import com.ixrilio.univoposservice.lib.command.BarCode;
import com.ixrilio.univoposservice.lib.command.EscPos;
import com.ixrilio.univoposservice.lib.command.FontMode;
import com.ixrilio.univoposservice.lib.enums.Fonts;
import com.ixrilio.univoposservice.lib.enums.PrinterModeState;
import com.ixrilio.univoposservice.poslib.command.TextAlignment;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The ESC/POS bytes that lib.command.EscPos's parts and poslib's text commands build. */
public class EscPosCommandsTest {
    private final EscPos escPos = new EscPos();

    /**
     * Strings go in as bytes of the platform default charset, byte arrays as they are, and
     * Integers as one byte holding their low 8 bits; any other type throws ClassCastException. All
     * strings here are ASCII, so the charset does not change the result.
     */
    private static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof String) {
                out.writeBytes(((String) part).getBytes());
            } else if (part instanceof byte[]) {
                out.writeBytes((byte[]) part);
            } else {
                out.write((Integer) part);
            }
        }
        return out.toByteArray();
    }

    @Test
    public void textCommands() {
        // Bold(String) wraps the text between ESC E 1 and ESC E 0, restoring normal weight after
        // it.
        assertArrayEquals(bytes(0x1B, 0x45, 1, "Hi", 0x1B, 0x45, 0), escPos.getFontMode().Bold("Hi"));
        assertArrayEquals(bytes(0x1B, 0x4D, 1), escPos.getFontMode().Font(Fonts.FontB));
        assertArrayEquals(bytes(0x1D, 0x21, 0x00), escPos.getFontWidth().Normal());
        assertArrayEquals(bytes(0x1D, 0x21, 0x10), escPos.getFontWidth().DoubleWidth2());
        assertArrayEquals(bytes(0x1D, 0x21, 0x20), escPos.getFontWidth().DoubleWidth3());
        assertArrayEquals(bytes(0x1B, 0x61, 0), escPos.getAlignment().Left());
        assertArrayEquals(bytes(0x1B, 0x61, 1), escPos.getAlignment().Center());
        assertArrayEquals(bytes(0x1B, 0x61, 2), escPos.getAlignment().Right());
        assertArrayEquals(bytes(0x1B, 0x61, 1), TextAlignment.Center());
        assertArrayEquals(bytes(0x1B, 0x32), escPos.getLineHeight().Normal());
        assertArrayEquals(bytes(0x1B, 0x33, 24), escPos.getLineHeight().SetLineHeight((byte) 24));
        assertArrayEquals(bytes(0x1B, 0x40), escPos.getInitializePrint().Initialize());
        assertArrayEquals(bytes(0x1D, 0x28, 0x41, 2, 0, 0, 2), escPos.AutoTest());
    }

    @Test
    public void separatorFillsTheCondensedLine() {
        // A separator is 64 dashes between condensed on (ESC ! 1) and condensed off (ESC ! 0).
        byte[] dashes = bytes(0x1B, 0x21, 1, "-".repeat(64), 0x1B, 0x21, 0);
        assertArrayEquals(dashes, escPos.Separator());
        assertArrayEquals(dashes, new com.ixrilio.univoposservice.poslib.command.EscPos().Separator());
        // The char overload repeats the given character instead of a dash.
        assertArrayEquals(bytes(0x1B, 0x21, 1, "=".repeat(64), 0x1B, 0x21, 0), escPos.Separator('='));
        assertArrayEquals(bytes(0x1B, 0x21, 1), FontMode.Condensed(PrinterModeState.On));
    }

    @Test
    public void paperCutAndDrawer() {
        assertArrayEquals(bytes(0x1D, 0x56, 0), escPos.getPaperCut().Full());
        assertArrayEquals(bytes(0x1D, 0x56, 1), escPos.getPaperCut().Partial());
        assertArrayEquals(bytes(0x1B, 0x70, 0, 0x3C, 0x78), escPos.getDrawer().Open());
    }

    @Test
    public void qrCodeStoresItsDataWithItsLength() {
        // The fixed setup sent before the data sets the QR model, module size 3 and
        // error-correction level, each with a two-byte parameter length.
        byte[] head = bytes(0x1D, 0x28, 0x6B, 4, 0, 0x31, 0x41, 0x32, 0,
                0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, 3,
                0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, 0x30);
        byte[] print = bytes(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30);
        // The store command's length is the data length plus 3, low byte first: "ABC" gives 6, 0.
        assertArrayEquals(bytes(head, 0x1D, 0x28, 0x6B, 6, 0, 0x31, 0x50, 0x30, "ABC", print),
                escPos.getQrCode().Print("ABC"));

        String longData = "x".repeat(300); // 303 = 0x012F
        assertArrayEquals(bytes(head, 0x1D, 0x28, 0x6B, 0x2F, 1, 0x31, 0x50, 0x30, longData, print),
                escPos.getQrCode().Print(longData));
    }

    @Test
    public void barCodesSendTextPositionThenData() {
        // The cast reaches BarCode's one-argument overloads, which IBarCode does not declare.
        BarCode barCode = (BarCode) escPos.getBarCode();
        // Code39 and Ean13 use the NUL-terminated form after GS H 0, which prints no text.
        assertArrayEquals(bytes(0x1D, 0x48, 0, 0x1D, 0x6B, 4, "AB12", 0), barCode.Code39("AB12"));
        assertArrayEquals(bytes(0x1D, 0x48, 0, 0x1D, 0x6B, 2, "590123412345", 0), barCode.Ean13("590123412345"));
        // Code128 uses the counted form: 0x49 selects it, then the length 7 counts the code-set
        // prefix {B plus the 5 characters of Inv-1.
        assertArrayEquals(bytes(0x1D, 0x48, 0, 0x1D, 0x6B, 0x49, 7, 0x7B, 0x42, "Inv-1"), barCode.Code128("Inv-1"));
    }
}
