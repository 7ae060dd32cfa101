/*
 * Drives the listing form, CreateProductActivity, through selling, editing, relisting and
 * deleting, along with the camera and gallery steps that fill its photo slots. Each screen is
 * built from the intent the previous one recorded, and results go back through receiveResult, so
 * next, pickPhoto, choose and publish act out the user's taps across screens. Listings for edit,
 * relist and delete are posted straight to the server by listing. Tests that point
 * ApiConstants.BASE_URL elsewhere put it back in finally, and tests that move the server clock are
 * undone by restoreClock.
 */
package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.draralix.draralix.AppTestCase;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.ApiConstants;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.presenters.CreateProductPresenter;
import com.draralix.draralix.ui.widgets.DashboardItem;
import com.draralix.draralix.ui.widgets.ItemImage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sell, edit or relist, and delete a listing on the listing form. */
public class CreateProductActivityTest extends AppTestCase {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000; the long suffix keeps products such
     * as 4 * DAY in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * How far this test moved the server clock; JUnit makes a new instance per test, so it starts
     * at 0 and restoreClock moves the clock by zero unless a test set it.
     */
    private long advanced;

    /** The server is shared by the whole run: its clock goes back after a test that moved it. */
    @After
    public void restoreClock() {
        // Runs after every test, failing ones included, so a relist test cannot leave later tests
        // four days ahead.
        server.advanceClock(-advanced);
    }

