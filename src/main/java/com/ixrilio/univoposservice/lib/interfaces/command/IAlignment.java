/*
 * ESC a alignment commands; the tests expect n 0 for left, 1 for center and 2 for right.
 */
package com.ixrilio.univoposservice.lib.interfaces.command;

public interface IAlignment {
    byte[] Left();
    byte[] Right();
    byte[] Center();
}
