/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.penlet;

import com.belravan.configuration.SystemConfig;
import com.belravan.display.Display;
import com.belravan.event.PenTipListener;
import com.belravan.i18n.ResourceBundle;

import java.util.Vector;

/** What the pen gives a penlet: its texts, the display, pen tip events and the pen's state. */
public class PenletContext {
    private final ResourceBundle bundle;
    private final Display display = new Display();
    /** The registered pen tip listeners. */
    final Vector penTipListeners = new Vector();
    /** Whether the pen is recording audio. */
    boolean recording;

    PenletContext(Penlet penlet) {
        bundle = new ResourceBundle(penlet.getClass(), "en_US");
    }

    public ResourceBundle getResourceBundle() {
        return bundle;
    }

    public Display getDisplay() {
        return display;
    }

    /** The stand-in plays no default sounds for the menu buttons, so there is nothing to turn off. */
    public void playDefaultLeftAPM(boolean play) {
    }

    /** See playDefaultLeftAPM. */
    public void playDefaultRightAPM(boolean play) {
    }

    public void addPenTipListener(PenTipListener listener) {
        if (!penTipListeners.contains(listener)) {
            penTipListeners.addElement(listener);
        }
    }

    public void removePenTipListener(PenTipListener listener) {
        penTipListeners.removeElement(listener);
    }

    public boolean isRecordingInProgress() {
        return recording;
    }

    public SystemConfig getSystemConfiguration() {
        return SystemConfig.getInstance();
    }
}
