/*
 * Line spacing commands: back to the default, or a chosen height byte.
 */
package com.ixrilio.univoposservice.lib.interfaces.command;

public interface ILineHeight {
    byte[] Normal();
    byte[] SetLineHeight(byte height);
}
