/*
 * Shows a confirmation dialog whose title, message and positive-button label are passed in as
 * fragment arguments, with a cancel button labeled from a string resource. onCreate copies the
 * arguments into fields, and onCreateDialog reads them when it builds the AlertDialog. When the
 * host activity implements Callback, it is captured on attach and told about a positive click,
 * then released on detach.
 */
package com.draralix.draralix.ui.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.draralix.draralix.R;

public class ChooseFragmentDialog extends BaseFragmentDialog{

    public static final String TAG = "ChooseFragmentDialog";

    public static final String KEY_TEXT = "KEY_TEXT";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_POSITIVEBUTTON = "KEY_POSITIVEBUTTON";


    private String text;
    private String title;
    private String positive;

    /**
     * Builds the dialog without arguments, so onCreate leaves title, text and the positive label
     * null.
     */
    public static ChooseFragmentDialog newInstance() {
        ChooseFragmentDialog fragment = new ChooseFragmentDialog();
        return fragment;
    }


    /**
     * Puts the three strings into the arguments bundle, which the framework keeps with the
     * fragment, so onCreate gets the values again after the fragment is recreated.
     */
    public static ChooseFragmentDialog newInstance(String title, String text, String positive_buttton) {
        ChooseFragmentDialog fragment = new ChooseFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT, text);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_POSITIVEBUTTON, positive_buttton);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            text = getArguments().getString(KEY_TEXT);
            title = getArguments().getString(KEY_TITLE);
            positive = getArguments().getString(KEY_POSITIVEBUTTON);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Title, text and the positive label come from the fields set in onCreate; they stay null
        // for a dialog built without arguments.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(positive,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The callback is null when the host does not implement Callback
                                // or the fragment has been detached; a positive click then only
                                // dismisses the dialog.
                                if (callback != null) {
                                    callback.choosePositiveClick();
                                }
                                dismiss();
                            }
                        }
                )
                .setNegativeButton(getString(R.string.cancel_dialog),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dismiss();
                            }
                        }
                )
                .create();
    }

    private Callback callback;

    public interface Callback {
        void choosePositiveClick();
    }

    /**
     * Only an activity that implements Callback is kept; any other host leaves callback null, and
     * positive clicks go unreported.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof Callback) {
            callback = (Callback) activity;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the reference here stops a detached fragment from calling into an activity it
        // no longer belongs to.
        super.onDetach();
        callback = null;
    }
}
