/*
 * Gives typed access to the item_starline_type layout: a LinearLayout root whose image and two
 * text children are found once and kept in final fields. Both inflate overloads end in bind, which
 * can also wrap a root inflated elsewhere and throws if a child is absent.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class ItemStarlineTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvName;

  private ItemStarlineTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTypeIcon, @NonNull TextView tvEmoji, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTypeIcon = ivTypeIcon;
    this.tvEmoji = tvEmoji;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarlineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's XML
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarlineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent shape the layout params; parent is touched only when
    // attachToParent is true and must then be non-null.
    View root = inflater.inflate(R.layout.item_starline_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarlineTypeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivTypeIcon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemStarlineTypeBinding((LinearLayout) rootView, ivTypeIcon, tvEmoji, tvName);
    }
    // id still holds the ID that failed, so a missing tvEmoji yields a resource name ending in
    // ":id/tvEmoji".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
