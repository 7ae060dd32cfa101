/*
 * Picture slot that shows an add prompt until setImage loads a picture into it. After that the
 * prompt and plus icon are hidden, the delete icon is shown and isAdding reports false.
 * setFirstItem turns the slot's hint into a centered minimum-picture message.
 */
package com.draralix.draralix.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ItemImage extends LinearLayout {

    @InjectView(R.id.plus_img)
    ImageView plusImg;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.info_layout)
    public LinearLayout infoLayout;
    @InjectView(R.id.add_pic_tv)
    public TypefacedTextView tvAddPic;
    @InjectView(R.id.max_et)
    TypefacedTextView tvMax;
    @InjectView(R.id.delete_img)
    public ImageView delete;

    private boolean isAdding = true;

    public ItemImage(Context context) {
        super(context);
        init();
    }

    public ItemImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Vertical orientation makes the inflated children stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_add, this);
        ButterKnife.inject(this);
    }

    public void setFirstItem() {
        tvAddPic.setVisibility(GONE);
        tvMax.setGravity(Gravity.CENTER_HORIZONTAL);
        tvMax.setText(getContext().getString(R.string.one_pic_min));
    }

    public void setImage(String imgPath) {
        // Universal Image Loader loads the picture asynchronously, while the visibility changes
        // below apply at once.
        ImageLoader.getInstance().displayImage(imgPath, image);
        // INVISIBLE keeps the hidden views' space, so the slot keeps its size.
        infoLayout.setVisibility(INVISIBLE);
        plusImg.setVisibility(INVISIBLE);
        delete.setVisibility(VISIBLE);
        isAdding = false;
    }

    public boolean isAdding() {
        return isAdding;
    }
}
