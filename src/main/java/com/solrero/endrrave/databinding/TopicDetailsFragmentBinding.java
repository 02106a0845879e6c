/*
 * Binds the topic details layout to typed view fields: inflate builds the view tree and passes it
 * to bind, which looks up each required child by ID and wraps them together with the root. bind
 * stops at the first child it cannot find and throws, so a binding it returns has all five child
 * fields non-null. getRoot hands back the root view for whoever displays the layout.
 */
package com.solrero.endrrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrero.endrrave.R;

public final class TopicDetailsFragmentBinding implements ViewBinding {
  /**
   * The root of the inflated layout; bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView detailsCardView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView meaningDetails;

  @NonNull
  public final ScrollView scrollbarTextdetails;

  @NonNull
  public final TextView termNameDetails;

  private TopicDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView detailsCardView, @NonNull ImageView img, @NonNull TextView meaningDetails,
      @NonNull ScrollView scrollbarTextdetails, @NonNull TextView termNameDetails) {
    this.rootView = rootView;
    this.detailsCardView = detailsCardView;
    this.img = img;
    this.meaningDetails = meaningDetails;
    this.scrollbarTextdetails = scrollbarTextdetails;
    this.termNameDetails = termNameDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below only when asked, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.topic_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a lookup fails and breaks out of this
    // labelled block, id still names the missing view for the error below.
    missingId: {
      id = R.id.details_card_view;
      CardView detailsCardView = ViewBindings.findChildViewById(rootView, id);
      if (detailsCardView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.meaning_details;
      TextView meaningDetails = ViewBindings.findChildViewById(rootView, id);
      if (meaningDetails == null) {
        break missingId;
      }

      id = R.id.scrollbar_textdetails;
      ScrollView scrollbarTextdetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarTextdetails == null) {
        break missingId;
      }

      id = R.id.term_name_details;
      TextView termNameDetails = ViewBindings.findChildViewById(rootView, id);
      if (termNameDetails == null) {
        break missingId;
      }

      return new TopicDetailsFragmentBinding((ConstraintLayout) rootView, detailsCardView, img,
          meaningDetails, scrollbarTextdetails, termNameDetails);
    }
    // Turns the numeric ID into its resource name, for example one ending in term_name_details, so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
