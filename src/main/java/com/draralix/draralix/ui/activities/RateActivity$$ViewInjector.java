/*
 * Looks up RateActivity's seven views by id in source, assigns each to its field with a cast and
 * wires the cancel image to onClickCancel; reset nulls the fields. findRequiredView fails with the
 * quoted description if an id is absent, so the layout must contain all seven.
 */
package com.draralix.draralix.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RateActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RateActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_rate_tv_price,
                "field 'tv_product_price'");
        target.tv_product_price = (TypefacedTextView) view;

        view = finder.findRequiredView(source, R.id.activity_rate_et_feedback,
                "field 'et_feedback'");
        target.et_feedback = (TypefacedEditText) view;

        view = finder.findRequiredView(source, R.id.activity_rate_iv_cancel,
                "field 'iv_cancel' and method 'onClickCancel'");
        target.iv_cancel = (ImageView) view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled
        // the previous one, so a double tap on cancel calls onClickCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickCancel();
            }
        });

        view = finder.findRequiredView(source, R.id.activity_rate_iv_product,
                "field 'iv_product'");
        target.iv_product = (CircleImageView) view;


        view = finder.findRequiredView(source, R.id.activity_rate_iv_profile,
                "field 'iv_profile'");
        target.iv_profile = (CircleImageView) view;

        view = finder.findRequiredView(source, R.id.activity_rate_rate_bar,
                "field 'll_rate_bar'");
        target.ll_rate_bar = (LinearLayout) view;

        // The submit button gets no listener here; RateActivity sets itself as the button's click
        // listener in onCreate.
        view = finder.findRequiredView(source, R.id.activity_rate_submit_btn,
                "field 'btn_submit'");
        target.btn_submit = (TypefacedButton) view;

    }

    /**
     * The cancel listener stays attached to its view; only the field references are cleared.
     */
    public static void reset(RateActivity target) {
        target.tv_product_price = null;
        target.et_feedback = null;
        target.iv_cancel = null;
        target.iv_product = null;
        target.iv_profile = null;
        target.ll_rate_bar = null;
        target.btn_submit = null;

    }
}
