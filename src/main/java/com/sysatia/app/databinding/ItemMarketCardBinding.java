/*
 * Binds the eleven named views of one market card, whose root is a MaterialCardView. inflate turns
 * the layout into views and passes the root to bind. bind looks ten of the views up beneath the
 * root and takes the card itself for cardRoot, then either builds the binding or throws with the
 * first missing id. Because cardRoot and the private root are one object, getRoot() and cardRoot
 * refer to the same view.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sysatia.app.R;

/**
 * Binding for item_market_card: one market on Home. cardRoot is the root itself.
 */
public final class ItemMarketCardBinding implements ViewBinding {
  /**
   * Same object as cardRoot; kept private so getRoot returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnChart;

  @NonNull
  public final LinearLayout btnLocked;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final TextView tvCloseTime;

  @NonNull
  public final TextView tvInitials;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvResultDisplay;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvTiming;

  private ItemMarketCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView btnChart,
      @NonNull LinearLayout btnLocked, @NonNull LinearLayout btnPlay,
      @NonNull MaterialCardView cardRoot, @NonNull TextView tvCloseTime,
      @NonNull TextView tvInitials, @NonNull TextView tvMarketName, @NonNull TextView tvOpenTime,
      @NonNull TextView tvResultDisplay, @NonNull TextView tvStatusText,
      @NonNull TextView tvTiming) {
    this.rootView = rootView;
    this.btnChart = btnChart;
    this.btnLocked = btnLocked;
    this.btnPlay = btnPlay;
    this.cardRoot = cardRoot;
    this.tvCloseTime = tvCloseTime;
    this.tvInitials = tvInitials;
    this.tvMarketName = tvMarketName;
    this.tvOpenTime = tvOpenTime;
    this.tvResultDisplay = tvResultDisplay;
    this.tvStatusText = tvStatusText;
    this.tvTiming = tvTiming;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; the card is attached separately below,
    // and only if attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_market_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChart;
      TextView btnChart = ViewBindings.findChildViewById(rootView, id);
      if (btnChart == null) {
        break missingId;
      }

      id = R.id.btnLocked;
      LinearLayout btnLocked = ViewBindings.findChildViewById(rootView, id);
      if (btnLocked == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      LinearLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // The card is the root itself, so it needs no lookup.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      id = R.id.tvCloseTime;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      id = R.id.tvMarketName;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tvOpenTime;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tvResultDisplay;
      TextView tvResultDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDisplay == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvTiming;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      // rootView is cast again although cardRoot already holds the same object. A root of another
      // type that still contains the three button views has already thrown a ClassCastException at
      // the cardRoot cast, before any text view lookup.
      return new ItemMarketCardBinding((MaterialCardView) rootView, btnChart, btnLocked, btnPlay,
          cardRoot, tvCloseTime, tvInitials, tvMarketName, tvOpenTime, tvResultDisplay,
          tvStatusText, tvTiming);
    }
    // Reached only through break; the message carries the full package:id/name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
