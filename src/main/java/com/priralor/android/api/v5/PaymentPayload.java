/*
 * Request body for a payment to a named recipient, with optional item details. Callers set the
 * scalar fields, then call getItemDetails() and addItem() to build the items list; the ItemDetails
 * object and its list are each created only on first use, so a payload with no items leaves
 * item_details null. currency_code starts at 566 and source at "android_app".
 */
package com.priralor.android.api.v5;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PaymentPayload {

    @SerializedName("currency_code")
    public int currencyCode = 566;

    @SerializedName("amount")
    public String amount;

    @SerializedName("comment")
    public String comment;

    @SerializedName("item_details")
    public ItemDetails itemDetails;

    /**
     * Held as an int because setLinkAccount stores true as 1 and false as 0; it is 0 until set.
     */
    @SerializedName("link_account")
    public int linkAccount;

    @SerializedName("recipient_username")
    public String recipientUsername;

    @SerializedName("source")
    public String source = "android_app";

    @SerializedName("transaction_reference")
    public String transactionReference;

    public PaymentPayload() {

    }

    /**
     * Creates ItemDetails on the first call and returns that same instance afterwards, so repeated
     * addItem calls on the result accumulate in one list.
     */
    public ItemDetails getItemDetails() {
        if(itemDetails == null) {
            this.itemDetails = new ItemDetails();
        }

        return itemDetails;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCurrencyCode(int currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setLinkAccount(boolean linkAccount) {
        this.linkAccount = linkAccount ? 1 : 0;
    }

    public void setRecipientUsername(String recipientUsername) {
        this.recipientUsername = recipientUsername;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing PaymentPayload; getItemDetails
     * supplies this one.
     */
    public class ItemDetails {

        @SerializedName("items")
        public ArrayList<Item> items;

        @SerializedName("total_shipping_fee")
        public double totalShippingFee;

        /**
         * Two-argument form adds an item whose image URL is null.
         */
        public void addItem(String item, String price) {
            addItem(item, price, null);
        }

        public void setTotalShippingFee(double totalShippingFee) {
            this.totalShippingFee = totalShippingFee;
        }

        public void addItem(String item, String price, String imageUrl) {
            Item itemObject = new Item();
            itemObject.setName(item);
            itemObject.setPrice(price);
            itemObject.setImageUrl(imageUrl);

            // The list is created lazily with room for two items and grows as needed; before the
            // first addItem, items stays null.
            if(items == null) {
                items = new ArrayList<>(2);
            }

            items.add(itemObject);
        }
    }

    public class Item {

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("item_name")
        public String name;

        @SerializedName("price")
        public String price;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

}
