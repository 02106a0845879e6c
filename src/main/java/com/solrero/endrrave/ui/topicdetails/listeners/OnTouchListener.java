/*
 * Drags a details card sideways under the finger and, on release, snaps it back and steps to the
 * next or previous topic in a wrapping list. The constructor fetches the activity-scoped view
 * model and observes both its current item and its list for the fragment's view lifecycle, keeping
 * currentPosition and originalDataset in step. Touch events then flow from onTouch: ACTION_DOWN
 * records the start point, and ACTION_MOVE moves and tilts the card once the finger has travelled
 * past MIN_DISTANCE. ACTION_UP animates the card home and sets the neighbouring item into the view
 * model, which re-fires the item observer and updates the text.
 */
package com.solrero.endrrave.ui.topicdetails.listeners;

import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.solrero.endrrave.databinding.TopicDetailsFragmentBinding;
import com.solrero.endrrave.shared.TopicItem;
import com.solrero.endrrave.ui.topicdetails.TopicDetailsViewModel;

import java.util.ArrayList;

/**
 * This listener is implemented pretty much explicitly to work with this particular card.
 * Ideally this would be made more generic.
 */
public class OnTouchListener implements View.OnTouchListener {


    /**
     * Horizontal travel in pixels, measured from the ACTION_DOWN point, that the finger must
     * exceed before the card follows it.
     */
    final static int MIN_DISTANCE = 100;
    private float downX, downY;
    /**
     * Tilt limit in degrees: a leftward drag keeps rotating until rotation drops below -4, and a
     * rightward drag until it rises above 4, its absolute value.
     */
    private static final int MAX_ROTATION = -4;
    /**
     * Direction of the last drag past the threshold; true means left to right, which makes
     * onReloadData step backwards.
     */
    private boolean isMovingLeft = false;

    private final TopicDetailsViewModel mViewModel;

    /**
     * Index of the shown item in originalDataset, copied from each item the view model emits.
     */
    private int currentPosition = 0;

    /**
     * Stays null until the view model's list has a value; onReloadData reads it on every
     * ACTION_UP.
     */
    private ArrayList<TopicItem> originalDataset;

    private final Fragment fragment;
    private final TopicDetailsFragmentBinding binding;


    public OnTouchListener(Fragment fragment, TopicDetailsFragmentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;


        mViewModel = new ViewModelProvider(this.fragment.requireActivity()).get(TopicDetailsViewModel.class);
        mViewModel.getTopicItem().observe(this.fragment.getViewLifecycleOwner(), new Observer<TopicItem>() {
            @Override
            public void onChanged(TopicItem topicItem) {
                binding.termNameDetails.setText(topicItem.getName());
                binding.meaningDetails.setText(topicItem.getMeaning());
                currentPosition = topicItem.getPosition();
            }
        });


        mViewModel.getOriginalDataSet().observe(this.fragment.getViewLifecycleOwner(), new Observer<ArrayList<TopicItem>>() {
            @Override
            public void onChanged(ArrayList<TopicItem> topicItems) {
                originalDataset = topicItems;
            }
        });
    }




    public final void onRightToLeftSwipe(MotionEvent motionEvent) {
        float cardViewWidth = binding.detailsCardView.getWidth();
        isMovingLeft = false;

        // Rotation changes by one degree per move event, so the card tilts gradually; once past
        // the limit, only the x position follows the finger, and duration 0 applies each update
        // immediately.
        if (binding.detailsCardView.getRotation() < MAX_ROTATION) {
            // Raw screen x minus half the width centres the card on the finger, e.g. raw x 540
            // with width 400 puts the left edge at 340.
            binding.detailsCardView.animate()
                    .x(motionEvent.getRawX() - (cardViewWidth / 2))
                    .setDuration(0)
                    .start();
        } else {
            binding.detailsCardView.animate()
                    .x(motionEvent.getRawX() - (cardViewWidth / 2))
                    .rotationBy(-1)
                    .setDuration(0)
                    .start();
        }
    }

    public void onLeftToRightSwipe(MotionEvent motionEvent) {
        isMovingLeft = true;
        float cardViewWidth = binding.detailsCardView.getWidth();

        if (binding.detailsCardView.getRotation() > Math.abs(MAX_ROTATION)) {
            binding.detailsCardView.animate()
                    .x(motionEvent.getRawX() - (cardViewWidth / 2))
                    .setDuration(0)
                    .start();
        } else {
            binding.detailsCardView.animate()
                    .x(motionEvent.getRawX() - (cardViewWidth / 2))
                    .rotationBy(1)
                    .setDuration(0)
                    .start();
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = motionEvent.getX();
                downY = motionEvent.getY();

                // Returning true on DOWN claims the gesture, so the view keeps receiving MOVE and
                // UP events.
                return true;
            }

            case MotionEvent.ACTION_UP: {
                Log.i("", "ACTION UP ");
                // Every ACTION_UP changes item, even after a tap with no drag, using the direction
                // set by the last drag past MIN_DISTANCE, or forward if there was none.
                onCardAnimationBack();
                onReloadData();


                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float upX = motionEvent.getX();

                // Positive when the finger moved left, negative when it moved right; e.g. down at
                // 300 and now at 150 gives 150, a right-to-left drag.
                float deltaX = downX - upX;


                if (Math.abs(deltaX) > MIN_DISTANCE) {
                    if (deltaX < 0) {
                        //"Left to Right swipe performed"
                        onLeftToRightSwipe(motionEvent);

                        return true;
                    }

                    if (deltaX > 0) {
                        //"Right to Left swipe performed"
                        onRightToLeftSwipe(motionEvent);
                        return true;
                    }
                } else {
                    Log.i("", "Swipe was only " + Math.abs(deltaX) + " long, need at least " + MIN_DISTANCE);
                }

                return true;
            }
        }
        // Other actions, such as ACTION_CANCEL, are not consumed and leave the card where it is.
        return false;
    }

    private void onCardAnimationBack() {
        Resources resources = fragment.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float cardViewWidth = binding.detailsCardView.getWidth();

        // Centre of the screen minus half the card's width; e.g. a 1080 px screen and a 900 px
        // card give x = 90.
        float x = ((float) displayMetrics.widthPixels / 2) - (cardViewWidth / 2);

        binding.detailsCardView.animate()
                .x(x)
                .setDuration(150)
                .rotation(0)
                .start();
    }

    private void onReloadData() {
        final Handler handler = new Handler();

        // delayed task that does nothing
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);

        if (!isMovingLeft) {
            // Wraps forward: with 5 items, position 4 gives 4 + 1 > 4, so it goes back to 0.
            if (currentPosition + 1 > originalDataset.size() - 1) {
                currentPosition = 0;
            } else {
                currentPosition = currentPosition + 1;
            }
        } else {
            // Wraps backward: from position 0 it jumps to size - 1, the last item.
            if (currentPosition - 1 < 0) {
                currentPosition = originalDataset.size() - 1;
            } else {
                currentPosition = currentPosition - 1;
            }
        }

        // Setting the item fires the observer in the constructor, which updates the text and sets
        // currentPosition again from the item's own position.
        TopicItem newItem = originalDataset.get(currentPosition);
        mViewModel.setTopicItem(newItem);
    }
}
