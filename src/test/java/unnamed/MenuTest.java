/*
 * Tests Menu by building menus, showing them on a Display and pressing buttons through MenuEvent,
 * then comparing the printed screens and sounds. Before each test, start redirects output and sets
 * the default sounds and a 2-pixel gap. After each test, restore puts output back and clears the
 * layout property that drawItems sets. The press helper empties the buffer, so out holds the
 * output of one press only. The tests cover moving between submenus, action callbacks, text
 * checks, focus after removal and icon placement in both layouts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belravan.display.AttributedText;
import com.belravan.display.Display;
import com.belravan.display.Image;
import com.belravan.display.Transition;
import com.belravan.event.MenuEvent;
import com.belravan.syncnow.SyncNow;
import com.belravan.ui.MediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Menus as SyncNow uses them, read from the screens and sounds that the stand-in prints. */
public class MenuTest {
    private static final String LONG = "An item that is far too long";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Display display = new Display();
    private final MediaPlayer player = MediaPlayer.newInstance(new SyncNow());
    private PrintStream saved;

    @Before
    public void start() {
        saved = System.out;
        System.setOut(new PrintStream(out, true));
        // These defaults are set on the class rather than on one menu, so each test sets them
        // again.
        Menu.setDefaultOpenSound("/audio/SL_Forward.wav");
        Menu.setDefaultBackSound("/audio/SL_Back.wav");
        Menu.setDefaultSelectSound("/audio/SL_Select.wav");
        // This 2-pixel gap is what appears as "clear 2x16" between the text and an END icon.
        Menu.setDefaultGap(2);
    }

    @After
    public void restore() {
        System.setOut(saved);
        System.clearProperty("pen.rightJustified");
    }

    /** Presses the button and returns the new active menu; what it printed is in out. */
    private Menu press(Menu menu, char button) {
        out.reset();
        return menu.handleEvent(new MenuEvent(button), display, player);
    }

    @Test
    public void submenusActionsAndText() {
        final Vector performed = new Vector();
        Menu options = new Menu("Options");
        options.addText("Sound");
        Menu root = new Menu();
        // Options has a submenu and no action, while the next item has an action and no submenu.
        root.addItem("Options", null, null, null, options);
        root.addItem(AttributedText.parseEnriched("<b>Sync</b> now", null), null, null,
                new ItemAction() {
                    public void perform(Menu menu, int index) {
                        performed.addElement(new Integer(index));
                    }
                }, null);
        root.show(display, Transition.DEFAULT);

        // R on an item with a submenu returns the submenu, plays the open sound and shows it with
        // a right-to-left transition.
        assertSame(options, press(root, 'R'));
        assertTrue(out.toString().startsWith("sound: /audio/SL_Forward.wav\nscreen (RIGHT_TO_LEFT):\n  text \"Options\""));
        // The submenu has a title, so its focus starts on the title and R selects nothing.
        assertSame(options, press(options, 'R'));
        assertEquals("", out.toString());
        // L returns to the parent with the back sound and a left-to-right transition. On the root,
        // L does nothing.
        assertSame(root, press(options, 'L'));
        assertTrue(out.toString().startsWith("sound: /audio/SL_Back.wav\nscreen (LEFT_TO_RIGHT):\n  text \"Options\""));
        assertSame(root, press(root, 'L'));
        assertEquals("", out.toString());

        // The root has no title, so its focus starts at 0, and D moves it to index 1.
        press(root, 'D');
        assertSame(root, press(root, 'R'));
        // An item with an action plays the select sound, stays on the same menu and calls perform
        // with index 1.
        assertEquals("sound: /audio/SL_Select.wav\n", out.toString());
        assertEquals(1, performed.size());
        assertEquals(1, ((Integer) performed.elementAt(0)).intValue());

        // The title is listed only when set, and the AttributedText appears without its tags.
        assertEquals("Menu[, children=[Options=Menu[, title=Options, children=[Sound]], Sync now]]",
                root.toString());
    }

