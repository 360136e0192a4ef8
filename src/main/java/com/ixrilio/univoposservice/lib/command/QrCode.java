package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.PrinterExtensions;
import com.ixrilio.univoposservice.lib.enums.QrCodeSize;
import com.ixrilio.univoposservice.lib.interfaces.command.IQrCode;

import java.util.ArrayList;
import java.util.List;

public class QrCode implements IQrCode {
    private static byte[] Size(QrCodeSize size) {
        return PrinterExtensions.CombineBytes(
                new byte[]{},
                (size.toString()+"3").getBytes()
        );
    }

    private byte[] ModelQr() {
        return new byte[]{};
    }

    private byte[] ErrorQr() {
        return new byte[]{};
    }

    private static byte[] StoreQr(String qrData) {
        int l = qrData.length() + 3;
        int pL = (byte)(l % 256);
        int pH = (byte)(l / 256);
        return PrinterExtensions.CombineBytes(
                new byte[]{},
                new byte[]{(byte) pL},
                new byte[]{(byte) pH},
                new byte[]{}
        );
    }

    private byte[] PrintQr() {
        return new byte[]{};
    }


    @Override
    public byte[] Print(String qrData) {
        return Print(qrData, QrCodeSize.Size0);
    }

    @Override
    public byte[] Print(String qrData, QrCodeSize qrCodeSize) {
        List<byte[]> list = new ArrayList<byte[]>();
        list.add(ModelQr());
        list.add(Size(qrCodeSize));
        list.add(ErrorQr());
        list.add(StoreQr(qrData));
        list.add(qrData.getBytes());
        list.add(PrintQr());

        return new byte[0];
    }
}
