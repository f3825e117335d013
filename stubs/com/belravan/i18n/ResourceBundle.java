/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** A penlet's texts for one locale, read from its resource /text/LOCALE.properties. */
public class ResourceBundle {
    private final Properties texts = new Properties();
    private final String locale;

    public ResourceBundle(Class owner, String locale) {
        this.locale = locale;
        InputStream in = owner.getResourceAsStream("/text/" + locale + ".properties");
        if (in != null) {
            try {
                texts.load(in);
                in.close();
            } catch (IOException e) {
                System.out.println("cannot read the texts of " + locale + ": " + e);
            }
        }
    }

    /** @return the text; or null when the bundle has none for the ID. */
    public TextResource getTextResource(String id) {
        String text = texts.getProperty(id);
        return (text != null) ? new TextResource(text) : null;
    }

    public String getLocale() {
        return locale;
    }
}
