/*
 * Wraps an inflated fragment_home tree. inflate builds the layout without attaching it, adds it to
 * parent only on request, and passes the root to bind. bind looks up the read button by id and
 * throws if it is missing. Since the constructor is private and only bind calls it, every binding
 * holds a non-null root and button.
 */
package com.solrero.endrrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrero.endrrave.R;

/**
 * Holds one reference per view in fragment_home that HomeFragment uses.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReadMore;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnReadMore) {
    this.rootView = rootView;
    this.btnReadMore = btnReadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root rather than parent; any attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id = R.id.btn_read_more;
    Button btnReadMore = ViewBindings.findChildViewById(rootView, id);
    if (btnReadMore == null) {
      // Puts the full resource name, such as com.solrero.endrrave:id/btn_read_more, into the
      // message so the crash names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires fragment_home's root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new FragmentHomeBinding((FrameLayout) rootView, btnReadMore);
  }
}
