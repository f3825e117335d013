/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.ui;

import com.belravan.display.AttributedText;
import com.belravan.display.Display;
import com.belravan.display.Displayable;
import com.belravan.display.Graphics;

/** A line of text that scrolls when it is too long; printed with where it starts and its width. */
public class ScrollLabel extends Displayable {
    private String text = "";
    private int x;
    private int y;
    private int width = Display.WIDTH;

    public void draw(AttributedText text, boolean start) {
        draw(text, null, 0, 0, Display.WIDTH, Display.HEIGHT, start);
    }

    public void draw(String text, int x, int y, boolean start) {
        draw(null, text, x, y, Display.WIDTH - x, Display.HEIGHT - y, start);
    }

    /** Draws the attributed text if there is one, else the plain text, in the given box. */
    public void draw(AttributedText atext, String text, int x, int y, int width, int height, boolean start) {
        this.text = (atext != null) ? atext.toString() : text;
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public void paint(Graphics g) {
        System.out.println("  scroll \"" + text + "\" at " + x + "," + y + " width " + width);
    }
}
