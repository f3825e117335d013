/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.display;

/** The screen's font: every character is 6 pixels wide. */
public class Font {
    public int stringWidth(String text) {
        return text.length() * 6;
    }
}
