/*
 * Builds the login command {"cmd":"login","data":{"email":...,"password":...}} as a JSON string,
 * the same output as SocketCommandString.loginCommand; if building throws, the exception is
 * swallowed and null is returned.
 */
package com.draralix.draralix.domain.api;

import org.json.JSONObject;

/**
 * Json commands
 */
public class SocketCommands {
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
}
