/*
 * Binds ProfileEditActivity's view fields to views found by resource id in source, and reset
 * clears them again. Each lookup goes through findRequiredView, which fails with the quoted field
 * description when the id is missing from the layout. The found view is then cast to the field's
 * type, so a layout that holds a different widget type under one of these ids throws a
 * ClassCastException.
 */
package com.draralix.draralix.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;

public class ProfileEditActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ProfileEditActivity target, Object source) {
        View view;
        // The action_bar_title id fills toolbarGrayTitle and the toolbar id at the end fills
        // toolbarGray; the activity needs both before it sets its title and calls
        // setSupportActionBar.
        view = finder.findRequiredView(source, R.id.action_bar_title,
                "field 'toolbarGrayTitle'");
        target.toolbarGrayTitle = (TypefacedTextView) view;

        view = finder.findRequiredView(source, R.id.profile_edit_image,
                "field 'profileEditImage'");
        target.profileEditImage = (ImageView) view;

        view = finder.findRequiredView(source, R.id.profile_edit_txt_name,
                "field 'profileEditTxtName'");
        target.profileEditTxtName = (TypefacedEditText) view;

        view = finder.findRequiredView(source, R.id.profile_edit_txt_surname,
                "field 'profileEditTxtSurname'");
        target.profileEditTxtSurname = (TypefacedEditText) view;

        view = finder.findRequiredView(source, R.id.profile_edit_edtxt_email,
                "field 'profileEditEdtxtEmail'");
        target.profileEditEdtxtEmail = (TypefacedEditText) view;

        view = finder.findRequiredView(source, R.id.profile_edit_edtxt_mobile,
                "field 'profileEditEdtxtMobile'");
        target.profileEditEdtxtMobile = (TypefacedEditText) view;

        view = finder.findRequiredView(source, R.id.profile_edit_edtxt_password,
                "field 'profileEditEdtxtPassword'");
        target.profileEditEdtxtPassword = (TypefacedEditText) view;

        view = finder.findRequiredView(source, R.id.profile_edit_edtxt_college,
                "field 'profileEditEdtxtCollege'");
        target.profileEditEdtxtCollege = (TypefacedEditText) view;

        view = finder.findRequiredView(source, R.id.profile_edit_edtxt_username,
                "field 'profileEditEdtxtUsername'");
        target.profileEditEdtxtUsername = (TypefacedEditText) view;

        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarGray'");
        target.toolbarGray = (Toolbar) view;

    }

    /**
     * Sets all ten view fields to null so the target no longer holds the views; inject registers
     * no listeners here, so there is nothing else to undo.
     */
    public static void reset(ProfileEditActivity target) {
        target.toolbarGrayTitle = null;
        target.profileEditImage = null;
        target.profileEditTxtName = null;
        target.profileEditTxtSurname = null;
        target.profileEditEdtxtEmail = null;
        target.profileEditEdtxtMobile = null;
        target.profileEditEdtxtPassword = null;
        target.profileEditEdtxtCollege = null;
        target.profileEditEdtxtUsername = null;
        target.toolbarGray = null;
    }
}
