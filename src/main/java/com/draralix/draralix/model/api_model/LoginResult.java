/*
 * Gson target for a successful login: the session token and the user's id, name and image, all
 * strings read by JSON key and null when a key is missing.
 */
package com.draralix.draralix.model.api_model;

/**
 * Result of a login: {"token":"..","id_user":"..","username":"..","profile_image":".."}.
 */
public class LoginResult {

    private String token;
    private String id_user;
    private String username;
    private String profile_image;

    public String getToken() {
        return token;
    }

    public String getId_user() {
        return id_user;
    }

    public String getUsername() {
        return username;
    }

    public String getProfile_image() {
        return profile_image;
    }
}
