/*
 * Gson target for one zip code, held as a string even though the JSON value is a number; toString
 * returns it unchanged.
 */
package com.draralix.draralix.model.api_model;

/**
 * One served zip code: {"zip_code":10001}. Shown through an ArrayAdapter, hence toString.
 */
public class ZipCodesResult {

    private String zip_code;

    public String getZip_code() {
        return zip_code;
    }

    @Override
    public String toString() {
        return zip_code;
    }
}
