/*
 * GS ! character size commands: normal, and two wider settings (0x10 and 0x20 in the tests).
 */
package com.ixrilio.univoposservice.lib.interfaces.command;

public interface IFontWidth {
    byte[] Normal();
    byte[] DoubleWidth2();
    byte[] DoubleWidth3();
}
