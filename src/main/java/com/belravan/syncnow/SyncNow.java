package com.belravan.syncnow;

import com.belravan.afp.PageInstance;
import com.belravan.display.AttributedText;
import com.belravan.display.Display;
import com.belravan.display.Image;
import com.belravan.display.Transition;
import com.belravan.event.MenuEvent;
import com.belravan.event.MenuEventListener;
import com.belravan.event.PenTipListener;
import com.belravan.event.RequestListener;
import com.belravan.i18n.ResourceBundle;
import com.belravan.penlet.Penlet;
import com.belravan.penlet.Region;
import com.belravan.storage.LSSync;
import com.belravan.ui.MediaPlayer;
import com.belravan.ui.ScrollLabel;

import java.io.IOException;
import java.io.InputStream;

import unnamed.IconSide;
import unnamed.Menu;
import unnamed.Log;
import unnamed.TextLookup;

/**
 * Main penlet class for the "Sync Now" penlet.
 */
public class SyncNow extends Penlet implements MenuEventListener, PenTipListener, RequestListener {


    private static final String TAG = "SyncNow";

    private TextLookup texts;

    private ScrollLabel scrollLabel;
    private Display display;
    private MediaPlayer player;
    private Menu rootMenu;

    /** The currently active menu, if any. */
    private Menu activeMenu;
    /** True iff the active menu is being shown. (Otherwise, an item of text is being shown.) */
    private boolean showingMenu;

    /** True if the pen is currently recording. */
    private boolean recording;

    private ResourceBundle bundle;
    
    /**
     * Attaches the logger first, so the Log calls that follow, here and in later callbacks, have a
     * sink. Log does nothing until this call.
     */
    public void initApp() {
        Log.attachLogger(super.logger);
        Log.info(TAG, "initApp", null);

        bundle = super.context.getResourceBundle();
        texts = new TextLookup(bundle, null);

        scrollLabel = new ScrollLabel();
        display = super.context.getDisplay();
        player = MediaPlayer.newInstance(this);

        // Turn off the default APM playback.
        super.context.playDefaultLeftAPM(false);
        super.context.playDefaultRightAPM(false);

        // These static defaults apply to every Menu, including ones built later in showPrompt and
        // onRequest. Menu reads them only when a sound plays. The gap of 2 replaces the initial 1
        // pixel.
        Menu.setDefaultSelectSound("/audio/SL_Forward.wav");
        Menu.setDefaultBackSound("/audio/SL_Back.wav");
        Menu.setDefaultOpenSound("/audio/SL_Forward.wav");
        Menu.setDefaultGap(2);
    }

    /**
     * Called when the penlet is activated.
     * 
     * @param reason The activation reason.
     * @param args The penlet arguments.
     */
    public void activateApp(int reason, Object[] args) {
        Log.info(TAG, "activateApp", null);

        // Checked before the pen tip listener is added. While recording, the penlet only shows the
        // recording notice and registers nothing.
        if (blockIfRecording()) {
            return;
        }

        super.context.addPenTipListener(this);

        // Reason 5 syncs at once and reason 0 shows the starting text. Any other reason asks for a
        // tap, and the sync then waits for area 1 in penDown.
        switch (reason) {
        case 0:
            show(getEnrichedText("text.startingSync"));
            break;
        case 5:
            startSync();
            break;
        default:
            show(getEnrichedText("text.tapButtonInstead"));
        	break;
        }
    }

    public void deactivateApp(int reason) {
        Log.info(TAG, "deactivateApp", null);

        // Undoes the addPenTipListener call made in activateApp.
        super.context.removePenTipListener(this);
    }

    public void destroyApp() {
        Log.info(TAG, "destroyApp", null);
    }

    public boolean blockIfRecording() {
        // Also refreshes the recording field as a side effect. The notice is read straight from
        // the bundle, without the TextLookup fallback to the ID.
        recording = super.context.isRecordingInProgress();
        if (recording) {
            show(bundle.getTextResource("text.recording").getText());
            return true;
        }
        return false;
    }

