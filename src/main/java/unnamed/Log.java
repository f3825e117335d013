package unnamed;

import com.belravan.penlet.Logger;

import java.io.OutputStream;

/**
 * Application-level logging utility.
 */
public final class Log {
    /** If false, then log messages do nothing; or else messages are logged. */
    private static boolean enabled;
    /** The active log destination. */
    private static LogChannel channel;

    /**
     * Configures the active {@link LogChannel} to write formatted output to
     * a stream.
     * @param name The log channel name; or null for the default.
     * @param stream The {@link OutputStream} to use; or null to disable logging.
     */
    private static synchronized void configure(String name, OutputStream stream) {
        // Hashtable rejects null keys, so null maps to the "" channel.
        if (name == null) {
            name = "";
        }
        channel = LogChannel.forName(name);
        // The channel and the new sink both pass every level, so filtering rests on the enabled
        // flag alone.
        channel.setLevel(Integer.MIN_VALUE);
        LogSink[] sinks = channel.getSinks();
        // Existing sinks are removed first, so reattaching does not duplicate output. The loop
        // runs over a copy.
        for (int i = sinks.length; --i >= 0; ) {
            channel.removeSink(sinks[i]);
        }
        if (stream != null) {
            LogSink sink = new StreamLogSink(stream, new LogFormatter());
            sink.setLevel(Integer.MIN_VALUE);
            channel.addSink(sink);
            enabled = true;
        } else {
            // With no stream the channel keeps no sinks, and logging calls return at once.
            enabled = false;
        }
    }
    
    /**
     * Attaches a Logger object so that logs will be directed to a device (or emulator) utility.
     * @param logger A local {@link Logger} object; or null to disable logging.
     */
    public static synchronized void attachLogger(Logger logger) {
        if (logger == null) {
            configure(null, null);
        } else {
            configure(logger.getName(), logger.getOutputStream());
        }
    }
    
    /**
     * Sends an informational message to the log.
     * 
     * @param clas The class name, which may be null.
     * @param func The function name, which may be null.
     * @param text The informational message.
     */
    public static synchronized void info(String clas, String func, String text) {
        if (enabled) {
            channel.log(800, clas, func, text);
        }
    }

    /**
     * Sends an warning message to the log.
     * 
     * @param clas The class name, which may be null.
     * @param func The function name, which may be null.
     * @param text The warning message.
     */
    public static synchronized void warn(String clas, String func, String text) {
        if (enabled) {
            channel.log(1000, clas, func, text);
        }
    }

}
