package com.draralix.draralix.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.draralix.draralix.ui.widgets.CustomToast;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Activity used for logging into twitter and obtaining the oauth token and secret.
 * The token and secret are stored in shared preferences and returned to the calling activity.
 */
public class TwitterLoginAcivity extends Activity 
{
	// Twitter oauth keys
    static final String URL_TWITTER_AUTH = "auth_url";
    static final String URL_TWITTER_OAUTH_VERIFIER = "oauth_verifier";
    static final String URL_TWITTER_OAUTH_TOKEN = "oauth_token";

    // Constants to be used to store information for login info wanted by calling activity
    public static String LOGIN_NATURE = "loginNature";
    public static String RETURN_CALLBACK = "fromResume";
    public static int LOGIN_TO_SAME_ACC = 0;
    public static int LOGIN_TO_NEW_ACC = 1;
	public static int TWITTER_REQ_CODE=1101;
	
	WebView web;
	
	// Twitter preference name to store the token and secret
	public static String PREFERENCE_NAME = "twitter_oauth";
	public static String TWITTER_PREFRENCES="myPref";
    
	int operation;
    Context context;
    ProgressDialog pd ;
    public static SharedPreferences pref; 
    
    // Preference Constants - keys for token, secret, twitterId and twitterName
    public static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
    public static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
    public static final String PREF_TWITTER_ID = "twitterId";
    public static final String PREF_TWITTER_NAME = "twitterName";

    // Twitter Credentials
    public static String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    public static String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

    static final String PREF_KEY_TWITTER_LOGIN = "isTwitterLogedIn";
    static final String TWITTER_CALLBACK_URL = "oauth://draralix";
    
	private static Twitter twitter;
    private static RequestToken requestToken;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        context = this;
    	
        // Clear cookies so that a fresh twitter login is shown
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        
        web = new WebView(context);
        pref = getSharedPreferences(TWITTER_PREFRENCES, MODE_PRIVATE);
        // A missing LOGIN_NATURE extra gives -1. Only LOGIN_TO_NEW_ACC (1) always starts a new
        // login. Any other value, including -1 and LOGIN_TO_SAME_ACC, reuses the stored
        // credentials when the login flag is set.
        operation =  getIntent().getIntExtra(LOGIN_NATURE, -1);
        
