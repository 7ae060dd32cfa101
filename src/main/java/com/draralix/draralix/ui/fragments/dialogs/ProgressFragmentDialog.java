/*
 * Shows a progress dialog that the user cannot cancel, with an optional title and message passed
 * in as fragment arguments. onCreate copies the arguments into fields, and onCreateDialog applies
 * whichever of them are non-null, so the host has to dismiss the dialog itself.
 */
package com.draralix.draralix.ui.fragments.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class ProgressFragmentDialog extends BaseFragmentDialog {

    public static final String TAG = "ProgressFragmentDialog";

    public static final String KEY_TEXT = "KEY_TEXT";
    public static final String KEY_TITLE = "KEY_TITLE";

    private String text;
    private String title;


    public static ProgressFragmentDialog newInstance() {
        ProgressFragmentDialog fragment = new ProgressFragmentDialog();
        return fragment;
    }



    public static ProgressFragmentDialog newInstance(String title, String text) {
        ProgressFragmentDialog fragment = new ProgressFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT, text);
        bundle.putString(KEY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            text = getArguments().getString(KEY_TEXT);
            title = getArguments().getString(KEY_TITLE);
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set on the fragment as well as on the dialog, so neither the back key nor a touch
        // outside closes it.
        setCancelable(false);
        ProgressDialog dialog;
        dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);

        // A null title or message is skipped, so a dialog from the no-argument factory appears
        // without them.
        if(title != null) {
            dialog.setTitle(title);
        }
        if(text != null) {
            dialog.setMessage(text);
        }

        dialog.setCancelable(false);
        return dialog;

    }


}
