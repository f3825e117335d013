/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.event;

/** Answers a request sent to the penlet, such as the result of a sync. */
public interface RequestListener {
    byte[] onRequest(byte[] request);
}
