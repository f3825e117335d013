package unnamed;

import com.belravan.display.AttributedText;
import com.belravan.display.BrowseList;
import com.belravan.display.BrowseList.Title;
import com.belravan.display.Display;
import com.belravan.display.Image;
import com.belravan.display.Transition;
import com.belravan.event.MenuEvent;
import com.belravan.ui.MediaPlayer;

import java.util.Vector;

/**
 * A hierarchical menu.
 */
public class Menu {
    /** The global default {@link IconSide} (which is {@link IconSide#START}). */
    static final IconSide defaultSide = IconSide.START;
    
    /**
     * The default gap width in pixels between an icon and text, or between an icon and
     * an edge, or between two obstacles.
     * The initial static value is 1.
     * @see #getGap(int) getGap(int)
     */
    private static int defaultGap = 1;
    
    /* Default sound clips. null means no sound. */

    /** The built-in default sound clip to be played when selecting the Back item. */
    private static String defaultBackSound;
    /** The built-in default sound clip to be played when selecting a menu item. */
    private static String defaultOpenSound;
    /** The built-in default sound clip to be played when selecting a non-menu item. */
    private static String defaultSelectSound;

    /** The items in this menu. */
    private Vector items;
    /** An object that defines some text displayed at the top of the menu. */
    private Object title;
    
    /** The optional listener for this menu. */
    private MenuListener listener;

    /** The parent menu; or null if this is a top-level menu. */
    private Menu parent;
    /** This is true iff any of the menu's items was navigated to. */
    private boolean navigated;
    /** The last focused index; or -1 for no focus. */
    private int focusIndex;
    /** This is true iff a focus change is being made. */
    private boolean settingFocus;
    /** This can be a non-null name for debugging purposes. */
    private String name;

    /** The BrowseList that backs this Menu. */
    private BrowseList browseList;

    /*
     * Sound clips:
     * 
     * null means use the default sound clip, if any, for this menu.
     */

    /** The default {@link IconSide} to be used for this menu. */
    private IconSide menuSide;

    /** The per-menu sound clip to be played when selecting the Back item. */
    private String backSound;
    /** The per-menu sound clip to be played when selecting a menu item. */
    private String openSound;
    /** The per-menu sound clip to be played when selecting a non-menu item. */
    private String selectSound;

    /**
     * The gap of this menu, or <code>null</code> to inherit the {@link #defaultGap} value.
     * @see #getGap(int) getGap(int)
     */
    private Integer gap;
    
    /**
     * A global {@link IconSide} to be used for Menu objects; or <code>null</code> to use the
     * {@link #defaultSide} value; or any other non-null value to use a global override value.
     */
    private static IconSide globalSide;

    /** This is true iff the back sound clip may be played. */
    private boolean playBackSound = true;
    /** This is true iff the open sound clip may be played. */
    private boolean playOpenSound = true;
    /** This is true iff the select sound clip may be played. */
    private boolean playSelectSound = true;
    
    /**
     * Constructs a new {@link Menu} with no title. (See {@link #Menu(Object)}.)
     */
    public Menu() {
        // A null title gives a menu whose focus starts on item 0.
        this(null);
    }
    
    /** 
     * Constructs a new {@link Menu} with the specified title.
     * @param title The title.
     */
    public Menu(Object title) {
        // Validated before any field is set, so a bad title leaves no half-built object.
        checkTextType(title);
        
        items = new Vector();
        this.title = title;
        // A titled menu starts with no focused item (-1); an untitled one focuses item 0.
        focusIndex = (title != null) ? -1 : 0;
    }

    /**
     * Checks that the specified argument is of a type that can be used to represent text.
     * If the specified argument is not a {@link String} or an {@link AttributedText},
     * then an exception is thrown. If the specified argument is <code>null</code>, then
     * no exceptions or side effects occur.
     * @param text The object to be validated.
     */
    private static void checkTextType(final Object text) {
        // Null passes here; addItem rejects it separately.
        if (text != null && !(text instanceof AttributedText) && !(text instanceof String)) {
            throw new IllegalArgumentException("Bad text type: " + text.getClass().getName());
        }
    }

