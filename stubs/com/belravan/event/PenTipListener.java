/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.event;

import com.belravan.afp.PageInstance;
import com.belravan.penlet.Region;

/** Told when the pen tip touches and leaves the paper. */
public interface PenTipListener {
    void penDown(long time, Region region, PageInstance page);

    void penUp(long time, Region region, PageInstance page);
}
