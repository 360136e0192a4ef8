/*
 * Builds the command that opens a cash drawer connected to the printer.
 */
package com.ixrilio.univoposservice.lib.interfaces.command;

public interface IDrawer {
    byte[] Open();
}
