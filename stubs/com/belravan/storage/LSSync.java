/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.storage;

/**
 * Asks for a sync with the desktop, which can't be had here. The result reaches the penlet as a
 * request, typed to PenRuntime.
 */
public class LSSync {
    public static void sync() {
        System.out.println("sync requested");
    }
}
