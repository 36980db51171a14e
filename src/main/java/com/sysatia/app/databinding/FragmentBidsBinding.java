/*
 * Binds the fragment_bids layout, whose root is a NestedScrollView holding a title TextView and
 * six rows that share one row binding type. Both inflate overloads create the view tree and pass
 * its root to bind. bind finds every row, wraps each one in its own ItemBidHubRowBinding, and
 * stores them with the title in the final fields of a new instance. Because the rows share a type,
 * they are told apart only by the id each one carries in this layout.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class FragmentBidsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each row field is a separate ItemBidHubRowBinding over a different child view. The same inner
   * field name on two rows therefore refers to two distinct views.
   */
  @NonNull
  public final ItemBidHubRowBinding rowBidHistory;

  @NonNull
  public final ItemBidHubRowBinding rowGameResults;

  @NonNull
  public final ItemBidHubRowBinding rowJackpotBid;

  @NonNull
  public final ItemBidHubRowBinding rowJackpotResult;

  @NonNull
  public final ItemBidHubRowBinding rowStarlineBid;

  @NonNull
  public final ItemBidHubRowBinding rowStarlineResult;

  @NonNull
  public final TextView tvHubPageTitle;

  private FragmentBidsBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemBidHubRowBinding rowBidHistory, @NonNull ItemBidHubRowBinding rowGameResults,
      @NonNull ItemBidHubRowBinding rowJackpotBid, @NonNull ItemBidHubRowBinding rowJackpotResult,
      @NonNull ItemBidHubRowBinding rowStarlineBid,
      @NonNull ItemBidHubRowBinding rowStarlineResult, @NonNull TextView tvHubPageTitle) {
    this.rootView = rootView;
    this.rowBidHistory = rowBidHistory;
    this.rowGameResults = rowGameResults;
    this.rowJackpotBid = rowJackpotBid;
    this.rowJackpotResult = rowJackpotResult;
    this.rowStarlineBid = rowStarlineBid;
    this.rowStarlineResult = rowStarlineResult;
    this.tvHubPageTitle = tvHubPageTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so that the layout root itself comes back and can be
    // bound. When attaching is requested, addView does it, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which view gets reported. If both rowJackpotBid and tvHubPageTitle
    // are absent, id still holds rowJackpotBid when the break fires, so only that view is named.
    missingId: {
      id = R.id.rowBidHistory;
      View rowBidHistory = ViewBindings.findChildViewById(rootView, id);
      if (rowBidHistory == null) {
        break missingId;
      }
      // Wraps the found row view in the row binding type. A failure inside that call stops bind
      // before the later rows are looked up.
      ItemBidHubRowBinding binding_rowBidHistory = ItemBidHubRowBinding.bind(rowBidHistory);

      id = R.id.rowGameResults;
      View rowGameResults = ViewBindings.findChildViewById(rootView, id);
      if (rowGameResults == null) {
        break missingId;
      }
      ItemBidHubRowBinding binding_rowGameResults = ItemBidHubRowBinding.bind(rowGameResults);

      id = R.id.rowJackpotBid;
      View rowJackpotBid = ViewBindings.findChildViewById(rootView, id);
      if (rowJackpotBid == null) {
        break missingId;
      }
      ItemBidHubRowBinding binding_rowJackpotBid = ItemBidHubRowBinding.bind(rowJackpotBid);

      id = R.id.rowJackpotResult;
      View rowJackpotResult = ViewBindings.findChildViewById(rootView, id);
      if (rowJackpotResult == null) {
        break missingId;
      }
      ItemBidHubRowBinding binding_rowJackpotResult = ItemBidHubRowBinding.bind(rowJackpotResult);

      id = R.id.rowStarlineBid;
      View rowStarlineBid = ViewBindings.findChildViewById(rootView, id);
      if (rowStarlineBid == null) {
        break missingId;
      }
      ItemBidHubRowBinding binding_rowStarlineBid = ItemBidHubRowBinding.bind(rowStarlineBid);

      id = R.id.rowStarlineResult;
      View rowStarlineResult = ViewBindings.findChildViewById(rootView, id);
      if (rowStarlineResult == null) {
        break missingId;
      }
      ItemBidHubRowBinding binding_rowStarlineResult = ItemBidHubRowBinding.bind(rowStarlineResult);

      id = R.id.tvHubPageTitle;
      TextView tvHubPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHubPageTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a
      // NestedScrollView throws ClassCastException here.
      return new FragmentBidsBinding((NestedScrollView) rootView, binding_rowBidHistory,
          binding_rowGameResults, binding_rowJackpotBid, binding_rowJackpotResult,
          binding_rowStarlineBid, binding_rowStarlineResult, tvHubPageTitle);
    }
    // Reached only through a break, with id holding the missing view's id, so the message carries
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
