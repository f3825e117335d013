package unnamed;

/**
 * The side of a menu item on which its icon is drawn. {@link #START} and {@link #END} follow the
 * layout's justification; {@link #LEFT} and {@link #RIGHT} don't.
 */
public final class IconSide {
    /** The side where the text starts: the left in a left-justified layout, else the right. */
    public static final IconSide START = new IconSide();
    /** The side where the text ends: the right in a left-justified layout, else the left. */
    public static final IconSide END = new IconSide();
    /** The left side, in any layout. */
    public static final IconSide LEFT = new IconSide();
    /** The right side, in any layout. */
    public static final IconSide RIGHT = new IconSide();

    /**
     * Constructs one of the four constants, which are compared with <code>==</code>.
     */
    private IconSide() {
    }
}
