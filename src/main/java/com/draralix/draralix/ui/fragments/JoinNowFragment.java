/*
 * Runs the join-now sign-up screen: it checks the form, hands the fields to the injected
 * LoginPresenter to register, and reacts to the presenter's callbacks. onViewCreated wires the
 * clicks and sends screen tracking, onActivityCreated registers the fragment as the presenter's
 * view, and onClick routes each tapped view by its id. A successful registration passes email and
 * password to the hosting TutorialActivity, and errors become toast messages. Progress is shown
 * just before register and hidden in both onError and onLoginOK.
 */
package com.draralix.draralix.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.utils.EmailValidator;
import com.draralix.draralix.ui.activities.TutorialActivity;
import com.draralix.draralix.ui.presenters.LoginPresenter;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.SoftKeyboardController;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

public class JoinNowFragment extends BaseFragment implements View.OnClickListener,LoginPresenter.View {

    @InjectView(R.id.join_now_frag_close_btn)
    ImageButton btnClose;

    @InjectView(R.id.join_now_frag_invite_code_tv)
    TypefacedTextView tvInviteCode;

    @InjectView(R.id.join_now_frag_firt_name_et)
    TypefacedEditText etFirstName;

    @InjectView(R.id.join_now_frag_last_name_et)
    TypefacedEditText etLastName;

    @InjectView(R.id.join_now_frag_email_et)
    TypefacedEditText etEmail;

    @InjectView(R.id.join_now_frag_password_et)
    TypefacedEditText etPassword;

    @InjectView(R.id.join_now_frag_password_show_tv)
    TypefacedTextView tvPasswordShow;

    @InjectView(R.id.join_now_frag_invite_code_et)
    TypefacedEditText etCodeInvite;

    @InjectView(R.id.join_now_activity_joinnow_btn)
    TypefacedButton btnJoinNow;

    /**
     * Filled by injection; onActivityCreated points it back at this fragment as its view.
     */
    @Inject
    LoginPresenter presenter;

    @InjectView(R.id.container)
    ScrollView container;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_join_now;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnClose.setOnClickListener(this);
        btnJoinNow.setOnClickListener(this);
        tvPasswordShow.setOnClickListener(this);
        tvInviteCode.setOnClickListener(this);

        // Any touch on the scroll container hides the keyboard, and returning false lets the
        // ScrollView still handle the touch and scroll.
        container.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                SoftKeyboardController.hideKeyboard(getActivity(), container);
                return false;
            }
        });

        // Sends one screen-view hit on every onViewCreated call.
        Tracker t = ((ApplicationDraralix) getActivity().getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("JoinNow Fragment");
        t.send(new HitBuilders.AppViewBuilder().build());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.setView(this);


    }


    @Override
    public void onClick(View view) {
        // Only the four views given this listener in onViewCreated reach here; any other id falls
        // through with no action.
        switch (view.getId()){
            case R.id.join_now_frag_invite_code_tv:
                openInviteCodeFragment();
                break;
            case R.id.join_now_frag_password_show_tv:
                changePasswordTypeVisibility();
                break;
            case R.id.join_now_activity_joinnow_btn:
                login();
                break;
            case R.id.join_now_frag_close_btn:
                getFragmentManager().popBackStack();
                break;
        }

    }

    private void openInviteCodeFragment(){
        // setCustomAnimations takes the enter and exit animations for this change and the two used
        // when it is popped, so back slides the other way; addToBackStack makes that return
        // possible.
        getFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_in_r, R.anim.slide_out_r, R.anim.slide_in_l, R.anim.slide_out_l).
                replace(R.id.container, new InviteCodeFragment(), null).
                addToBackStack(null).
                commit();
    }

    private void login(){
        // Checks run in order and stop at the first failure, so one tap shows one message; with an
        // empty first name and a bad email only the first-name error appears. Trimming makes
        // blank-only input count as empty, and the invite code is never checked, so it may be
        // empty.
        if(TextUtils.isEmpty(etFirstName.getText().toString().trim()))
            showError(getString(R.string.error_first_name_empty));
        else if(TextUtils.isEmpty(etLastName.getText().toString().trim()))
            showError(getString(R.string.error_last_name_empty));
        else if(TextUtils.isEmpty(etEmail.getText().toString().trim()))
            showError(getString(R.string.error_email_empty));
        else if(!new EmailValidator().validate(etEmail.getText().toString().trim()))
            showError(getString(R.string.error_mail_valid));
        else if(TextUtils.isEmpty(etPassword.getText().toString().trim()))
            showError(getString(R.string.error_password_empty));
        else {
            // The progress shown here stays up until the presenter calls onError or onLoginOK,
            // each of which hides it.
            SoftKeyboardController.hideKeyboard(getActivity(), etPassword);
            showProgress();
            presenter.register(etFirstName.getText().toString().trim(), etLastName.getText().toString().trim(), etEmail.getText().toString().trim(), etPassword.getText().toString().trim(), etCodeInvite.getText().toString().trim());
        }

    }

    private void showError(String error){
        CustomToast.show(error);
    }

    private void changePasswordTypeVisibility(){
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD is the exact value the else branch
        // stores. Any other type, including the one from the layout, counts as hidden, and a tap
        // makes it visible.
        if(etPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
            // The hidden state combines the text class with the password variation, which the
            // comparison above never matches.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvPasswordShow.setText(getString(R.string.show));
        }
        else{
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            tvPasswordShow.setText(getString(R.string.hide));
        }
        // Puts the caret after the last character once the input type has changed.
        etPassword.setSelection(etPassword.getText().length());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides the keyboard as the fragment leaves its activity so it does not stay open over
        // what comes next.
        SoftKeyboardController.hideKeyboard(getActivity(), container);

    }

    @Override
    public void onError(LoginPresenter.Error error, String messageError) {
        hideProgress();
        // The two known error kinds get fixed localized strings; any other value shows the
        // presenter's own message text.
        switch (error){
            case ERROR_CONNECTION:
                showError(getString(R.string.error_conection));
                break;
            case ERROR_REGISTER:
                showError(getString(R.string.error_register_generic));
                break;
            default:
                showError(messageError);
                break;

        }
    }

    @Override
    public void onLoginOK() {
        hideProgress();
        // Email and password are read again from the fields at callback time, not taken from the
        // values passed to register.
        openApp(etEmail.getText().toString().trim(), etPassword.getText().toString().trim());

    }

    private void openApp(String email, String password){
        // getActivity is null once the fragment is detached, so a late callback does nothing; the
        // cast requires the host to be a TutorialActivity.
        if(getActivity() != null)
            ((TutorialActivity)getActivity()).openApp(email, password);
    }
}
