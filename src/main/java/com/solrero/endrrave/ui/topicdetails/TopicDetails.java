package com.solrero.endrrave.ui.topicdetails;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.solrero.endrrave.MainActivity;
import com.solrero.endrrave.R;
import com.solrero.endrrave.databinding.TopicDetailsFragmentBinding;
import com.solrero.endrrave.ui.topicdetails.listeners.OnTouchListener;

/**
 * Fragment that shows one topic's name and meaning on a card that the user can swipe through
 * topics with.
 */
public class TopicDetails extends Fragment {

    public TopicDetails() {
        // Required empty public constructor
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The returned view comes from this binding, so the touch listener and the card both work
        // on views that are actually on screen.
        TopicDetailsFragmentBinding binding = TopicDetailsFragmentBinding.inflate(inflater, container, false);


        ConstraintLayout rootView = binding.getRoot();



        final CardView detailsCardView = binding.detailsCardView;



        // Needed so onOptionsItemSelected receives the up button press.
        setHasOptionsMenu(true);

        // makes the app bar up button display a double-arrow back indicator
        androidx.appcompat.app.ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.baseline_keyboard_double_arrow_left_24);

        actionBar.setTitle(R.string.menu_online_topics_details);




        //Set the swipe listener on the detailsCardView
        detailsCardView.setOnTouchListener(new OnTouchListener(this, binding));

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // This is the equivalent to the back button.

        // if the up button is pressed, ensures it will behave like the back button, in regards to animations
        if (item.getItemId() == android.R.id.home) {

            // this pops back to the previous fragment, however it doesn't take us back to the parent fragment. It goes to whatever previous fragment was in the back stack
            getActivity().getSupportFragmentManager().popBackStack();

            ((MainActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.baseline_menu_24);
            return true;
        }


        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);


    }
}
