/*
 * Wraps an inflated online_topics_fragment tree by its root alone. inflate builds the layout
 * unattached, optionally adds it to parent, and keeps the FrameLayout root. No child views are
 * looked up, so nothing here checks that any are present.
 */
package com.solrero.endrrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrero.endrrave.R;

/**
 * Holds the root of online_topics_fragment; OnlineTopics looks its views up itself.
 */
public final class OnlineTopicsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OnlineTopicsFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineTopicsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_topics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a FrameLayout.
    return new OnlineTopicsFragmentBinding((FrameLayout) root);
  }
}
