/*
 * Builds a UserManagement over the Robolectric application's Preferences and stores a user parsed
 * from JSON. It reads that user back, resets the session, and then expects getUser to answer null.
 */
package com.draralix.draralix.domain.storage;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.model.User;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;

/** The stored session of the signed-in user. */
public class UserManagementTest extends AppTestCase {

    @Test
    public void aResetForgetsTheStoredUser() {
        UserManagement session = new UserManagement(new Preferences(RuntimeEnvironment.getApplication()));
        session.setUser(new Gson().fromJson("{\"id_user\":\"7\",\"first_name\":\"Ada\"}", User.class));
        // Reads the user before the reset, so if getUser keeps what it read, the null check below
        // covers that copy as well.
        session.getUser();
        session.reset();
        assertNull(session.getUser());
    }
}
