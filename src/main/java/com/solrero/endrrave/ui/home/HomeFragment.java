/*
 * Home screen built through view binding: it titles the action bar, and its read-more button swaps
 * the main container over to the online topics list. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.solrero.endrrave.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrero.endrrave.MainActivity;
import com.solrero.endrrave.R;
import com.solrero.endrrave.databinding.FragmentHomeBinding;
import com.solrero.endrrave.ui.onlinetopics.OnlineTopics;

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        ((MainActivity) this.getActivity()).getSupportActionBar().setTitle(R.string.menu_home);

        // Each click makes a new topics fragment and replaces this one in the container; without
        // addToBackStack, Back does not undo the swap.
        binding.btnReadMore.setOnClickListener(view -> {
            OnlineTopics onlineTopicsFragment = new OnlineTopics();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, onlineTopicsFragment);
            transaction.commit();
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment does not keep the destroyed view hierarchy alive; binding must
        // not be used after this.
        binding = null;
    }
}
