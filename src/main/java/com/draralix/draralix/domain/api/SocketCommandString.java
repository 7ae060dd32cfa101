/*
 * Builds JSON command strings of the form {"cmd": name, ...}. Any exception while building is
 * swallowed, and the method then returns null instead of a string.
 */
package com.draralix.draralix.domain.api;

import org.json.JSONObject;

/**
 * Json commands
 */
public class SocketCommandString {
    /**
     * Login
     */
    public static String loginCommand(String email, String password) {
        JSONObject loginJSON = new JSONObject();
        JSONObject loginCredentials = new JSONObject();
        String json = null;
        try {
            loginJSON.put("cmd", "login");
            loginCredentials.put("email", email);
            loginCredentials.put("password", password);
            loginJSON.put("data", loginCredentials);
            json = loginJSON.toString();
        } catch (Exception e) {
        }
        return json;
    }
    /**
     * Unlike loginCommand, this puts the email at the top level next to cmd "login", with no data
     * object.
     */
    public static String isUserEmailValidated(String email) {
        JSONObject loginJSON = new JSONObject();
        String json = null;
        try {
            loginJSON.put("cmd", "login");
            loginJSON.put("email", email);
            json = loginJSON.toString();
        } catch (Exception e) {
        }
        return json;
    }


    /**
     * Yields {"cmd":"register","data":{...}} with register_source fixed to "api".
     */
    public static String createUserCommand(String firstName, String lastName, String email, String password, String id_invitation) {
        JSONObject signupJSON = new JSONObject();
        JSONObject signupInfo = new JSONObject();
        String json = null;
        try {
            signupJSON.put("cmd", "register");
            signupInfo.put("first_name", firstName);
            signupInfo.put("last_name", lastName);
            // A null invitation code throws here; the catch swallows the exception and the method
            // returns null.
            signupInfo.put("invite_code", id_invitation.isEmpty() ? "" : id_invitation);
            signupInfo.put("email", email);
            signupInfo.put("password", password);
            signupInfo.put("register_source", "api");
            signupJSON.put("data", signupInfo);
            json = signupJSON.toString();
        } catch (Exception e) {
        }
        return json;
    }
}