        if(operation == -1)
        Log.e("#########ALERT##########", "you must put value to intent LOGIN_TO_SAME_ACC, LOGIN_TO_NEW_ACC");
        if(operation == LOGIN_TO_NEW_ACC)
        {
            // login to twitter
        	new loginToTwitter().execute();
        }
        else if (!isTwitterLoggedInAlready())
        {
            // login to twitter
        	new loginToTwitter().execute();
        } 
        else 
        { 
        	// Returns the stored secret and token without contacting Twitter. A missing key is
        	// returned as an empty string.
        	Intent data = new Intent();
        	data.putExtra(PREF_KEY_OAUTH_SECRET, pref.getString(PREF_KEY_OAUTH_SECRET,""));
        	data.putExtra(PREF_KEY_OAUTH_TOKEN, pref.getString(PREF_KEY_OAUTH_TOKEN,""));     
        	setResult(RESULT_OK, data);
        	finish();
            Toast.makeText(this, "Already Logged into twitter", Toast.LENGTH_LONG).show();
        }
    }
    
    //Show the dialog for Twitter permission
    public void loginTwitterDialog(String adress)
    {
    	
    	web.getSettings().setJavaScriptEnabled(true); 
    	web.loadUrl(adress);
    	
    	web.setWebViewClient(new WebViewClient() {
		    boolean authComplete = false;
		    @Override
		    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		        super.onPageStarted(view, url, favicon);
		        // The WebView becomes the content view only once its first page starts loading, so
		        // the progress dialog covers the wait before that.
		        setContentView(web);
		    }

		    @Override
		    public void onPageFinished(WebView view, String url) 
		    {
		        super.onPageFinished(view, url);
		        // This dismisses the dialog opened by loginToTwitter, and it runs after every
		        // finished page, not just the first.
		        pd.dismiss();
		    	// authComplete ensures the token exchange starts only once, even if a page
		    	// carrying the verifier finishes more than once.
		    	if (url.contains("oauth_verifier") && !authComplete) {          
		            web.clearHistory();
		            web.clearCache(true);
		            authComplete = true;
		            Log.e("Url", url); 
		            Uri uri = Uri.parse(url);
		            new TwitterCallBackTask().execute(uri);
		        } else if (url.contains("denied")) {
		            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
		        }
		    }
		    
		    
		});
    } 
          
    /**
     * Login to twitter using oath token and secrets by getting the access token and token secret
     */

	public class TwitterCallBackTask extends AsyncTask<Uri, Void, Integer>
	{
			
		AccessToken accessToken=null;
		ProgressDialog pd;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pd = ProgressDialog.show(context, null, "Setup authorizations...", true, false);
		}
		@Override
		protected Integer doInBackground(Uri... params) 
		{
			Uri uri = params[0];
			
			// Only URLs beginning with TWITTER_CALLBACK_URL carry the verifier. Any other URL, or
			// null, yields 0.
			if (uri != null && uri.toString().startsWith(TWITTER_CALLBACK_URL)) {
	            // oAuth verifier
	            String verifier = uri.getQueryParameter(URL_TWITTER_OAUTH_VERIFIER);
	            try {
	                // Get the access token
			    	accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
	                // Shared Preferences
	                SharedPreferences.Editor e = pref.edit();
	                e.putString(PREF_KEY_OAUTH_TOKEN, accessToken.getToken());
	                e.putString(PREF_KEY_OAUTH_SECRET, accessToken.getTokenSecret());
	                // Store login status - true
	                e.putBoolean(PREF_KEY_TWITTER_LOGIN, true);
	                // commit writes synchronously, so onPostExecute can read the new token and
	                // secret straight back from pref.
	                e.commit(); 
	                return 1;
	            } catch (Exception e) {
	                // Check log for login errors
	                e.printStackTrace();
			    	Log.e("Twitter Login Error", "> " + e.getMessage());
	            }
			}
			else
			{
				Log.e("#######ERROR######", "Please pass URI to AsyncTask.");
			}
			// On a result of 0, onPostExecute says so and closes the activity without a result.
			return 0;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			pd.dismiss();
			if(result==1)
			{
				Intent data = new Intent();
	        	data.putExtra(PREF_KEY_OAUTH_SECRET, pref.getString(PREF_KEY_OAUTH_SECRET,""));
	        	data.putExtra(PREF_KEY_OAUTH_TOKEN, pref.getString(PREF_KEY_OAUTH_TOKEN,""));      
				setResult(RESULT_OK, data);
				finish();
			}
			else
			{
				CustomToast.show("Problem while logging to Twitter try later.");
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}

    class loginToTwitter extends AsyncTask<String, Void, Integer> {

    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		pd = ProgressDialog.show(context, null, "Logging to Twitter....", true, false);
    	}
    	
		@Override
		protected Integer doInBackground(String... params) 
		{
			// Build configuration using the provided keys
	        ConfigurationBuilder builder = new ConfigurationBuilder();
	        builder.setDebugEnabled(true);
	        builder.setOAuthConsumerKey(TWITTER_CONSUMER_KEY);
	        builder.setOAuthConsumerSecret(TWITTER_CONSUMER_SECRET);
	        Configuration configuration = builder.build();
	        TwitterFactory factory = new TwitterFactory(configuration);
	        // The instance is kept static so TwitterCallBackTask, started later from the WebView
	        // client, uses the same instance that holds requestToken.
	        twitter = factory.getInstance();
			
	        try 
	        {
	            // Get the request token to authorize
		        requestToken = twitter.getOAuthRequestToken(TWITTER_CALLBACK_URL);
		        return 1;
		    } catch (TwitterException e) 
	        {
	            e.printStackTrace();
	        }
	        return 0;
		}
		
		
		@Override
		protected void onPostExecute(Integer result) 
		{
			super.onPostExecute(result);
			if(result==0)
			{
				CustomToast.show("Problem while logging to Twitter try later.");
				pd.dismiss();
				// A result code of 0 equals RESULT_CANCELED, and no data is returned.
				setResult(RESULT_CANCELED); 
				finish();
			}
			else
			{
				loginTwitterDialog(requestToken.getAuthenticationURL());
			}
		}
    }
    /**
     * Check user already logged in your application using twitter Login flag is fetched from Shared Preferences
     * */
    private boolean isTwitterLoggedInAlready() 
    {
        // return twitter login status from Shared Preferences
        return pref.getBoolean(PREF_KEY_TWITTER_LOGIN, false);
    }

}
