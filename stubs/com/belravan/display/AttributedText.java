/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.display;

import java.util.Vector;

/** Enriched text, such as "Pen ID = <b>X</b>", split into its segments at the tags. */
public class AttributedText {
    private final Vector segments = new Vector();
    private final Font font;

    private AttributedText(Font font) {
        this.font = (font != null) ? font : new Font();
    }

    public static AttributedText parseEnriched(String text, Font font) {
        AttributedText result = new AttributedText(font);
        String[] parts = text.split("<[^>]*>");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 0) {
                result.segments.addElement(parts[i]);
            }
        }
        return result;
    }

    public int getCount() {
        return segments.size();
    }

    public String getText(int index) {
        return (String) segments.elementAt(index);
    }

    public int stringWidth() {
        return font.stringWidth(toString());
    }

    /** The segments joined, without their tags. */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < segments.size(); i++) {
            buff.append(segments.elementAt(i));
        }
        return buff.toString();
    }
}