    /**
     * Removes all items from the specified menu.
     * 
     * @param menu The {@link Menu}.
     */
    private static void clearMenu(final Menu menu) {
        // Removes from the last index down, so each remaining index stays valid as the vector
        // shrinks.
        int count = menu.itemCount();
        while (--count >= 0) {
            menu.removeItem(count);
        }
    }

    /**
     * Displays a prompt with an optional icon, as a single menu item.
     * 
     * @param titleText The text ID of the prompt.
     * @param menu An existing menu object to be reused, cleared, and populated; or <code>null</code> to create one.
     * @param iconPath The icon; or <code>null</code> to have no icon.
     * @param side The side for the icon.
     * @param transition The transition.
     * @see Menu
     * @see Image
     * @see AttributedText
     * @see Transition
     */
    public void showPrompt(final String titleText, Menu menu, final String iconPath,
            final IconSide side, final Transition transition) {

        // A reused menu is emptied first, so the prompt is always its only item, at index 0. The
        // setSide call below relies on that.
        if (menu == null) {
            menu = new Menu();
        } else {
            clearMenu(menu);
        }

        // loadImage returns null on any failure, which gives an item with no icon.
        Image icon = (iconPath != null) ? loadImage(iconPath) : null;

        menu.addItem(getEnrichedText(titleText), icon, null, null, null);
        menu.setSide(0, side);

        showWithTransition(menu, transition);
    }

    /**
     * Returns a {@link AttributedText} that represents the enriched text for the specified ID in
     * the current resource bundle.
     * 
     * @param id
     *            The text ID in the current bundle.
     * @return A {@link AttributedText} object.
     * @see TextLookup#getText(String)
     */
    public Object getEnrichedText(final String id) {
        // TextLookup returns the ID itself when the text is missing, so an unknown ID is shown as
        // its raw name rather than failing.
        return AttributedText.parseEnriched(texts.getText(id), null);
    }

