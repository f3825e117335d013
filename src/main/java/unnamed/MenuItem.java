package unnamed;

import com.belravan.display.AttributedText;
import com.belravan.display.BrowseList;
import com.belravan.display.Image;

/**
 * One item of a {@link Menu}, and the {@link BrowseList.Item} that {@link MenuList} draws.
 */
class MenuItem implements BrowseList.Item {
    /** The zero-based index of this item in its menu. */
    int index;
    /** The icon; or null for none. */
    private final Image icon;

    /** The text; either a {@link String} or an {@link AttributedText}. */
    Object text;
    /** The sound clip to be played when this item is selected; or null to use the menu's. */
    String selectSound;
    /** The callback for selecting this item; or null for none. */
    ItemAction action;
    /** The menu to display when this item is selected; or null for none. */
    Menu submenu;
    /** The side for the icon; or null to use the menu's. */
    IconSide side;
    /** The gap in pixels; or null to use the menu's. */
    Integer gap;

    /**
     * Constructs a new {@link MenuItem}.
     * @param index The zero-based index of this item in its menu.
     * @param text The text; either a {@link String} or an {@link AttributedText}.
     * @param icon The icon; or null for none.
     * @param reserved1 Not used; {@link Menu} passes null.
     * @param reserved2 Not used; {@link Menu} passes null.
     * @param selectSound The sound clip to be played when selected; or null to use the menu's.
     * @param hasSubmenu Whether a submenu is given; not kept, since the submenu itself tells.
     * @param action The callback for selecting this item; or null for none.
     * @param submenu The menu to display when selected; or null for none.
     * @param side The side for the icon; or null to use the menu's.
     * @param gap The gap in pixels; or null to use the menu's.
     */
    MenuItem(int index, Object text, Image icon, Object reserved1, Object reserved2,
            String selectSound, boolean hasSubmenu, ItemAction action, Menu submenu,
            IconSide side, Integer gap) {
        this.index = index;
        this.text = text;
        this.icon = icon;
        this.selectSound = selectSound;
        this.action = action;
        this.submenu = submenu;
        this.side = side;
        this.gap = gap;
    }

    /**
     * Gets the index of this item in its menu.
     * @return The zero-based index.
     */
    int getIndex() {
        return index;
    }

    /**
     * Gets the icon.
     * @return The icon; or null for none.
     */
    public Image getIcon() {
        return icon;
    }

    /**
     * Gets the text.
     * @return A {@link String} or an {@link AttributedText}.
     */
    public Object getText() {
        return text;
    }
}
