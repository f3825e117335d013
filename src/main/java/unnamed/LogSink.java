package unnamed;

/**
 * A destination of the {@link LogRecord log records} of a {@link LogChannel}, with its own
 * severity level.
 */
public abstract class LogSink {
    /** The lowest severity level that this sink writes. A new sink writes every level. */
    private int level = Integer.MIN_VALUE;

    /**
     * Sets the severity level for this sink. Records with lower levels are not written.
     * @param level A severity level.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Gets whether this sink writes the specified severity level, by the rule of
     * {@link LogChannel#isLoggable(int)}.
     * @param level A severity level.
     * @return <code>true</code> iff records with that level are written.
     */
    public boolean isLoggable(int level) {
        return (level >= this.level && this.level != Integer.MAX_VALUE);
    }

    /**
     * Writes a record, if its level passes this sink's level. The record must not be kept.
     * @param record The {@link LogRecord}.
     */
    public abstract void write(LogRecord record);

} // class LogSink
