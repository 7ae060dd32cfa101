/*
 * Downloads the server's zip code list on a background thread and checks whether the zip code
 * passed as the first execute argument appears in it. doInBackground records the match in the
 * isMatched field and returns a status code: 1 when the response's status flag is true, 0 when it
 * is false, and -1 on any exception. onPostExecute reports the match only for code 1 and calls
 * onZipError for every other code.
 */
package com.draralix.draralix.domain.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.draralix.draralix.domain.api.ApiConstants;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckZipCodeTask extends AsyncTask<Integer, Void, Integer>{

	boolean isMatched=false;
	public CheckZipCodeTask(ZipRecieve recieve,Context mContext)
	{
		this.recieve=recieve;
		this.mContext=mContext;
	}
	Context mContext;
	ZipRecieve recieve;
	String zipCodesJson;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();	
	}
	@Override
	protected Integer doInBackground(Integer... params) {

		int value=-1;
		
		 OkHttpClient client = new OkHttpClient();
			Request request = new Request.Builder()
					.url(ApiConstants.BASE_URL + "/zip_codes")
					.build();
			 
			try {
				Response response = client.newCall(request).execute();
				 zipCodesJson=response.body().string();
                JSONObject zipCodeObject=new JSONObject(zipCodesJson);
                if(zipCodeObject.getBoolean("status"))
                {
                    JSONArray zipCode_array=zipCodeObject.getJSONArray("result");
                   for(int i=0;i<zipCode_array.length();i++)
                   {
                       // The unboxed Integer is compared numerically with each entry's zip_code;
                       // the loop does not stop at a hit, so duplicate entries just leave
                       // isMatched true.
                       if(params[0]==zipCode_array.getJSONObject(i).getInt("zip_code"))
                       {
                           isMatched=true;
                       }
                   }
                   value=1;
                }
                else
                {
                    value=0;
                }
			    

			} catch (Exception e) {
				e.printStackTrace();
			}
		
		return value;

	}
	@Override
	protected void onPostExecute(Integer s) {
		super.onPostExecute(s);
		if(s==1)
            recieve.onZipRecievedMatched(isMatched);
		else
			recieve.onZipError("Error");
			
	}
	public interface ZipRecieve
	{
		public void onZipRecievedMatched(boolean isMatch);
		public void onZipError(String error);
	
	}

}