    @Test
    public void badTextIsRejected() {
        try {
            // Text must be a String or an AttributedText. An Integer or a StringBuffer is rejected
            // with IllegalArgumentException, and null with NullPointerException.
            new Menu(new Integer(1));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new Menu().addText(new StringBuffer("text"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new Menu().addText(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void removingTheFocusedItemFocusesTheFirst() {
        Menu menu = new Menu();
        menu.addText("a");
        menu.addText("b");
        menu.addText("c");
        menu.show(display, Transition.DEFAULT);
        // Focus starts at 0 and goes to 1, then 2, and the third D stays on 2 because focusToNext
        // stops at the last item.
        press(menu, 'D');
        press(menu, 'D');
        press(menu, 'D');
        assertEquals(2, Menu.getFocusIndex(menu));
        // Removing the focused item moves focus to 0. Removing item 0 then leaves b alone, drawn
        // at the left inset x 2.
        menu.removeItem(2);
        assertEquals(0, Menu.getFocusIndex(menu));
        menu.removeItem(0);
        out.reset();
        menu.show(display, Transition.DEFAULT);
        assertEquals("screen (DEFAULT):\n  text \"b\" at 2,1\n", out.toString());
    }

    /** Shows a menu of four items with icons, short and long, START and END, one after another. */
    private String drawItems(boolean rightJustified) throws Exception {
        // SystemConfig reads this at draw time, and restore clears it afterwards.
        System.setProperty("pen.rightJustified", String.valueOf(rightJustified));
        Image icon = Image.createImage(SyncNow.class.getResourceAsStream("/images/warning.arw"));
        Menu menu = new Menu();
        menu.addItem(AttributedText.parseEnriched("<b>Short</b>", null), icon, null, null, null);
        menu.addItem("Short", icon, null, null, null);
        menu.addItem(LONG, icon, null, null, null);
        menu.addItem(LONG, icon, null, null, null);
        // Items 0 and 2 keep the default START side, and getGap falls back to the default of 2.
        menu.setSide(1, IconSide.END);
        menu.setSide(3, IconSide.END);
        assertSame(IconSide.START, menu.getSide(0));
        assertSame(IconSide.END, menu.getSide(1));
        assertEquals(2, menu.getGap(1));

        StringBuffer drawn = new StringBuffer();
        out.reset();
        menu.show(display, Transition.DEFAULT);
        drawn.append(out.toString());
        // show draws the first item, and each D repaints with the next one.
        for (int i = 0; i < 3; i++) {
            press(menu, 'D');
            drawn.append(out.toString());
        }
        // Dropping the screen headers leaves only the draw calls of the four items.
        return drawn.toString().replaceAll("screen \\(DEFAULT\\):\n", "");
    }

    @Test
    public void iconsAndTextInBothLayouts() throws Exception {
        // Left-justified, START puts the icon at 2 and the text at 2 + 16 + 2 = 20, while END puts
        // the text at 2, the gap at 76 and the icon at 78. LONG is 28 × 6 = 168 pixels, which with
        // the icon overflows the 92-pixel line. It therefore scrolls in 92 - 16 - 2 = 74 pixels,
        // beside the icon.
        assertEquals("  image 16 wide at 2,1\n  text \"Short\" at 20,1\n"
                + "  text \"Short\" at 2,1\n  clear 2x16 at 76,1\n  image 16 wide at 78,1\n"
                + "  image 16 wide at 2,1\n  scroll \"" + LONG + "\" at 20,1 width 74\n"
                + "  image 16 wide at 78,1\n  scroll \"" + LONG + "\" at 2,1 width 74\n",
                drawItems(false));
        // Right-justified, START is the right side: the icon is at 78 and "Short" (30 pixels) ends
        // at the gap, so it starts at 76 - 30 = 46. END is the left side: the text ends at the
        // right inset, so it starts at 96 - 2 - 30 = 64, the gap is cleared at 18 and the icon is
        // at 2.
        assertEquals("  image 16 wide at 78,1\n  text \"Short\" at 46,1\n  clear 2x16 at 76,1\n"
                + "  text \"Short\" at 64,1\n  clear 2x16 at 18,1\n  image 16 wide at 2,1\n"
                + "  image 16 wide at 78,1\n  scroll \"" + LONG + "\" at 2,1 width 74\n"
                + "  image 16 wide at 2,1\n  scroll \"" + LONG + "\" at 20,1 width 74\n",
                drawItems(true));
    }
}
