/*
 * Tests how BaseResultAdapter turns a reply's JSON into a BaseResult. Live log-in calls through
 * WebServices check status, result and error for a success, a refusal and an unknown social
 * account. A direct Gson parse checks a reply that lacks status. Parses that carry android_version
 * show when the adapter broadcasts an update prompt, by counting broadcasts before and after.
 */
package com.draralix.draralix.domain.api;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.domain.storage.Preferences;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.model.api_model.LoginResult;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How every reply's envelope reaches the callers: status, result and error. */
public class BaseResultAdapterTest extends AppTestCase {

    @Test
    public void statusDecidesBetweenResultAndError() throws Exception {
        String email = register("Niklaus");
        // A fresh, empty session is enough, since log-in needs no token.
        WebServices.ApiInterface api = new WebServices(new UserManagement(new Preferences(RuntimeEnvironment.getApplication())), new BaseResultAdapter()).ApiInterface();

        AtomicReference<BaseResult<LoginResult>> reply = new AtomicReference<>();
        // The reply arrives on a background thread, so waitFor polls the reference while idling
        // the main looper.
        api.login(email, "secret", into(reply));
        waitFor(() -> reply.get() != null);
        // A JSON boolean status is expected back as the string "true".
        assertEquals("true", reply.get().getStatus());
        assertNotNull(reply.get().getResult().getToken());
        assertNull(reply.get().getError());

        // Cleared so the next waitFor waits for the new reply, not the old one.
        reply.set(null);
        api.login(email, "wrong", into(reply));
        waitFor(() -> reply.get() != null);
        assertEquals("false", reply.get().getStatus());
        assertEquals("Wrong email or password", reply.get().getError());
        assertNull(reply.get().getResult());

        // A Facebook member the server does not know yet: status false and no error (the invite step).
        reply.set(null);
        // A random id makes sure the server has never seen this social account.
        api.loginSocial(UUID.randomUUID().toString(), "facebook", "Niklaus", "Wirth", "0", "", "", into(reply));
        waitFor(() -> reply.get() != null);
        assertEquals("false", reply.get().getStatus());
        assertNull(reply.get().getError());

        // The adapter is registered on the raw BaseResult class and still handles the
        // parameterized type.
        BaseResult<LoginResult> noStatus = new GsonBuilder().registerTypeAdapter(BaseResult.class, new BaseResultAdapter()).create()
                .fromJson("{\"result\":{\"token\":\"t\"}}", new TypeToken<BaseResult<LoginResult>>() { }.getType());
        // With no status the adapter is expected not to read result, even though one is present.
        assertNull(noStatus.getStatus());
        assertNull(noStatus.getResult());
    }

    @Test
    public void anUpdateIsAskedForAHigherVersionComparedPartByPart() {
        // The app is 1.0.0.
        assertTrue(asksUpdate("1.1"));
        // 0.10.1 is lower, because its first part 0 is below 1. A part-by-part compare decides
        // this before the later 10 is ever looked at.
        assertFalse(asksUpdate("0.10.1"));
        // The -beta suffix still counts as higher than 1.0.0.
        assertTrue(asksUpdate("1.0.1-beta"));
    }

    /** Reads a reply naming the version as the app's calls do; answers whether the update prompt was broadcast. */
    private static boolean asksUpdate(String androidVersion) {
        // The count before the parse isolates a broadcast sent by this parse alone.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        BaseResult<Boolean> reply = new GsonBuilder().registerTypeAdapter(BaseResult.class, new BaseResultAdapter()).create()
                .fromJson("{\"status\":true,\"result\":true,\"android_version\":\"" + androidVersion + "\"}", new TypeToken<BaseResult<Boolean>>() { }.getType());
        assertEquals("true", reply.getStatus());
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() > before;
    }

    /**
     * Stores only success replies. A failure callback throws instead.
     */
    private static <T> Callback<BaseResult<T>> into(AtomicReference<BaseResult<T>> reply) {
        return new Callback<BaseResult<T>>() {
            @Override
            public void success(BaseResult<T> result, Response response) {
                reply.set(result);
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError(error);
            }
        };
    }
}
