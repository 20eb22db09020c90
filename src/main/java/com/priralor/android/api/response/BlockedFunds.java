/*
 * One page of blocked funds as returned by the server, with Gson filling the paging numbers and
 * the item list. The class implements Page, so generic paging code can read current, next,
 * previous, first, last and total pages through it.
 */
package com.priralor.android.api.response;

import com.priralor.android.api.Page;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class BlockedFunds implements Page {

    /**
     * Unlike the other paging values, limit is a string.
     */
    @SerializedName("limit")
    public String limit;

    /**
     * The int fields keep Java's default of 0 when the JSON omits their key.
     */
    @SerializedName("current")
    public int current;

    @SerializedName("next")
    public int next;

    /**
     * The JSON key is "before", but the value is exposed through Page.getPrevious().
     */
    @SerializedName("before")
    public int before;

    @SerializedName("first")
    public int first;

    @SerializedName("last")
    public int last;

    @SerializedName("total_pages")
    public int totalPages;

    @SerializedName("total_items")
    public int totalItems;

    @SerializedName("items")
    public ArrayList<BlockedFund> items;

    @Override
    public int getCurrent() {
        return current;
    }

    @Override
    public int getFirst() {
        return first;
    }

    public ArrayList<BlockedFund> getItems() {
        return items;
    }

    @Override
    public int getLast() {
        return last;
    }

    public String getLimit() {
        return limit;
    }

    @Override
    public int getNext() {
        return next;
    }

    @Override
    public int getPrevious() {
        return before;
    }

    public int getTotalItems() {
        return totalItems;
    }

    @Override
    public int getTotalPages() {
        return totalPages;
    }
}
