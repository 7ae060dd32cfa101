/*
 * Lets the user choose a zip code, either typed in and confirmed with the keyboard's Go action, or
 * looked up from a single device location fix. Both paths end in checkZip, which parses the text
 * as an integer and runs CheckZipCodeTask. A match goes to returnZipCode, which sends the code
 * back to the calling activity under RESULT_ZIP_CODE and finishes. The location path runs
 * LocationHelper, then GetZipCodeTask, then checkZip. showProgress and hideProgress bracket each
 * async step. LocationHelper is forwarded every lifecycle callback from onStart through onStop.
 */
package com.draralix.draralix.ui.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draralix.draralix.ApplicationDraralix;
import com.draralix.draralix.R;
import com.draralix.draralix.domain.asynctask.CheckZipCodeTask;
import com.draralix.draralix.domain.asynctask.GetZipCodeTask;
import com.draralix.draralix.domain.location.LocationHelper;
import com.draralix.draralix.modules.MainModule;
import com.draralix.draralix.ui.widgets.CustomToast;
import com.draralix.draralix.ui.widgets.typefaced.TypefacedEditText;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Zip code input screen
 */
public class ZipCodeActivity extends DraralixBaseActivity implements LocationHelper.Callback {
    @InjectView(R.id.close_btn)
    ImageButton closeBtn;
    @InjectView(R.id.zip_code_et)
    TypefacedEditText zipCodeEt;
    @InjectView(R.id.location_btn)
    LinearLayout locationBtn;

    public static final String RESULT_ZIP_CODE = "RESULT_ZIP_CODE";
    GetZipCodeTask getZipCodeTask;

    Tracker tracker;

    LocationHelper locationHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip_code);
        // Must run before the listeners below, since the three view fields are null until
        // injection.
        ButterKnife.inject(this);
        locationHelper = new LocationHelper(this, this);
        locationHelper.onStart();
        locationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLocationEnabled = locationHelper.checkLocationEnabled();


                if (isLocationEnabled) {
                    // Progress stays visible until the location callback gets null, or one of the
                    // getZipCode callbacks hides it.
                    showProgress();
                    locationHelper.getOneLocationAsync(new LocationHelper.OneLocationCallback() {
                        @Override
                        public void onLocationReceived(Location location) {
                            // A null location is reported to the user as a retrieval error, and no
                            // zip lookup is made.
                            if (location == null) {
                                hideProgress();
                                CustomToast.show(getString(R.string.error_retrieving_location));
                            } else {
                                getZipCode(location);
                            }
                        }
                    }, 5000L);

                } else {
                    // Opens the system location settings. Nothing resumes automatically
                    // afterwards, so the user has to tap the button again.
                    CustomToast.show(getString(R.string.enable_location_services));
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        });
        zipCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean isHandled = false;
                // Only the Go action is consumed, and any other action returns false so the
                // default editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    checkZip(zipCodeEt.getText().toString());
                    isHandled = true;
                }
                return isHandled;
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        
        tracker = ((ApplicationDraralix) getApplication()).getTracker(ApplicationDraralix.TrackerName.APP_TRACKER);
        tracker.setScreenName("ZipCode Activity");
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Applied only after the server check passes. "10001" is returned, while "1001" or "-1234"
     * (not digits only) shows the not-from-NYC message instead. The isEmpty test is needed because
     * an empty string counts as digits only.
     */
    private void returnZipCode(String zipCode) {
         if (!TextUtils.isEmpty(zipCode) &&
         TextUtils.isDigitsOnly(zipCode)
         && zipCode.length()==5) {
        Intent data = new Intent();
        data.putExtra(RESULT_ZIP_CODE, zipCode);
        setResult(RESULT_OK, data);
        finish();
         }else {
             CustomToast.show(getString(R.string.zip_code_not_from_nyc));

         }
    }

    private void checkZip(final String zipcode) {
        // Reject input that is not a number instead of crashing
        Integer zipValue;
        try {
            // Rejects non-numeric text before any network call. Leading zeros are dropped from the
            // value sent, for example "01234" becomes 1234, but the original string is still what
            // returnZipCode receives.
            zipValue = Integer.valueOf(zipcode);
        } catch (NumberFormatException e) {
            CustomToast.show(getString(R.string.zip_code_not_from_nyc));
            return;
        }

        CheckZipCodeTask task = new CheckZipCodeTask(new CheckZipCodeTask.ZipRecieve() {
            @Override
            public void onZipRecievedMatched(boolean isZipCorrect) {
                // Both callbacks hide the progress shown just before execute, so the spinner ends
                // on a match, a mismatch or an error.
                hideProgress();
                    if (isZipCorrect){
                        returnZipCode(zipcode);
                    } else{
                        CustomToast.show(getString(R.string.zip_code_not_from_nyc));
                    }
                
            }

            @Override
            public void onZipError(String ZipError) {
                hideProgress();
                CustomToast.show(ZipError);
            }
        }, this);

        // Progress is shown only after parsing succeeds, so a rejected input never leaves a
        // spinner running.
        showProgress();
        task.execute(zipValue);
    }

    private void getZipCode(Location location) {
        getZipCodeTask = new GetZipCodeTask(new GetZipCodeTask.ZipRecieve() {
            @Override
            public void onZipRecieved(String ZipCode) {
                // Progress from the location step is hidden here, and checkZip shows it again if
                // the code parses.
                hideProgress();
                checkZip(ZipCode);
                Log.e("onZipRecieved", ZipCode);

            }

            @Override
            public void onZipError(String ZipError) {
                // A lookup failure on the location path is only logged, and the user sees no
                // message.
                hideProgress();
                Log.e("onZipError", ZipError);
            }
        }, this);

        getZipCodeTask.execute(location);
    }

    @Override
    protected void onStart() {
        super.onStart();
        locationHelper.onStart();
    }

    @Override
    protected void onStop() {
        locationHelper.onStop();
        // The helper is stopped before super.onStop, while onPause forwards only after
        // super.onPause.
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationHelper.onPause();
    }

    @Override
    public void onPositionSetted(Location location) {

    }

    @Override
    public void onErrorConnectingGooglePlayServices(int resultCode) {
        // Only the location button is disabled, and typed zip codes keep working without Google
        // Play services.
        locationBtn.setEnabled(false);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> result = new ArrayList<Object>();
        result.add(new MainModule());
        return result;
    }
}
