/*
 * Fetches the app's Play Store listing page on a background thread, cuts the version text out of
 * the HTML between a fixed start tag and the next closing div, and compares it with the installed
 * versionName. doInBackground reduces the result to a code: 1 when the store version is newer, 2
 * otherwise, and -1 on any exception. onPostExecute maps that code to one of the two
 * VersionReceive callbacks on the UI thread.
 */
package com.draralix.draralix.domain.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.draralix.draralix.domain.utils.NumberHandling;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class CheckVersionCodeTask extends AsyncTask<Integer, Void, Integer>{

	boolean isMatched=false;
	public CheckVersionCodeTask(VersionReceive recieve,Context mContext)
	{
		this.recieve=recieve;
		this.mContext=mContext;
	}
	Context mContext;
	VersionReceive recieve;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();	
	}
	String xmlData;
	@Override
	protected Integer doInBackground(Integer... params)
	{
		 OkHttpClient client = new OkHttpClient();
		    Request request = new Request.Builder()
		        .url("https://play.google.com/store/apps/details?id=com.draralix.draralix")
		        .build();
		    int versionCode=-1;
		    try {
		        Response response = client.newCall(request).execute();
		         xmlData=response.body().string();
		         StringBuffer stringBuffer=new StringBuffer(xmlData);
		         String startTag="<div class=\"content\" itemprop=\"softwareVersion\">",endTag="</div>";
		         int intStart=stringBuffer.indexOf(startTag);
		         // The end tag is searched from the start tag's position, so the first closing div
		         // after the version block is used, not an earlier one in the page.
		         int intEnd=stringBuffer.indexOf(endTag,intStart);
		         // Version names are compared part by part as numbers, e.g. "1.10" is above "1.9"
		         String playStoreVersion=stringBuffer.substring(intStart+startTag.length(),intEnd).trim();
		         String current_version=mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		        // Example: store "2.1" and installed "2.0" give a positive comparison and code 1,
		        // reported as not matched; equal names give 2, reported as matched.
		        return NumberHandling.compareVersionNames(playStoreVersion,current_version)>0?1:2;

		    } catch (Exception e) {
		        e.printStackTrace();
		        versionCode=-1;
		    }

		return versionCode;
	}
	@Override
	protected void onPostExecute(Integer s) {
		super.onPostExecute(s);
		if(s==1)
			{
			recieve.onVersionMatched(false);
			}
		else if(s==2)
		{
			recieve.onVersionMatched(true);
		}
		else
		recieve.onVersionError("Error");
			
	}
	public interface VersionReceive
	{
		public void onVersionMatched(boolean isMatch);
		public void onVersionError(String error);
	
	}

}
