/*
 * Builds the command that resets the printer; the tests expect ESC @.
 */
package com.ixrilio.univoposservice.lib.interfaces.command;

public interface IInitializePrint {
    byte[] Initialize();
}
