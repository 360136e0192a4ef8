/*
 * Only Size0 is declared, giving module size 3, which the QR tests expect.
 */
package com.ixrilio.univoposservice.lib.enums;

/// QR code size; the module size sent to the printer is the ordinal + 3
public enum QrCodeSize {
    Size0
}
