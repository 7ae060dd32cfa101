/*
 * Retrofit client that never uses the network: it waits three seconds, picks a canned JSON file by
 * matching a substring of the request path, and wraps that file in a 200 response.
 */
package com.draralix.draralix.domain.api;

import android.content.Context;
import android.net.Uri;

import com.draralix.draralix.domain.utils.StorageUtils;

import java.io.IOException;
import java.util.Collections;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Simple Client that detects if it can handle this specific URIs and returns valid responses
 */
public class MockClient implements Client {
    private final Context mContext;

    public MockClient(Context context) {
        mContext=context;
    }

    @Override public Response execute(Request request) throws IOException {
        // Catch the request
        Uri uri = Uri.parse(request.getUrl());

        String responseString = "";
        try {
            // The delay imitates network latency and blocks the calling thread; an interrupt only
            // cuts it short and is logged.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Branches are tested in order and the first contained substring wins; a path that matches
        // none keeps the empty body.
        if (uri.getPath().contains("login")) {
            responseString= StorageUtils.readFileAsString(mContext, "Mocks/login.json");
        } else if (uri.getPath().contains("getcategory")) {
            responseString= StorageUtils.readFileAsString(mContext, "Mocks/categories.json");
        } else if (uri.getPath().contains("getcountries")) {
            responseString= StorageUtils.readFileAsString(mContext, "Mocks/countries.json");
        }
        else if (uri.getPath().contains("getprovinces")) {
            responseString= StorageUtils.readFileAsString(mContext, "Mocks/provinces_es.json");
        }
        else if (uri.getPath().contains("getcities")) {
            responseString= StorageUtils.readFileAsString(mContext, "Mocks/cities_val.json");
        } else if (uri.getPath().contains("getlanguages")) {
            responseString= StorageUtils.readFileAsString(mContext, "Mocks/languages.json");
        } else if (uri.getPath().contains("getratings")) {
            responseString= StorageUtils.readFileAsString(mContext, "Mocks/ratings.json");
        }

        // Every request gets status 200 with reason "nothing" and no headers; the body bytes use
        // the platform default charset.
        return new Response(request.getUrl(), 200, "nothing",
                Collections.EMPTY_LIST, new TypedByteArray("application/json", responseString.getBytes()));
    }
}
