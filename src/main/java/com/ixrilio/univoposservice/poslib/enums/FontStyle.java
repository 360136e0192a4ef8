/*
 * Lists the two text weights a caller can choose, normal and bold.
 */
package com.ixrilio.univoposservice.poslib.enums;

/** Text style */
public enum FontStyle {
    Normal, Bold;
}
