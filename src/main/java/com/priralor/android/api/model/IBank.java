/*
 * Common read-only view over bank accounts and mandates, where T is the concrete parcelable being
 * wrapped.
 */
package com.priralor.android.api.model;

import android.os.Parcelable;

public interface IBank<T extends Parcelable> {
    String bankName();

    String accountNumber();

    String accountName();

    String bankLogoUrl();

    boolean isMandate();

    T getUnderlyingBank();
}
