/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.afp;

/** A page of dot paper that the pen writes on; the stand-in's taps carry none. */
public class PageInstance {
}
