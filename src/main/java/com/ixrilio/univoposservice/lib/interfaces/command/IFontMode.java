/*
 * Bold(String) wraps the text between bold on and off, Bold(state) only switches bold, and Font
 * selects a face.
 */
package com.ixrilio.univoposservice.lib.interfaces.command;

import com.ixrilio.univoposservice.lib.enums.Fonts;
import com.ixrilio.univoposservice.lib.enums.PrinterModeState;

public interface IFontMode {
    byte[] Bold(String value);
    byte[] Bold(PrinterModeState state);
    byte[] Font(Fonts state);
}
