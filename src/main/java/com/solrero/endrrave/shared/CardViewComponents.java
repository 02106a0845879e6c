/*
 * Looks up the three text views of one card once, when the holder is created, so a recycled card
 * can be filled again without searching its view tree.
 */
package com.solrero.endrrave.shared;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrero.endrrave.R;

/**
 * The views of one card_item that CardViewAdapter fills.
 */
public class CardViewComponents extends RecyclerView.ViewHolder {
    public final TextView termName;
    public final TextView textView;
    public final TextView txtPosition;

    public CardViewComponents(View itemView) {
        super(itemView);
        termName = itemView.findViewById(R.id.text_termname);
        textView = itemView.findViewById(R.id.text_meaning);
        txtPosition = itemView.findViewById(R.id.text_position);
    }
}
