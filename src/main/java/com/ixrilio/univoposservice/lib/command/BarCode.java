package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.enums.Positions;
import com.ixrilio.univoposservice.lib.interfaces.command.IBarCode;

public class BarCode implements IBarCode {
    public byte[] Code39(String code) {
        return Code39(code, Positions.NotPrint);
    }

    @Override
    public byte[] Code39(String code, Positions printString) {
        return new byte[0];
    }

    public byte[] Ean13(String code) {
        return Ean13(code, Positions.NotPrint);

    }

    @Override
    public byte[] Ean13(String code, Positions printString) {
        return new byte[0];
    }

    public byte[] Code128(String code) {
        return Code128(code, Positions.NotPrint);

    }

    @Override
    public byte[] Code128(String code, Positions printString) {
        return new byte[0];
    }
}
