/*
 * Common view of transfer results: the request id and the submitted request payload.
 */
package com.priralor.android.api.model;

import com.priralor.android.api.payload.TransferResponseData;

public interface TransferData {
  public String getRequestId();

  public TransferResponseData getRequest();
}
