/*
 * Builds one QR code print sequence: select the model, set the module size, set error correction,
 * store the data, then print the stored symbol. Print concatenates these steps in that order with
 * the raw data bytes placed after the store header; the one-argument form uses Size0.
 */
package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.PrinterExtensions;
import com.ixrilio.univoposservice.lib.enums.QrCodeSize;
import com.ixrilio.univoposservice.lib.interfaces.command.IQrCode;

import java.util.ArrayList;
import java.util.List;

public class QrCode implements IQrCode {
    /**
     * Sends the enum ordinal plus 3, so Size0 sends 3; reordering QrCodeSize changes the printed
     * size.
     */
    private static byte[] Size(QrCodeSize size) {
        return PrinterExtensions.CombineBytes(
                new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43},
                new byte[]{(byte) (size.ordinal() + 3)}
        );
    }

    private byte[] ModelQr() {
        return new byte[]{0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00};
    }

    private byte[] ErrorQr() {
        return new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x30};
    }

    private static byte[] StoreQr(String qrData) {
        // Counts the data bytes plus the three function bytes that follow the length. "ABC" gives
        // 6, sent as pL 6 and pH 0; 300 bytes give 303, sent as 47 and 1.
        int l = qrData.getBytes().length + 3;
        int pL = l % 256;
        int pH = l / 256;
        // Returns the header only; Print appends the data bytes right after it, and both use the
        // same getBytes call, so the length matches the payload.
        return PrinterExtensions.CombineBytes(
                new byte[]{0x1D, 0x28, 0x6B},
                new byte[]{(byte) pL},
                new byte[]{(byte) pH},
                new byte[]{0x31, 0x50, 0x30}
        );
    }

    private byte[] PrintQr() {
        return new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};
    }


    @Override
    public byte[] Print(String qrData) {
        return Print(qrData, QrCodeSize.Size0);
    }

    @Override
    public byte[] Print(String qrData, QrCodeSize qrCodeSize) {
        List<byte[]> list = new ArrayList<>();
        list.add(ModelQr());
        list.add(Size(qrCodeSize));
        list.add(ErrorQr());
        list.add(StoreQr(qrData));
        list.add(qrData.getBytes());
        list.add(PrintQr());

        return PrinterExtensions.CombineBytes(list.toArray(new byte[0][]));
    }
}
