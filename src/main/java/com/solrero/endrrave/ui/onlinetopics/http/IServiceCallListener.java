/*
 * Callbacks that ServiceCall invokes before loading, and afterwards with the adapter it built.
 */
package com.solrero.endrrave.ui.onlinetopics.http;

import com.solrero.endrrave.shared.CardViewAdapter;

public interface IServiceCallListener {
    void onPreExecute();
    void onPostExecute(Void result, CardViewAdapter adapter);
}
