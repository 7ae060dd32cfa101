/*
 * Shows five swipeable tutorial pages and lets the user join, sign in or log in with Facebook. The
 * join and sign-in buttons slide fragments over the container. The Facebook flow goes like this:
 * LoginManager returns its result through callbackManager in onActivityResult. onSuccess then asks
 * the Graph API for the profile and keeps it in objectFacebook. shootLoginRequest sends
 * loginSocial with this activity as the Retrofit callback. success either opens
 * InviteCodeSocialFragment, or saves the session in userManagement, tags the Parse installation
 * with the user id and opens the main activity. The fields objectFacebook and email carry state
 * from one of these steps to the next.
 */
package com.draralix.draralix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.appsflyer.AppsFlyerLib;
import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.api.WebServices;
import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.modules.LoginModule;
import com.draralix.draralix.ui.fragments.FacebookEmailFragment;
import com.draralix.draralix.ui.fragments.InviteCodeSocialFragment;
import com.draralix.draralix.ui.fragments.JoinNowFragment;
import com.draralix.draralix.ui.fragments.SignInFragment;
import com.draralix.draralix.ui.fragments.TutorialFragment;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedButton;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedTextView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;
import com.viewpagerindicator.CirclePageIndicator;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity serves as the callback for the tutorial fragments, for Facebook login and for the
 * Retrofit login call. The two LoginResult types are different classes, so the server one is
 * written with its full name.
 */
