package unnamed;

/**
 * The callback for selecting a {@link Menu} item.
 * @see Menu#addItem(Object, com.belravan.display.Image, String, ItemAction, Menu)
 */
public interface ItemAction {
    /**
     * Performs the action of the selected item.
     * @param menu The {@link Menu} that holds the item.
     * @param index The zero-based item index.
     */
    void perform(Menu menu, int index);
}
