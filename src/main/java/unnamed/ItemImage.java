package unnamed;

/** The price of a store item with its image. */
public class ItemImage {
    public String amount;
    public String imageUrl;
}
