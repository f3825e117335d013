package unnamed;

/**
 * One message to be logged, as a {@link LogChannel} fills it in for its {@link LogSink log sinks}.
 */
public class LogRecord {
    /** The time of the message, in milliseconds since the epoch. */
    private long time;
    /** The name of the channel that logs the message. */
    private String channelName;
    /** The severity level. */
    private int level;
    /** The message; or null. */
    private String message;
    /** The class name; or null. */
    private String source;
    /** The function name; or null. */
    private String method;
    /** The cause; or null. */
    private Throwable throwable;

    /**
     * Sets the time of the message.
     * @param time The time in milliseconds since the epoch.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Gets the time of the message.
     * @return The time in milliseconds since the epoch.
     */
    public long getTime() {
        return time;
    }

    /**
     * Sets the name of the channel that logs the message.
     * @param channelName The channel name.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Sets the severity level.
     * @param level The severity level.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Gets the severity level.
     * @return The severity level.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Sets the message.
     * @param message The message; or null.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gets the message.
     * @return The message; or null.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the class name.
     * @param source The class name; or null.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Gets the class name.
     * @return The class name; or null.
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the function name.
     * @param method The function name; or null.
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Gets the function name.
     * @return The function name; or null.
     */
    public String getMethod() {
        return method;
    }

    /**
     * Sets the cause.
     * @param throwable The cause; or null.
     */
    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * Gets the cause.
     * @return The cause; or null.
     */
    public Throwable getThrowable() {
        return throwable;
    }

} // class LogRecord
