/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.i18n;

/** A text of a resource bundle. */
public class TextResource {
    private final String text;

    TextResource(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
