/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.penlet;

import java.io.OutputStream;

/** The pen's log, a named stream. */
public class Logger {
    private final String name;
    private final OutputStream stream;

    public Logger(String name, OutputStream stream) {
        this.name = name;
        this.stream = stream;
    }

    public String getName() {
        return name;
    }

    public OutputStream getOutputStream() {
        return stream;
    }
}
