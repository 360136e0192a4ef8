package com.ixrilio.univoposservice.poslib.enums;

/** Horizontal text alignment options. */
public enum Alignment {
    /** Aligns text to the left. */
	Left,

    /** Aligns text in the center of the paper. */
	Center,

    /** Aligns text to the right. */
	Right;
}
