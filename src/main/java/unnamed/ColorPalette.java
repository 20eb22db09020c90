/*
 * A shared instance such as DEFAULT has one cursor for all its callers; nextColor is synchronized,
 * so concurrent callers each move that cursor exactly one step.
 */
package unnamed;

/**
 * A ring of colours handed out in turn, so neighbouring letter icons get different backgrounds.
 */
public class ColorPalette {
    /**
     * Material 500 tones that keep white letters readable.
     */
    public static final ColorPalette DEFAULT = new ColorPalette(
            0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1, 0xFF3949AB, 0xFF1E88E5,
            0xFF00897B, 0xFF43A047, 0xFF7CB342, 0xFFF4511E, 0xFF6D4C41, 0xFF546E7A);

    public final int[] colors;
    public int next;

    public ColorPalette(int... colors) {
        this.colors = colors;
    }

    /**
     * The colour after the one given last time, starting again at the first after the last.
     */
    public synchronized int nextColor() {
        int color = colors[next];
        // Wraps with modulo: with twelve colours, next goes 10, 11, then 0. At least one colour is
        // needed, or the array read throws.
        next = (next + 1) % colors.length;
        return color;
    }
}
