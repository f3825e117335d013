/*
 * Tests the SyncNow penlet end to end by feeding text events to a PenRuntime and checking what it
 * prints on standard output. Before each test the fixture redirects that output into a buffer, and
 * after each test it restores it. Each test calls feed, which empties the buffer, passes each
 * event line to the runtime in order and returns only what that batch printed, so each assertion
 * sees one step. The tests cover activation reasons, the recording state, taps on areas, sync
 * replies and the menu buttons.
 */
package com.belravan.syncnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belravan.configuration.SystemConfig;
import com.belravan.penlet.PenRuntime;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives SyncNow through the pen runtime and reads the screens, sounds and replies it prints. */
public class SyncNowTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream saved;
    private PenRuntime pen;

    @Before
    public void start() throws Exception {
        // SystemConfig reads this property on every call, so clearing it makes every test start
        // left-justified even if another test set it.
        System.clearProperty("pen.rightJustified");
        saved = System.out;
        System.setOut(new PrintStream(out, true));
        pen = new PenRuntime("com.belravan.syncnow.SyncNow");
    }

    @After
    public void restore() {
        System.setOut(saved);
    }

    /** Feeds the events, one a line, and returns what was printed meanwhile. */
    private String feed(String events) {
        // Emptying the buffer first makes the returned text cover only these events.
        out.reset();
        String[] lines = events.split("\n");
        for (int i = 0; i < lines.length; i++) {
            pen.handle(lines[i]);
        }
        return out.toString();
    }

    @Test
    public void activationReasons() {
        assertTrue(feed("activate 0").contains("scroll \"Starting sync\""));
        String now = feed("activate 5");
        assertTrue(now.contains("text \"Syncing...\"") && now.contains("sync requested"));
        assertTrue(feed("activate 3").contains("scroll \"Tap the Sync button instead\""));
    }

    @Test
    public void recordingBlocksScreensAndResults() {
        feed("activate 3");
        feed("recording on");
        String shown = feed("activate 0\ntap 1");
        // A limit of -1 keeps trailing empty strings, so the part count minus one is the number of
        // occurrences. Here that is two: one from activate 0 and one from tap 1.
        assertEquals(2, shown.split("scroll \"Recording, try later\"", -1).length - 1);
        assertFalse(shown.contains("sync requested"));
        // While recording, a sync result is still answered OK, but no screen is drawn.
        String dropped = feed("request SUCCESS");
        assertTrue(dropped.contains("reply: OK"));
        assertFalse(dropped.contains("screen"));
    }

    @Test
    public void tapOnAreaOneSyncs() {
        feed("activate 3");
        // A tap on area 2 prints nothing at all.
        assertEquals("", feed("tap 2"));
        String sync = feed("tap 1");
        // The icon sits at the end in a left-justified layout. The text is at x 2, the icon at 96
        // - 2 - 16 = 78, and the 2-pixel gap before it is cleared at 76.
        assertTrue(sync.contains("text \"Syncing...\" at 2,1\n  clear 2x16 at 76,1\n  image 16 wide at 78,1"));
        assertTrue(sync.contains("sound: /audio/SL_Select.wav\n"));
        assertTrue(sync.contains("sync requested"));
        feed("deactivate 0");
        // After deactivation, the same tap prints nothing.
        assertEquals("", feed("tap 1"));
    }

    @Test
    public void syncResults() {
        // A lower-case payload of success still counts as done.
        String done = feed("request success");
        assertTrue(done.contains("image 16 wide at 2,1\n  text \"Sync done\" at 20,1"));
        assertTrue(done.contains("reply: OK"));
        // An empty payload counts as an error, and the logged warning ends right after "Sync
        // error: ".
        String error = feed("request ");
        assertTrue(error.contains("WARN SyncNow.onRequest: Sync error: \n"));
        assertTrue(error.contains("image 16 wide at 2,1\n  text \"Sync failed\" at 20,1"));
        assertTrue(error.contains("reply: OK"));
        // On the error menu, the first D shows the error text, which is empty here, and the next D
        // shows the pen ID.
        assertTrue(feed("button D").contains("text \"\" at 2,1"));
        // The serial is taken from SystemConfig, so the check holds whatever pen.serial is set to.
        String serial = SystemConfig.getInstance().getPenSerial();
        assertTrue(feed("button D").contains("scroll \"Pen ID = " + serial + "\""));
    }

    @Test
    public void menuButtonsOnTheErrorMenu() {
        feed("request Disk full");
        assertTrue(feed("button D").contains("text \"Disk full\" at 2,1"));
        assertTrue(feed("button D").contains("scroll \"Pen ID = "));
        // U moves back from the pen ID to the error text.
        assertTrue(feed("button U").contains("text \"Disk full\" at 2,1"));
        String select = feed("button R");
        // R on the focused item plays the open sound and reports the button as taken, while L on
        // this menu is reported as not taken.
        assertTrue(select.contains("sound: /audio/SL_Forward.wav\nbutton R: taken"));
        assertTrue(feed("button L").contains("button L: not taken"));
    }
}
