/*
 * Turns the inflated subscription layout into typed references: inflate() builds the view tree
 * under a FrameLayout root, the private constructor finds every id beneath that root through
 * required(), and getRoot() returns the same root for the host to attach or show. All lookups
 * happen once, during construction, so the fields never change afterwards, and a layout without
 * one of the ids fails at inflation instead of on first use.
 */
package com.dalmetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dalmetra.R;

/** View binding of layout/fragment_subscription: every view with an id, each one required. */
public final class FragmentSubscriptionBinding implements ViewBinding {
    /**
     * The inflated layout's top view; every field below was found beneath it.
     */
    private final FrameLayout rootView;

    public final LinearLayout content;
    public final LinearLayout last;
    public final TextView monthlyPrice;
    public final LinearLayout monthlySubButton;
    public final TextView monthlySubButtonPrice;
    public final TextView monthlySubButtonTitle;
    public final TextView monthlyTitle;
    public final ProgressBar preloader;
    public final Button retryButton;
    public final TextView stub;
    public final TextView threeMonthlyPrice;
    public final LinearLayout threeMonthlySubButton;
    public final TextView threeMonthlySubButtonPrice;
    public final TextView threeMonthlySubButtonTitle;
    public final TextView threeMonthlyTitle;
    public final TextView yearlyPrice;
    public final LinearLayout yearlySubButton;
    public final FrameLayout yearlySubButtonContainer;
    public final TextView yearlySubButtonPrice;
    public final TextView yearlySubButtonTitle;
    public final TextView yearlyTitle;

    private FragmentSubscriptionBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Lookups run in field order and stop at the first missing id, so the exception names only
        // that one; a view of the wrong class also fails here, with a ClassCastException, because
        // the generic result is cast to the field's type.
        content = required(rootView, R.id.content);
        last = required(rootView, R.id.last);
        monthlyPrice = required(rootView, R.id.monthlyPrice);
        monthlySubButton = required(rootView, R.id.monthlySubButton);
        monthlySubButtonPrice = required(rootView, R.id.monthlySubButtonPrice);
        monthlySubButtonTitle = required(rootView, R.id.monthlySubButtonTitle);
        monthlyTitle = required(rootView, R.id.monthlyTitle);
        preloader = required(rootView, R.id.preloader);
        retryButton = required(rootView, R.id.retryButton);
        stub = required(rootView, R.id.stub);
        threeMonthlyPrice = required(rootView, R.id.threeMonthlyPrice);
        threeMonthlySubButton = required(rootView, R.id.threeMonthlySubButton);
        threeMonthlySubButtonPrice = required(rootView, R.id.threeMonthlySubButtonPrice);
        threeMonthlySubButtonTitle = required(rootView, R.id.threeMonthlySubButtonTitle);
        threeMonthlyTitle = required(rootView, R.id.threeMonthlyTitle);
        yearlyPrice = required(rootView, R.id.yearlyPrice);
        yearlySubButton = required(rootView, R.id.yearlySubButton);
        yearlySubButtonContainer = required(rootView, R.id.yearlySubButtonContainer);
        yearlySubButtonPrice = required(rootView, R.id.yearlySubButtonPrice);
        yearlySubButtonTitle = required(rootView, R.id.yearlySubButtonTitle);
        yearlyTitle = required(rootView, R.id.yearlyTitle);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout's own root rather than the parent,
        // which the FrameLayout cast below needs, so attaching is done by hand; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSubscriptionBinding((FrameLayout) root);
    }

    private static <T extends View> T required(View rootView, int id) {
        // findViewById searches the root itself and all its descendants, so ids may sit at any
        // depth.
        T view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the id's full resource name, so the missing entry is named
            // rather than shown as a number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
