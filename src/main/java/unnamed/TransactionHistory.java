/*
 * Gson model of one page. getTransactions returns the list read from "items", which is null, not
 * empty, when the reply has no items array.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.priralor.android.api.v5.wallet.WalletTransaction;

import java.util.ArrayList;

/**
 * One page of the user's wallet transactions. The list may be null when the page holds no
 * entries.
 */
public class TransactionHistory {

    @SerializedName("items")
    public ArrayList<WalletTransaction> transactions;

    public ArrayList<WalletTransaction> getTransactions() {
        return transactions;
    }
}
