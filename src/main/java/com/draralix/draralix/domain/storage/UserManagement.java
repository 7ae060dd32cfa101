/*
 * Saves and reads the signed-in user's details through Preferences, one key per field. The User
 * object is kept in a static cache that setUser fills, getUser loads on demand and reset clears.
 */
package com.draralix.draralix.domain.storage;

import com.draralix.draralix.model.User;

import static com.draralix.draralix.domain.storage.PreferencesConstants.*;

public class UserManagement {

    private Preferences prefs;
    /**
     * Shared by all instances; getUser reads storage only while this is null.
     */
    private static User user;

    public UserManagement(Preferences prefs) {
        this.prefs = prefs;
    }
    public void setEmail(String email){
        prefs.write(PREF_EMAIL,email);
    }

    public void setPass(String pass) {
        prefs.write(PREF_PASS, pass);
    }

    public void setUser(User user) {
        prefs.writeJson(PREF_USER, user, User.class);
        UserManagement.user = user;
    }

    public void setToken(String token) {
        prefs.write(PREF_TOKEN, token);
    }

    public void setUserId(String userId) {
        prefs.write(PREF_USER_ID, userId);
    }

    public void setUsername(String username) {
        prefs.write(PREF_USERNAME, username);
    }

    public void setUserimage(String userimage) {
        prefs.write(PREF_USERIMAGE, userimage);
    }

    public String getEmail() {
        return prefs.read(PREF_EMAIL);
    }

    public String getPass() {
        return prefs.read(PREF_PASS);
    }

    public User getUser() {
        if (user == null) {
            user = (User) prefs.readJson(PREF_USER,User.class);
        }
        return user;
    }

    /**
     * The null default lets isLogged treat a missing id as signed out.
     */
    public String getUserId() {
        return prefs.read(PREF_USER_ID,null);
    }

    public String getToken() {
        return prefs.read(PREF_TOKEN,null);
    }

    public String getUsername() {
        return prefs.read(PREF_USERNAME,null);
    }

    public String getUserimage() {
        return prefs.read(PREF_USERIMAGE,null);
    }

    /**
     * Login state depends only on a stored user id, not on the token or the User object.
     */
    public boolean isLogged() {
        return getUserId() != null ;
    }

    public void reset() {
        prefs.removePreferences();
        // Clearing the cache as well makes the next getUser reload from the now-cleared storage.
        user = null;
    }
}
