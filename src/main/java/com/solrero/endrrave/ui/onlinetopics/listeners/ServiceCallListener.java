/*
 * Updates the topic screen around a ServiceCall: it shows the progress bar before loading, then
 * attaches the adapter, adds item spacing and hides the bar.
 */
package com.solrero.endrrave.ui.onlinetopics.listeners;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solrero.endrrave.shared.CardViewAdapter;
import com.solrero.endrrave.shared.SpacesItemDecoration;
import com.solrero.endrrave.ui.onlinetopics.http.IServiceCallListener;

public class ServiceCallListener implements IServiceCallListener {
    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;

    public ServiceCallListener(RecyclerView recyclerView, ProgressBar progressBar){
        this.mRecyclerView = recyclerView;
        this.progressBar = progressBar;
    }
    @Override
    public void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostExecute(Void result, CardViewAdapter adapter) {
        /* Attach the adapter to the recyclerView to populate items */
        mRecyclerView.setAdapter(adapter);
        // The value 16 is passed to SpacesItemDecoration unchanged; that class decides its unit.
        SpacesItemDecoration decoration = new SpacesItemDecoration(16);
        mRecyclerView.addItemDecoration(decoration);
        // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }
}
