/*
 * Binds the item_subgame layout, a LinearLayout root with a frame, an icon image, two text views
 * and an underline view, into final fields. The constructor is private, so instances come only
 * from inflate or bind, and bind looks up the five children in field order, throwing on the first
 * that is missing.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class ItemSubgameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSubCircle;

  @NonNull
  public final ImageView ivSubIcon;

  @NonNull
  public final TextView tvSubIcon;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final View vSubUnderline;

  private ItemSubgameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSubCircle,
      @NonNull ImageView ivSubIcon, @NonNull TextView tvSubIcon, @NonNull TextView tvSubName,
      @NonNull View vSubUnderline) {
    this.rootView = rootView;
    this.flSubCircle = flSubCircle;
    this.ivSubIcon = ivSubIcon;
    this.tvSubIcon = tvSubIcon;
    this.tvSubName = tvSubName;
    this.vSubUnderline = vSubUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubgameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubgameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding manually keeps inflate returning the item
    // root rather than the parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.item_subgame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubgameBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; if flSubCircle and tvSubName are both absent, the break
      // happens at flSubCircle and only that ID is reported.
      id = R.id.flSubCircle;
      FrameLayout flSubCircle = ViewBindings.findChildViewById(rootView, id);
      if (flSubCircle == null) {
        break missingId;
      }

      id = R.id.ivSubIcon;
      ImageView ivSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubIcon == null) {
        break missingId;
      }

      id = R.id.tvSubIcon;
      TextView tvSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSubIcon == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.vSubUnderline;
      View vSubUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vSubUnderline == null) {
        break missingId;
      }

      return new ItemSubgameBinding((LinearLayout) rootView, flSubCircle, ivSubIcon, tvSubIcon,
          tvSubName, vSubUnderline);
    }
    // getResourceName turns the stored ID into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
