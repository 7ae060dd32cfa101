/*
 * Opens and configures an Android camera and turns captured image bytes into a square bitmap.
 * setView and setContext must be called first. openCamera picks the back or front lens according
 * to cameraMode, sets the preview rotation from the activity's display, and applies the remembered
 * flash mode, reporting it to the view. changeCameraMode only flips which lens is wanted; the
 * change takes effect on the next openCamera, after stopCamera has released the current camera.
 * The static indexCamera records the opened lens so that MakeSquare can mirror shots from the
 * front lens.
 */
package com.draralix.draralix.ui.presenters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

import javax.inject.Inject;

public class CameraPresenter {

    public interface View {
        void setCameraButton(String flashMode);
    }


    private static final int MAIN_CAMERA = 0;
    private static final int FRONT_CAMERA = 1;
    private View view;
    /**
     * Lens that the next openCamera searches for; changeCameraMode toggles it.
     */
    private int cameraMode = MAIN_CAMERA;
    /**
     * Static so that the static MakeSquare can read which lens took the picture; openCamera resets
     * it to 0 before each search.
     */
    public static int indexCamera = MAIN_CAMERA;
    private List<String> supportedFlashModes;
    /**
     * Flash mode restored on each open; it starts at auto and then follows whatever
     * changeCameraFlash last read back from the camera.
     */
    String cameraFlashMode = "auto";
    Camera camera;
    Context context;


    @Inject
    public CameraPresenter(){

    }


    public void setView(View view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Returns null when no camera could be opened. If rotation or flash setup throws, the
     * exception is printed and the camera opened so far is still returned.
     */
    public Camera openCamera() {
        camera = null;
        try {
            openCamera(cameraMode);
            rotationCamera();

            initFlash();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }


    /**
     * If this lens does not support the saved mode, changeCameraFlash moves to a supported one and
     * updates the button; a lens with no flash modes leaves the button untouched.
     */
    private void initFlash() {
        supportedFlashModes = camera.getParameters().getSupportedFlashModes();
        if (supportedFlashModes != null) {
            if (!setFlashMode(cameraFlashMode)) {
                changeCameraFlash();
            } else {
                view.setCameraButton(cameraFlashMode);
            }
        }
    }


    private void rotationCamera() {
        if (camera != null) {
            android.hardware.Camera.CameraInfo info =
                    new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(indexCamera, info);
            int rotation = ((Activity)context).getWindowManager()
                    .getDefaultDisplay().getRotation();
            int degrees = 0;

            // Maps the display rotation constant to degrees; any other value counts as 0.
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }

            int result = (info.orientation - degrees + 360) % 360;
            // For a back lens the result is (orientation - degrees + 360) % 360, so a sensor at 90
            // with the display at 90 gives 0. For a front lens the result is orientation +
            // degrees, then 360 minus that to undo the preview mirror, so a sensor at 270 with the
            // display at 0 gives (360 - 270) % 360 = 90.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {
                result = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(result);
        }
    }


    private void openCamera(int cameraMode) {
        // Reset first, so a fallback open through Camera.open() leaves the index at 0.
        indexCamera = MAIN_CAMERA;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            // The first front lens found ends the search even if it fails to open, which leaves
            // camera null for the fallback below.
            if (cameraMode == FRONT_CAMERA && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);
                    indexCamera = i;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            }
            if (cameraMode == MAIN_CAMERA && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // a back camera that fails to open lets the search go on
                try {
                    camera = Camera.open(i);
                    indexCamera = i;
                    break;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        // Falls back to the device's default camera when the wanted lens was not opened; camera
        // stays null if that open also throws.
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }


    public void changeCameraMode() {
        cameraMode = cameraMode == MAIN_CAMERA ? FRONT_CAMERA : MAIN_CAMERA;
    }


    /**
     * Stops the preview and releases the camera so that a later openCamera can open it again; the
     * field is set to null even if release throws.
     */
    public void stopCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera = null;
        }
    }



    /**
     * Cycles auto → off → on → auto, falling back to the mode after the target when the target is
     * unsupported. An unrecognized mode goes to off, or to on. The mode is read back from the
     * camera, so the button shows what the device accepted. A lens without flash is left as it is.
     */
    public void changeCameraFlash() {
        if (camera != null && supportedFlashModes != null) {
            String oldFlashMode = camera.getParameters().getFlashMode();
            switch (oldFlashMode) {
                case "auto":
                    if (!setFlashMode(Camera.Parameters.FLASH_MODE_OFF)) {
                        setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    }
                    break;
                case "on":
                    if (!setFlashMode(Camera.Parameters.FLASH_MODE_AUTO)) {
                        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    }
                    break;
                case "off":
                    if (!setFlashMode(Camera.Parameters.FLASH_MODE_ON)) {
                        setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    }
                    break;
                default:
                    if (!setFlashMode(Camera.Parameters.FLASH_MODE_OFF)) {
                        setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    }
                    break;
            }
            cameraFlashMode = camera.getParameters().getFlashMode();
            view.setCameraButton(cameraFlashMode);
        }
    }



    /**
     * Applies the mode only if this lens lists it, and returns whether it did. Callers reach this
     * only after supportedFlashModes has been checked as non-null.
     */
    private boolean setFlashMode(String flash_mode) {
        if (supportedFlashModes.contains(flash_mode)) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(flash_mode);
            camera.setParameters(params);
            return true;
        }
        return false;
    }


    /**
     * Decodes the bytes, mirrors the image horizontally for a front lens, and rotates it 90
     * degrees. It then crops a centered square as wide as the rotated image and scales it to 528
     * by 528. For example, a 1920x1080 frame becomes 1080x1920 after rotation, and the crop starts
     * at y = 960 - 540 = 420 and covers 1080x1080. The lens is read from indexCamera, so this must
     * run while indexCamera still names the lens that took the picture.
     */
    public static Bitmap MakeSquare(byte[] raw) {
        Matrix matrix = new Matrix();
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(indexCamera, info);
        Bitmap bitPic = BitmapFactory.decodeByteArray(raw, 0, raw.length);

        Bitmap bitPicFinal;
        int w = bitPic.getWidth();
        int h = bitPic.getHeight();

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            Matrix mirror = new Matrix();
            // The -1 in the top-left entry negates x, which flips the image horizontally.
            float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
            mirror.setValues(mirrorY);
            matrix.postConcat(mirror);
        }
        matrix.postRotate(90);
        bitPicFinal = Bitmap.createBitmap(bitPic, 0, 0, w, h, matrix, true);
        // The decoded original is not needed once the rotated copy exists, so its pixels are freed
        // here.
        bitPic.recycle();
        w = bitPicFinal.getWidth();
        h = w;

        Bitmap bitmapR = Bitmap.createBitmap(bitPicFinal, 0, bitPicFinal.getHeight()/2 - bitPicFinal.getWidth()/2, w, h);
        Bitmap bitPicRoundedDim = Bitmap.createScaledBitmap(bitmapR, 528, 528, true);

        return bitPicRoundedDim;
    }

}
