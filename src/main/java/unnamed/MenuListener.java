package unnamed;

/**
 * A listener for the changes of a {@link Menu}.
 */
public interface MenuListener {
    /**
     * Called when the focus of the menu changed.
     * @param menu The {@link Menu}.
     * @param oldIndex The previous focus index.
     * @param newIndex The current focus index.
     * @param atStart Whether the menu is being shown.
     */
    void onFocusChanged(Menu menu, int oldIndex, int newIndex, boolean atStart);

    /**
     * Called when an item is about to be selected.
     * @param menu The {@link Menu}.
     * @param index The index of the item.
     */
    void onItemAction(Menu menu, int index);

    /**
     * Called when the menu was just shown.
     * @param menu The {@link Menu}.
     */
    void onShown(Menu menu);
}
