/*
 * Lets BankTransferPayload and WalletTransferData.Request expose their payment reference the same
 * way.
 */
package com.priralor.android.api.payload;

public interface TransferResponseData {
    String getPaymentReference();
}
