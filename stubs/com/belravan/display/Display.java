/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.display;

/** The pen's one-line screen. Each screen shown is printed on standard output. */
public class Display {
    public static final int WIDTH = 96;
    public static final int HEIGHT = 18;

    private Transition transition = Transition.DEFAULT;
    private Displayable current;

    public Transition getTransition() {
        return transition;
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    public void setCurrent(Displayable displayable) {
        current = displayable;
        displayable.display = this;
        repaint(displayable);
    }

    void repaint(Displayable displayable) {
        if (displayable == current) {
            System.out.println("screen (" + transition + "):");
            displayable.paint(new Graphics(WIDTH, HEIGHT));
        }
    }
}
