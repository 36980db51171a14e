/*
 * Binds the item_wallet_tile layout, whose root is a Material card, to final fields for two
 * frames, an icon image, two text views and a stripe view. inflate builds the layout and calls
 * bind, and bind can also take a card inflated elsewhere. It resolves the six children in field
 * order, and only when all six are found does it cast the root and build the instance, so a partly
 * matching layout never yields a binding.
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

public final class ItemWalletTileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout flTileChevron;

  @NonNull
  public final FrameLayout flTileIcon;

  @NonNull
  public final ImageView ivTileIcon;

  @NonNull
  public final TextView tvTileSub;

  @NonNull
  public final TextView tvTileTitle;

  @NonNull
  public final View vTileStripe;

  private ItemWalletTileBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout flTileChevron, @NonNull FrameLayout flTileIcon,
      @NonNull ImageView ivTileIcon, @NonNull TextView tvTileSub, @NonNull TextView tvTileTitle,
      @NonNull View vTileStripe) {
    this.rootView = rootView;
    this.flTileChevron = flTileChevron;
    this.flTileIcon = flTileIcon;
    this.ivTileIcon = ivTileIcon;
    this.tvTileSub = tvTileSub;
    this.tvTileTitle = tvTileTitle;
    this.vTileStripe = vTileStripe;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated card is not yet in parent; it joins only through addView below, and only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletTileBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.flTileChevron;
      FrameLayout flTileChevron = ViewBindings.findChildViewById(rootView, id);
      if (flTileChevron == null) {
        break missingId;
      }

      id = R.id.flTileIcon;
      FrameLayout flTileIcon = ViewBindings.findChildViewById(rootView, id);
      if (flTileIcon == null) {
        break missingId;
      }

      id = R.id.ivTileIcon;
      ImageView ivTileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTileIcon == null) {
        break missingId;
      }

      id = R.id.tvTileSub;
      TextView tvTileSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTileSub == null) {
        break missingId;
      }

      id = R.id.tvTileTitle;
      TextView tvTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTileTitle == null) {
        break missingId;
      }

      id = R.id.vTileStripe;
      View vTileStripe = ViewBindings.findChildViewById(rootView, id);
      if (vTileStripe == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a MaterialCardView, even though all six
      // children were found.
      return new ItemWalletTileBinding((MaterialCardView) rootView, flTileChevron, flTileIcon,
          ivTileIcon, tvTileSub, tvTileTitle, vTileStripe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
