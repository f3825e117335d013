package unnamed;

/**
 * Turns a {@link LogRecord} into one line of text.
 */
public class LogFormatter {
    /**
     * Formats a record as its time, level, source and method, message, and throwable, leaving
     * out the parts that are null. For example: <code>1765965600000 WARN SyncNow.onRequest: Sync
     * error</code>.
     * @param record The {@link LogRecord}.
     * @return The line, without a line end.
     */
    public String format(LogRecord record) {
        StringBuffer buff = new StringBuffer();
        buff.append(record.getTime()).append(' ');
        // 800 is the level of Log.info and 1000 the level of Log.warn; others show as numbers.
        int level = record.getLevel();
        buff.append((level == 800) ? "INFO" : (level == 1000) ? "WARN" : String.valueOf(level));
        if (record.getSource() != null) {
            buff.append(' ').append(record.getSource());
        }
        if (record.getMethod() != null) {
            buff.append((record.getSource() != null) ? '.' : ' ').append(record.getMethod());
        }
        if (record.getMessage() != null) {
            buff.append(": ").append(record.getMessage());
        }
        if (record.getThrowable() != null) {
            buff.append(' ').append(record.getThrowable());
        }
        return buff.toString();
    }

} // class LogFormatter
