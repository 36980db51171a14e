/*
 * Binds the activity_starline_play layout: a header with back button and labels, a scrollable
 * filter row, a number list and a place button. inflate produces the view tree and bind resolves
 * each of the nine required ids, in name order, against the root. If any lookup returns null, bind
 * throws an exception naming that id instead of returning a partial binding. Callers keep the
 * returned object for the lifetime of the screen and reach views through its fields.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

/**
 * View references for activity_starline_play, the number-and-points screen shared by the starline
 * and jackpot play screens.
 */
public final class ActivityStarlinePlayBinding implements ViewBinding {
  /**
   * The LinearLayout root that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnPlace;

  /**
   * A LinearLayout, so children can be added to it at run time; filterScroll is looked up
   * separately as its own field.
   */
  @NonNull
  public final LinearLayout filterRow;

  @NonNull
  public final HorizontalScrollView filterScroll;

  /**
   * Only located here; bind sets no adapter or layout manager, so the screen code must supply both
   * before items show.
   */
  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvTitle;

  private ActivityStarlinePlayBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnPlace, @NonNull LinearLayout filterRow,
      @NonNull HorizontalScrollView filterScroll, @NonNull RecyclerView rvNumbers,
      @NonNull TextView tvBal, @NonNull TextView tvHint, @NonNull TextView tvMarket,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlace = btnPlace;
    this.filterRow = filterRow;
    this.filterScroll = filterScroll;
    this.rvNumbers = rvNumbers;
    this.tvBal = tvBal;
    this.tvHint = tvHint;
    this.tvMarket = tvMarket;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarlinePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent or layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarlinePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's top view. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_starline_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarlinePlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks on null, so when control leaves the block early, id
    // names the view that was not found.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPlace;
      AppCompatButton btnPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnPlace == null) {
        break missingId;
      }

      id = R.id.filterRow;
      LinearLayout filterRow = ViewBindings.findChildViewById(rootView, id);
      if (filterRow == null) {
        break missingId;
      }

      id = R.id.filterScroll;
      HorizontalScrollView filterScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterScroll == null) {
        break missingId;
      }

      id = R.id.rvNumbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.tvBal;
      TextView tvBal = ViewBindings.findChildViewById(rootView, id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMarket;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all nine views are found. The root cast to LinearLayout can still fail if
      // the layout's top view is another type.
      return new ActivityStarlinePlayBinding((LinearLayout) rootView, btnBack, btnPlace, filterRow,
          filterScroll, rvNumbers, tvBal, tvHint, tvMarket, tvTitle);
    }
    // Example: with tvHint removed from the layout, the six lookups before it succeed, id is
    // R.id.tvHint, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
