package unnamed;

import com.belravan.i18n.ResourceBundle;
import com.belravan.i18n.TextResource;

import java.util.Hashtable;

/**
 * A text resource lookup helper.
 */
public final class TextLookup {
    private ResourceBundle bundle;
    private Hashtable fallbacks;

    public TextLookup(ResourceBundle bundle, Hashtable fallbacks) {
        // Rejected here so getText never has to check.
        if (bundle == null) {
            throw new NullPointerException();
        }
        this.bundle = bundle;
        this.fallbacks = fallbacks;
    }

    /**
     * Gets the text resource for a text ID.
     *
     * <p>
     * If the ID does not exist in the resource bundle, then this method will check the fall back
     * table (if provided) for a match. If a match is found, then the fall back text is returned;
     * otherwise, the given text ID is returned.
     * 
     * @param id The text ID.
     * @return The {@link TextResource} text, or a fall back value, or the given text ID.
     */
    public String getText(String id) {
        // Lookup order is the bundle, then the fallback table, then the ID itself, so a missing
        // entry yields the ID.
        TextResource text = bundle.getTextResource(id);
        if (text != null)
            return text.getText();

        if (fallbacks != null) {
            Object result = fallbacks.get(id);
            // Non-String fallback values are ignored.
            if ((result != null) && (result instanceof String)) {
                return (String) result;
            }
        }
        // The warning is logged only when both the bundle and the fallbacks miss.
        Log.warn("I18NHelper", "getText", "ID \"" + id + "\" does not exist in locale \""
                + bundle.getLocale() + "\"");
        return id;
    }

}