    @Test
    public void sellPublishesTheListingAndShowsItInTheActiveList() throws Exception {
        logIn(register("Sam"));
        // Keeps the controller rather than just the activity, because dashboardAfter later hands a
        // new intent to this same main screen.
        ActivityController<DraralixMainActivity> main = Robolectric.buildActivity(DraralixMainActivity.class).setup();
        main.get().findViewById(R.id.btn_menu_sell).performClick();
        CreateProductActivity form = Robolectric.buildActivity(CreateProductActivity.class, next(main.get(), CreateProductActivity.class)).setup().get();

        pickPhoto(form, 0);
        // Row 0 of categories and row 1 of durations give Textbooks and 7 days, as the next
        // assertion confirms.
        choose(form, form.categoryTv, 0);
        choose(form, form.durationTv, 1);
        assertEquals("Textbooks|7 days", form.categoryTv.getText() + "|" + form.durationTv.getText());
        // The zip field opens ZipCodeActivity; the GO action submits 10022, and the zip screen's
        // result is handed back to the form.
        form.zipTv.performClick();
        Intent zipIntent = next(form, ZipCodeActivity.class);
        ZipCodeActivity zip = Robolectric.buildActivity(ZipCodeActivity.class, zipIntent).setup().get();
        EditText zipEt = (EditText) zip.findViewById(R.id.zip_code_et);
        zipEt.setText("10022");
        zipEt.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(zip::isFinishing);
        shadowOf(form).receiveResult(zipIntent, shadowOf(zip).getResultCode(), shadowOf(zip).getResultIntent());
        form.titleEt.setText("Desk lamp");
        form.descriptionEt.setText("Bright, with a bulb");
        form.priceEt.setText("25");
        form.publishBtn.performClick();
        // Waiting for the form to finish orders the toast and dashboard checks after the server
        // has accepted the listing.
        waitFor(form::isFinishing);

        assertEquals("Your product is published", toastText());
        DashboardActivity active = dashboardAfter(form, main);
        assertEquals("Desk lamp", ((TextView) row(active, 0).findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aSellWhoseUploadCannotReachTheServerSaysSo() throws Exception {
        logIn(register("Lee"));
        CreateProductActivity form = Robolectric.buildActivity(CreateProductActivity.class).setup().get();
        pickPhoto(form, 0);
        choose(form, form.categoryTv, 0);
        choose(form, form.durationTv, 1);
        // Sets the zip text directly instead of using ZipCodeActivity, since this test only needs
        // the upload to fail.
        form.zipTv.setText("10022");
        form.titleEt.setText("Desk lamp");
        form.descriptionEt.setText("Bright, with a bulb");
        form.priceEt.setText("25");
        String reachable = ApiConstants.BASE_URL;
        // Binds a free port and closes it at once, so BASE_URL names a port nothing listens on and
        // the upload cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiConstants.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort();
        }
        // BASE_URL is a shared static, so finally restores it even if the assertion fails;
        // otherwise later tests would all hit the closed port.
        try {
            assertEquals("Connection error, please try again", publish(form));
        } finally {
            ApiConstants.BASE_URL = reachable;
        }
        // The form stays open after the failed upload, so the user can try again.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aTakenPhotoGoesThroughTheBrightnessEditIntoItsSlot() throws Exception {
        logIn(register("Cam"));
        CreateProductActivity form = Robolectric.buildActivity(CreateProductActivity.class).setup().get();
        // Tapping an empty slot opens the camera screen for it.
        form.imagesLayout.getChildAt(0).performClick();
        Intent cameraIntent = next(form, CameraActivity.class);
        CameraActivity camera = camera(cameraIntent);
        camera.findViewById(R.id.capture_btn).performClick();
        // Runs the main looper so the capture's posted work completes and the edit screen's start
        // is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = next(camera, EditionBrightnessActivity.class);
        // The photo is written to a file before the edit screen opens, and a non-empty file shows
        // the capture was saved.
        assertTrue(new File(edit.getData().getPath()).length() > 0);

        ConfigurationInfo glEs2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 gives the device
        // OpenGL ES 2.0 while the brightness screen sets up.
        glEs2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(glEs2);
        Robolectric.buildActivity(EditionBrightnessActivity.class, edit).setup();
        // Its save renders through OpenGL, which Robolectric lacks: the saved picture is handed back here.
        Uri edited = Uri.fromFile(photo());
        // The camera screen takes the edited picture, finishes, and passes its result on to the
        // form for slot 0.
        shadowOf(camera).receiveResult(edit, Activity.RESULT_OK, new Intent().setData(edited));
        assertTrue(camera.isFinishing());
        shadowOf(form).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Slot 0 now holds the edited file's path and no longer shows its add state.
        assertEquals(edited.getPath(), form.paths[0]);
        assertFalse(((ItemImage) form.imagesLayout.getChildAt(0)).isAdding());
    }

    @Test
    public void theCameraLeftAndOpenedAgainShowsOnePreviewAndFollowsTheDeviceAgain() throws Exception {
        // Registers a back camera at index 0, so the camera screen has a lens to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.getIntent(RuntimeEnvironment.getApplication())).create();
        CameraActivity camera = controller.get();
        // The accelerometer is added after create but before start, so a listener registered in
        // later lifecycle steps has a sensor to attach to.
        shadowOf(camera.sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Runs the remaining lifecycle steps by hand; setup would have run them before the sensor
        // existed.
        controller.start().postCreate(null).resume().visible();

        // The user goes home and comes back (restart starts the screen again).
        controller.pause().stop().restart().resume();
        // Exactly one child, so coming back must not stack a second preview.
        assertEquals(1, camera.cameraPreview.getChildCount());
        assertTrue(shadowOf(camera.sensorManager).hasListener(camera.sensorEventListener));
    }

    @Test
    public void theFlashButtonOnALensWithoutFlashLeavesTheCameraOpen() throws Exception {
        logIn(register("Flo"));
        CreateProductActivity form = Robolectric.buildActivity(CreateProductActivity.class).setup().get();
        form.imagesLayout.getChildAt(0).performClick();
        Intent cameraIntent = next(form, CameraActivity.class);
        // The device's back lens has no flash: its parameters name no flash mode.
        Camera lens = Camera.open(0);
        lens.getParameters().remove("flash-mode");
        lens.getParameters().remove("flash-mode-values");
        lens.release();
        CameraActivity camera = camera(cameraIntent);
        camera.findViewById(R.id.flash_btn).performClick();
        // The flash button on a lens without flash modes must not close the screen.
        assertFalse(camera.isFinishing());
    }

    @Test
    public void categoriesThatCannotLoadSayWhy() throws Exception {
        logIn(register("Nia"));
        String reachable = ApiConstants.BASE_URL;
        // No connection: nothing answers at the server's address.
        ApiConstants.BASE_URL = "http://127.0.0.1:1";
        try {
            // Setting up the form starts loading categories, which cannot connect to the dead
            // port.
            Robolectric.buildActivity(CreateProductActivity.class).setup();
            waitFor(() -> ShadowToast.getLatestToast() != null);
        } finally {
            ApiConstants.BASE_URL = reachable;
        }
        // The toast is read after BASE_URL is restored, since it was already shown inside the try.
        assertEquals("Connection error, please try again", toastText());
    }

    @Test
    public void eachMissingOrBadFieldShowsItsMessage() throws Exception {
        logIn(register("Val"));
        CreateProductActivity form = Robolectric.buildActivity(CreateProductActivity.class).setup().get();
        // Each publish reports only the first failing check, so fields are filled one at a time in
        // the form's order: picture, title, category, duration, price, zip.
        assertEquals("Add at least one picture", publish(form));
        pickPhoto(form, 0);
        assertEquals("Enter a title", publish(form));
        form.titleEt.setText("Lamp");
        assertEquals("Select a category", publish(form));
        choose(form, form.categoryTv, 2);
        assertEquals("Select a duration", publish(form));
        choose(form, form.durationTv, 0);
        // 0 is not greater than 0, so a filled-in price is still refused.
        form.priceEt.setText("0");
        assertEquals("The price must be a number greater than 0", publish(form));
        form.priceEt.setText("12");
        // Zip is the last check, and the form never finished along the way.
        assertEquals("A zip code is required", publish(form));
        assertFalse(form.isFinishing());
    }

    @Test
    public void editFillsTheFormAndSavesThePhotosAddedAndRemoved() throws Exception {
        // Posts a 7-day listing priced 40 with zip 10022 straight to the server; the form shows
        // the price as 40.00.
        String id = listing(logIn(register("Eve")), "Old chair", "7");
        CreateProductActivity form = editFromActiveList(Robolectric.buildActivity(DraralixMainActivity.class).setup());
        // The expected text includes the category name, so the test waits for the presenter's
        // categories to load.
        waitFor(() -> categoriesLoaded(form));
        assertEquals("EDIT|Old chair|40.00|Electronics|7 days|10022", form.actionBarTitle.getText() + "|" + form.titleEt.getText() + "|"
                + form.priceEt.getText() + "|" + form.categoryTv.getText() + "|" + form.durationTv.getText() + "|" + form.zipTv.getText());
        // Keeps the server path of the first photo, to check that the saved main image changes.
        String oldPhoto = form.paths[0];

        ((ItemImage) form.imagesLayout.getChildAt(0)).delete.performClick();
        // After slot 0 is deleted and slot 1 filled, the saved product has the new picture as its
        // image and no extra pictures.
        pickPhoto(form, 1);
        form.titleEt.setText("New chair");
        form.publishBtn.performClick();
        waitFor(form::isFinishing);
        assertEquals("Your product is updated", toastText());
        JsonObject product = post("/getProduct", "id_product", id).getAsJsonObject("result").getAsJsonObject("product");
        // Duration stays 7, since editing does not ask for a new one.
        assertEquals("New chair|7", product.get("title").getAsString() + "|" + product.get("duration").getAsString());
        assertNotEquals(oldPhoto, product.get("image").getAsString());
        assertEquals(0, product.getAsJsonArray("pictures").size());
    }

    @Test
    public void relistOfAnExpiredListingAsksForADurationAndPutsItBackOnSale() throws Exception {
        String email = register("Rex");
        // The listing runs 3 days, so moving the clock 4 days ahead expires it; assigning advanced
        // lets restoreClock move it back.
        String id = listing(logIn(email), "Old bike", "3");
        server.advanceClock(advanced = 4 * DAY);
        // A fresh login after the jump gives the session used to read the dashboard below.
        UserManagement me = logIn(email);
        DashboardActivity inactive = sellingList(Robolectric.buildActivity(DraralixMainActivity.class).setup(), R.id.inactive);
        row(inactive, 0).findViewById(R.id.relist_img).performClick();
        CreateProductActivity form = Robolectric.buildActivity(CreateProductActivity.class, next(inactive, CreateProductActivity.class)).setup().get();
        waitFor(() -> categoriesLoaded(form));
        // A relist opens with an empty duration, so its first publish is refused until one is
        // chosen.
        assertEquals("RELIST|", form.actionBarTitle.getText() + "|" + form.durationTv.getText());

        assertEquals("Select a duration", publish(form));
        choose(form, form.durationTv, 1);
        assertEquals("Your product is updated", publish(form));
        JsonObject selling = post("/getSellingDashboard", "id_user", me.getUserId(), "token", me.getToken()).getAsJsonObject("result");
        // The same id is active again.
        assertEquals(id, selling.getAsJsonArray("products_active").get(0).getAsJsonObject().get("id_product").getAsString());
    }

    @Test
    public void deleteAfterItsConfirmationTakesTheListingOffTheDashboard() throws Exception {
        listing(logIn(register("Dan")), "Old desk", "7");
        ActivityController<DraralixMainActivity> main = Robolectric.buildActivity(DraralixMainActivity.class).setup();
        CreateProductActivity form = editFromActiveList(main);
        form.deleteBtn.performClick();
        // Runs the looper so the confirmation dialog exists before its button is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);

        assertEquals("Your product is deleted", toastText());
        DashboardActivity active = dashboardAfter(form, main);
        assertEquals(View.VISIBLE, active.findViewById(R.id.empty_tv).getVisibility());
        // The tile's count drops to zero along with the empty list.
        assertEquals("Active (0)", ((DashboardItem) main.get().findViewById(R.id.active)).tvText.getText().toString());
    }

    /** The started intent of the given screen, checked. */
    private static Intent next(Activity from, Class<? extends Activity> to) {
        // Takes the next recorded start, which getNextStartedActivity consumes, and fails at once
        // if it belongs to another screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The device has a back camera. */
    private static CameraActivity camera(Intent intent) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registered before the build, so the screen's setup finds a back lens at index 0.
        ShadowCamera.addCameraInfo(0, back);
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    /** A slot opens the camera screen, where a picture is picked from the gallery. */
    private static void pickPhoto(CreateProductActivity form, int slot) throws Exception {
        form.imagesLayout.getChildAt(slot).performClick();
        Intent cameraIntent = next(form, CameraActivity.class);
        CameraActivity camera = camera(cameraIntent);
        // The gallery button starts a picker, whose result is then faked with a fresh photo file.
        camera.findViewById(R.id.gallery_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(camera).getNextStartedActivity();
        // The camera screen finishes with that picture, and its result reaches the form for the
        // tapped slot.
        shadowOf(camera).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        shadowOf(form).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Opens a chooser from its field (once the choices have loaded) and taps a row. */
    private static void choose(CreateProductActivity form, View field, int row) throws Exception {
        // Repeats the tap until a chooser fragment fills the container, since the field shows
        // nothing while its choices are still loading.
        waitFor(() -> {
            field.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return form.getSupportFragmentManager().findFragmentById(R.id.container) != null;
        });
        Fragment chooser = form.getSupportFragmentManager().findFragmentById(R.id.container);
        rowOf((RecyclerView) chooser.getView().findViewById(R.id.recycler), row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean categoriesLoaded(CreateProductActivity form) throws Exception {
        // Reads the presenter's private categories field by reflection; it is non-null once the
        // categories have arrived.
        Field categories = CreateProductPresenter.class.getDeclaredField("categories");
        categories.setAccessible(true);
        return categories.get(form.presenter) != null;
    }

    /** Taps publish and answers the message it shows (the server's checks answer from the upload thread). */
    private static String publish(CreateProductActivity form) throws Exception {
        // Clears earlier toasts, so the wait below ends only on the message this publish produces.
        ShadowToast.reset();
        form.publishBtn.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return toastText();
    }

    /** The main screen's dashboard tab, then one of its selling tiles. */
    private static DashboardActivity sellingList(ActivityController<DraralixMainActivity> main, int tile) throws Exception {
        main.get().findViewById(R.id.btn_menu_dashboard).performClick();
        // The active tile reading Active ( with a count shows the selling dashboard has loaded, so
        // its tiles can be tapped.
        waitFor(() -> main.get().findViewById(R.id.active) != null
                && ((DashboardItem) main.get().findViewById(R.id.active)).tvText.getText().toString().startsWith("Active ("));
        main.get().findViewById(tile).performClick();
        return Robolectric.buildActivity(DashboardActivity.class, next(main.get(), DashboardActivity.class)).setup().get();
    }

    /** Active listings → the listing's offers screen → its edit menu. */
    private static CreateProductActivity editFromActiveList(ActivityController<DraralixMainActivity> main) throws Exception {
        DashboardActivity active = sellingList(main, R.id.active);
        row(active, 0).performClick();
        ProductOffersActivity offers = Robolectric.buildActivity(ProductOffersActivity.class, next(active, ProductOffersActivity.class)).setup().get();
        // The offers screen's edit entry carries the id edit_profile.
        shadowOf(offers).clickMenuItem(R.id.edit_profile);
        return Robolectric.buildActivity(CreateProductActivity.class, next(offers, CreateProductActivity.class)).setup().get();
    }

    /** The form hands over to the main screen, which reloads the dashboard and opens the active listings. */
    private static DashboardActivity dashboardAfter(CreateProductActivity form, ActivityController<DraralixMainActivity> main) throws Exception {
        // Hands the form's intent to the running main screen as a new intent rather than building
        // a second main screen.
        main.newIntent(next(form, DraralixMainActivity.class));
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(DashboardActivity.class, next(main.get(), DashboardActivity.class)).setup().get();
    }

    private static View row(DashboardActivity list, int position) {
        return rowOf((RecyclerView) list.findViewById(R.id.recycler), position);
    }

    private static View rowOf(RecyclerView recycler, int position) {
        // Measuring and laying out with fixed 480 by 1600 bounds makes the RecyclerView bind its
        // rows; without a layout, findViewHolderForAdapterPosition has no holder to return.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 1600);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A small picture file, as the camera or the gallery hands back. */
    private static File photo() throws Exception {
        // System.nanoTime in the name makes each call write a new file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 JPEG is a readable picture that keeps uploads small.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Fixture: a listing of mine (Electronics, $40, zip 10022, one picture) posted straight to the server; answers its id. */
    private static String listing(UserManagement me, String title, String duration) throws Exception {
        // A boundary unique per call separates the multipart parts and must not occur inside any
        // field value.
        String boundary = "b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Category 2 is the one the edit test reads back as Electronics.
        String[] fields = {"id_user", me.getUserId(), "token", me.getToken(), "id_category", "2", "title", title, "price", "40",
                "zip", "10022", "description", "Sturdy", "duration", duration};
        // Fields come as name, value pairs, so the loop steps by two and writes one form-data part
        // per pair.
        for (int i = 0; i < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes("UTF-8"));
        }
        // The picture part goes last as pictures[] with a file name, followed by the closing
        // boundary with its trailing dashes.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"pictures[]\"; filename=\"a.jpg\"\r\n\r\n").getBytes("UTF-8"));
        body.write(Files.readAllBytes(photo().toPath()));
        body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        // Posts with HttpURLConnection to product_create directly, so no screen of the app takes
        // part.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstants.BASE_URL + "/product_create").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.getOutputStream().write(body.toByteArray());
        try (InputStream in = connection.getInputStream()) {
            // With the \\A delimiter, Scanner returns the whole reply as a single token.
            String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The listing's id is read from result.id_product in the JSON reply.
            return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("result").get("id_product").getAsString();
        }
    }
}
