/*
 * Reads a whole asset file into memory as one String.
 */
package com.draralix.draralix.domain.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageUtils {

    /**
     * Reads the asset at path (e.g. "Mocks/login.json") as UTF-8 text.
     */
    public static String readFileAsString(Context context, String path) throws IOException {
        // open throws IOException, for instance when no asset exists at path, and the caller
        // receives it unchanged.
        InputStream inputStream = context.getAssets().open(path);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Decoding once after the loop keeps multi-byte UTF-8 characters intact when a
            // 4096-byte read splits them.
            return outputStream.toString("UTF-8");
        } finally {
            // Runs on success and on a read error alike, so the asset stream is closed on both
            // paths.
            inputStream.close();
        }
    }
}
