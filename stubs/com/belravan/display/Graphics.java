/* Stand-in of the pen platform (the pen can't be had): only what the penlet uses. */
package com.belravan.display;

/** Draws on the screen by printing each draw call with its coordinates. */
public class Graphics {
    private final int width;
    private final int height;
    private final Font font = new Font();

    public Graphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getClipX() {
        return 0;
    }

    public int getClipY() {
        return 0;
    }

    public int getClipWidth() {
        return width;
    }

    public int getClipHeight() {
        return height;
    }

    public Font getFont() {
        return font;
    }

    public void drawImage(Image image, int x, int y) {
        System.out.println("  image " + image.getWidth() + " wide at " + x + "," + y);
    }

    public void drawString(String text, int x, int y, int anchor) {
        System.out.println("  text \"" + text + "\" at " + x + "," + y);
    }

    public void drawString(AttributedText text, int x, int y, int anchor) {
        drawString(text.toString(), x, y, anchor);
    }

    public void clearRect(int x, int y, int width, int height) {
        System.out.println("  clear " + width + "x" + height + " at " + x + "," + y);
    }
}
