/*
 * Declares a single hook for code that can start a transaction.
 */
package com.priralor.android.api;

public interface TransactionFlow {
  void startTransaction();
}