    /**
     * Adds the specified item.
     * 
     * @param textItem The text item to add; either a {@link String} or {@link AttributedText}.
     */
    public void addText(final Object textItem) {
        // Throws NullPointerException on null, through addItem.
        addItem(textItem, null, null, null, null);
    }

    /**
     * Adds the specified item.
     * @param textItem
     *            The text item to add; either a {@link String} or {@link AttributedText}.
     * @param icon
     *            The icon for this item; or <code>null</code> to have no such icon.
     * @param soundClip
     *            The sound clip to be played when the item is selected.
     * @param action
     *            The callback for selecting this item; or <code>null</code> to omit a callback.
     * @param submenu
     *            A menu to display if this item is selected; or <code>null</code> to omit a submenu.
     * @throws IllegalArgumentException
     *             If the specified text item is neither <code>null</code>, a {@link String}, nor an
     *             {@link AttributedText}.
     * @throws NullPointerException
     *             If the specified text item is <code>null</code>.
     */
    public void addItem(final Object textItem, final Image icon, final String soundClip,
                           final ItemAction action, final Menu submenu) {
        // Thrown explicitly because checkTextType lets null through.
        if (textItem == null) {
            throw new NullPointerException();
        }
        checkTextType(textItem);

        // The item records its position at insertion. getSide and getGap get that index back from
        // MenuList and look the item up with it.
        int index = items.size();
        MenuItem item = new MenuItem(index, textItem, icon, null, null, soundClip, (submenu != null),
                action, submenu, null, null);
        items.addElement(item);
        
        // Disassociate any existing BrowseList from this menu, since it's no longer relevant.
        browseList = null;
        
        // Link the submenu back to this menu:
        if (submenu != null) {
            // A menu has one parent, so adding it under a second menu moves the back link there.
            // handleEvent follows this link for the back button.
            submenu.parent = this;
        }
    }
    
    /**
     * Removes the item at the specified index.
     * @param itemIndex The zero-based index.
     */
    public void removeItem(int itemIndex) {
        items.removeElementAt(itemIndex);
        // The items after it move up one place, and the list is rebuilt from them when next shown.
        for (int i = itemIndex; i < itemCount(); ++i) {
            ((MenuItem)items.elementAt(i)).index = i;
        }
        browseList = null;
        // An out-of-range focus resets to the first item, not the last. For example, with three
        // items focused on 2, removing item 2 sets focus to 0. A focus of -1 is kept.
        if (focusIndex >= itemCount()) {
            focusIndex = 0;
        }
    }
    
    /**
     * Gets the number of items in this menu.
     * @return The item count.
     */
    public int itemCount() {
        return items.size();
    }

    /**
     * Gets an {@link IconSide} representing which part of a given item should have
     * its icon placed.
     * @param index The zero-based item index.
     * @return A non-null {@link IconSide}.
     * @see #setSide(int,IconSide)
     */
    IconSide getSide(int index) {
        // Precedence is item, then menu, then the global override, then START, so the result is
        // never null. An index out of range throws from Vector.elementAt.
        MenuItem item = (MenuItem)items.elementAt(index);
        
        if (item.side != null) {
            return item.side;
        }
        if (menuSide != null) {
            return menuSide;
        }
        if (globalSide != null) {
            return globalSide;
        }
        return defaultSide;
    }

    /**
     * Sets the {@link IconSide} representing which part of a given item should have
     * its icon placed.
     * @param index The zero-based item index.
     * @param side An {@link IconSide}; or <code>null</code> to use default values.
     * @see #getSide(int)
     */
    public void setSide(int index, IconSide side) {
        MenuItem item = (MenuItem)items.elementAt(index);
        // Null makes the item fall back to the menu, global and default sides.
        item.side = side;
    }

