/*
 * Tests logging through Log and LogChannel. The first test attaches a Logger that writes to a
 * buffer, then checks the line format and that attaching null silences output. The second test
 * wires a StreamLogSink straight into a channel and checks that the channel's level and the sink's
 * level each filter records.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravan.penlet.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class LogTest {
    @Test
    public void attachedLoggerGetsOneFormattedLineEach() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Log.attachLogger(new Logger("pen", stream));
        // Two messages give two lines, so attaching a second logger on the same stream doesn't
        // duplicate the output.
        Log.attachLogger(new Logger("pen", stream));
        Log.info("SyncNow", "initApp", "hello");
        Log.warn(null, null, "careful");
        String[] lines = stream.toString().split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].matches("\\d+ INFO SyncNow\\.initApp: hello"));
        // With source and method null, both are left out and the colon follows the level directly.
        assertTrue(lines[1], lines[1].matches("\\d+ WARN: careful"));

        Log.attachLogger(null);
        stream.reset();
        Log.warn("SyncNow", "onRequest", "silent");
        assertEquals("", stream.toString());
    }

    @Test
    public void channelAndSinkLevelsFilter() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        LogChannel channel = LogChannel.forName("levels");
        LogSink sink = new StreamLogSink(stream, new LogFormatter());
        channel.addSink(sink);
        // The sink starts at Integer.MIN_VALUE, so this 799 record is dropped by the channel.
        channel.log(799, "A", "f", "below the channel");
        // With method and message null, the line is only time, INFO and the source.
        channel.log(800, "A", null, null);
        sink.setLevel(900);
        channel.log(899, "A", "f", "below the sink");
        // Level 900 meets the sink's new level and has no name, so it prints as a number. With no
        // source, the method follows a space, and with no message, the throwable follows it.
        channel.logWithCause(900, null, "f", null, new IOException("disk"));
        // Integer.MAX_VALUE switches the channel off, so even a record at that level is dropped.
        channel.setLevel(Integer.MAX_VALUE);
        channel.log(Integer.MAX_VALUE, "A", "f", "channel off");
        String[] lines = stream.toString().split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].matches("\\d+ INFO A"));
        assertTrue(lines[1], lines[1].matches("\\d+ 900 f java.io.IOException: disk"));
    }
}
