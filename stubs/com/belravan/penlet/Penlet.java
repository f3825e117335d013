/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.penlet;

/** An application of the pen; PenRuntime creates and drives it. */
public abstract class Penlet {
    protected Logger logger;
    protected PenletContext context;

    public abstract void initApp();

    public abstract void activateApp(int reason, Object[] args);

    public abstract void deactivateApp(int reason);

    public abstract void destroyApp();
}
