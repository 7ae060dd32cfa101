/*
 * Binds tvText of SimpleTextItemViewHolder to the required text_tv view found in source, and reset
 * sets it back to null. A missing view makes the finder fail.
 */
package com.draralix.draralix.ui.adapters.choose_text_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class SimpleTextItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SimpleTextItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tv, "field 'tvText'");
    target.tvText = (TextView) view;
  }

  public static void reset(SimpleTextItemViewHolder target) {
    target.tvText = null;
  }
}
