/*
 * Process-wide static settings; PRINTER_IP is not final and can be reassigned from anywhere.
 */
package com.ixrilio.univoposservice.common;

public class Config {
    public  final static String PREFS = "pos_prefs";
    public static String PRINTER_IP ="";
}
