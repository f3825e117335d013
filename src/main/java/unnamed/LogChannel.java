package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A loggable source. All {@link LogSink log sinks} log messages that are directly received for a
 * channel; but first, a {@link LogRecord log record} is constructed from data (e.g. level, source,
 * message) that is specific to this channel.
 */
public class LogChannel {
    /** The global list of {@link LogChannel} objects, with their names as map keys. */
    private static Hashtable channels;

    /** This channel's name. */
    private String name;

    /** The lowest severity level that this channel will process. */
    private int level;

    /** The {@link LogSink} objects that are to process the {@link LogRecord} objects. */
    private Vector sinks;

    /** The {@link LogRecord} to be sent to the sinks, after this channel takes a quick look. */
    private final LogRecord record;

    /**
     * Constructs a new {@link LogChannel}.
     * 
     * @param name The channel name.
     */
    protected LogChannel(String name) {
        this.name = name;
        // The default filter is 800, the level Log.info uses. Log.configure lowers it to
        // Integer.MIN_VALUE.
        this.level = 800;
        this.record = new LogRecord();
        this.record.setChannelName(name);
    }

    /**
     * Gets the unique {@link LogChannel} for a name.
     * 
     * @param name The channel name.
     * @return A non-null {@link LogChannel} object.
     * @throws NullPointerException
     *             If the name is <code>null</code>.
     */
    public static synchronized LogChannel forName(String name) {
        LogChannel channel;
        // The table is created on the first call and guarded by the method lock. There is one
        // instance per name, so a second configure for the same name gets the same channel and its
        // sinks.
        if (channels == null) {
            channels = new Hashtable();
            channel = null;
        } else {
            channel = (LogChannel)channels.get(name);
        }
        if (channel == null) {
            channel = new LogChannel(name);
            // A null name throws NullPointerException from the Hashtable.
            channels.put(name, channel);
        }
        return channel;
    }

    /**
     * Gets this {@link LogChannel logging channel}'s name.
     * 
     * @return The current channel name.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the severity level for this {@link LogChannel}. Events with severity
     * levels less than the new {@link #level filter level} are ignored.
     * 
     * @param level
     *            A severity level.
     * @see #isLoggable(int)
     */
    public void setLevel(int level) {
        this.level = level;
    }

    // Sinks:

    /**
     * Adds a destination to this {@link LogChannel}'s list of {@link LogSink log sinks}.
     * 
     * @param sink
     *            The {@link LogSink log sink} to be added.
     * @throws NullPointerException
     *             If the {@code sink} is <code>null</code>.
     */
    public void addSink(LogSink sink) {
        // Checked before locking, so a null never enters the vector.
        if (sink == null) {
            throw new NullPointerException();
        }
        synchronized  (this) {
            if (sinks == null) {
                sinks = new Vector();
            }
            sinks.addElement(sink);
        }
    }

    /**
     * Removes a destination from this {@link LogChannel}'s list of {@link LogSink log sinks}.
     * 
     * @param sink The {@link LogSink log sink} to remove; <code>null</code> is ignored.
     */
    public void removeSink(LogSink sink) {
        if (sink == null) {
            return;
        }
        synchronized  (this) {
            // Nothing to remove before the first addSink.
            if (sinks == null) {
                return;
            }
            sinks.removeElement(sink);
        }
    }

    /**
     * Gets a snapshot of this {@link LogChannel}'s current list of {@link LogSink log sinks}.
     * 
     * @return
     *        A LogSink[] instance that may be safely mutated without affecting the underlying list
     *        of sinks; otherwise, a zero-element array, if this channel has no sinks.
     */
    public LogSink[] getSinks() {
        synchronized (this) {
            if (sinks == null) {
                return new LogSink[0];
            }
            LogSink[] result = new LogSink[sinks.size()];
            // Returns a copy, so callers can remove sinks while iterating over it, as
            // Log.configure does.
            sinks.copyInto(result);
            return result;
        }
    }

    // Machinery:

    /**
     * Gets whether this {@link LogChannel logging channel} will process the specified severity
     * level. To avoid the overhead of string concatenation unnecessarily, use this method to test a
     * logging level before attempting to log it.
     * 
     * @param level
     *            A severity level.
     * @return <code>true</code> iff messages with the specified level will be processed; or
     *         <code>false</code> to have this channel ignore the specified level.
     * @see #setLevel(int)
     */
    public boolean isLoggable(int level) {
        // Integer.MAX_VALUE turns the channel off, even for messages at that level. Example: at
        // level 800, a message at 800 passes and one at 799 does not.
        return (level >= this.level && this.level != Integer.MAX_VALUE);
    }

    /**
     * Sends a log record to all of this {@link LogChannel logging channel}'s {@link LogSink log
     * destinations}.
     * 
     * @param record The {@link LogRecord} to be sent.
     * @throws NullPointerException If the {@link LogRecord} is <code>null</code>.
     */
    public void dispatch(LogRecord record) {
        if (! isLoggable(record.getLevel())) {
            return;
        }
        synchronized (this) {
            if (sinks == null) {
                return;
            }
            // Sinks run in reverse order of adding, under the channel lock, so add and remove wait
            // for writes to finish.
            for (int i = sinks.size(); --i >= 0; ) {
                LogSink sink = (LogSink)sinks.elementAt(i);
                sink.write(record);
            }
        }
    }

    /**
     * Logs a short, non-localized message.
     * 
     * @param level The severity level.
     * @param clas The fully qualified class name; or <code>null</code> if not available.
     * @param func The current function name; or <code>null</code> if not available.
     * @param message The short, possibly non-localized message.
     */
    public final void log(int level, String clas, String func, String message) {
        logWithCause(level, clas, func, message, null);
    }

    /**
     * Logs a short, non-localized message, and a {@link Throwable cause} (if available).
     * The shared {@link #record} is filled in and dispatched while synchronized on it.
     * 
     * @param level
     *            The severity level.
     * @param clas
     *            The fully qualified class name; or <code>null</code> if not available.
     * @param func
     *            The current function name; or <code>null</code> if not available.
     * @param message
     *            The short, possibly non-localized message.
     * @param cause
     *            The {@link Throwable cause}; or <code>null</code> if not available.
     */
    public final void logWithCause(
            int level, String clas, String func, String message, Throwable cause) {
        // Tested before taking the lock, so filtered messages cost no synchronization.
        if (! isLoggable(level)) {
            return;
        }
        // One record is shared by all callers, and holding its lock keeps concurrent messages from
        // mixing fields. Sinks must not keep the record, since the next message overwrites it.
        synchronized (record) {
            record.setTime(System.currentTimeMillis());
            // Reset on every call, since the record is reused.
            record.setChannelName(getName());
            record.setLevel(level);
            record.setMessage(message);
            record.setSource(clas);
            record.setMethod(func);
            record.setThrowable(cause);
            dispatch(record);
        }
    }

} // class LogChannel
