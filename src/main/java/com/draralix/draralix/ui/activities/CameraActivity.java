/*
 * Runs a camera screen that shows a live preview, takes a picture or lets the user pick one from
 * the gallery, and returns the chosen image's Uri to the caller. The presenter opens, stops and
 * switches the camera, and a ShowCamera view inside the preview frame displays it. An
 * accelerometer listener keeps the static orientation value current, and rotate reads it when a
 * captured picture is turned upright. A captured picture is written to the public Pictures folder
 * and sent to EditionBrightnessActivity. The Uri that activity returns, like one from the gallery,
 * comes back through onActivityResult, which ends the screen.
 */
package com.draralix.draralix.ui.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.utils.ConverterDpToPx;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.presenters.CameraPresenter;
import com.draralix.draralix.ui.widgets.ShowCamera;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implementing CameraPresenter.View lets the presenter, handed this activity in onCreate, call
 * setCameraButton.
 */
public class CameraActivity extends DraralixBaseActivity implements CameraPresenter.View {

    @InjectView(R.id.flash_btn)
    ImageButton btnFlash;

    @InjectView(R.id.close_btn)
    ImageButton btnClose;

    @InjectView(R.id.camera_preview)
    FrameLayout cameraPreview;

    @InjectView(R.id.gallery_iv)
    ImageView ivGallery;

    private ImageView pic;

    /**
     * Replaced in onStart and changeCamera, and released in the picture callback once the file has
     * been saved.
     */
    private Camera cameraObject;
    private ShowCamera showCamera;

    @InjectView(R.id.capture_btn)
    ImageButton btnCapture;

    @InjectView(R.id.change_camera_btn)
    ImageButton btnChangeCamera;

    @Inject
    CameraPresenter presenter;

    //----- Google analitycs ----
    private Tracker t;

    //---------------------------------------------------------------------------------------------- Device orientation

    private static int orientaion = 3;

    /**
     * The four orientation codes are written by the sensor listener and read by rotate; the static
     * field starts at PORTRAIT (3).
     */
    private static final int LEFT_LANDSCAPE = 1;

    private static final int RIGHT_LANDSCAPE = 2;

    private static final int PORTRAIT = 3;

    private static final int PORTRAIT_INVERSE = 4;

    SensorManager sensorManager;
    SensorEventListener sensorEventListener;

    /**
     * Rounds to Rpl decimal places by scaling, rounding and scaling back. For example,
     * Round(8.00004f, 4) gives 80000.4 → 80000 → 8.0, which does not count as greater than 8.
     */
    public static float Round(float Rval, int Rpl) {
        float p = (float)Math.pow(10,Rpl);
        float tmp = Math.round(Rval * p);
        return tmp / p;
    }

    @Override
    protected List<Object> getModules() {
        List<Object> objects = new ArrayList<>();
        objects.add(new MainModule());
        return objects;
    }

