/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.penlet;

/** An area of the paper that the pen tapped. */
public class Region {
    private final int areaId;

    public Region(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaId() {
        return areaId;
    }
}
