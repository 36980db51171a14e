/*
 * Holds typed references to the views of the fragment_bid_history layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated root to bind, and both paths end in bind. bind resolves every
 * required child by id and builds the holder through the private constructor. The three state
 * views are wrapped in their own binding objects, so their inner views are reached through nested
 * fields. Once built, every field is final and points into the same view tree that getRoot
 * returns.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class FragmentBidHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnNextDay;

  @NonNull
  public final TextView btnPrevDay;

  @NonNull
  public final RecyclerView rvBids;

  /**
   * This is a binding for an included layout, not a view, so the included layout's inner views are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final ViewStateEmptyBinding stateEmpty;

  @NonNull
  public final ViewStateErrorBinding stateError;

  @NonNull
  public final ViewStateSkeletonBinding stateSkeleton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshBids;

  @NonNull
  public final TextView tabGali;

  @NonNull
  public final TextView tabMain;

  @NonNull
  public final TextView tabStarline;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvEmptyBids;

  @NonNull
  public final TextView tvHistorySub;

  @NonNull
  public final TextView tvHistoryTitle;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private FragmentBidHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnNextDay, @NonNull TextView btnPrevDay, @NonNull RecyclerView rvBids,
      @NonNull ViewStateEmptyBinding stateEmpty, @NonNull ViewStateErrorBinding stateError,
      @NonNull ViewStateSkeletonBinding stateSkeleton,
      @NonNull SwipeRefreshLayout swipeRefreshBids, @NonNull TextView tabGali,
      @NonNull TextView tabMain, @NonNull TextView tabStarline, @NonNull TextView tvDateLabel,
      @NonNull TextView tvEmptyBids, @NonNull TextView tvHistorySub,
      @NonNull TextView tvHistoryTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNextDay = btnNextDay;
    this.btnPrevDay = btnPrevDay;
    this.rvBids = rvBids;
    this.stateEmpty = stateEmpty;
    this.stateError = stateError;
    this.stateSkeleton = stateSkeleton;
    this.swipeRefreshBids = swipeRefreshBids;
    this.tabGali = tabGali;
    this.tabMain = tabMain;
    this.tabStarline = tabStarline;
    this.tvDateLabel = tvDateLabel;
    this.tvEmptyBids = tvEmptyBids;
    this.tvHistorySub = tvHistorySub;
    this.tvHistoryTitle = tvHistoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBidHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater returns the layout's own root rather than
    // the parent. The parent, when given, still supplies the root's layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_bid_history, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves the block with
    // id naming that view. The checks run in the listed order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNextDay;
      TextView btnNextDay = ViewBindings.findChildViewById(rootView, id);
      if (btnNextDay == null) {
        break missingId;
      }

      id = R.id.btnPrevDay;
      TextView btnPrevDay = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevDay == null) {
        break missingId;
      }

      id = R.id.rvBids;
      RecyclerView rvBids = ViewBindings.findChildViewById(rootView, id);
      if (rvBids == null) {
        break missingId;
      }

      id = R.id.stateEmpty;
      // Included layouts are fetched as a plain View and handed to their own binding's bind. Any
      // failure inside that call stops this method before the later lookups run.
      View stateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stateEmpty == null) {
        break missingId;
      }
      ViewStateEmptyBinding binding_stateEmpty = ViewStateEmptyBinding.bind(stateEmpty);

      id = R.id.stateError;
      View stateError = ViewBindings.findChildViewById(rootView, id);
      if (stateError == null) {
        break missingId;
      }
      ViewStateErrorBinding binding_stateError = ViewStateErrorBinding.bind(stateError);

      id = R.id.stateSkeleton;
      View stateSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (stateSkeleton == null) {
        break missingId;
      }
      ViewStateSkeletonBinding binding_stateSkeleton = ViewStateSkeletonBinding.bind(stateSkeleton);

      id = R.id.swipeRefreshBids;
      SwipeRefreshLayout swipeRefreshBids = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshBids == null) {
        break missingId;
      }

      id = R.id.tabGali;
      TextView tabGali = ViewBindings.findChildViewById(rootView, id);
      if (tabGali == null) {
        break missingId;
      }

      id = R.id.tabMain;
      TextView tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tabStarline;
      TextView tabStarline = ViewBindings.findChildViewById(rootView, id);
      if (tabStarline == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvEmptyBids;
      TextView tvEmptyBids = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBids == null) {
        break missingId;
      }

      id = R.id.tvHistorySub;
      TextView tvHistorySub = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySub == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded. A root of another
      // type fails here with ClassCastException rather than with the missing-view message.
      return new FragmentBidHistoryBinding((LinearLayout) rootView, btnBack, btnNextDay, btnPrevDay,
          rvBids, binding_stateEmpty, binding_stateError, binding_stateSkeleton, swipeRefreshBids,
          tabGali, tabMain, tabStarline, tvDateLabel, tvEmptyBids, tvHistorySub, tvHistoryTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, such as one ending in id/tvHistoryTitle, so the exception message names the layout
    // entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
