/*
 * Tests TextLookup, which looks an ID up in the resource bundle first and then in the fallback
 * table. When neither gives a String, it returns the ID itself and logs a warning through Log. The
 * bundle's text wins over the fallback for the same ID.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravan.i18n.ResourceBundle;
import com.belravan.penlet.Logger;
import com.belravan.syncnow.SyncNow;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

import org.junit.Test;

public class TextLookupTest {
    @Test
    public void bundleThenFallbackThenTheIdWithAWarning() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        Log.attachLogger(new Logger("pen", log));
        Hashtable fallbacks = new Hashtable();
        fallbacks.put("text.syncing", "Not this");
        fallbacks.put("text.other", "Other");
        // A fallback that isn't a String is not used, so this ID comes back unchanged.
        fallbacks.put("text.number", new Integer(1));
        TextLookup texts = new TextLookup(new ResourceBundle(SyncNow.class, "en_US"), fallbacks);

        assertEquals("Syncing...", texts.getText("text.syncing"));
        assertEquals("Other", texts.getText("text.other"));
        // Lookups that find a text log nothing.
        assertEquals("", log.toString());
        assertEquals("text.number", texts.getText("text.number"));
        assertTrue(log.toString().contains(
                "WARN I18NHelper.getText: ID \"text.number\" does not exist in locale \"en_US\""));
    }
}
