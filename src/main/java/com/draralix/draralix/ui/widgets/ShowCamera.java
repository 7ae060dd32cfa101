/*
 * Camera preview view that draws android.hardware.Camera frames on its SurfaceTexture and scales
 * the texture to fit the view. The camera is attached and its preview started when the surface
 * becomes available, or at once in updateCamera. Each time the surface appears or resizes,
 * updateTextureMatrix compares the recorded preview size with the surface size. It then scales and
 * shifts the view so the picture keeps its proportions. onMeasure also records a best-matching
 * size in mPreviewSize.
 */
package com.draralix.draralix.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Pair;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

public class ShowCamera extends TextureView implements TextureView.SurfaceTextureListener {

    public enum ScaleType {
        CENTER_CROP, TOP, BOTTOM;
    }

    /**
     * These hold the preview size the camera reported when it was last set. updateTextureMatrix
     * swaps the two values in portrait.
     */
    private int sizeCameraWidth, sizeCameraHeight;
    private Camera theCamera;
    private ShowCamera.ScaleType mScaleType = ShowCamera.ScaleType.CENTER_CROP;

    android.hardware.Camera.Size mPreviewSize;

    /**
     * The camera must not be null here, because its parameters are read at once. A null camera can
     * later be passed to updateCamera instead.
     */
    public ShowCamera(Context context, Camera camera) {
        super(context);
        theCamera = camera;
        setCameraDimens(camera);
        setSurfaceTextureListener(this);
    }

    public void updateCamera(Camera camera) {
        if (camera == null) {
            // Clearing the reference means onSurfaceTextureAvailable starts no preview until
            // another camera is set.
            theCamera = null;

        } else {
            try {
                theCamera = camera;
                setCameraDimens(camera);
                android.hardware.Camera.Parameters parameters = theCamera.getParameters();

                parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

                Pair<Integer, Integer> pictureSize = getMaxSize(parameters.getSupportedPreviewSizes());
                parameters.setPreviewSize(pictureSize.first, pictureSize.second);

                camera.setPreviewTexture(getSurfaceTexture());

            } catch (IOException exception) {
                exception.printStackTrace();
            }

            // This runs even when attaching the texture threw, because it sits outside the try.
            camera.startPreview();
        }
    }

