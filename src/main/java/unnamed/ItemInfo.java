package unnamed;

/** A store item as the item views read it. */
public interface ItemInfo {
    String getItemKey();
    String getBrand();
    String getDescription();
    String getImageUrl();
    int getStock();
    String getSku();
    int getWeight();
    int getRating();
    String getCurrency();
    String getCategoryName();
    ItemCategory getCategory();
    ItemStatus getStatus();
    ItemImage getPrice();
    String getTitle();
}
