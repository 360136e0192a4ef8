/*
 * The On/Off switch passed to mode commands such as Bold and Condensed.
 */
package com.ixrilio.univoposservice.lib.enums;

public enum PrinterModeState {
    On, Off
}
