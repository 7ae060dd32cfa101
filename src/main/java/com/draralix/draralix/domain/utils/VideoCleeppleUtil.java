/*
 * Builds video page and thumbnail addresses for three hosts from either a bare id or a full
 * address, and treats any input that starts with "http" as an address. Page addresses come from
 * fixed prefixes, and YouTube and Dailymotion thumbnails are built the same way. Vimeo's thumbnail
 * is read from its XML API on a background task and handed to a callback, so the direct return for
 * Vimeo is null.
 */
package com.draralix.draralix.domain.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class VideoCleeppleUtil {
    /**
     * Type names are matched with equals, so they are case-sensitive, and any other value leads to
     * null results.
     */
    public static final String TYPE_VIMEO = "Vimeo";
    public static final String TYPE_YOUTUBE = "Youtube";
    public static final String TYPE_DAILYMOTION = "Dailymotion";

    public interface ReturnCallback {
        void onThumbnailLoaded(String thumbnailUrl);
    }

    /**
     * A bare id gets the type's page prefix, or null for an unknown type; an address is returned
     * unchanged, and null input gives null.
     */
    public static String getUrlVideo(String type, String idOrUrl) {
        String url = null;
        if (idOrUrl != null) {
            if (!validateUrl(idOrUrl)) {
                url = generateUrl(type, idOrUrl);
            } else {
                url = idOrUrl;
            }
        }
        return url;
    }

    /**
     * For an address the id is first cut out of it, and if none is found the result is null and no
     * callback fires; for Vimeo the return is null and the URL arrives later through the callback.
     */
    public static String getUrlThumbnail(String type, String idOrUrl, ReturnCallback callbackAsync) {
        String url = null;
        if (idOrUrl != null) {
            if (!validateUrl(idOrUrl)) {
                url = generateUrlThumbnail(type, idOrUrl, callbackAsync);
            } else {
                String id = extractId(type, idOrUrl);
                if (!TextUtils.isEmpty(id)) {
                    url = generateUrlThumbnail(type, id, callbackAsync);
                }
            }
        }
        return url;
    }

    /**
     * A prefix check only: "https" passes as well, and nothing else about the address is checked.
     */
    private static boolean validateUrl(String url) {
        return url.startsWith("http");
    }

    /**
     * The id is everything after the last occurrence of the type's marker, query string included.
     * Gives null when the marker is absent or nothing follows it, or when the type is none of the
     * three constants.
     */
    private static String extractId(String type, String url) {
        String s = null;
        String compare = null;
        if (type != null) {
            if (type.equals(VideoCleeppleUtil.TYPE_YOUTUBE)) {
                compare = "youtube.com/watch?v=";
            } else if (type.equals(VideoCleeppleUtil.TYPE_VIMEO)) {
                compare = "vimeo.com/";
            } else if (type.equals(VideoCleeppleUtil.TYPE_DAILYMOTION)) {
                compare = "dailymotion.com/video/";
            }
            int index = compare != null ? url.lastIndexOf(compare) : -1;
            // Requires at least one character after the marker, so an address ending in
            // "vimeo.com/" gives null.
            if (index != -1 && (compare.length() + index) < url.length()) {
                s = url.substring(compare.length() + index);
            }
        }
        return s;
    }


    private static String generateUrl(String type, String id) {
        String s = null;
        if (type != null) {
            if (type.equals(VideoCleeppleUtil.TYPE_YOUTUBE)) {
                s = "https://www.youtube.com/watch?v=" + id;
            } else if (type.equals(VideoCleeppleUtil.TYPE_VIMEO)) {
                s = "https://vimeo.com/" + id;
            } else if (type.equals(VideoCleeppleUtil.TYPE_DAILYMOTION)) {
                s = "http://www.dailymotion.com/video/" + id;
            }
        }
        return s;
    }

    private static String generateUrlThumbnail(String type, final String id, final ReturnCallback callback) {
        String s = null;
        // A null type gives an empty string, and an unrecognized type gives null.
        if (type == null) {
            s = "";
        } else if (type.equals(VideoCleeppleUtil.TYPE_YOUTUBE)) {
            s = "http://img.youtube.com/vi/" + id + "/sddefault.jpg";
        } else if (type.equals(VideoCleeppleUtil.TYPE_VIMEO)) {
            // doInBackground does the network call off the main thread, and onPostExecute hands
            // the result to the callback on the main thread, so callback must not be null; it
            // receives null when the fetch failed.
            new AsyncTask<Void, Void, Void>() {
                String url;

                @Override
                protected Void doInBackground(Void... params) {
                    url = getVimeoUrl(id);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    callback.onThumbnailLoaded(url);
                    super.onPostExecute(aVoid);
                }
            }.execute();
        } else if (type.equals(VideoCleeppleUtil.TYPE_DAILYMOTION)) {
            s = "http://www.dailymotion.com/thumbnail/video/" + id;
        }
        return s;
    }

    /**
     * Reads the text of the first thumbnail_medium element in the video's XML description; any
     * failure, including a network error, a parse error or a missing element, is printed and gives
     * null.
     */
    private static String getVimeoUrl(String id) {
        String url = "http://vimeo.com/api/v2/video/" + id + ".xml";
        String result = null;
        try (InputStream is = new URL(url).openStream()) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // Do not resolve DOCTYPE declarations or external entities from the remote response
            try {
                dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(is);
            doc.getDocumentElement().normalize();
            result = doc.getElementsByTagName("thumbnail_medium").item(0).getTextContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
