package unnamed;

import com.belravan.configuration.SystemConfig;
import com.belravan.display.AttributedText;
import com.belravan.display.BrowseList;
import com.belravan.display.Graphics;
import com.belravan.display.Image;
import com.belravan.ui.ScrollLabel;

import java.util.Vector;

/**
 * Internal implementation of a {@link Menu} that delegates to
 * a {@link BrowseList}.
 */
public class MenuList extends BrowseList {

    /** The parent menu object. (Used to keep the menu object's focus index in sync.) */
    private final Menu menu;

    /**
     * Constructs a new {@link MenuList}.
     * @param menu The owning menu.
     * @param items The items.
     * @param title An optional title.
     */
    protected MenuList(Menu menu, Vector items, Title title) {
        super(items, title);
        this.menu = menu;
    }

    /**
     * Sets the focus on the specified menu item.
     * @param index The item index (0..(N-1)).
     */
    public void setFocusItem(int index) {
        // Read before the update below, so the notification carries the previous index.
        int oldIndex = Menu.getFocusIndex(menu);

        super.setFocusItem(index);
        // Mirrors the list focus into Menu, so the next show sees matching indexes and does not
        // move focus again.
        Menu.setFocusIndex(menu, index);
        Menu.setNavigated(menu, true);

        // Skipped while Menu.show is moving focus, since show has already notified.
        if (! Menu.isSettingFocus(menu)) {
            menu.notifyFocusChanged(oldIndex, index, false);
        }
    }
    
    int rightEdge(Graphics g) {
        // Inclusive last column inside the insets. Example: clip x 0, width 96 and right inset 2
        // give 93.
        return g.getClipX() + g.getClipWidth() - super.insets.right - 1;
    }

    int topEdge(Graphics g) {
        return g.getClipY() + super.insets.top;
    }
        
    int bottomEdge(Graphics g) {
        // Inclusive last row inside the insets, like rightEdge.
        return g.getClipY() + g.getClipHeight() - super.insets.bottom - 1;
    }

    /**
     * Draws the specified menu item, without using a ScrollLabel.
     * @param g The Graphics.
     * @param item The item.
     * @param icon The icon; or null for none.
     * @param text The text; or null for none.
     * @param x X-coordinate for the "current point".
     * @param y Y-coordinate for the "current point".
     */
    protected void drawItem(Graphics g, BrowseList.Item item, Image icon, Object text, int x, int y) {
        int index = ((MenuItem)item).getIndex();
        IconSide side = menu.getSide(index);
        boolean leftJustified = SystemConfig.getInstance().isLayoutLeftJustified();

        // Determine drawing styles:
        boolean drawOnLeft;
        boolean drawOnRight;
        if (icon != null) {
            // START is the left side in a left-justified layout and the right side otherwise; END
            // is the opposite. With no icon, neither flag is set and the gap is 0.
            drawOnLeft =
                 (IconSide.LEFT == side) ||
                 (leftJustified && IconSide.START == side) ||
                 (! leftJustified && IconSide.END == side);
            drawOnRight =
                 (IconSide.RIGHT == side) ||
                 (leftJustified && IconSide.END == side) ||
                 (! leftJustified && IconSide.START == side);
        } else {
            drawOnLeft = false;
            drawOnRight = false;
        }
        int gap = (icon != null) ? menu.getGap(index) : 0;

        if (leftJustified) {
            // (1) Draw and advance for the left-side icon:
            if (drawOnLeft) {
                g.drawImage(icon, x, y);
                x += icon.getWidth();
                x += gap;
            }
            
            // (2) Draw the text:
            if (text instanceof String) {
                g.drawString((String)text, x, y, 0);
            } else if (text instanceof AttributedText) {
                g.drawString((AttributedText)text, x, y, 0);
            }

            // (3) Draw the right-side icon, if appropriate:
            if (drawOnRight) {
                // The icon ends on rightEdge, and a gap-wide strip just before it is cleared to
                // the bottom, erasing text that ran that far. Example: rightEdge 93, icon 10 and
                // gap 2 clear columns 82 and 83 and put the icon at 84 to 93.
                int stripX = rightEdge(g) - icon.getWidth() + 1;
                stripX -= gap;
                if (gap > 0) {
                    int stripHeight = bottomEdge(g) - y + 1;
                    g.clearRect(stripX, y, gap, stripHeight);
                }
                stripX += gap;
                g.drawImage(icon, stripX, y);
            }
        } else { // right justified

            // (1) Draw the right-side icon, if appropriate:
            // Exclusive right limit for the text; a right icon and its gap are taken off it first.
            int clipRight = rightEdge(g) + 1;

            if (drawOnRight) {
                clipRight -= icon.getWidth() + gap;
                g.drawImage(icon, clipRight + gap, y);
            }
            
            // (2) Draw the text:
            if (text instanceof String) {
                // The text is right-aligned so that it ends at clipRight.
                int textX = clipRight - g.getFont().stringWidth((String)text);
                g.drawString((String)text, textX, y, 0);
            } else if (text instanceof AttributedText) {
                int textX = clipRight - ((AttributedText)text).stringWidth();
                g.drawString((AttributedText)text, textX, y, 0);
            }

            // (3) Draw the leading (a.k.a. left-side) icon, if appropriate:
            if (gap > 0) {
                int stripX = drawOnLeft ? x + icon.getWidth() : clipRight;
                int stripHeight = bottomEdge(g) - y + 1;
                g.clearRect(stripX, y, gap, stripHeight);
            }

            if (drawOnLeft) {
                // The leading icon is drawn last, at x, so it covers any text that
                // reaches that far.
                g.drawImage(icon, x, y);
            }            
        }
    } // drawItem(...)

