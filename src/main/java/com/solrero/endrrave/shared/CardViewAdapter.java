/*
 * Feeds topic cards to a RecyclerView and filters them by search text. The list passed in is what
 * gets displayed, and the filter refills it in place. A copy taken at construction keeps every
 * topic, so each search starts from the full set. Tapping a card's read button records the
 * selected topic and the full list in an activity-scoped TopicDetailsViewModel and opens a
 * TopicDetails fragment. Every few taps it also requests a details interstitial through one
 * AdHelper shared across adapters.
 */
package com.solrero.endrrave.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.solrero.endrrave.R;
import com.solrero.endrrave.listeners.AdHelper;
import com.solrero.endrrave.ui.topicdetails.TopicDetails;
import com.solrero.endrrave.ui.topicdetails.TopicDetailsViewModel;

import java.util.ArrayList;

public class CardViewAdapter extends RecyclerView.Adapter<CardViewComponents> implements Filterable {

    TopicItem selectedTopicItem;
    private final FragmentActivity activity;
    private final TopicDetailsViewModel mViewModel;
    /**
     * Static, so the first adapter creates one AdHelper from the application context and later
     * adapters reuse it; the click counter below is shared by all adapters in the same way.
     */
    private static AdHelper adHelper;
    private static int adCounter;
    private final int MAX_READ_CLICK = 3;

    /**
     * The same list object the caller passed, not a copy, so filtering also changes the caller's
     * list.
     */
    private final ArrayList<TopicItem> dataSet;

    /**
     * We require the following because the data set will get altered during the search.
     * Removing items from the dataset can break selections
     */
    private final ArrayList<TopicItem> originalDataSet;
    public CardViewAdapter(ArrayList<TopicItem> data, FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        dataSet = data;
        originalDataSet = new ArrayList<TopicItem>();
        originalDataSet.addAll(data);
        selectedTopicItem = new TopicItem();
        this.activity = activity;

        if(adHelper == null)
        {
            adHelper = new AdHelper(this.activity.getApplicationContext());
        }

        // Scoped to the activity, so anything else in that activity that asks for this ViewModel
        // gets the same instance.
        mViewModel = new ViewModelProvider(activity).get(TopicDetailsViewModel.class);
         // Keeps selectedTopicItem in step with the ViewModel while lifecycleOwner is active.
         mViewModel.getTopicItem().observe(lifecycleOwner, item -> {
             selectedTopicItem = item;
        });
    }

    @Override
    public CardViewComponents onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_item, parent, false);


            Button btn_read = view.findViewById(R.id.btn_read_more);
            // Reads the row's texts at click time rather than capturing an item, so a recycled
            // holder reports whatever topic is currently bound to it.
            btn_read.setOnClickListener(v -> {
                Fragment topicDetails = new TopicDetails();


                adCounter++;
                // With MAX_READ_CLICK 3 every fourth read tap tries a DETAILS ad, using the static
                // counter shared by all adapters.
                if(adCounter > MAX_READ_CLICK) {
                    adHelper.LoadAd(AdForEnum.DETAILS);
                    adHelper.ShowAd(activity);
                    adCounter = 0;
                }


                TextView termName = view.findViewById(R.id.text_termname);
                TextView meaning = view.findViewById(R.id.text_meaning);
                // Looks the position up by name in the original list, so a tap in a filtered list
                // still yields the topic's position in the full list.
                int position = getPosition(termName.getText().toString());
                selectedTopicItem = new TopicItem(termName.getText().toString(), meaning.getText().toString(), position);

                // Make sure terms are in the original ordering so that the user can swipe through all terms
                mViewModel.setTopicItem(selectedTopicItem);
                mViewModel.setOriginalDataSet(originalDataSet);


                ((AppCompatActivity) view.getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, topicDetails).addToBackStack(null).commit();

            });
        return new CardViewComponents(view);
    }

    /**
     * Get the original position of the term with the given name, or 0 if it is not found.
     */
    private int getPosition(String termName)
    {
        // Linear scan; when names are duplicated, the first match wins.
        for (TopicItem  item : originalDataSet)
        {
            if (item.getName().equals(termName))
                return item.getPosition();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(CardViewComponents holder, int position) {
        final TopicItem current = dataSet.get(position);
        holder.termName.setText(current.getName());
        holder.textView.setText(current.getMeaning());
        // Shows the position within the current, possibly filtered list, which can differ from the
        // position stored when the card is tapped.
        holder.txtPosition.setText(String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    private final Filter Searched_Filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<TopicItem> filtered_Topics_List = new ArrayList<>();

            // A null or empty query restores every topic.
            if (constraint == null || constraint.length() == 0){
                filtered_Topics_List.addAll(originalDataSet);
            } else {
                // The query is lowercased and trimmed, so " Ram " becomes "ram" and matches a name
                // like RAM or any meaning that contains it.
                String pattern = constraint.toString().toLowerCase().trim();

                for (TopicItem topic : originalDataSet){
                    if (topic.getMeaning().toLowerCase().contains(pattern) || topic.getName().toLowerCase().contains(pattern)){
                        filtered_Topics_List.add(topic);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filtered_Topics_List;

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Refills the shared list in place with the filtered result and redraws everything;
            // performFiltering always returns an ArrayList, so the cast holds.
            dataSet.clear();
            ArrayList<TopicItem> filtered_List = (ArrayList<TopicItem>) filterResults.values;
            dataSet.addAll(filtered_List);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return Searched_Filter;
    }
}