public class TutorialActivity extends DraralixBaseActivity implements TutorialFragment.TutorialFragmentInterface, FacebookCallback<LoginResult>, retrofit.Callback<BaseResult<com.draralix.draralix.model.api_model.LoginResult>> {
    /**
     * These keys name the extras that openApp puts on the main-activity intent.
     */
    public static final String BUNDLE_EMAIL = "BUNDLE_EMAIL";
    public static final String BUNDLE_PASSWORD = "BUNDLE_PASSWORD";
    /**
     * Holds the email sent with the last login request, so that success() can save it with the
     * session.
     */
    String email;
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.tutorial_activity_image_img)
    ImageView imgImage;
    @InjectView(R.id.tutorial_activity_name_tv)
    TypefacedTextView tvName;
    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;

    @InjectView(R.id.tutorial_activity_join_now_btn)
    TypefacedButton btnJoinNow;
    @InjectView(R.id.tutorial_activity_register_btn)
    TypefacedButton btnRegister;

    @InjectView(R.id.loginFacebook)
    ImageView loginFacebook;
    @InjectView(R.id.authButton)
    LoginButton loginButton;

    /**
     * Analytics tracker, assigned in onCreate and used only there to log the screen view.
     */
    Tracker t;

    /**
     * Builds an explicit intent that starts this activity.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, TutorialActivity.class);
    }

    /**
     * Set by TutorialActivity$$InjectAdapter, and used by every login request.
     */
    @Inject
    WebServices webServices;
    private ScreenSlidePagerAdapter mPagerAdapter;


    /**
     * Each call returns a new list that holds a single LoginModule.
     */
    @Override
    protected List<Object> getModules() {
        List<Object> result = new ArrayList<Object>();
        result.add(new LoginModule());
        return result;
    }

    /**
     * The number of tutorial pages.
     */
    private static final int NUM_PAGES = 5;

    /**
     * The pager widget, which handles animation and allows swiping horizontally between
     * the tutorial pages.
     */
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        printHashKey();
        setContentView(R.layout.activity_tutorial);
        // The callback manager must exist before the login callback is registered and before
        // onActivityResult forwards to it, or Facebook results cannot reach onSuccess.
        callbackManager = CallbackManager.Factory.create();


        LoginManager.getInstance().registerCallback(callbackManager,
                this);

        // The tracker is fetched from the application class and the screen view is sent at once.
        t = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        t.setScreenName("Tutorial Activity");
        t.send(new HitBuilders.AppViewBuilder().build());


        // Must follow setContentView so the view lookups find this layout; btnJoinNow and the
        // other fields are used right below.
        ButterKnife.inject(this);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // Passing true makes the pager draw pages in reverse order, under TutorialTransformer's
        // changes to alpha and translation.
        mPager.setPageTransformer(true, new TutorialTransformer());
        mPager.setAdapter(mPagerAdapter);


        CirclePageIndicator titleIndicator = (CirclePageIndicator)
                findViewById(R.id.indicator);
        // The dot indicator follows mPager's current page.
        titleIndicator.setViewPager(mPager);

        // The fragment is added over R.id.container on the back stack, so Back removes it and the
        // tutorial shows again.
        btnJoinNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.container, new JoinNowFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.container, new SignInFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        // Asks for public_profile and email read permissions. The result comes back through
        // onActivityResult to onSuccess.
        loginFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> pers = new ArrayList<String>();
                pers.add("public_profile");
                pers.add("email");
                LoginManager.getInstance().logInWithReadPermissions(TutorialActivity.this, pers);
            }
        });

        // Logs the SHA key hash of each signing certificate at debug level. If the package or the
        // algorithm is missing, the exception is caught and nothing is logged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.draralix.draralix",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    @Override
    protected void onResume() {
        // Facebook app-event activation runs before super.onResume, and deactivation in onPause
        // runs before super.onPause.
        AppEventsLogger.activateApp(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        AppEventsLogger.deactivateApp(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds one fragment per position, so each page is built only once during the adapter's
         * lifetime.
         */
        TutorialFragment fragments[] = new TutorialFragment[NUM_PAGES];

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // After the first call for a position, the cached instance is returned and the strings
            // are not loaded again.
            if (fragments[position] == null) {
                // title stays null and the layout is always fragment_tutorial1. resource keeps its
                // default only if the position is outside 0–4, which getCount rules out.
                String title = null;
                String content = "";
                int resource = R.drawable.tutorial1;
                int fragmentLayout = R.layout.fragment_tutorial1;

                // Image numbers do not follow page order. For example, position 0 shows tutorial_5
                // with tuto1, and position 4 shows tutorial_3 with tuto5.
                switch (position) {
                    case 0:
                        resource = R.drawable.tutorial_5;
                        content = getString(R.string.tuto1);
                        break;
                    case 1:
                        resource = R.drawable.tutorial_1;
                        content = getString(R.string.tuto2);
                        break;
                    case 2:
                        resource = R.drawable.tutorial_2;
                        content = getString(R.string.tuto3);
                        break;
                    case 3:
                        resource = R.drawable.tutorial_4;
                        content = getString(R.string.tuto4);
                        break;
                    case 4:
                        resource = R.drawable.tutorial_3;
                        content = getString(R.string.tuto5);
                        break;
                }
                fragments[position] = TutorialFragment.newInstance(position, fragmentLayout, title, content, resource);
            }

            return fragments[position];
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    /**
     * Puts the credentials in as extras, then calls finish so the tutorial is not left behind the
     * main activity. The Facebook path passes empty strings.
     */
    public void openApp(String email, String password) {

        Intent intent = DraralixMainActivity.getIntent(TutorialActivity.this);

        intent.putExtra(BUNDLE_EMAIL, email);
        intent.putExtra(BUNDLE_PASSWORD, password);
        startActivity(intent);
        finish();
    }

    public class TutorialTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;


        @Override
        public void transformPage(View view, float position) {
            // position is the page's offset from the centre in page widths: 0 is centred and ±1 is
            // one full page away.
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();
            // A page one or more widths to the left is hidden completely, and so is one more than
            // a width to the right.
            if (position <= -1) {
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) {
                // For example, at position 0.1 the scale is max(0.85, 0.9) = 0.9 and the alpha is
                // 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67. At ±0.15 or further the scale stays 0.85 and
                // the alpha 0.5.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);
                // The page itself is held in place, while these two text views get the opposite
                // translation so they still slide. Every page layout must contain both ids, or
                // findViewById returns null here.
                view.findViewById(R.id.tutorial_fragment_name_tv).setTranslationX(pageWidth * position);
                view.findViewById(R.id.tutorial_fragment_title_tv).setTranslationX(pageWidth * position);

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) /
                        (1 - MIN_SCALE) * (1 - MIN_ALPHA));

            } else {

                view.setAlpha(0);

            }
        }
    }

    private CallbackManager callbackManager;

    /**
     * Logs the same key hash as onCreate, but at error level. onCreate calls this first, before
     * the layout is set.
     */
    public void printHashKey() {

        // Print out the key hash
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.draralix.draralix",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The token from the finished Facebook login is used to fetch the user's own profile.
        // Progress is shown after the request starts and hidden in the callback.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(final JSONObject object, GraphResponse response) {
                hideProgress();
                // A failed profile request hands over no profile to log in with.
                if (object == null) {
                    CustomToast.show("Error while login please try later.");
                    return;
                }
                try {
                    // The profile must be stored first, because shootLoginRequest reads every
                    // field from objectFacebook.
                    objectFacebook = object;
                    // Uses level "0" and an empty referral code for the first attempt.
                    shootLoginRequest("0", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Bundle parameters = new Bundle();
        // Asks only for the profile fields that the login requests read.
        parameters.putString("fields", "id, email, first_name, last_name, name");
        request.setParameters(parameters);
        request.executeAsync();
        showProgress();

    }

    JSONObject objectFacebook;

    /**
     * Needs objectFacebook to be set. A profile without "email" sends an empty one; one without a
     * name sends nothing and says so.
     */
    public void shootLoginRequest(String level, String referCode) {
        try {
            showProgress();

            // optString gives an empty string when "email" is missing. getString below throws
            // JSONException when a name field is missing, and the catch then shows an error.
            email = objectFacebook.optString("email");

            // Passing this routes the server's reply to success() or failure().
            webServices.ApiInterface().loginSocial(objectFacebook.optString("id"), "facebook", objectFacebook.getString("first_name"), objectFacebook.getString("last_name"), level, objectFacebook.optString("email"), referCode, this);
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_registration_method", "Facebook");
            //send event to server.
            AppsFlyerLib.trackEvent(this, "af_complete_registration", eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress();
            CustomToast.show("Error while login please try later.");
        }
    }

    /**
     * Works like the two-argument overload, but takes the email from the caller instead of the
     * profile and stores it for success().
     */
    public void shootLoginRequest(String level, String referCode, String email) {
        try {
            showProgress();
            this.email = email;
            webServices.ApiInterface().loginSocial(objectFacebook.optString("id"), "facebook", objectFacebook.getString("first_name"), objectFacebook.getString("last_name"), level, email, referCode, this);
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_registration_method", "Facebook");
            //send event to server.
            AppsFlyerLib.trackEvent(this, "af_complete_registration", eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * If the profile has an email, logs in straight away without showing progress. If not, it pops
     * the top back-stack entry and adds FacebookEmailFragment with the same level and referral
     * code, off the back stack.
     */
    public void shootFacebookEmail(String level, String referCode) {

        try {
            email = objectFacebook.optString("email");
            if (email != null && !email.equals("")) {

                webServices.ApiInterface().loginSocial(objectFacebook.optString("id"), "facebook", objectFacebook.getString("first_name"), objectFacebook.getString("last_name"), level, objectFacebook.getString("email"), referCode, this);
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("af_registration_method", "Facebook");
                //send event to server.
                AppsFlyerLib.trackEvent(this, "af_complete_registration", eventValue);
            } else {
                getSupportFragmentManager().popBackStack();
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.container, FacebookEmailFragment.newInstance(level, referCode))
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Facebook SDK, which then calls onSuccess, onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void success(BaseResult<com.draralix.draralix.model.api_model.LoginResult> loginResultBaseResult, Response response) {
        // For example, a status of "false" with a null error opens the invite-code fragment. A
        // status of "true" with a null result falls to the else branch.
        hideProgress();

        // A "false" status with no error opens InviteCodeSocialFragment. Any other failure shows the
        // server error in a toast, even if that error is null.
        if ("false".equals(loginResultBaseResult.getStatus()) && loginResultBaseResult.getError() == null) {

            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                    .add(R.id.container, new InviteCodeSocialFragment())
                    .commit();
        } else if ("true".equals(loginResultBaseResult.getStatus()) && loginResultBaseResult.getResult() != null) {

            // The email comes from the shootLoginRequest or shootFacebookEmail call that sent this
            // request.
            userManagement.setEmail(email);
            userManagement.setToken(loginResultBaseResult.getResult().getToken());
            userManagement.setUserId(loginResultBaseResult.getResult().getId_user());
            userManagement.setUsername(loginResultBaseResult.getResult().getUsername());
            userManagement.setUserimage(loginResultBaseResult.getResult().getProfile_image());
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            // The main activity opens only after this save succeeds; a failed save shows a toast
            // and leaves the user on the tutorial.
            installation.put("user_Id", loginResultBaseResult.getResult().getId_user());

            installation.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        AppsFlyerLib.sendTrackingWithEvent(TutorialActivity.this, "Facebook Login Success", "1");
                        openApp("", "");
                        // This still runs after openApp, because finish only schedules the
                        // activity to close.
                        sendMixpanelIdenty(userManagement.getUserId());
                    } else {
                        CustomToast.show("Error while login please try later.");
                    }
                }
            });

        } else {
            CustomToast.show(loginResultBaseResult.getError());

        }
    }


    @Override
    public void failure(RetrofitError error) {
        // Network and HTTP errors hide the progress and show Retrofit's message.
        hideProgress();
        CustomToast.show(error.getMessage());
    }

    /**
     * Injected by TutorialActivity$$InjectAdapter. success() uses it to store the session and to
     * read the user id.
     */
    @Inject
    UserManagement userManagement;

}
