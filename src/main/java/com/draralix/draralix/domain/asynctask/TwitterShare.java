/*
 * Posts a fixed referral message containing the given referral code to Twitter through twitter4j.
 * It uses the consumer key and secret from TwitterLoginAcivity and the access token pair saved in
 * that activity's shared preferences. onPreExecute shows a progress dialog and loads those
 * preferences before doInBackground runs. doInBackground returns either a success text or the
 * exception message, and onPostExecute shows that text as a toast and closes the dialog.
 * String_to_File is a separate helper that downloads an image URL to a file on external storage.
 */
package com.draralix.draralix.domain.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.draralix.draralix.ui.activities.TwitterLoginAcivity;
import com.draralix.draralix.ui.widgets.CustomToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterShare extends AsyncTask<String, String, String>
{

    ProgressDialog dialog;
    Context context;
    String referral_code;
    SharedPreferences pref;

    public TwitterShare(Context context, String referral_code)
    {
        this.context = context;
        this.referral_code = referral_code;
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

        try
        {
            String msg = "Want free cash? Get $5 for FREE by signing up to Draralix using %s as your referral code \u2014 Start here: https://www.app-download.example/download/ ";
            // The %s placeholder is replaced with referral_code; a null code is formatted as the
            // text null.
            msg = String.format(msg, referral_code);
            ConfigurationBuilder builder = new ConfigurationBuilder();
            builder.setOAuthConsumerKey(TwitterLoginAcivity.TWITTER_CONSUMER_KEY);
            builder.setOAuthConsumerSecret(TwitterLoginAcivity.TWITTER_CONSUMER_SECRET);

            // Access Token
            String access_token = pref.getString("oauth_token", "");
            // Access Token Secret
            String access_token_secret = pref.getString("oauth_token_secret", "");

            // Missing preference entries fall back to empty strings; any failure from here on is
            // caught below and its message becomes the toast text.
            AccessToken accessToken = new AccessToken(access_token, access_token_secret);
            Twitter twitter = new TwitterFactory(builder.build()).getInstance(accessToken);

            StatusUpdate statusUpdate = new StatusUpdate(msg);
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

    private File casted_image;

    /**
     * Deletes any earlier attachment.jpg in the external storage root, recreates it, and streams
     * the HTTP GET body into it in 1024-byte chunks until read returns no more data. On any
     * exception it prints the error and still returns the field, which may then name an empty or
     * partly written file.
     */
    public File String_to_File(String img_url)
    {
        try
        {
            File root_sd = Environment.getExternalStorageDirectory();
            casted_image = new File(root_sd, "attachment.jpg");
            if (casted_image.exists()) casted_image.delete();
            casted_image.createNewFile();
            FileOutputStream fos = new FileOutputStream(casted_image);
            URL url = new URL(img_url);
            HttpURLConnection conection = (HttpURLConnection) url.openConnection();
            conection.setRequestMethod("GET");
            conection.setDoInput(true);
            conection.connect();
            InputStream is = conection.getInputStream();
            byte[] buffer = new byte[1024];
            int length = 0;

            while ((length = is.read(buffer)) > 0) fos.write(buffer, 0, length);
            fos.close();
            return casted_image;
        }
        catch (Exception ex)
        {
            System.out.print(ex);
            return casted_image;
        }
    }

}
