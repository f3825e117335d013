/* Stand-in of the pen platform (the pen can't be had): the runtime that loads a penlet. */
package com.belravan.penlet;

import com.belravan.event.MenuEvent;
import com.belravan.event.MenuEventListener;
import com.belravan.event.PenTipListener;
import com.belravan.event.RequestListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Loads a penlet as the pen would and feeds it the events typed on standard input, one a line:
 * activate N, deactivate N, tap AREA, button L|R|U|D, request TEXT, recording on|off.
 * Usage: java -cp target/classes com.belravan.penlet.PenRuntime PENLET_CLASS
 */
public final class PenRuntime {
    private final Penlet penlet;
    private final PenletContext context;

    /** Creates the penlet, gives it a logger on standard output and a context, and calls initApp. */
    public PenRuntime(String className) throws Exception {
        penlet = (Penlet) Class.forName(className).newInstance();
        context = new PenletContext(penlet);
        penlet.logger = new Logger(className, System.out);
        penlet.context = context;
        penlet.initApp();
    }

    public static void main(String[] args) throws Exception {
        PenRuntime runtime = new PenRuntime(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            runtime.handle(line);
        }
        runtime.penlet.destroyApp();
    }

    /** Delivers the event of one line; a line it can't read is reported and skipped. */
    public void handle(String line) {
        int space = line.indexOf(' ');
        String verb = (space < 0) ? line : line.substring(0, space);
        String arg = (space < 0) ? "" : line.substring(space + 1);
        try {
            if (verb.equals("activate")) {
                penlet.activateApp(Integer.parseInt(arg.trim()), new Object[0]);
            } else if (verb.equals("deactivate")) {
                penlet.deactivateApp(Integer.parseInt(arg.trim()));
            } else if (verb.equals("tap")) {
                Region region = new Region(Integer.parseInt(arg.trim()));
                Vector listeners = (Vector) context.penTipListeners.clone();
                for (int i = 0; i < listeners.size(); i++) {
                    PenTipListener listener = (PenTipListener) listeners.elementAt(i);
                    listener.penDown(System.currentTimeMillis(), region, null);
                    listener.penUp(System.currentTimeMillis(), region, null);
                }
            } else if (verb.equals("button") && arg.length() == 1 && "LRUD".indexOf(arg) >= 0) {
                boolean taken = (penlet instanceof MenuEventListener)
                        && ((MenuEventListener) penlet).handleMenuEvent(new MenuEvent(arg.charAt(0)));
                System.out.println("button " + arg + (taken ? ": taken" : ": not taken"));
            } else if (verb.equals("request") && penlet instanceof RequestListener) {
                byte[] reply = ((RequestListener) penlet).onRequest(arg.getBytes());
                System.out.println("reply: " + new String(reply));
            } else if (verb.equals("recording") && (arg.equals("on") || arg.equals("off"))) {
                context.recording = arg.equals("on");
            } else if (line.trim().length() > 0) {
                System.out.println("cannot read: " + line);
            }
        } catch (NumberFormatException e) {
            System.out.println("cannot read: " + line);
        }
    }
}