    /**
     * ButterKnife.inject must come before calculateCameraSize, which reads cameraPreview. The
     * presenter gets its context and view here, before onStart asks it to open the camera.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        //------- google analitics -----------
        t = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("Camera Activity");
        t.send(new HitBuilders.AppViewBuilder().build());

        ButterKnife.inject(this);

        calculateCameraSize();

        presenter.setContext(this);
        presenter.setView(this);

        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new SensorEventListener() {
            private static final int SHAKE_THRESHOLD = 800;
            private float last_x;
            private float last_y;
            private float last_z;
            private float x;
            private float y;
            private float z;
            private long lastUpdate = -1L;

            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    // Accelerometer values are in m/s², so a reading above 8 on one axis means
                    // gravity (about 9.81) lies mostly along that axis. x is tested before y. When
                    // no axis passes ±8, for instance with the phone flat and gravity on z, the
                    // previous orientation is kept.
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];

                    //----- left and right ------
                    if (Round(x, 4) > 8) {
                        Log.d("sensor", "=====LEFT====>" + Round(x, 4));
                        orientaion = LEFT_LANDSCAPE;
                    } else if (Round(x, 4) < -8) {
                        Log.d("sensor", "=====RIGHT====>" + Round(x, 4));
                        orientaion = RIGHT_LANDSCAPE;
                    } else if (Round(y, 4) > 8) {
                        Log.d("sensor", "=====UP====>" + Round(x, 4));
                        orientaion = PORTRAIT;
                    } else if (Round(y, 4) < -8) {
                        Log.d("sensor", "=====DOWN====>" + Round(x, 4));
                        orientaion = PORTRAIT_INVERSE;
                    }

                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    /**
     * Either branch gives the preview frame the display's full width and height in pixels.
     */
    private void calculateCameraSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels > dm.heightPixels - ConverterDpToPx.convertDpToPx(this, 130)) {
            cameraPreview.setLayoutParams(new FrameLayout.LayoutParams(
                    dm.widthPixels, dm.heightPixels));
        } else {
            cameraPreview.setLayoutParams(new FrameLayout.LayoutParams(
                    dm.widthPixels, dm.heightPixels));
        }
    }

    /**
     * The camera is opened here and stopped in onStop, so each start adds a fresh ShowCamera view
     * to the preview frame, and onStop takes it out again.
     */
    protected void onStart() {
        super.onStart();
        cameraObject = presenter.openCamera();
        showCamera = new ShowCamera(this, cameraObject);
        cameraPreview.addView(showCamera);
        // Registered here and unregistered in onStop. SENSOR_DELAY_GAME gives frequent
        // updates, so the orientation is current when a picture is taken.
        sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onStop() {
        // The presenter stops the camera before ShowCamera drops its reference and is removed.
        // This lets the next onStart add a new view without duplicates.
        super.onStop();
        presenter.stopCamera();
        showCamera.updateCamera(null);
        cameraPreview.removeView(showCamera);
        // Checked because unregistering needs both objects from onCreate.
        if (sensorManager != null && sensorEventListener != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
    }

    //---------------------------------------------------------------------------------------------- Take photo

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @OnClick(R.id.capture_btn)
    public void snapIt(View view) {
        // takePicture works asynchronously: the JPEG bytes arrive later in capturedIt. Any
        // exception from either call is dropped, so a failed capture leaves the screen as it was.
        if (cameraObject != null)
            try {
                cameraObject.takePicture(null, null, capturedIt);
                cameraObject.startFaceDetection();
            } catch (Exception e) {
            }
    }

    @OnClick(R.id.change_camera_btn)
    public void changeCamera() {
        // The order matters. The current camera is stopped before the mode changes, and the camera
        // opened afterwards is the one the presenter now selects. The existing ShowCamera is
        // pointed at it rather than replaced.
        presenter.stopCamera();
        presenter.changeCameraMode();
        cameraObject = presenter.openCamera();
        showCamera.updateCamera(cameraObject);
    }

    /**
     * Decodes the JPEG, turns the bitmap upright, and overwrites the raw file with the result
     * before starting the brightness edit.
     */
    private android.hardware.Camera.PictureCallback capturedIt = new android.hardware.Camera.PictureCallback() {

        public void onPictureTaken(byte[] data, Camera camera) {
            File imagesFolder = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Seconds");
            imagesFolder.mkdirs();
            // The millisecond timestamp gives each capture its own name; the leading dot marks the
            // file as hidden.
            String fileName = ".image_temp_" + System.currentTimeMillis() + ".jpg";
            File output = new File(imagesFolder, fileName);
            Uri uriSavedImage = Uri.fromFile(output);

            Bitmap realImage;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            // The bitmap is decoded before the raw bytes reach disk, so decoding does not depend
            // on the write succeeding.
            realImage = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            ExifInterface exif = null;
            try {
                // The camera's bytes go to the file first, so their EXIF can be read from it.
                OutputStream rawFileOS = new FileOutputStream(output);
                rawFileOS.write(data);
                rawFileOS.close();
                exif = new ExifInterface(output.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try{
            Log.d("EXIF value", exif.getAttribute(ExifInterface.TAG_ORIENTATION));
            // EXIF orientations "1", "8", "3" and "0" all go through rotate, whose turn comes from
            // the sensor orientation rather than the 90 passed in. Other values, such as "6", keep
            // the bitmap as decoded. If the EXIF could not be read, exif is null and the empty
            // catch leaves the image unrotated.
            if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("1")) {
                    realImage = rotate(realImage, 90);
                } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")) {
                    realImage = rotate(realImage, 90);
                } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")) {
                    realImage = rotate(realImage, 90);
                } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("0")) {
                    realImage = rotate(realImage, 90);
                }
            }catch (Exception e){

            }
            // The image is re-encoded at JPEG quality 100 and replaces the raw bytes written to
            // the same file above.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            realImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            try {
                OutputStream imageFileOS;
                imageFileOS = getContentResolver().openOutputStream(uriSavedImage);
                imageFileOS.write(byteArray);
                imageFileOS.flush();
                imageFileOS.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The saved file goes to the brightness edit; its result is passed on in onActivityResult.
            openBrightnessActivity(uriSavedImage);

            // The camera is released here; onStart opens a new one when the screen is started
            // again.
            cameraObject.release();

        }
    };

    //---------------------------------------------------------------------------------------------- Edit view click handlers

    @OnClick(R.id.gallery_iv)
    public void openGallery() {
        // On KitKat and later the document picker is used, limited to one image and granting read
        // access to the Uri. Older versions fall back to ACTION_GET_CONTENT.
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            galleryIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        }
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");
        // Request code 100 here and 10 for the brightness edit both end in onActivityResult, which
        // does not tell them apart.
        startActivityForResult(chooserIntent, 100);
    }

    @OnClick(R.id.flash_btn)
    public void onClickFlash() {
        presenter.changeCameraFlash();
    }

    @OnClick(R.id.close_btn)
    public void onClickClose() {
        finish();
    }

    //---------------------------------------------------------------------------------------------- Here is select photo from gallery

    private void returnResult(Uri uri) {
        // The picked or edited image's Uri becomes this activity's RESULT_OK data for whoever
        // started it.
        Intent intent = new Intent();
        intent.setData(uri);
        setResult(RESULT_OK, intent);
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, CameraActivity.class);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not consulted: any non-null data is passed back as
        // RESULT_OK and the screen closes. When data is null, the camera screen stays open.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            returnResult(data.getData());
            finish();
        }
    }

    @SuppressLint("NewApi")
    private void grantPermissionsIfKitkat(Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only the read and write grant bits are kept from the returned flags. For example,
            // flags carrying just the read grant persist read access alone.
            final int takeFlags = data.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
        }
    }

    private void openBrightnessActivity(Uri uri) {
        startActivityForResult(EditionBrightnessActivity.getIntent(this, uri), 10);
    }

    @Override
    public void setCameraButton(String flashMode) {
        // Flash modes other than off, on and auto show the off icon. A null mode would throw,
        // because switching on a null String fails.
        switch (flashMode) {
            case Camera.Parameters.FLASH_MODE_OFF:
                btnFlash.setImageResource(R.drawable.ic_flash_off);
                break;
            case Camera.Parameters.FLASH_MODE_ON:
                btnFlash.setImageResource(R.drawable.ic_flash_on);
                break;
            case Camera.Parameters.FLASH_MODE_AUTO:
                btnFlash.setImageResource(R.drawable.ic_flash_auto);
                break;
            default:
                btnFlash.setImageResource(R.drawable.ic_flash_off);
                break;
        }
    }

    /**
     * file Uris give their path directly, and content Uris give the DATA column of the first row
     * returned by the resolver. Any other scheme returns null.
     */
    public static String getAbsolutePathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri.getScheme().equals("file")) {
            path = uri.getPath().toString();
        } else if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            cursor.moveToFirst();
            path = cursor.getString(0);
            cursor.close();
        }
        return path;
    }
    /**
     * Flips the image for the front camera and rotates it by the sensor orientation:
     * LEFT_LANDSCAPE 0°, RIGHT_LANDSCAPE 180°, PORTRAIT 90°, PORTRAIT_INVERSE and any other value
     * 0°. Front or back is read from the presenter's current camera index.
     */
    public static Bitmap rotate(Bitmap source, float angle) {

        Matrix matrix = new Matrix();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CameraPresenter.indexCamera, info);
        int width = source.getWidth();
        int height = source.getHeight();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Mirror horizontally for the front camera
            Matrix matrixMirrorY = new Matrix();
            // In this 3×3 row-major matrix, the -1 in the x-scale slot reflects the image across
            // the y axis.
            matrixMirrorY.setValues(new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 });
            matrix.postConcat(matrixMirrorY);
        }

        switch (orientaion) {
            case LEFT_LANDSCAPE:
                matrix.postRotate(0);
                break;
            case RIGHT_LANDSCAPE:
                matrix.postRotate(180);
                break;
            case PORTRAIT:
                matrix.postRotate(90);
                break;
            case PORTRAIT_INVERSE:
                matrix.postRotate(0);
                break;
            default:
                matrix.postRotate(0);
        }
        // createBitmap sizes the new bitmap to the transformed bounds, so no translate is needed
        // after the mirror or rotation. true enables filtering while transforming.
        Bitmap resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }
}
