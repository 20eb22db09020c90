package unnamed;

/** Whether a store item is available. */
public class ItemStatus {
    public boolean available;
}
