package unnamed;

/** The category of a store item. */
public class ItemCategory {
    public String name;
}
