/*
 * Generic reply wrapper whose fields Gson fills by name: result holds the typed payload T, error a
 * message, and the two version fields feed an update check through getVersion and
 * isUpdateRequired, which turn missing values into defaults instead of nulls.
 */
package com.draralix.draralix.model.api_model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server reply: {"status":..,"result":..} plus the optional android version
 * fields. BaseResultAdapter fills it for Retrofit; TokenInterceptor and the multipart upload read
 * it with a plain Gson, so the field names are the JSON keys.
 */
public class BaseResult<T> {

    private String status;

    /**
     * Left null when the reply carries no result, so callers must check before using it.
     */
    private T result;

    private String error;

    @SerializedName("android_version")
    private String androidVersion;

    /**
     * A JSON 0 and a missing key both leave this at 0, which isUpdateRequired reads as false; any
     * other value, e.g. 1 or 2, reads as true.
     */
    @SerializedName("update_required")
    private int updateRequired;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    /**
     * The android_version of the reply, or "0" when the reply has none, so no update is asked.
     */
    public String getVersion() {
        return androidVersion != null ? androidVersion : "0";
    }

    public void setUpdateRequired(int updateRequired) {
        this.updateRequired = updateRequired;
    }

    public boolean isUpdateRequired() {
        return updateRequired != 0;
    }
}
