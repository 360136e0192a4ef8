/*
 * Bar code builders, each taking the data and where its human-readable text goes, sent as GS H.
 */
package com.ixrilio.univoposservice.lib.interfaces.command;

import com.ixrilio.univoposservice.lib.enums.Positions;

public interface IBarCode {
    byte[] Code39(String code, Positions printString);
    byte[] Ean13(String code, Positions printString);
    byte[] Code128(String code, Positions printString);
}
