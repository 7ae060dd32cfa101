/*
 * Checks that the brightness editor turns a gallery picture by the orientation its content
 * provider reports. The Gallery provider, registered under GALLERY, answers the orientation query
 * from the Uri's last segment and serves one small JPEG from the cache dir for every Uri. The test
 * writes that file, registers the provider and makes the device report GL ES 2. It then opens the
 * editor once per Uri and reads the rotation back from GPUImage's renderer.
 */
package com.draralix.draralix.ui.activities;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.draralix.draralix.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.Rotation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The brightness edit of a picture the gallery hands over as a content Uri. */
public class EditionBrightnessActivityTest extends AppTestCase {

    private static final String GALLERY = "com.draralix.draralix.test.gallery";

    /** A gallery whose picture's last path segment is the orientation it reports ("none": the query finds no row). */
    public static class Gallery extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor gets the caller's columns; each row holds one value, so MatrixCursor
            // accepts it only when one column is asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            // "/90" gives one row holding 90, and "/none" gives an empty cursor; any other
            // non-numeric segment throws NumberFormatException.
            if (!"none".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{Integer.parseInt(uri.getLastPathSegment())});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every Uri reads the same cache file, opened read-only.
            return ParcelFileDescriptor.open(picture(), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aGalleryPictureIsTurnedByItsOrientationAndOneWithoutAnyIsLeftAsItIs() throws Exception {
        try (OutputStream out = new FileOutputStream(picture())) {
            // An 8 by 8 bitmap saved as JPEG at quality 90 is enough of a picture for the editor
            // to load.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, GALLERY);
        ConfigurationInfo glEs2 = new ConfigurationInfo();
        // Makes the emulated device report OpenGL ES 2, which GPUImage needs before the editor can
        // set up its preview.
        glEs2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(glEs2);

        assertEquals(Rotation.ROTATION_90, rotationOf("content://" + GALLERY + "/90"));
        // With no orientation row, the picture keeps Rotation.NORMAL.
        assertEquals(Rotation.NORMAL, rotationOf("content://" + GALLERY + "/none"));
    }

    /** Opens the edit on the picture; answers the rotation its preview is shown with. */
    private static Rotation rotationOf(String uri) throws Exception {
        EditionBrightnessActivity edit = Robolectric.buildActivity(EditionBrightnessActivity.class,
                EditionBrightnessActivity.getIntent(RuntimeEnvironment.getApplication(), Uri.parse(uri))).setup().get();
        // The rotation sits on GPUImage's private mRenderer field, so it is read by reflection.
        Field renderer = GPUImage.class.getDeclaredField("mRenderer");
        renderer.setAccessible(true);
        return ((GPUImageRenderer) renderer.get(edit.image.getGPUImage())).getRotation();
    }

    private static File picture() {
        // The one file that the test writes and the provider serves.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
    }
}
