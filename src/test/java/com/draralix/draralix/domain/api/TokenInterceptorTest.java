/*
 * Tests the token refresh path. A live screen, a direct call whose re-login is refused, and a
 * multipart upload are each run after the server expires all tokens. The assertions check the
 * result the caller sees, and whether the refreshed token or the uploaded bytes survived.
 */
package com.draralix.draralix.domain.api;

import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.User;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.ui.activities.DraralixMainActivity;
import com.draralix.draralix.ui.widgets.BottomMenuWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Session refresh: a call answered token_expired logs in again with the stored credentials and is replayed. */
public class TokenInterceptorTest extends AppTestCase {

    @Test
    public void expiredSessionIsRefreshedAndTheSettingsLoad() throws Exception {
        UserManagement session = logIn(register("Edsger"));
        // Kept to compare against the token after the refresh.
        String expired = session.getToken();
        // From here on, the stored token is expected to be answered as expired, so the screen's
        // first call has to refresh it.
        server.expireTokens();
        // Opens the main screen on its settings tab, whose profile call goes through WebServices.
        DraralixMainActivity main = Robolectric.buildActivity(DraralixMainActivity.class,
                DraralixMainActivity.getIntent(RuntimeEnvironment.getApplication(), BottomMenuWidget.MENU_SETTINGS)).setup().get();
        TextView name = (TextView) main.findViewById(R.id.settings_profile_name);
        // The name only appears after the replayed call has succeeded.
        waitFor(() -> "Edsger Tester".equals(name.getText().toString()));
        // The new token is kept, so the next calls need no second log-in.
        assertNotEquals(expired, session.getToken());
        // Checked straight against the server, proving that the new token is live there.
        assertTrue(post("/getUser", "id_user", session.getUserId(), "token", session.getToken()).get("status").getAsBoolean());
    }

    @Test
    public void aRefusedReLoginHandsOnTheExpiredReply() throws Exception {
        UserManagement session = logIn(register("Edsger"));
        // The stored password no longer matches the account, so logging in again is refused.
        session.setPass("changed elsewhere");
        server.expireTokens();
        AtomicReference<Object> reply = new AtomicReference<>();
        new WebServices(session, new BaseResultAdapter()).ApiInterface().getUser(session.getToken(), session.getUserId(), new Callback<BaseResult<User>>() {
            @Override
            public void success(BaseResult<User> result, Response response) {
                reply.set(result.getStatus() + ": " + result.getError());
            }

            @Override
            public void failure(RetrofitError error) {
                reply.set(error);
            }
        });
        waitFor(() -> reply.get() != null);
        // Status and error are joined into one string. A transport failure would store the error
        // object instead and fail this equality.
        assertEquals("false: token expired", reply.get());
    }

    @Test
    public void replayedPictureUploadKeepsItsBytes() throws Exception {
        UserManagement session = logIn(register("Edsger"));
        server.expireTokens();
        // Bytes 0 to 255 cover every byte value, so any change to the replayed body shows up.
        byte[] picture = new byte[256];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) i;
        }
        File file = File.createTempFile("picture", ".png");
        Files.write(file.toPath(), picture);
        AtomicReference<Object> reply = new AtomicReference<>();
        // Only the picture is sent; every other profile field is null.
        new WebServices(session, new BaseResultAdapter()).ApiInterface().editUser(session.getUserId(), session.getToken(),
                null, null, null, null, null, null, null, new TypedFile("image/png", file), new Callback<BaseResult<Boolean>>() {
                    @Override
                    public void success(BaseResult<Boolean> result, Response response) {
                        reply.set(result.getStatus());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        reply.set(error);
                    }
                });
        waitFor(() -> reply.get() != null);
        // The JSON boolean status comes back as the string "true".
        assertEquals("true", reply.get());

        // The stored picture's URL is read from the profile, and its bytes are then fetched byte
        // by byte until -1.
        String url = post("/getProfile", "id_profile", session.getUserId()).getAsJsonObject("result").get("picture").getAsString();
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                stored.write(b);
            }
        }
        assertArrayEquals(picture, stored.toByteArray());
    }
}
