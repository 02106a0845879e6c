package com.solrero.endrrave.shared;

import java.io.Serializable;

/**
 * One downloaded topic; position is its index in the whole downloaded list.
 */
public class TopicItem implements Serializable {
    /**
     * Without a serialVersionUID, changing these fields changes the computed one, and objects
     * serialized before no longer read back.
     */
    private String name;
    private String meaning;
    /**
     * Kept through search filtering, so a filtered card still opens its place in the whole list.
     */
    private int position;

    public TopicItem() {
    }

    public TopicItem(String name, String meaning, int position) {
        this.name = name;
        this.meaning = meaning;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }

    public int getPosition() {
        return position;
    }
}
