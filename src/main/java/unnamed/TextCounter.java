/*
 * Mutable holder of a text, a count and an enabled flag, with static factories that fill all three
 * through the setters.
 */
package unnamed;

public class TextCounter {

    public String text;
    public int count;
    public boolean enabled;

    public static TextCounter create(String text, int count) {
        // Defaults enabled to false; create("a", 3) gives text a, count 3 and enabled false.
        return createWithFlag(text, count, false);
    }

    public static TextCounter createWithFlag(String text, int count, boolean enabled) {
        // Uses the implicit no-argument constructor, so the fields are null, 0 and false until the
        // setters run.
        TextCounter textCounter = new TextCounter();
        textCounter.setText(text);
        textCounter.setCount(count);
        textCounter.setEnabled(enabled);

        return textCounter;
    }

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setText(String text) {
        this.text = text;
    }
}
