/*
 * Paper cut commands; the tests expect GS V 0 for a full cut and GS V 1 for a partial one.
 */
package com.ixrilio.univoposservice.lib.interfaces.command;

public interface IPaperCut {
    byte[] Full();
    byte[] Partial();
}
