/*
 * newInstance puts the title, message and url into the arguments, and onCreateDialog builds an
 * AlertDialog from them with an open button and a cancel button. onAttach keeps the host as the
 * callback and onDetach drops it. Clicks reach the host only while it is attached and implements
 * Callback. Both buttons dismiss the dialog whether or not a callback is set.
 */
package com.draralix.draralix.ui.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.draralix.draralix.R;

/**
 * Asks whether to open a web page. The answer, with the url on "yes", goes to the host activity
 * when it implements Callback. Shown by DraralixBaseActivity.showDialog.
 */
public class OpenWebFragmentDialog extends BaseFragmentDialog {

    public static final String TAG = "OpenWebFragmentDialog";

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_MESSAGE = "KEY_MESSAGE";
    public static final String KEY_URL = "KEY_URL";

    /**
     * Null unless the host implements Callback, and always null after onDetach, so the dialog
     * keeps no reference to an old activity.
     */
    private Callback callback;

    public interface Callback {
        void doPositiveClick(String url);

        void doNegativeClick();
    }

    public static OpenWebFragmentDialog newInstance(String title, String message, String url) {
        OpenWebFragmentDialog fragment = new OpenWebFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so both anonymous listeners can capture it; it is read once, when the dialog is
        // built.
        final String url = getArguments().getString(KEY_URL);

        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(KEY_TITLE))
                .setMessage(getArguments().getString(KEY_MESSAGE))
                .setPositiveButton(getString(R.string.open_web_dialog_open),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Null when the host does not implement Callback; the click then
                                // only closes the dialog.
                                if (callback != null) {
                                    callback.doPositiveClick(url);
                                }
                                dismiss();
                            }
                        }
                )
                .setNegativeButton(getString(R.string.cancel_dialog),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (callback != null) {
                                    callback.doNegativeClick();
                                }
                                dismiss();
                            }
                        }
                )
                .create();
    }

    @Override
    public void onAttach(Activity activity) {
        // super runs first, so the base class injects this dialog from the host's graph before the
        // callback is taken.
        super.onAttach(activity);
        if (activity instanceof Callback) {
            callback = (Callback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no reference to the old host outlives the attachment; after a rotation the
        // new host sets it again in onAttach.
        callback = null;
    }
}