    /**
     * Gets the whitespace gap that should be between an icon's edge and either the
     * text or an obstacle.
     * @param index The zero-based item index.
     * @return The gap in pixels.
     * @see #setDefaultGap(int)
     */
    int getGap(int index) {
        MenuItem item = (MenuItem)items.elementAt(index);
        // Same precedence as getSide. For example, after SyncNow sets the default to 2, an item
        // with no gap of its own and no menu gap gets 2.
        return (item.gap != null) ? item.gap.intValue() :
               (gap != null) ? gap.intValue() :
               defaultGap;
    }

    /**
     * Sets the default gap value to be used by all menus. See {@link #getGap(int)} for more details.
     * 
     * @param gap Whitespace in pixels between an icon and text; between an icon and an edge;
     * or between two obstacles that are next to each other.
     * @see #getGap(int)
     */
    public static void setDefaultGap(int gap) {
        // Read at draw time, so it also changes existing menus that have no gap of their own.
        defaultGap = gap;
    }

    /**
     * Sets the default sound clip to be used when selecting the "going back" menu item.
     * The initial static value is null.
     * @param clip The sound clip; or null to have no sound clip.
     */
    public static void setDefaultBackSound(String clip) {
        // Shared by all menus; a menu's own backSound, when set, wins over it.
        Menu.defaultBackSound = clip;
    }

    /**
     * Sets the default sound clip to be used when selecting an item with a submenu.
     * The initial static value is null.
     * @param clip The sound clip; or null to have no sound clip.
     */
    public static void setDefaultOpenSound(String clip) {
        Menu.defaultOpenSound = clip;
    }

    /**
     * Sets the default sound clip to be used when selecting a non-menu item.
     * The initial static value is null.
     * @param clip The sound clip; or null to have no sound clip.
     */
    public static void setDefaultSelectSound(String clip) {
        Menu.defaultSelectSound = clip;
    }

    // Hierarchy:

    /**
     * Gets the parent of this menu, if any.
     * @return The parent {@link Menu}; or null if no parent.
     */
    public Menu getParent() {
        return parent;
    }

    // Internals:

    /**
     * Returns the text representation of an object.
     * @param text The object to be converted to a string. Either a String or AttributedText.
     * @return A non-null String.
     */
    private static String textOf(Object text) {
        // Any non-String is cast to AttributedText, which checkTextType guarantees for titles.
        // Segments are concatenated, so attributes are dropped for the plain-text Title.
        if (text instanceof String) {
            return (String)text;
        }
        AttributedText atext = (AttributedText)text;
        StringBuffer buff = new StringBuffer();
        int n = atext.getCount();
        for (int i = 0; i < n; ++i) {
            buff.append(atext.getText(i));
        }
        return buff.toString();
    }

    /**
     * Creates the internal {@link BrowseList} object that backs this menu.
     * @param items A {@link Vector} of {@link MenuItem} objects.
     * @param title The explicit title, or null to have no title.
     * @return A non-null {@link BrowseList} object.
     */
    protected MenuList createList(Vector items, Title title) {
        // Subclasses may override this to supply another MenuList. It is called only when the
        // cached list is missing.
        return new MenuList(this, items, title);
    }

    /**
     * Gets the internal {@link BrowseList} object that backs this menu, creating it if needed.
     * @return A non-null {@link BrowseList} object.
     */
    protected BrowseList getList() {
        // Built lazily and cached. addItem clears the cache, so the next call rebuilds from the
        // current items.
        if (browseList == null) {
            Title title = (this.title == null) ? null : new Title(textOf(this.title), null);
            browseList = createList(items, title);
        }
        return browseList;
    }

    // Notification:

