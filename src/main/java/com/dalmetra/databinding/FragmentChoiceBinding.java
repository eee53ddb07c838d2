/*
 * Gives typed access to fragment_choice. inflate creates the layout, and bind looks up its
 * required RecyclerView, failing at once if it is absent. getRoot returns the FrameLayout that
 * bind was given.
 */
package com.dalmetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalmetra.R;

/** View binding of layout/fragment_choice, in the shape the view-binding compiler generates. */
public final class FragmentChoiceBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView rvServerList;

    private FragmentChoiceBinding(FrameLayout rootView, RecyclerView rvServerList) {
        this.rootView = rootView;
        this.rvServerList = rvServerList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params; parent must be
        // non-null when attachToParent is true, since the root is then added to it directly.
        View root = inflater.inflate(R.layout.fragment_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChoiceBinding bind(View rootView) {
        RecyclerView rvServerList = rootView.findViewById(R.id.rvServerList);
        // A missing list throws with the full resource name, in the form "Missing required view
        // with ID: package:id/rvServerList".
        if (rvServerList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.rvServerList));
        }
        // The root itself must be a FrameLayout, or this cast throws ClassCastException.
        return new FragmentChoiceBinding((FrameLayout) rootView, rvServerList);
    }
}
