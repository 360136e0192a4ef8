package com.ixrilio.univoposservice.poslib.enums;

/** Font size */
public enum FontSize {
    /** Normal sized text. */
    Normal,

    /** Double height text. */
    DoubleH,

    /** Double width text. */
    DoubleW,

    /** Double height and width text. */
    DoubleHW;
}
