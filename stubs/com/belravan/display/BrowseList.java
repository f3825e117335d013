/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.display;

import com.belravan.ui.ScrollLabel;

import java.awt.Insets;
import java.util.Vector;

/**
 * A list shown one item at a time: the focused item, or the title when none is. An item is drawn
 * by drawItem when its icon and text fit the line, and by scrollItem when they don't.
 */
public abstract class BrowseList extends Displayable {
    /** An item of the list. */
    public interface Item {
        Image getIcon();

        Object getText();
    }

    /** The text shown when no item is focused. */
    public static class Title {
        private final String text;

        public Title(String text, Image icon) {
            this.text = text;
        }
    }

    protected Insets insets = new Insets(1, 2, 1, 2);

    private final Vector items;
    private final Title title;
    private final ScrollLabel scroller = new ScrollLabel();
    private int focus;

    public BrowseList(Vector items, Title title) {
        this.items = items;
        this.title = title;
        focus = (title != null) ? -1 : 0;
    }

    public int getFocusIndex() {
        return focus;
    }

    public void setFocusItem(int index) {
        focus = index;
    }

    /** Returns the new focus index; it stays put on the last item. */
    public int focusToNext() {
        return moveFocus(focus + 1);
    }

    /** Returns the new focus index; it stays put on the first item. */
    public int focusToPrevious() {
        return moveFocus(focus - 1);
    }

    private int moveFocus(int index) {
        if (index >= 0 && index < items.size()) {
            focus = index;
            repaint();
        }
        return focus;
    }

    /** The stand-in's scroller draws where it is told, so there is nothing to clip. */
    protected void setScrollerClipRegion(ScrollLabel scroller, short x, short y, short width, short height) {
    }

    protected abstract void drawItem(Graphics g, Item item, Image icon, Object text, int x, int y);

    protected abstract void scrollItem(Graphics g, ScrollLabel scroller, Item item, int x, int y);

    public void paint(Graphics g) {
        int x = g.getClipX() + insets.left;
        int y = g.getClipY() + insets.top;
        if (focus < 0 || focus >= items.size()) {
            if (title != null) {
                g.drawString(title.text, x, y, 0);
            }
            return;
        }
        Item item = (Item) items.elementAt(focus);
        Image icon = item.getIcon();
        int width = g.getFont().stringWidth(String.valueOf(item.getText()));
        if (icon != null) {
            width += icon.getWidth();
        }
        if (width <= g.getClipWidth() - insets.left - insets.right) {
            drawItem(g, item, icon, item.getText(), x, y);
        } else {
            scrollItem(g, scroller, item, x, y);
            scroller.paint(g);
        }
    }
}