    /**
     * Loads an image (e.g .ARW) and returns the image object if successful.
     * 
     * @param filename The image path relative to the application JAR.
     * @return An image object; or <code>null</code> upon error.
     */
    public Image loadImage(final String filename) {
        // A missing resource yields null here, and the method returns null without logging. The
        // stream is closed in finally on success and failure alike.
        InputStream in = getClass().getResourceAsStream(filename);
        if (in != null) {
            try {
                return Image.createImage(in);
            } catch (IOException ioe) {
                Log.warn(TAG, "loadImage", ioe.toString());
                ioe.printStackTrace();
            } catch (IllegalArgumentException iae) {
                Log.warn(TAG, "loadImage", iae.toString());
                iae.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Shows a displayable object. A {@link String} is parsed as enriched text; enriched text is
     * shown using the {@link ScrollLabel}; a {@link Menu} becomes the active menu; anything else
     * is shown via its {@link Object#toString()}.
     * 
     * @param object
     *            A normal {@link String}; a {@link AttributedText} string; or a {@link Menu}.
     * @see Display#setCurrent(com.belravan.display.Displayable)
     */
    void show(final Object object) {
        showWithTransition(object, Transition.DEFAULT);
    }

    void showWithTransition(Object object, Transition transition) {
        // Null objects are ignored, leaving the current screen as it is.
        if (object == null) {
            return;
        }
        if (transition == null) {
            transition = Transition.DEFAULT;
        }

        // showingMenu must track which kind of screen is current, since handleMenuEvent sends
        // buttons to activeMenu only when it is true.
        if (object instanceof Menu) {
            activeMenu = (Menu)object;

            activeMenu.show(display, transition);
            showingMenu = true;
        } else {
            if (object instanceof String) {
                object = AttributedText.parseEnriched((String)object, null);
            }
            if(object instanceof AttributedText) {
                scrollLabel.draw((AttributedText)object, true);
            } else if(object != null) {
                scrollLabel.draw(object.toString(), 0, 2, true);
            }
            display.setTransition(transition);
            display.setCurrent(scrollLabel);
            showingMenu = false;
        }
    }
    
    public void penUp(long time, Region region, PageInstance pageInst) {
    }

    public void penDown(long time, Region region, PageInstance pageInst) {
        // A tap while recording shows the notice instead of starting a sync.
        if (blockIfRecording()) {
            return;
        }

        // Only area 1 starts a sync; taps on other areas are ignored.
        switch (region.getAreaId()) {
            case 1:
                startSync();
                break;
            default:
                break;
        }
    }

    /**
     * Displays a sync message, play a sync sound, and initiate synchronization.
     */
    void startSync() {
        Log.info(TAG, "doSync", null);

        // Show the synchronization message.
        showPrompt("text.syncing", null, "/images/animation.arw", IconSide.END, Transition.DEFAULT);

        player.play("/audio/SL_Select.wav", true);

        Log.info(TAG, "doSync", "Starting sync");
        // onRequest replaces the syncing prompt with the outcome when a status string arrives.
        LSSync.sync();
    }

    public void singleTap(long time, int x, int y) {
    }

    public void doubleTap(long time, int x, int y) {
    }

    public boolean handleMenuEvent(MenuEvent event) {
        Log.info(TAG, "handleMenuEvent", "ev=" + event);

        // The left button is ignored unless a submenu is being shown.
        if (76 == event.getId() && (!showingMenu || (activeMenu.getParent() == null))) {
            return false;
        }

        if (!showingMenu) {
            Transition transition;
            switch (event.getId()) {
            case 76:
                transition = Transition.LEFT_TO_RIGHT;
                break;
            case 82:
                transition = Transition.RIGHT_TO_LEFT;
                break;
            default:
                transition = Transition.DEFAULT;
                break;
            }
            showWithTransition(rootMenu, transition);

        } else {
            // handleEvent can run item actions and listeners that show another menu through this
            // class, changing activeMenu. The returned menu is adopted only if nothing did, so a
            // menu shown by a callback stays active.
            Menu previousMenu = activeMenu;
            Menu currentMenu = activeMenu.handleEvent(event, display, player);
            if (previousMenu == activeMenu) {
                activeMenu = currentMenu;
            }
        }
        return true;
    }

    /**
     * Handles the sync result notification.
     * 
     * @param request The sync result from LSSync.
     * @return "OK" always
     */
    public byte[] onRequest(byte[] request) {
        String returnMsg = "OK";

        // Decoded with the platform default charset; the status is compared and displayed as that
        // text.
        String syncStatus = new String(request);
        Log.info(TAG, "onRequest", "request = " + syncStatus);
        
        // If we're recording, don't update the display.  (I.e., ignore the notification from LSSync.)
        if (super.context.isRecordingInProgress()) {
            // Even while recording the reply is "OK"; the result is dropped and the screen is left
            // alone.
            return returnMsg.getBytes();
        }

        // The match is case-insensitive. Any other status, including an empty one, is treated as
        // an error and shown verbatim.
        if ("SUCCESS".equalsIgnoreCase(syncStatus)) {
            // Show the synchronization done message.
            showPrompt("text.doneSyncing", null, "/images/inverted-check.arw", IconSide.START,
                    Transition.DEFAULT);
        } else {
            Log.warn(TAG, "onRequest", "Sync error: " + syncStatus);
            // A new menu is built for each error, so an earlier error screen is never reused. The
            // warning item is at index 0, with its icon at the start.
            Menu errorMenu = new Menu();
            Image icon = loadImage("/images/warning.arw");
            errorMenu.addItem(getEnrichedText("error.syncError"), icon, null, null, null);
            errorMenu.setSide(0, IconSide.START);
            errorMenu.addText(syncStatus);
            errorMenu.addText(AttributedText.parseEnriched("Pen ID = <b>"
                    + super.context.getSystemConfiguration().getPenSerial() + "</b>", null));

            // This makes errorMenu the active menu, so the next buttons navigate it.
            show(errorMenu);
        }

        // The reply is always "OK", whatever the status.
        return returnMsg.getBytes();
    }

}
