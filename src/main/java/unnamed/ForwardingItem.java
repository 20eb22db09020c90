/*
 * ItemInfo that forwards every getter except getItemKey to a wrapped ItemInfo, while the item key
 * is fixed from the config argument when the object is built. Replacing delegate later changes
 * what the forwarded getters return, but the key stays the same.
 */
package unnamed;

public final class ForwardingItem
implements ItemInfo{

     public ItemInfo delegate;
     /**
      * Read once in the constructor, so later changes to the config don't reach it.
      */
     public final String itemKey;

    public ForwardingItem(ItemInfo itemInfo, m11 config) {
        this.delegate = itemInfo;
        this.itemKey = config.l;
    }

    @Override
    public String getItemKey() {
        return itemKey;
    }

    @Override
    public String getBrand() {
        return delegate.getBrand();
    }

    @Override
    public String getDescription() {
        return delegate.getDescription();
    }

    @Override
    public String getImageUrl() {
        return delegate.getImageUrl();
    }

    @Override
    public int getStock() {
        return delegate.getStock();
    }

    @Override
    public String getSku() {
        return delegate.getSku();
    }

    @Override
    public int getWeight() {
        return delegate.getWeight();
    }

    @Override
    public int getRating() {
        return delegate.getRating();
    }

    @Override
    public String getCurrency() {
        return delegate.getCurrency();
    }

    @Override
    public String getCategoryName() {
        return delegate.getCategoryName();
    }

    @Override
    public ItemCategory getCategory() {
        return delegate.getCategory();
    }

    @Override
    public ItemStatus getStatus() {
        return delegate.getStatus();
    }

    @Override
    public ItemImage getPrice() {
        return delegate.getPrice();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }
}
