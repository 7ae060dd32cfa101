/*
 * Looks up UpdateVersionFragment's update and skip buttons by id and stores them in its fields;
 * reset nulls both once the view is destroyed.
 */
package com.draralix.draralix.ui.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.draralix.draralix.R;

public class UpdateVersionFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final UpdateVersionFragment target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.update_version_update_btn, "field 'btnUpdate'");
    target.btnUpdate = (Button)view;
    view = finder.findRequiredView(source, R.id.update_version_skip_btn, "field 'btnSkip'");
    target.btnSkip = (Button)view;
  }

  public static void reset(UpdateVersionFragment target)
  {
    target.btnUpdate = null;
    target.btnSkip = null;
  }
}
