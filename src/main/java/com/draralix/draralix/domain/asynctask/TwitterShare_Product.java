/*
 * Posts caller-supplied text plus a fixed app link to Twitter with twitter4j, authenticating the
 * same way as the referral share: consumer credentials from TwitterLoginAcivity and the access
 * token pair stored in its shared preferences. onPreExecute shows the dialog and loads the
 * preferences before doInBackground reads them. onPostExecute toasts the resulting success text or
 * exception message and closes the dialog.
 */
package com.draralix.draralix.domain.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.draralix.draralix.ui.activities.TwitterLoginAcivity;
import com.draralix.draralix.ui.widgets.CustomToast;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterShare_Product extends AsyncTask<String, String, String>
{

    ProgressDialog dialog;
    Context context;
    SharedPreferences pref;

    public TwitterShare_Product(Context context)
    {
        this.context = context;

    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        dialog = ProgressDialog.show(context, null, "Sharing...");
        pref = context.getSharedPreferences(TwitterLoginAcivity.TWITTER_PREFRENCES, 0);
    }


    @Override
    protected String doInBackground(String... args)
    {

        try {


            ConfigurationBuilder builder = new ConfigurationBuilder();
            builder.setOAuthConsumerKey(TwitterLoginAcivity.TWITTER_CONSUMER_KEY);
            builder.setOAuthConsumerSecret(TwitterLoginAcivity.TWITTER_CONSUMER_SECRET);

            // Access Token
            String access_token = pref.getString("oauth_token", "");
            // Access Token Secret
            String access_token_secret = pref.getString("oauth_token_secret", "");

            AccessToken accessToken = new AccessToken(access_token, access_token_secret);
            Twitter twitter = new TwitterFactory(builder.build()).getInstance(accessToken);

            // The status text is the second execute argument; with fewer than two arguments this
            // throws, and the exception message becomes the toast.
            String statusText=args[1];

                // At 119 characters or more, the text is cut to its first 100, which always exist
                // here, followed by ".. " and the link; for example, 150 characters keep 100.
                // Shorter text gets the link appended with no separator.
                if(statusText.length()>=119)
                {
                    statusText=statusText.substring(0,100)+".. "+"http://link.example/app";
                }
                else
                statusText=statusText+"http://link.example/app";
                Log.e("Length",statusText+" "+statusText.length());
            StatusUpdate statusUpdate = new StatusUpdate(statusText);
            twitter4j.Status response = twitter.updateStatus(statusUpdate);

            Log.d("Status", "> " + response.getText());

            return "Posted Successfully.";
        }
        catch (Exception e)
        {
            Log.d("Twitter Update Error", e.getMessage());
            return e.getMessage();
        }

    }

    /**
     * After completing background task
     **/
    @Override
    protected void onPostExecute(String message)
    {
        CustomToast.show(message);
        dialog.dismiss();

    }




}