    /**
     * Notifies the listener (if any) that the focus changed.
     * 
     * @param oldIndex The previous focus index.
     * @param newIndex The current focus index.
     * @param atStart Whether the menu is currently being shown.
     * @see MenuListener#onFocusChanged(Menu,int,int,boolean)
     *      MenuListener.onFocusChanged(Menu,int,int,boolean)
     */
    protected void notifyFocusChanged(int oldIndex, int newIndex, boolean atStart) {
        if (listener != null) {
            listener.onFocusChanged(this, oldIndex, newIndex, atStart);
        }
    }

    /**
     * Notifies the listener (if any) that an item is about to be selected/activated.
     * @param index The index of the item.
     * @see MenuListener#onItemAction(Menu,int) MenuListener.onItemAction(Menu,int)
     */
    protected void notifyItemAction(int index) {
        if (listener != null) {
            listener.onItemAction(this, index);
        }
    }

    /**
     * Notifies the listener (if any) that this menu was just shown.
     * @see MenuListener#onShown(Menu) MenuListener.onShown(Menu)
     */
    protected void notifyShown() {
        if (listener != null) {
            listener.onShown(this);
        }
    }

    /**
     * Shows this menu using a specific transition.
     * @param display The {@link Display} to use.
     * @param transition The {@link Transition} to use.
     * @see MenuListener#onFocusChanged(Menu,int,int,boolean)
     *      MenuListener.onFocusChanged(Menu,int,int,boolean)
     */
    public void show(final Display display, final Transition transition) {
        // Always send a focus notification on show, even when the item index hasn't changed.

        Transition oldTransition = display.getTransition();
        // The notification goes out before the list's focus is moved, so the listener sees the
        // list's old index even when it equals focusIndex.
        int oldIndex = getList().getFocusIndex();
        notifyFocusChanged(oldIndex, focusIndex, true);

        // Show this menu:
        BrowseList browseList = getList();
        if (oldIndex != focusIndex) {
            // settingFocus makes MenuList.setFocusItem skip its own notification, which would
            // otherwise repeat the one sent above.
            settingFocus = true;
            browseList.setFocusItem(focusIndex);
            settingFocus = false;
        }
        display.setTransition(transition);
        display.setCurrent(browseList);
        // The previous transition is restored, so this menu's transition does not carry over to
        // later screens.
        display.setTransition(oldTransition);

        notifyShown();
    }

    /**
     * Selects the item at the specified index.
     * 
     * @param index The item index.
     * @param display The {@link Display} to use.
     * @param player A {@link MediaPlayer} to use for sound clips; or null for none.
     * @return The new active (current) Menu, which may be a submenu; or this Menu.
     */
    public Menu selectItem(int index, Display display, MediaPlayer player) {
        MenuItem item = (MenuItem)items.elementAt(index);

        // Select sounds are for leaf items only; items with a submenu play the open sound below
        // instead.
        if (item.submenu == null) {
            // An item's own clip plays even when playSelectSound is false.
            if (playSelectSound || item.selectSound != null) {
                String clip;
                if (item.selectSound != null) {
                    clip = item.selectSound;
                } else {
                    clip = (selectSound != null) ? selectSound : defaultSelectSound;
                }
                playSound(player, clip);
            }
        }
        
        ItemAction action = item.action;
        // The action and the listener run before any submenu is shown, so they see this menu still
        // current.
        if (action != null) {
            action.perform(this, index);
        }
        notifyItemAction(index);

        Menu submenu = item.submenu;
        if (submenu != null) {
            // The open sound has no per-item override: the menu clip wins, then the global
            // default.
            if (playOpenSound) {
                String clip = (openSound != null) ? openSound : defaultOpenSound;
                playSound(player, clip);
            }
            submenu.show(display, Transition.RIGHT_TO_LEFT);
            return submenu;
        }
        return this;
    }

