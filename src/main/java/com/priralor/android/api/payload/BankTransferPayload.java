/*
 * Request body for a bank transfer, built through its constructor, adjusted with setters, then
 * written by Gson. It implements TransferResponseData so its payment reference can be read through
 * that interface.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class BankTransferPayload implements TransferResponseData {

    @SerializedName("account_number")
    public String accountNumber;
    @SerializedName("amount")
    public String amount;
    @SerializedName("bank_id")
    public String bankId;
    @SerializedName("description")
    public String description;
    @SerializedName("payment_reference")
    public String paymentReference;
    @SerializedName("account_name")
    public String accountName;


    /**
     * Parameters come in a different order from the fields, with bankId before amount, and since
     * all are strings, swapped arguments still compile. description is not set here and stays null
     * until setDescription is called.
     */
    public BankTransferPayload(String accountNumber, String bankId, String amount, String paymentReference,String accountName) {
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.bankId = bankId;
        this.paymentReference = paymentReference;
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankId() {
        return bankId;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getPaymentReference() {
        return paymentReference;
    }

    /**
     * accountName has a setter but no getter, so reading it means using the public field.
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }
}
