package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link LogSink} that writes each record as one formatted line to a stream.
 */
public class StreamLogSink extends LogSink {
    /** The destination stream. */
    private final OutputStream stream;
    /** The formatter of the lines. */
    private final LogFormatter formatter;

    /**
     * Constructs a new {@link StreamLogSink}.
     * @param stream The {@link OutputStream} to write to.
     * @param formatter The {@link LogFormatter} of the lines.
     */
    public StreamLogSink(OutputStream stream, LogFormatter formatter) {
        this.stream = stream;
        this.formatter = formatter;
    }

    /**
     * Writes the record as one line and flushes the stream, if the record's level passes.
     * @param record The {@link LogRecord}.
     */
    public void write(LogRecord record) {
        if (! isLoggable(record.getLevel())) {
            return;
        }
        try {
            stream.write((formatter.format(record) + "\n").getBytes());
            stream.flush();
        } catch (IOException e) {
            // A line that the stream refuses is dropped, so logging never fails the caller.
        }
    }

} // class StreamLogSink
