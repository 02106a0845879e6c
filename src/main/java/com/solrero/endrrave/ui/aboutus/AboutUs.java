/*
 * Shows a static screen from a fixed layout, first setting the host activity's action bar title to
 * the about-us string; it keeps no state and sets no listeners.
 */
package com.solrero.endrrave.ui.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.solrero.endrrave.MainActivity;
import com.solrero.endrrave.R;

public class AboutUs extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity) this.getActivity()).getSupportActionBar().setTitle(R.string.menu_about_us);
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.about_us_fragment, container, false);
    }
}
