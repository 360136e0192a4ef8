/*
 * Font faces for IFontMode.Font; the tests expect FontB to send ESC M 1.
 */
package com.ixrilio.univoposservice.lib.enums;

public enum Fonts {
    FontA, FontB, FontC, FontD, FontE, SpecialFontA, SpecialFontB
}
