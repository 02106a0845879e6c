/*
 * Shows the topic list in a single-column RecyclerView and filters it from a search box in the
 * action bar. onCreateView builds the views, onStart runs a ServiceCall whose ServiceCallListener
 * fills the list and hides the progress bar, and onStop cancels that call. The search listener
 * reads the adapter from the current ServiceCall, so filtering only takes effect once that call
 * has finished.
 */
package com.solrero.endrrave.ui.onlinetopics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solrero.endrrave.MainActivity;
import com.solrero.endrrave.R;
import com.solrero.endrrave.databinding.OnlineTopicsFragmentBinding;
import com.solrero.endrrave.shared.CardViewAdapter;
import com.solrero.endrrave.ui.onlinetopics.http.ServiceCall;
import com.solrero.endrrave.ui.onlinetopics.listeners.ServiceCallListener;

public class OnlineTopics extends Fragment {
    private ServiceCall serviceCall;
    RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    private OnlineTopicsFragmentBinding binding;

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = OnlineTopicsFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Needed so that onCreateOptionsMenu is called and the search item appears.
        setHasOptionsMenu(true);
        ActionBar actionBar = ((MainActivity) this.getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.menu_online_topics);
        // Sets the home/up button icon to the menu drawable while this screen is shown.
        actionBar.setHomeAsUpIndicator(R.drawable.baseline_menu_24);

        mRecyclerView = root.findViewById(R.id.online_topics);
        // False because the list's own size may change with its content, for example when
        // filtering shrinks the items.
        mRecyclerView.setHasFixedSize(false);
        progressBar = root.findViewById(R.id.progressBar);

        // A single vertical span makes the staggered grid behave as a plain list.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new task every time, because an AsyncTask can execute only once and the fragment may
        // be started again after onStop.
        serviceCall = new ServiceCall(this);
        serviceCall.setOnPreExecuteListener(new ServiceCallListener(mRecyclerView, progressBar));
        serviceCall.execute();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Its result would reach a fragment without a view; onStart loads again.
        serviceCall.cancel(false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        final MenuItem actionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) actionMenuItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter only exists once the topics have been loaded
                CardViewAdapter adapter = serviceCall.getAdapter();
                if (adapter != null) {
                    // Filter.filter works asynchronously and is given the full current text on
                    // each change.
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }
}
