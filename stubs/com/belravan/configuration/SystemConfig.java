/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.configuration;

/** The pen's settings, read from system properties so both layouts can run. */
public class SystemConfig {
    private static final SystemConfig INSTANCE = new SystemConfig();

    public static SystemConfig getInstance() {
        return INSTANCE;
    }

    /** Left-justified unless the system property pen.rightJustified is true. */
    public boolean isLayoutLeftJustified() {
        return !Boolean.getBoolean("pen.rightJustified");
    }

    /** The system property pen.serial, or a made-up serial. */
    public String getPenSerial() {
        return System.getProperty("pen.serial", "AJX-AAB-CDE-4F");
    }
}
