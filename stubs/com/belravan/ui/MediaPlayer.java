/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.ui;

import com.belravan.penlet.Penlet;

import java.io.IOException;
import java.io.InputStream;

/** Plays a penlet's sound clips; the stand-in opens the clip and prints which one plays. */
public class MediaPlayer {
    private final Penlet penlet;

    private MediaPlayer(Penlet penlet) {
        this.penlet = penlet;
    }

    public static MediaPlayer newInstance(Penlet penlet) {
        return new MediaPlayer(penlet);
    }

    public void play(String clip) {
        InputStream in = penlet.getClass().getResourceAsStream(clip);
        if (in == null) {
            System.out.println("sound missing: " + clip);
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            // The clip was found; closing it changes nothing that plays.
        }
        System.out.println("sound: " + clip);
    }

    /** The stand-in plays at once, whatever the flag asks. */
    public void play(String clip, boolean flag) {
        play(clip);
    }
}
