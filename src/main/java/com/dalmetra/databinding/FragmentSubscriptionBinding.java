// Generated shape of the view binding for res/layout/fragment_subscription.xml.
package com.dalmetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalmetra.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout last;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final LinearLayout monthlySubButton;

  @NonNull
  public final TextView monthlySubButtonPrice;

  @NonNull
  public final TextView monthlySubButtonTitle;

  @NonNull
  public final TextView monthlyTitle;

  @NonNull
  public final ProgressBar preloader;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView stub;

  @NonNull
  public final TextView threeMonthlyPrice;

  @NonNull
  public final LinearLayout threeMonthlySubButton;

  @NonNull
  public final TextView threeMonthlySubButtonPrice;

  @NonNull
  public final TextView threeMonthlySubButtonTitle;

  @NonNull
  public final TextView threeMonthlyTitle;

  @NonNull
  public final TextView yearlyPrice;

  @NonNull
  public final LinearLayout yearlySubButton;

  @NonNull
  public final FrameLayout yearlySubButtonContainer;

  @NonNull
  public final TextView yearlySubButtonPrice;

  @NonNull
  public final TextView yearlySubButtonTitle;

  @NonNull
  public final TextView yearlyTitle;

  private FragmentSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content,
      @NonNull LinearLayout last,
      @NonNull TextView monthlyPrice,
      @NonNull LinearLayout monthlySubButton,
      @NonNull TextView monthlySubButtonPrice,
      @NonNull TextView monthlySubButtonTitle,
      @NonNull TextView monthlyTitle,
      @NonNull ProgressBar preloader,
      @NonNull Button retryButton,
      @NonNull TextView stub,
      @NonNull TextView threeMonthlyPrice,
      @NonNull LinearLayout threeMonthlySubButton,
      @NonNull TextView threeMonthlySubButtonPrice,
      @NonNull TextView threeMonthlySubButtonTitle,
      @NonNull TextView threeMonthlyTitle,
      @NonNull TextView yearlyPrice,
      @NonNull LinearLayout yearlySubButton,
      @NonNull FrameLayout yearlySubButtonContainer,
      @NonNull TextView yearlySubButtonPrice,
      @NonNull TextView yearlySubButtonTitle,
      @NonNull TextView yearlyTitle) {
    this.rootView = rootView;
    this.content = content;
    this.last = last;
    this.monthlyPrice = monthlyPrice;
    this.monthlySubButton = monthlySubButton;
    this.monthlySubButtonPrice = monthlySubButtonPrice;
    this.monthlySubButtonTitle = monthlySubButtonTitle;
    this.monthlyTitle = monthlyTitle;
    this.preloader = preloader;
    this.retryButton = retryButton;
    this.stub = stub;
    this.threeMonthlyPrice = threeMonthlyPrice;
    this.threeMonthlySubButton = threeMonthlySubButton;
    this.threeMonthlySubButtonPrice = threeMonthlySubButtonPrice;
    this.threeMonthlySubButtonTitle = threeMonthlySubButtonTitle;
    this.threeMonthlyTitle = threeMonthlyTitle;
    this.yearlyPrice = yearlyPrice;
    this.yearlySubButton = yearlySubButton;
    this.yearlySubButtonContainer = yearlySubButtonContainer;
    this.yearlySubButtonPrice = yearlySubButtonPrice;
    this.yearlySubButtonTitle = yearlySubButtonTitle;
    this.yearlyTitle = yearlyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.last;
      LinearLayout last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.monthlyPrice;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.monthlySubButton;
      LinearLayout monthlySubButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlySubButton == null) {
        break missingId;
      }

      id = R.id.monthlySubButtonPrice;
      TextView monthlySubButtonPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlySubButtonPrice == null) {
        break missingId;
      }

      id = R.id.monthlySubButtonTitle;
      TextView monthlySubButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlySubButtonTitle == null) {
        break missingId;
      }

      id = R.id.monthlyTitle;
      TextView monthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTitle == null) {
        break missingId;
      }

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.stub;
      TextView stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.threeMonthlyPrice;
      TextView threeMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.threeMonthlySubButton;
      LinearLayout threeMonthlySubButton = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthlySubButton == null) {
        break missingId;
      }

      id = R.id.threeMonthlySubButtonPrice;
      TextView threeMonthlySubButtonPrice = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthlySubButtonPrice == null) {
        break missingId;
      }

      id = R.id.threeMonthlySubButtonTitle;
      TextView threeMonthlySubButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthlySubButtonTitle == null) {
        break missingId;
      }

      id = R.id.threeMonthlyTitle;
      TextView threeMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.yearlyPrice;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      id = R.id.yearlySubButton;
      LinearLayout yearlySubButton = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubButton == null) {
        break missingId;
      }

      id = R.id.yearlySubButtonContainer;
      FrameLayout yearlySubButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubButtonContainer == null) {
        break missingId;
      }

      id = R.id.yearlySubButtonPrice;
      TextView yearlySubButtonPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubButtonPrice == null) {
        break missingId;
      }

      id = R.id.yearlySubButtonTitle;
      TextView yearlySubButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubButtonTitle == null) {
        break missingId;
      }

      id = R.id.yearlyTitle;
      TextView yearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTitle == null) {
        break missingId;
      }

      return new FragmentSubscriptionBinding((FrameLayout) rootView, content, last, monthlyPrice, monthlySubButton, monthlySubButtonPrice, monthlySubButtonTitle, monthlyTitle, preloader, retryButton, stub, threeMonthlyPrice, threeMonthlySubButton, threeMonthlySubButtonPrice, threeMonthlySubButtonTitle, threeMonthlyTitle, yearlyPrice, yearlySubButton, yearlySubButtonContainer, yearlySubButtonPrice, yearlySubButtonTitle, yearlyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
