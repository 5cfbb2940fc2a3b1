package com.mobile.new_monikatai.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServiceHandler {
	static String response ;
	public final static int GET = 1;
	public final static int POST = 2;
	Context context;

	public ServiceHandler(Context context) {
		this.context=context;
	}

	public ServiceHandler() {
	}

	/**
	 * Making service call
	 * @url - url to make request
	 * @method - http request method
	 * */
	public String makeServiceCall(String url, int method) {
		return this.makeServiceCall(url, method, null);
	}

	/**
	 * Making service call
	 * @url - url to make request
	 * @method - http request method
	 * @params - http request params
	 * */
	public String makeServiceCall(String url, int method,
								  List<NameValuePair> params) {
		// a failed call returns null, not the previous call's response
		response = null;
		try {
			// http client
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpEntity httpEntity = null;
			HttpResponse httpResponse = null;

			// Checking http request method type
			if (method == POST) {
				HttpPost httpPost = new HttpPost(url);
				// adding post params
				if (params != null) {
					httpPost.setEntity(new UrlEncodedFormEntity(params,"utf-8"));
				}

				httpResponse = httpClient.execute(httpPost);


			} else if (method == GET) {
				// appending params to url
				if (params != null) {
					String paramString = URLEncodedUtils
							.format(params, "utf-8");
					url += "?" + paramString;
				}
				HttpGet httpGet = new HttpGet(url);
				Log.e("Geturl", url);
				httpResponse = httpClient.execute(httpGet);

			}
			httpEntity = httpResponse.getEntity();
			response = EntityUtils.toString(httpEntity);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// The call runs off the main thread, so the message is posted to the main thread, when there is a screen to show it on
			final String message = "Internet Connection is Slow.Please Check Connection" + e.getMessage();
			if (context != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		return response;

	}

	/**
	 * Making service call
	 * @url - url to make request
	 * @method - http request method
	 * @params - http request params
	 * */
	public String makeServiceCallIMAGE(String url, int method,
								  List<NameValuePair> params) {
		response = null;
		try {
			if (isConnected()) {

				// http client
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpEntity httpEntity = null;
				HttpResponse httpResponse = null;

				// Checking http request method type
				if (method == POST) {
					HttpPost httpPost = new HttpPost(url);
					// adding post params
					if (params != null) {
						httpPost.setEntity(new UrlEncodedFormEntity(params));
					}

					httpResponse = httpClient.execute(httpPost);

				} else if (method == GET) {
					// appending params to url
					if (params != null) {
						String paramString = URLEncodedUtils
								.format(params, "utf-8");
						url += "?" + paramString;
					}
					HttpGet httpGet = new HttpGet(url);

					httpResponse = httpClient.execute(httpGet);

				}
				httpEntity = httpResponse.getEntity();
				response = EntityUtils.toString(httpEntity);

			}
			else {
				Toast.makeText(context,"Internet Connection is Slow.Please Check Connection", Toast.LENGTH_SHORT).show();

			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response;

	}
	// function to verify if Internet Connection available or not
	@SuppressWarnings("deprecation")
	private boolean isConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
		boolean WifiConnect = false;
		boolean MobileConnect = false;
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					WifiConnect = true;

			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					MobileConnect = true;
		}
		if (WifiConnect || MobileConnect) {
			return true;
		}
		else{
			return false;
		}
	}
}
