/*
 * Serializable pair of a topic list and its expiry time, so both can be stored and read back as
 * one object.
 */
package com.solrero.endrrave.shared;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CacheEntry implements Serializable {
    /**
     * Entries that were written under a different value fail to deserialize.
     */
    private static final long serialVersionUID = 2L;
    private ArrayList<TopicItem> topics;
    private Date expiresAt;
    public CacheEntry(ArrayList<TopicItem> topics, Date expiresAt){
        this.topics = topics;
        this.expiresAt = expiresAt;
    }

    public ArrayList<TopicItem> getTopics(){
        return this.topics;
    }

    public Date getExpiresAt(){
        return this.expiresAt;
    }
}