    /**
     * Handles a menu event for this menu.
     * @param ev The event to handle.
     * @param display The {@link Display} to use.
     * @param player A {@link MediaPlayer} to use for sound clips; or null for none.
     * @return The new active (current) menu; or this menu if no change.
     */
    public Menu handleEvent(final MenuEvent ev, Display display, MediaPlayer player) {
        // Fetched up front so the list exists before focus moves. Any id not handled below changes
        // nothing and returns this menu.
        BrowseList browseList = getList();
        Menu newActive = this;
        String clip;

        switch (ev.getId()) {
        case 76:
            // Go back up to the parent, if possible:
            Menu parent = getParent();
            // On a top-level menu, back plays no sound and the menu stays active.
            if (parent != null) {
                if (playBackSound) {
                    clip = (backSound != null) ? backSound : defaultBackSound;
                    playSound(player, clip);
                }
                parent.show(display, Transition.LEFT_TO_RIGHT);
                newActive = parent;
            }
            break;
        case 85:
            // Go to the previous item, if available:
            int oldFocus = browseList.getFocusIndex();
            focusIndex = browseList.focusToPrevious();
            navigated = true;
            notifyFocusChanged(oldFocus, focusIndex, false);
            break;
        case 68:
            // Go to the next item, if available:
            oldFocus = browseList.getFocusIndex();
            focusIndex = browseList.focusToNext();
            navigated = true;
            notifyFocusChanged(oldFocus, focusIndex, false);
            break;
        case 82:
            // Activate the current item, if any; -1 means the title is shown:
            if (focusIndex >= 0) {
                newActive = selectItem(focusIndex, display, player);
            }
            break;
        }
        return newActive;
    }
    
    /**
     * Plays the specified sound.
     * @param player The {@link MediaPlayer} to use; or null for a no-op.
     * @param clip The sound clip; or null for a no-op.
     */
    private static void playSound(MediaPlayer player, String clip) {
        // Either argument being null makes this a no-op.
        if (player != null && clip != null) {
            player.play(clip);
        }
    }

    /**
     * Gets a displayable {@link String} for this {@link Menu}.
     * @return A non-null {@link String} that describes this {@link Menu}.
     */
    public String toString() {
        // Recurses into submenus, never into the parent. Example output: Menu[name=a, title=T,
        // children=[x, y=Menu[, children=[z]]]].
        StringBuffer buff = new StringBuffer();
        buff.append("Menu[");
        if (this.name != null) {
            buff.append("name=").append(this.name);
        }
        if (this.title != null) {
            buff.append(", title=").append(this.title);
        }
        buff.append(", children=[");
        for (int i = 0, n = items.size(); i < n; ++i) {
            if (i > 0) {
                buff.append(", ");
            }
            MenuItem item = (MenuItem)items.elementAt(i);
            buff.append(item.text);
            Menu submenu = item.submenu;
            if (submenu != null) {
                buff.append('=').append(submenu);
            }
        }
        buff.append("]]");
        return buff.toString();
    }

    /**
     * Gets the focus index for this menu, which includes the case of an "inactive" menu.
     * @param menu The {@link Menu} to be queried.
     * @return The focus index; or -1 to represent no focus.
     */
    static int getFocusIndex(final Menu menu) {
        // These static accessors let MenuList, in the same package, read and write fields that are
        // private to Menu.
        return menu.focusIndex;
    }

    /**
     * Sets the focus index for this menu, which includes the case of an "inactive" menu.
     * @param menu The {@link Menu} to be changed.
     * @param index The new focus index
     * @return The specified new focus index.
     */
    static int setFocusIndex(final Menu menu, final int index) {
        return menu.focusIndex = index;
    }

    /**
     * Gets whether this menu is being set to a new focus.
     * @param menu The {@link Menu} to be queried.
     * @return <code>true</code> iff the focus is being changed.
     */
    static boolean isSettingFocus(final Menu menu) {
        return menu.settingFocus;
    }

    /**
     * Sets whether any menu item has been navigated to.
     * @param menu The {@link Menu} to be changed.
     * @param navigated The new value.
     * @return The specified new value.
     */
    static boolean setNavigated(final Menu menu, final boolean navigated) {
        return menu.navigated = navigated;
    }

} // class Menu
