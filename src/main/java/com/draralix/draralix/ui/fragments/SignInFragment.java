/*
 * A click trims both inputs and shows a toast when either is empty. Otherwise it shows the host's
 * progress dialog and asks LoginPresenter to log in. The presenter answers through onLoginOK or
 * onError, and both hide the dialog first. The values typed are kept between the click and the
 * answer, because success passes them to TutorialActivity.openApp and a not-validated error passes
 * the e-mail to ConfirmationFragment.
 */
package com.draralix.draralix.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.draralix.draralix.R;
import com.draralix.draralix.ui.activities.TutorialActivity;
import com.draralix.draralix.ui.presenters.LoginPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;

import javax.inject.Inject;

/**
 * Log-in screen over the tutorial. A good login opens the app; an account whose e-mail is not
 * validated yet gets the confirmation screen instead.
 */
public class SignInFragment extends BaseFragment implements View.OnClickListener, LoginPresenter.View {

    @InjectView(R.id.sign_in_frag_email_et)
    EditText etEmail;
    @InjectView(R.id.sign_in_frag_password_et)
    EditText etPassword;
    @InjectView(R.id.sign_in_frag_sign_in_btn)
    Button btnSignIn;

    @Inject
    LoginPresenter presenter;

    /**
     * Last submitted values; set only in onClick, so both are null until the first click.
     */
    private String email;
    private String password;

    public SignInFragment() {
    }

    /**
     * True when a login error from the server says the account's e-mail is not validated yet.
     */
    public static boolean isNotValidated(String error) {
        // Case-insensitive substring test: "Email not validated" lowercases to a string that
        // contains "validat", so it returns true; null returns false.
        return error != null && error.toLowerCase().contains("validat");
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_sign_in;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSignIn.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the presenter this fragment as its view, so its results reach onLoginOK and
        // onError.
        presenter.setView(this);
    }

    @Override
    public void onClick(View view) {
        email = etEmail.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        // Checked in order, so with both fields blank only the e-mail toast appears.
        if (TextUtils.isEmpty(email))
            CustomToast.show(getString(R.string.error_email_empty));
        else if (TextUtils.isEmpty(password))
            CustomToast.show(getString(R.string.error_password_empty));
        else {
            // The dialog goes up before the request, so it stays visible until either callback
            // hides it.
            showProgress();
            presenter.login(email, password);
        }
    }

    @Override
    public void onLoginOK() {
        hideProgress();
        // The answer can arrive after the fragment is detached, and then the app is not opened.
        if (getActivity() != null)
            ((TutorialActivity) getActivity()).openApp(email, password);
    }

    @Override
    public void onError(LoginPresenter.Error error, String errorMessage) {
        hideProgress();
        switch (error) {
            case ERROR_CONNECTION:
                CustomToast.show(getString(R.string.error_conection));
                break;
            // The server's own text is shown as it is, unless it reports an account whose e-mail
            // is not validated.
            case ERROR_SERVER_MESSAGE:
                if (isNotValidated(errorMessage)) {
                    // Replaces the sign-in form in the container and adds the change to the back
                    // stack, so Back returns to the form.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.container, ConfirmationFragment.newInstance(email))
                            .addToBackStack(null)
                            .commit();
                } else {
                    CustomToast.show(errorMessage);
                }
                break;
            default:
                // ERROR_LOGIN (the device could not be registered for pushes) or no server message.
                CustomToast.show(getString(R.string.error_login_generic));
                break;
        }
    }
}
