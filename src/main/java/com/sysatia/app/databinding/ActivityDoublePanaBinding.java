/*
 * Wraps the activity_double_pana layout in an object with one final, non-null reference to each of
 * its thirteen required child views. Callers get an instance from either inflate overload, which
 * inflates the layout and hands the root to bind. They can also call bind directly on a root they
 * already hold. bind looks up every child id in a fixed order and constructs the object only after
 * all lookups succeed, so no field can be null. Apart from these references no state is kept, and
 * getRoot returns the same root view on every call.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityDoublePanaBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot; bind casts whatever view it
   * receives to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxBids;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnGameType;

  @NonNull
  public final AppCompatButton btnPlace;

  @NonNull
  public final EditText etPoints;

  @NonNull
  public final LinearLayout llBidRows;

  @NonNull
  public final RecyclerView rvDigits;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvColPana;

  @NonNull
  public final TextView tvGameType;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvTotalBids;

  @NonNull
  public final TextView tvTotalPoints;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each
   * argument.
   */
  private ActivityDoublePanaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxBids,
      @NonNull ImageButton btnBack, @NonNull LinearLayout btnGameType,
      @NonNull AppCompatButton btnPlace, @NonNull EditText etPoints,
      @NonNull LinearLayout llBidRows, @NonNull RecyclerView rvDigits, @NonNull TextView tvBal,
      @NonNull TextView tvColPana, @NonNull TextView tvGameType, @NonNull TextView tvMarket,
      @NonNull TextView tvTotalBids, @NonNull TextView tvTotalPoints) {
    this.rootView = rootView;
    this.boxBids = boxBids;
    this.btnBack = btnBack;
    this.btnGameType = btnGameType;
    this.btnPlace = btnPlace;
    this.etPoints = etPoints;
    this.llBidRows = llBidRows;
    this.rvDigits = rvDigits;
    this.tvBal = tvBal;
    this.tvColPana = tvColPana;
    this.tvGameType = tvGameType;
    this.tvMarket = tvMarket;
    this.tvTotalBids = tvTotalBids;
    this.tvTotalPoints = tvTotalPoints;
  }

  /**
   * Returns the one root stored at construction, so repeated calls never inflate anything again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root is not added to any container and gets
   * no layout parameters from one.
   */
  @NonNull
  public static ActivityDoublePanaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails with a NullPointerException at
   * addView, because parent is not checked first.
   */
  @NonNull
  public static ActivityDoublePanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here so that parent only supplies layout parameters.
    // LayoutInflater returns the parent when it attaches, so attaching by hand below keeps root as
    // the layout's own top view.
    View root = inflater.inflate(R.layout.activity_double_pana, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first absent id in this sequence is ever reported. If both btnPlace and tvBal are
   * missing, the error names btnPlace.
   */
  @NonNull
  public static ActivityDoublePanaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.boxBids;
      LinearLayout boxBids = ViewBindings.findChildViewById(rootView, id);
      if (boxBids == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGameType;
      LinearLayout btnGameType = ViewBindings.findChildViewById(rootView, id);
      if (btnGameType == null) {
        break missingId;
      }

      id = R.id.btnPlace;
      AppCompatButton btnPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnPlace == null) {
        break missingId;
      }

      id = R.id.etPoints;
      EditText etPoints = ViewBindings.findChildViewById(rootView, id);
      if (etPoints == null) {
        break missingId;
      }

      id = R.id.llBidRows;
      LinearLayout llBidRows = ViewBindings.findChildViewById(rootView, id);
      if (llBidRows == null) {
        break missingId;
      }

      id = R.id.rvDigits;
      RecyclerView rvDigits = ViewBindings.findChildViewById(rootView, id);
      if (rvDigits == null) {
        break missingId;
      }

      id = R.id.tvBal;
      TextView tvBal = ViewBindings.findChildViewById(rootView, id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvColPana;
      TextView tvColPana = ViewBindings.findChildViewById(rootView, id);
      if (tvColPana == null) {
        break missingId;
      }

      id = R.id.tvGameType;
      TextView tvGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvGameType == null) {
        break missingId;
      }

      id = R.id.tvMarket;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tvTotalBids;
      TextView tvTotalBids = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBids == null) {
        break missingId;
      }

      id = R.id.tvTotalPoints;
      TextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      // The cast runs after every child lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once all thirteen children have been found.
      return new ActivityDoublePanaBinding((LinearLayout) rootView, boxBids, btnBack, btnGameType,
          btnPlace, etPoints, llBidRows, rvDigits, tvBal, tvColPana, tvGameType, tvMarket,
          tvTotalBids, tvTotalPoints);
    }
    // A missing view is reported as NullPointerException with the full resource name, e.g.
    // "Missing required view with ID: com.sysatia.app:id/tvBal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
