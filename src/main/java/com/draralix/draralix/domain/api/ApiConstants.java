/*
 * Endpoint root shared by WebServices and the Parse setup; each reads it once when built, so later
 * assignments don't reach them.
 */
package com.draralix.draralix.domain.api;

public class ApiConstants {

    // The REST server. A setting: the system property "draralix.base_url" points the app at another
    // server; the default is the replacement server of stubs/ on this machine.
    public static String BASE_URL = System.getProperty("draralix.base_url", "http://127.0.0.1:8080");
}
