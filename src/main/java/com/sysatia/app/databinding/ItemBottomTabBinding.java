/*
 * Binds the three views of one bottom-bar tab (an icon, a label and a dot) under a LinearLayout
 * root; inflate produces the views, and bind checks that all three exist before building the
 * binding.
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

/**
 * Binding for item_bottom_tab: one side tab of the bottom bar (icon, label and a dot indicator).
 */
public final class ItemBottomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabIcon;

  @NonNull
  public final TextView tvTabLabel;

  /**
   * Typed as plain View, so any view class carrying the vTabDot id satisfies the lookup.
   */
  @NonNull
  public final View vTabDot;

  private ItemBottomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabIcon,
      @NonNull TextView tvTabLabel, @NonNull View vTabDot) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.tvTabLabel = tvTabLabel;
    this.vTabDot = vTabDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attaching happens on the next line and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTabIcon;
      ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.tvTabLabel;
      TextView tvTabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLabel == null) {
        break missingId;
      }

      id = R.id.vTabDot;
      View vTabDot = ViewBindings.findChildViewById(rootView, id);
      if (vTabDot == null) {
        break missingId;
      }

      return new ItemBottomTabBinding((LinearLayout) rootView, ivTabIcon, tvTabLabel, vTabDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
