/*
 * Adapts Bank and Mandate objects to the shared IBank view so both kinds can be handled alike.
 * Each adapter reads through to the wrapped object on every call rather than copying it, so later
 * field changes show up; only isMandate is fixed per kind.
 */
package com.priralor.android.api.model;

public class IBanks {
  /**
   * Returns a raw IBank whose getUnderlyingBank yields the Bank itself. A null bank fails only
   * when a method is first called, not here.
   */
  public static IBank from(Bank bank) {
    return new IBank() {
      @Override
      public boolean isMandate() {
        return false;
      }

      @Override
      public String bankName() {
        return bank.getBankName();
      }

      @Override
      public String accountNumber() {
        return bank.getAccountNumber();
      }

      @Override
      public String accountName() {
        return bank.getAccountName();
      }

      @Override
      public String bankLogoUrl() {
        return bank.getBankLogoUrl();
      }

      @Override
      public Bank getUnderlyingBank() {
        return bank;
      }
    };
  }

  public static IBank from(Mandate mandate) {
    return new IBank() {
      @Override
      public boolean isMandate() {
        return true;
      }

      @Override
      public String bankName() {
        return mandate.getBankName();
      }

      @Override
      public String accountNumber() {
        return mandate.getAccountNumber();
      }

      @Override
      public String accountName() {
        return mandate.getAccountName();
      }

      @Override
      public String bankLogoUrl() {
        return mandate.getBankLogoUrl();
      }

      @Override
      public Mandate getUnderlyingBank() {
        return mandate;
      }
    };
  }
}
