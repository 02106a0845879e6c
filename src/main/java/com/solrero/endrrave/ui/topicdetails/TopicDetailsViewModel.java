/*
 * Holds the topic shown now and the list it was taken from, each exposed read-only as LiveData and
 * replaced through a setter, so observers of the shared instance see every new value.
 */
package com.solrero.endrrave.ui.topicdetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solrero.endrrave.shared.TopicItem;

import java.util.ArrayList;

public class TopicDetailsViewModel extends ViewModel {


    private MutableLiveData<TopicItem> topicItem = new MutableLiveData<>();
    private MutableLiveData<ArrayList<TopicItem>> originalDataSet = new MutableLiveData<>();


    public LiveData<TopicItem> getTopicItem() {
        return topicItem;
    }
    /**
     * setValue notifies active observers at once and must be called on the main thread.
     */
    public void setTopicItem(TopicItem item) {
        topicItem.setValue(item);
    }



    public LiveData<ArrayList<TopicItem>> getOriginalDataSet() {
        return originalDataSet;
    }
    public void setOriginalDataSet(ArrayList<TopicItem> dataSet){
        originalDataSet.setValue(dataSet);
    }


}
