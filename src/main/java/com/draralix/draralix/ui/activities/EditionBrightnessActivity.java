/*
 * Lets the user brighten or darken a picture and save a square copy. onCreate reads the image Uri
 * from the launching intent, measures the image, and shows it in a GPUImageView with a brightness
 * filter, the rotation from MediaStore or EXIF, and a 1:1 ratio. Moving the seek bar only updates
 * the brightness field; the filter changes and the view re-renders when the touch ends. The next
 * button saves the filtered image under a free file name in the public Pictures/SEconds folder and
 * returns its Uri with RESULT_OK.
 */
package com.draralix.draralix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.modules.MainModule;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.Rotation;

public class EditionBrightnessActivity extends DraralixBaseActivity implements View.OnClickListener {

    @InjectView(R.id.image) GPUImageView image;
    @InjectView(R.id.back_btn) ImageButton backBtn;
    @InjectView(R.id.next_btn) Button nextBtn;
    @InjectView(R.id.seekbarBrightness) SeekBar seekbarBrightness;

    /**
     * One filter instance is shared by onCreate and adjustBrightness; changing its value and
     * requesting a render updates the image in place.
     */
    private GPUImageBrightnessFilter mFilter;
    /**
     * Upper bound in pixels for the side of the saved square image.
     */
    public static final int MAX_WIDTH = 3200;
    int width = 0;
    int height = 0;
    /**
     * Not pushed to the filter until adjustBrightness runs at the end of a seek bar touch.
     */
    private float brightness = 0.5f;
    private Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brightness);
        tracker = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("EditionBrightness Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());
        ButterKnife.inject(this);
        backBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        Uri uri = getIntent().getData();
        // Measuring runs before the image is shown, so width and height are ready when saveImage
        // picks the output size.
        getMeasuresImage(uri);
        mFilter = new GPUImageBrightnessFilter();
        image.setFilter(mFilter);
        image.setRotation(Rotation.fromInt((int) getRotation(uri)));
        image.setRatio(1.0f);
        image.setImage(uri);
        seekbarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With progress 75 the brightness is 2 * 75 / 100 - 1 = 0.5; progress 0 gives -1
                // and 100 gives 1.
                brightness = range(progress, -1.0f, 1.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not using now
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applied only when the finger lifts, so the image re-renders once per drag rather
                // than on every progress step.
                adjustBrightness();
            }
        });
    }

    private void getMeasuresImage(Uri uri) {
        InputStream stream = null;
        try {
            stream = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // decode image size (decode metadata only, not the whole image)
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; outWidth and outHeight
        // then hold the stored size, before any rotation is applied.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        width = options.outWidth;
        height = options.outHeight;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Content Uris take orientation from MediaStore, others from the file's EXIF. The
     * ExifInterface is built from uri.getPath() for those others only (a content Uri's path is no
     * file), and if that throws the result is 0.
     */
    private float getRotation(Uri uri) {
        float rotation = 0;
        if (uri.getScheme().equals("content")) {
            rotation = getOrientationGallery(this, uri);
        } else {
            ExifInterface ei;
            try {
                ei = new ExifInterface(uri.getPath());
            } catch (IOException e) {
                return rotation;
            }
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            rotation = exifToDegrees(orientation);
        }
        return rotation;
    }

    /**
     * Only the three plain rotation tags map to degrees; every other value, mirrored orientations
     * included, gives 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Returns the ORIENTATION column in degrees, or 0 (left as it is) unless the query yields
     * exactly one row.
     */
    private static int getOrientationGallery(Context context, Uri photoUri) {
        int FAILED_TO_LOAD = 0;
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        if (cursor.getCount() != 1) {
            return FAILED_TO_LOAD;
        }

        // The single row's first column is the requested ORIENTATION column, read as an int of
        // degrees.
        cursor.moveToFirst();
        return cursor.getInt(0);
    }


    /**
     * MainModule is the only module supplied to the base activity's graph.
     */
    @Override protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new MainModule());
        return modules;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.next_btn:
                saveImage();
                break;
        }
    }

    private void saveImage() {
        // same folder the picture is saved to below, so the name check finds existing files
        File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "SEconds");
        // listFiles returns null when the folder does not exist or cannot be listed, which leaves
        // the count at 0.
        File[] childfile = imagesFolder.listFiles();
        // Counting starts at the number of files in the folder and steps up past names already
        // taken; with three files, one of them image_3.jpg, the name becomes image_4.jpg.
        int imageNum = 0;
        if (childfile != null)
            imageNum = childfile.length;
        String fileName = "image_" + String.valueOf(imageNum) + ".jpg";
        File output = new File(imagesFolder, fileName);
        while (output.exists()) {
            imageNum++;
            fileName = "image_" + String.valueOf(imageNum) + ".jpg";
            output = new File(imagesFolder, fileName);
        }
        // The square side is the smaller dimension capped at MAX_WIDTH, matching the 1:1 ratio set
        // in onCreate; a 4000x3000 image gives 3000, and a 5000x4000 one gives 3200.
        int size = width < height ? width : height;
        if (size > MAX_WIDTH)
            size = MAX_WIDTH;
        // Saving completes through the listener; the activity finishes only once the saved file's
        // Uri is delivered.
        image.saveToPictures("SEconds", fileName, size, size, new GPUImageView.OnPictureSavedListener() {

            @Override
            public void onPictureSaved(Uri uri) {
                returnResult(uri);
            }

        });
    }

    private void returnResult(Uri uri) {
        Intent returnIntent = new Intent();
        returnIntent.setData(uri);
        setResult(RESULT_OK, returnIntent);
        finish();
    }


    private void adjustBrightness() {
        mFilter.setBrightness(brightness);
        image.requestRender();
    }

    /**
     * Static factory that puts the image Uri in the intent data, where onCreate reads it back
     * through the no-argument getIntent().
     */
    public static Intent getIntent(Context context, Uri uriImage) {
        Intent intent = new Intent(context, EditionBrightnessActivity.class);
        intent.setData(uriImage);
        return intent;
    }

    /**
     * Linear map of a 0 to 100 percentage onto start to end; values outside 0 to 100 extend past
     * the bounds.
     */
    protected float range(int percentage, float start, float end) {
        return (end - start) * percentage / 100.0f + start;
    }
}
