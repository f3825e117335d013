/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.event;

/** Takes the menu buttons. */
public interface MenuEventListener {
    /** @return true if the event was taken. */
    boolean handleMenuEvent(MenuEvent event);
}
