/*
 * Shows a list of image URLs as pager pages, each a LinearLayout wrapping one image loaded through
 * Universal Image Loader. Without a callback the image is a zoomable PhotoView scaled to fit. With
 * a callback it is a plain ImageView stretched to fill the page, showing a placeholder and cached
 * on disk, and tapping the page calls the callback. The wrapper that instantiateItem returns
 * serves as both the page key and its view, and isViewFromObject and destroyItem rely on that.
 */
package com.draralix.draralix.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draralix.draralix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerAdapter extends PagerAdapter {
    private final List<String> photos;
    private final Context context;

    /**
     * May be null; it chooses the page style and receives taps.
     */
    private ImagePagerAdapterInterface callback;

    public ImagePagerAdapter(Context context, List<String> photos, ImagePagerAdapterInterface callback) {
        this.photos = photos;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the wrapper view itself as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // No callback: a zoomable image that keeps its aspect ratio.
        if (callback == null) {
            PhotoView image = new PhotoView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.getInstance().displayImage(photos.get(position), image);
            linearLayout.addView(image);
        } else {
            ImageView image = new ImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches the image to the page and ignores its aspect ratio; the placeholder
            // stays visible until the download finishes.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(R.drawable.placeholder);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.placeholder)
                    .cacheOnDisc()
                    .build();

            ImageLoader.getInstance().displayImage(photos.get(position), image, options);
            linearLayout.addView(image);
        }
        // The listener sits on the wrapper for both styles but does nothing when callback is null.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });

        container.addView(linearLayout, 0);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same wrapper that instantiateItem added and returned.
        container.removeView((LinearLayout) object);
    }

    public interface ImagePagerAdapterInterface {
        void onClick();
    }
}