    /**
     * Draws the specified (scrolling) menu item, using a ScrollLabel.
     * @param g The Graphics.
     * @param scroller The ScrollLabel.
     * @param item The item.
     * @param x X-coordinate for the "current point".
     * @param y Y-coordinate for the "current point".
     */
    protected void scrollItem(Graphics g, ScrollLabel scroller, BrowseList.Item item, int x, int y) {
        int index = ((MenuItem)item).getIndex();
        IconSide side = menu.getSide(index);
        boolean leftJustified = SystemConfig.getInstance().isLayoutLeftJustified();

        Image icon = item.getIcon();

        // Determine drawing styles:
        boolean drawOnLeft;
        boolean drawOnRight;
        if (icon != null) {
            drawOnLeft =
                 (IconSide.LEFT == side) ||
                 (leftJustified && IconSide.START == side) ||
                 (! leftJustified && IconSide.END == side);
            drawOnRight =
                 (IconSide.RIGHT == side) ||
                 (leftJustified && IconSide.END == side) ||
                 (! leftJustified && IconSide.START == side);
        } else {
            drawOnLeft = false;
            drawOnRight = false;
        }
        int gap = (icon != null) ? menu.getGap(index) : 0;

        // (1) Draw the left-side icon, if specified:
        if (drawOnLeft) {
            g.drawImage(icon, x, y);
            x += icon.getWidth() + gap;
        }

        // (2) Draw the 'text' part using a ScrollLabel:
        Object text = item.getText();
        // This is the width left for the scroller after any right icon and gap. Example: rightEdge
        // 93 and x 12 give 82. With a 10-pixel icon and gap 2 it is 70, and the icon lands at 84.
        int width = (rightEdge(g) + 1) - x;
        if (drawOnRight) {
            width -= icon.getWidth() + gap;
        }
        int height = g.getClipHeight() - super.insets.top - super.insets.bottom;
        // The clip region is passed as shorts, so the values must stay within short range.
        super.setScrollerClipRegion(scroller, (short)x, (short)topEdge(g), (short)width, (short)height);
        if (text instanceof String) {
            scroller.draw(null, (String)text, x, y, width, height, true);
        } else if (text instanceof AttributedText) {
            scroller.draw((AttributedText)text, null, x, y, width, height, true);
        }

        // (3) Draw the right-side icon, if applicable:
        if (drawOnRight) {
            g.drawImage(icon, x + width + gap, y);
        }
    } // scrollItem(...)

} // class MenuList
