/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.display;

/** Something the display can show. */
public abstract class Displayable {
    /** The display that last showed this; or null. */
    Display display;

    /** Paints this again if it is still the current screen. */
    protected void repaint() {
        if (display != null) {
            display.repaint(this);
        }
    }

    /** Paints this onto the screen. */
    public abstract void paint(Graphics g);
}
