/*
 * Inflates the item_bid_hub_row layout, rooted at a MaterialCardView, and keeps typed references
 * to a FrameLayout, two ImageViews and two TextViews inside it. Both inflate overloads end in
 * bind. bind looks up each required id in order and either builds the holder or throws, naming the
 * first id it could not find.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sysatia.app.R;

public final class ItemBidHubRowBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns MaterialCardView, so card-specific
   * methods can be called without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout flSlab;

  @NonNull
  public final ImageView ivGlyph;

  @NonNull
  public final ImageView ivHubChevron;

  @NonNull
  public final TextView tvHubSub;

  @NonNull
  public final TextView tvHubTitle;

  private ItemBidHubRowBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout flSlab,
      @NonNull ImageView ivGlyph, @NonNull ImageView ivHubChevron, @NonNull TextView tvHubSub,
      @NonNull TextView tvHubTitle) {
    this.rootView = rootView;
    this.flSlab = flSlab;
    this.ivGlyph = ivGlyph;
    this.ivHubChevron = ivHubChevron;
    this.tvHubSub = tvHubSub;
    this.tvHubTitle = tvHubTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBidHubRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidHubRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout parameters. Attaching
    // happens separately below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bid_hub_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidHubRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flSlab;
      FrameLayout flSlab = ViewBindings.findChildViewById(rootView, id);
      if (flSlab == null) {
        break missingId;
      }

      id = R.id.ivGlyph;
      // ivGlyph and ivHubChevron are both typed as ImageView. The views under these ids must be
      // ImageView or a subclass, or the assignment throws ClassCastException.
      ImageView ivGlyph = ViewBindings.findChildViewById(rootView, id);
      if (ivGlyph == null) {
        break missingId;
      }

      id = R.id.ivHubChevron;
      ImageView ivHubChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivHubChevron == null) {
        break missingId;
      }

      id = R.id.tvHubSub;
      TextView tvHubSub = ViewBindings.findChildViewById(rootView, id);
      if (tvHubSub == null) {
        break missingId;
      }

      id = R.id.tvHubTitle;
      TextView tvHubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHubTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; any other root type throws
      // ClassCastException here, after all five children were found.
      return new ItemBidHubRowBinding((MaterialCardView) rootView, flSlab, ivGlyph, ivHubChevron,
          tvHubSub, tvHubTitle);
    }
    // Reached only through a break. For example, if flSlab is found but ivGlyph is not, id still
    // holds ivGlyph's id and the three later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
