/*
 * Holds one reply's status, code, message and typed payload. Gson fills the public fields through
 * their SerializedName keys, and the getters and setters read and write those same fields with no
 * checks or conversion.
 */
package com.priralor.android.api;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope around every v5 API reply: {"status": "success"|"error", "code": "E0xxx",
 * "message": "...", "data": T}. Callback also builds instances by hand for HTTP and network
 * failures, filling them through the setters.
 */
public class Response<T> {

    @SerializedName("status")
    public String status;

    /**
     * Server error code such as "E0001"; empty or null on success.
     */
    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    /**
     * Stays null when the reply has no "data" key, so check isSuccessful before relying on it.
     */
    @SerializedName("data")
    public T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * True only when status is "success", compared ignoring case; a null status counts as a
     * failure.
     */
    public boolean isSuccessful() {
        // Calling the method on the literal rather than on status is what lets a null status
        // return false instead of throwing; "SUCCESS" passes as well.
        return "success".equalsIgnoreCase(status);
    }
}
