/*
 * UserManagement is set from the host's graph during BaseFragmentDialog.onAttach, before
 * onCreateDialog runs. The positive button, which uses the title string as its label, calls
 * userManagement.reset and starts TutorialActivity. The negative button only dismisses the dialog.
 */
package com.draralix.draralix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.ui.activities.TutorialActivity;

import javax.inject.Inject;

/**
 * Confirms signing out. On "yes" the stored session is wiped and the app restarts at the
 * tutorial in a new task, so Back cannot return to a logged-in screen.
 */
public class SignOutFragmentDialog extends BaseFragmentDialog {

    public static final String TAG = "SignOutFragmentDialog";

    @Inject
    UserManagement userManagement;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.sign_out_dialog_title))
                .setMessage(getString(R.string.sign_out_dialog_message))
                .setPositiveButton(getString(R.string.sign_out_dialog_title),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Reset runs before the new task starts, so TutorialActivity
                                // already sees the reset state.
                                userManagement.reset();
                                Intent intent = TutorialActivity.getIntent(getActivity());
                                // CLEAR_TASK works only together with NEW_TASK; the pair finishes
                                // every activity of the current task before TutorialActivity
                                // starts.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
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
}
