/*
 * Loads the topic list off the main thread and hands it to a listener as a CardViewAdapter.
 * doInBackground picks a language, then uses the list cached in internal storage if it has not
 * expired; otherwise it fetches a JSON index of per-language URLs, fetches that language's terms
 * and caches them for two days. onPostExecute builds the adapter from whatever dataSet holds, so
 * after a failure the list may be empty. A failed index fetch shows a Snackbar via
 * publishProgress.
 */
package com.solrero.endrrave.ui.onlinetopics.http;

import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.solrero.endrrave.R;
import com.solrero.endrrave.shared.CacheEntry;
import com.solrero.endrrave.shared.CardViewAdapter;
import com.solrero.endrrave.shared.Handler;
import com.solrero.endrrave.shared.InternalStorage;
import com.solrero.endrrave.shared.LocaleHelper;
import com.solrero.endrrave.shared.TopicItem;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCall extends AsyncTask<Void, Void, Void> {

    /**
     * Optional; each callback checks it for null before use.
     */
    IServiceCallListener listener;
    /**
     * Null until onPostExecute runs; OnlineTopics checks for that so it skips filtering before the
     * data arrives.
     */
    CardViewAdapter adapter;
    private ArrayList<TopicItem> dataSet = new ArrayList<>();
    /**
     * File key for the cached topics; SettingsFragment deletes the same key to force a refetch.
     */
    final String LOCAL_STORAGE_KEY = "local_topics";

    private final Fragment fragment;

    public void setOnPreExecuteListener(IServiceCallListener listener) {
        this.listener = listener;
    }

    public CardViewAdapter getAdapter() {
        return adapter;
    }

    public ServiceCall(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {listener.onPreExecute();}
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread; getViewLifecycleOwner throws if the fragment's view is gone, so
        // this must only run while the view exists.
        adapter = new CardViewAdapter(dataSet, fragment.getActivity(), fragment.getViewLifecycleOwner());
        if (listener != null) {listener.onPostExecute(result, adapter);}
    }

    @Override
    protected Void doInBackground(Void... params) {
        String lang = LocaleHelper.getLanguage(fragment.getContext());
        Log.i("", lang);
        // Languages other than en, de and sq fall back to en; for example, a locale of fr loads
        // the English list.
        switch(lang)
        {
            case "en": case "de": case "sq": {break;}
            default : {lang = "en";}
        }
        Log.i("", lang);
        // The cache key does not depend on the language, so a cached list is used whatever lang
        // is; SettingsFragment clears it when the language changes.
        boolean readFromInternalStorage = ReadFromInternalStorage();
        if(!readFromInternalStorage) {
            SetUrl(lang);
        }
        return null;
    }

    private boolean ReadFromInternalStorage() {
        try {
            CacheEntry cacheEntry = (CacheEntry) InternalStorage.readObject(fragment.requireContext(), LOCAL_STORAGE_KEY);
            if(cacheEntry == null){
                Log.i("", "No Cache entry found");
                return false;
            }
            else {
                Calendar calendar = Calendar.getInstance();
                Log.i("", "Expiration Date: " + cacheEntry.getExpiresAt().toString());
                // The after check is strict: an entry written Monday 10:00 expires Wednesday 10:00
                // and is reused until that moment has passed.
                if (calendar.getTime().after(cacheEntry.getExpiresAt())) {
                    Log.i("", "Seems to be expired!! " + cacheEntry.getExpiresAt().toString());
                    return false;
                }
                dataSet = cacheEntry.getTopics();
                Log.i("", "got the entries successfully from Cache!");
                return true;
            }
        }
        catch (IOException | ClassNotFoundException e) {
            Log.e("", String.valueOf(e.getMessage()));
        }
        return false;
    }

    private void SetUrl(String lang) {
        Handler sh = new Handler();
        // A routes.url system property overrides the default index address.
        String url = System.getProperty("routes.url", "https://routes.example/raw/routeUrls.json");
        String jsonStr = sh.httpServiceCall(url);
        if (jsonStr != null) {
            try {
                Log.i("", url);
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray urls = jsonObj.getJSONArray("Urls");
                String returnUrl = "";
                for (int i = 0; i < urls.length(); i++) {
                    JSONObject obj = urls.getJSONObject(i);
                    String key = obj.getString("key");
                    if(key.equals(lang)) {
                        returnUrl = obj.getString("url");
                        break;
                    }
                }
                Log.i("", returnUrl);
                GetTopics(returnUrl);

            } catch (final JSONException e) {
                Log.d("Tag", "Exception", e);
            }
        } else {
            // The Snackbar is shown on the main thread, in onProgressUpdate.
            publishProgress();
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        // requireView throws if the fragment has no view by the time this main-thread callback
        // runs.
        Snackbar.make(fragment.requireView(), R.string.no_internet_connection, Snackbar.LENGTH_LONG).show();
    }

    private void GetTopics(String url) {
        Handler sh = new Handler();

        String jsonStr = sh.httpServiceCall(url);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray jsonTerms = jsonObj.getJSONArray("Terms");
                // A fresh list, so terms never append to one held earlier; each item's position in
                // Terms becomes its index i.
                dataSet = new ArrayList<>();
                // looping through all terms
                for (int i = 0; i < jsonTerms.length(); i++) {
                    JSONObject jsonTermItem = jsonTerms.getJSONObject(i);
                    String name = jsonTermItem.getString("Name");
                    String meaning = jsonTermItem.getString("Meaning");
                    dataSet.add(new TopicItem(name, meaning, i));
                }
                // Only a fully parsed list is cached; a JSONException skips this call.
                StoreToInternalStorage(dataSet);

            } catch (final JSONException e) {
                Log.d("Tag", "Exception", e);
            }
        }
    }

    private void StoreToInternalStorage(ArrayList<TopicItem> dataSet)
    {
        Calendar calendar = Calendar.getInstance();
        // Expiry is two days from now, and ReadFromInternalStorage checks it.
        calendar.add(Calendar.DATE, 2);

        CacheEntry cacheEntry = new CacheEntry(dataSet, calendar.getTime());
        try {
            InternalStorage.writeObject(fragment.requireContext(), LOCAL_STORAGE_KEY, cacheEntry);
        }
        catch (IOException i) {
            // A failed write is only logged; the loaded list is still shown, and it is fetched
            // again next time.
            Log.e("", i.getMessage());
        }
    }
}
