/*
 * Fetches a small JSON document over HTTPS in the background, parses it into DexatiData, and on
 * the main thread stores its fields in preferences before handing the result to a listener.
 * doInBackground builds the request URL from the first parameter plus query values, skips the
 * network when offline, and parses with Gson. callNetwork always returns text: the body on 200,
 * otherwise a status line or the exception's text, so any failure ends as a Gson error that is
 * caught and becomes null. The listener is called once, with null whenever no data was parsed.
 */
package com.km.wildandimalsframes.serverutils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.km.aicut.utils.NetworkUtils;
import com.km.inapppurchase.PreferencesUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ssl.StrictHostnameVerifierHC4;

public class GetFirstTimeInfoAsyncTask extends AsyncTask<String, Void, DexatiData> {

    /**
     * Used for the package name, the connectivity check and the preference writes, and held for
     * the whole life of the task.
     */
    private final Context mContext;
    private final GetFirstTimeInfoListener mListener;
    private static final String TAG = "KM";

    public GetFirstTimeInfoAsyncTask(Context context, GetFirstTimeInfoListener getFirstTimeInfoListener) {
        this.mContext = context;
        this.mListener = getFirstTimeInfoListener;

    }

    /**
     * Needs at least one parameter, or params[0] throws. A base B becomes
     * B?app=<package>&osversion=<SDK int>&appversion=26.
     */
    @Override
    protected DexatiData doInBackground(String... params) {
        Log.e(TAG, "doInBackground");
        String baseUrl = params[0];
        baseUrl = baseUrl + "?app=" + mContext.getPackageName() + "&osversion=" + Build.VERSION.SDK_INT + "&appversion=26";
        Log.v(TAG, "URL: " + baseUrl);
        String gsonString = null;
        DexatiData dexatiData = null;
        // When offline, gsonString stays null and the method returns null without touching the
        // network.
        if (NetworkUtils.isConnected(mContext)) {
            gsonString = callNetwork(baseUrl);
        }
        Log.v(TAG, "Data: " + gsonString);
        if (gsonString != null) {
            try {
                dexatiData = new Gson().fromJson(gsonString, DexatiData.class);
            } catch (Exception e) {
                Log.v(TAG, "Error while getting free aicut info", e);
                e.printStackTrace();
            }
        }

        return dexatiData;

    }

    /**
     * Runs on the main thread. The four preferences are written only for parsed data, but the
     * listener is called in every case, so it must not be null.
     */
    @Override
    protected void onPostExecute(DexatiData dexatiData) {
        if (mContext != null && dexatiData != null) {
            PreferencesUtil.setProAvailStatus(mContext, dexatiData.getProavailable());
            PreferencesUtil.setUpgradeSku(mContext, dexatiData.getUpgradesku());
            PreferencesUtil.setUpgradeType(mContext, dexatiData.getAb());
            PreferencesUtil.setFreeAiCutCount(mContext, dexatiData.getFreetotal());
        }
        mListener.onFirstTimeInfoGet(dexatiData);
    }

    /**
     * Never returns null. An http URL makes the cast to HttpsURLConnection throw
     * ClassCastException, which comes back as text.
     */
    private String callNetwork(String urlString) {
        HttpsURLConnection urlConnection = null;
        InputStream in = null;
        try {
            // create connection
            URL urlToRequest = new URL(urlString);
            urlConnection = (HttpsURLConnection) urlToRequest.openConnection();
            urlConnection.setRequestMethod("GET");
            // Both timeouts are 95000 ms, so a stalled server can hold the task for up to 95 s per
            // phase.
            urlConnection.setReadTimeout(95000);
            urlConnection.setConnectTimeout(95000);
            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("X-Environment", "android");
            urlConnection.setRequestProperty("User-Agent", System.getProperty("http.agent"));
            // Uses strict hostname matching together with the platform's default TLS socket
            // factory.
            urlConnection.setHostnameVerifier(new StrictHostnameVerifierHC4());
            urlConnection.setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
            urlConnection.connect();
            // Only status 200 reads the body, and every other code returns a one-line message
            // instead.
            if(urlConnection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                in = new BufferedInputStream(urlConnection.getInputStream());
                return convertStreamToString(in);
            } else {
                return "Server returned HTTP " + urlConnection.getResponseCode()
                        + " " + urlConnection.getResponseMessage();
            }
        } catch (Exception e) {
            return e.toString();
        } finally {
            // Runs on every path, including the returns, so the stream is closed and the
            // connection released.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Adds '\n' after every line, including the last. An IOException mid-read returns the text
     * read so far, and the reader uses the platform default charset.
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Receives null when the device was offline, the request failed, or the parse failed.
     */
    public interface GetFirstTimeInfoListener {
        public void onFirstTimeInfoGet(DexatiData dexatiData);
    }

}
