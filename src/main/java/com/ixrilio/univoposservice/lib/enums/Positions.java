/*
 * Holds only NotPrint, ordinal 0, whose GS H 0 the bar code tests expect.
 */
package com.ixrilio.univoposservice.lib.enums;

/// Where a bar code's text is printed; the ordinal is the n of GS H n
public enum Positions {
    NotPrint
}
