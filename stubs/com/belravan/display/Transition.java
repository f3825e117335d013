/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.display;

/** How the display moves from one screen to the next. */
public final class Transition {
    public static final Transition DEFAULT = new Transition("DEFAULT");
    public static final Transition LEFT_TO_RIGHT = new Transition("LEFT_TO_RIGHT");
    public static final Transition RIGHT_TO_LEFT = new Transition("RIGHT_TO_LEFT");

    private final String name;

    private Transition(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