    private void setCameraDimens(Camera camera){
        android.hardware.Camera.Size sizePreview = camera.getParameters().getPreviewSize();
        sizeCameraWidth = sizePreview.width;
        sizeCameraHeight = sizePreview.height;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        updateTextureMatrix(width, height);

        try {
            if (theCamera != null) {
                theCamera.setPreviewTexture(surfaceTexture);
                theCamera.startPreview();
            }
        } catch (IOException ioe) {
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateTextureMatrix(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells TextureView it may release the SurfaceTexture itself after this
        // call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public void setScaleType(ShowCamera.ScaleType type) {
        this.mScaleType = type;
    }

    /**
     * Keeps the first size whose width times height is strictly larger, so a tie keeps the earlier
     * entry. An empty list gives (0, 0).
     */
    private static Pair<Integer, Integer> getMaxSize(List<Camera.Size> listSize) {
        int mWidth = 0;
        int mHeight = 0;
        for (Camera.Size size : listSize) {
            if (size.width * size.height > mWidth * mHeight) {
                mWidth = size.width;
                mHeight = size.height;
            }
        }
        return new Pair<Integer, Integer>(mWidth, mHeight);
    }

    /**
     * Computes per-axis scales from the video and view sizes and applies them around the pivot
     * chosen by mScaleType. If any size is zero, nothing is applied. For a 1920x1080 video in a
     * 1080x1920 view only the view height is larger, so sx = (1920/1080) / (1080/1920) ≈ 3.16 and
     * sy stays 1.
     */
    private void updateTextureViewSize(float videoWidth, float videoHeight, float viewWidth, float viewHeight) {
        float sx = 1;
        float sy = 1;
        if (videoWidth != 0 && videoHeight != 0 && viewWidth != 0 && viewHeight != 0) {
            if (videoWidth > viewWidth && videoHeight > viewHeight) {
                sx = videoWidth / viewWidth;
                sy = videoHeight / viewHeight;
            } else if (videoWidth < viewWidth && videoHeight < viewHeight) {
                sy = viewWidth / videoWidth;
                sx = viewHeight / videoHeight;
            } else if (viewWidth > videoWidth) {
                sy = viewWidth / videoWidth / (viewHeight / videoHeight);
            } else if (viewHeight > videoHeight) {
                sx = viewHeight / videoHeight / (viewWidth / videoWidth);
            } else if (videoWidth > viewWidth) {
                sy = videoWidth / viewWidth;
            } else if (videoHeight > viewHeight) {
                sx = videoHeight / viewHeight;
            }

            int mPointX, mPointY;
            switch (mScaleType) {
                default:
                case CENTER_CROP:
                    mPointX = (int) (viewWidth / 2);
                    mPointY = (int) (viewHeight / 2);
                    break;
                case TOP:
                    mPointX = 0;
                    mPointY = 0;
                    break;
                case BOTTOM:
                    mPointX = (int) viewWidth;
                    mPointY = (int) viewHeight;
                    break;
            }

            Matrix matrix = new Matrix();
            matrix.setScale(sx, sy, mPointX, mPointY);
            setTransform(matrix);
        }
    }

    /**
     * First considers sizes whose width/height ratio lies within 0.1 of h/w, and takes the one
     * whose height is closest to h, keeping the earlier on ties. If none qualify, it takes the
     * closest height among all sizes. A null or empty list returns null. For w = 1080 and h = 1920
     * the target ratio is about 1.78, which a 1920x1080 size matches with a height gap of 840.
     */
    private android.hardware.Camera.Size getOptimalPreviewSize(List<android.hardware.Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) h / w;

        if (sizes == null) return null;

        android.hardware.Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Try to find an size match aspect ratio and size
        for (android.hardware.Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (android.hardware.Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int width = resolveSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);

        // This only stores the chosen size in mPreviewSize; it does not change the measured
        // dimensions set above.
        if (theCamera != null && theCamera.getParameters().getSupportedPreviewSizes() != null) {

            mPreviewSize = getOptimalPreviewSize(theCamera.getParameters().getSupportedPreviewSizes(), width, height);
        }
    }

    /**
     * Requires the view's context to be an Activity, because the display rotation is read through
     * its window manager. Rotations 0 and 180 count as portrait, and 90 and 270 as landscape.
     */
    private void updateTextureMatrix(int surfaceWidth, int surfaceHeight) {
        boolean isPortrait = false;

        // Get the current rotation of the phone
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        if (display.getRotation() == Surface.ROTATION_0 || display.getRotation() == Surface.ROTATION_180) {
            isPortrait = true;
        } else if (display.getRotation() == Surface.ROTATION_90 || display.getRotation() == Surface.ROTATION_270) {
            isPortrait = false;
        }


        // Get the camera's previewSize, swapping width and height in portrait

        int previewWidth = sizeCameraWidth;
        int previewHeight = sizeCameraHeight;

        if (isPortrait) {
            previewWidth = sizeCameraHeight;
            previewHeight = sizeCameraWidth;
        }

        // Worked example: a 1920x1080 camera size in portrait gives a 1080x1920 preview. For a
        // 1080x1800 surface, widthRatio = 1 and heightRatio = 0.9375, so x_rate = 1800/1920 =
        // 0.9375 and y_rate stays 1.
        float widthRatio = (float) surfaceWidth / previewWidth;
        float heightRatio = (float) surfaceHeight / previewHeight;
        float x_rate = 1;
        float y_rate = 1;


        // Figure out if we have too much width or too much height (meaning we'll have bars)
        if (widthRatio > heightRatio) {
            x_rate = (float) surfaceHeight / previewHeight;
        } else {
            y_rate = (float) surfaceWidth/ previewWidth;
        }

        Matrix m = new Matrix();
        // Shrinking only one axis by the smaller ratio keeps the preview's width-to-height ratio
        // and leaves bars on the other axis.
        m.setScale(x_rate, y_rate);

        setTransform(m);

        float scaleX = surfaceWidth * x_rate;
        float scaleY = surfaceHeight * y_rate;

        // setScale without a pivot scales from the top-left corner, so the view is shifted by half
        // the leftover space to center the picture. In the example, scaleX = 1012.5, dx = 33.75
        // and dy = 0.
        float dx = (surfaceWidth - scaleX) / 2;
        float dy = (surfaceHeight - scaleY) / 2;

        setTranslationX(dx);
        setTranslationY(dy);
    }

}
