/*
 * Inflates the item_bid_card layout and keeps typed references to its root LinearLayout, an
 * ImageButton and eight TextViews. The inflate overloads delegate to bind, which looks up each
 * required id in a fixed order. bind stops at the first one that is absent and throws with its
 * resource name. Otherwise it passes all nine children to a private constructor that stores them
 * in final fields. The binding holds no other state, so each card needs its own instance bound to
 * its own inflated view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class ItemBidCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which overrides the ViewBinding method with the
   * narrower LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child that is not a TextView. bind requires the view under this id to be an
   * ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton btnShareBid;

  @NonNull
  public final TextView tvBidAmount;

  @NonNull
  public final TextView tvBidDate;

  @NonNull
  public final TextView tvBidGame;

  @NonNull
  public final TextView tvBidMeta;

  @NonNull
  public final TextView tvBidNumber;

  @NonNull
  public final TextView tvBidStatus;

  @NonNull
  public final TextView tvBidTime;

  @NonNull
  public final TextView tvBidType;

  /**
   * Only bind calls this constructor, after all nine lookups have succeeded, so no argument is
   * null.
   */
  private ItemBidCardBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnShareBid,
      @NonNull TextView tvBidAmount, @NonNull TextView tvBidDate, @NonNull TextView tvBidGame,
      @NonNull TextView tvBidMeta, @NonNull TextView tvBidNumber, @NonNull TextView tvBidStatus,
      @NonNull TextView tvBidTime, @NonNull TextView tvBidType) {
    this.rootView = rootView;
    this.btnShareBid = btnShareBid;
    this.tvBidAmount = tvBidAmount;
    this.tvBidDate = tvBidDate;
    this.tvBidGame = tvBidGame;
    this.tvBidMeta = tvBidMeta;
    this.tvBidNumber = tvBidNumber;
    this.tvBidStatus = tvBidStatus;
    this.tvBidTime = tvBidTime;
    this.tvBidType = tvBidType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout parameters.
    // Attaching is a separate step below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_bid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnShareBid;
      // findChildViewById's result is cast to the assigned type. If the view under this id is not
      // an ImageButton, this line throws ClassCastException before any null check.
      ImageButton btnShareBid = ViewBindings.findChildViewById(rootView, id);
      if (btnShareBid == null) {
        break missingId;
      }

      id = R.id.tvBidAmount;
      TextView tvBidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBidAmount == null) {
        break missingId;
      }

      id = R.id.tvBidDate;
      TextView tvBidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBidDate == null) {
        break missingId;
      }

      id = R.id.tvBidGame;
      TextView tvBidGame = ViewBindings.findChildViewById(rootView, id);
      if (tvBidGame == null) {
        break missingId;
      }

      id = R.id.tvBidMeta;
      TextView tvBidMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvBidMeta == null) {
        break missingId;
      }

      id = R.id.tvBidNumber;
      TextView tvBidNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBidNumber == null) {
        break missingId;
      }

      id = R.id.tvBidStatus;
      TextView tvBidStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBidStatus == null) {
        break missingId;
      }

      id = R.id.tvBidTime;
      TextView tvBidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTime == null) {
        break missingId;
      }

      id = R.id.tvBidType;
      TextView tvBidType = ViewBindings.findChildViewById(rootView, id);
      if (tvBidType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemBidCardBinding((LinearLayout) rootView, btnShareBid, tvBidAmount, tvBidDate,
          tvBidGame, tvBidMeta, tvBidNumber, tvBidStatus, tvBidTime, tvBidType);
    }
    // Reached only through a break, so id holds the first missing view's id. For example, if the
    // first four lookups succeed and tvBidMeta is missing, the message names tvBidMeta, and
    // tvBidNumber through tvBidType are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
