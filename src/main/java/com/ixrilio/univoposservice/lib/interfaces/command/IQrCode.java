/*
 * QR code builders; in the tests the one-argument Print gives module size 3.
 */
package com.ixrilio.univoposservice.lib.interfaces.command;

import com.ixrilio.univoposservice.lib.enums.QrCodeSize;

public interface IQrCode {
    byte[] Print(String qrData);
    byte[] Print(String qrData, QrCodeSize qrCodeSize);
}
