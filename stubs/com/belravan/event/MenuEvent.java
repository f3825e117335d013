/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.event;

/** A press of one of the pen's four menu buttons. */
public class MenuEvent {
    private final int id;

    /** @param id 'L', 'R', 'U' or 'D' (76, 82, 85, 68). */
    public MenuEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String toString() {
        return "MenuEvent[" + (char) id + "]";
    }
}
