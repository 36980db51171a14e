/*
 * Binds the layout_bottom_nav layout: a LinearLayout root, a home frame with its image, a home tab
 * frame and four included tabs, each wrapped in its own ItemBottomTabBinding. bind resolves views
 * in a fixed order, and for each included tab it calls ItemBottomTabBinding.bind on the found view
 * right away, so failures can come from either class. The root also serves as customBottomNav, so
 * that field and getRoot return the same object.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class LayoutBottomNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customBottomNav;

  @NonNull
  public final FrameLayout fabHome;

  @NonNull
  public final ImageView ivHomeFab;

  /**
   * Holds a nested binding built from the view found under R.id.tabBids, not the view itself.
   */
  @NonNull
  public final ItemBottomTabBinding tabBids;

  /**
   * Unlike the four other tabs, this one is a plain FrameLayout with no nested binding.
   */
  @NonNull
  public final FrameLayout tabHome;

  @NonNull
  public final ItemBottomTabBinding tabPassbook;

  @NonNull
  public final ItemBottomTabBinding tabSupport;

  @NonNull
  public final ItemBottomTabBinding tabWallet;

  private LayoutBottomNavBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customBottomNav, @NonNull FrameLayout fabHome,
      @NonNull ImageView ivHomeFab, @NonNull ItemBottomTabBinding tabBids,
      @NonNull FrameLayout tabHome, @NonNull ItemBottomTabBinding tabPassbook,
      @NonNull ItemBottomTabBinding tabSupport, @NonNull ItemBottomTabBinding tabWallet) {
    this.rootView = rootView;
    this.customBottomNav = customBottomNav;
    this.fabHome = fabHome;
    this.ivHomeFab = ivHomeFab;
    this.tabBids = tabBids;
    this.tabHome = tabHome;
    this.tabPassbook = tabPassbook;
    this.tabSupport = tabSupport;
    this.tabWallet = tabWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the first missing view.
    int id;
    missingId: {
      // Cast first, before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing ID is reported.
      LinearLayout customBottomNav = (LinearLayout) rootView;

      id = R.id.fabHome;
      FrameLayout fabHome = ViewBindings.findChildViewById(rootView, id);
      if (fabHome == null) {
        break missingId;
      }

      id = R.id.ivHomeFab;
      ImageView ivHomeFab = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFab == null) {
        break missingId;
      }

      id = R.id.tabBids;
      // Looked up as plain View, since the found view is handed to ItemBottomTabBinding.bind
      // rather than stored directly.
      View tabBids = ViewBindings.findChildViewById(rootView, id);
      if (tabBids == null) {
        break missingId;
      }
      // Runs before tabHome is checked, so an error thrown inside this nested bind surfaces first
      // even if tabHome is also missing.
      ItemBottomTabBinding binding_tabBids = ItemBottomTabBinding.bind(tabBids);

      id = R.id.tabHome;
      FrameLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tabPassbook;
      View tabPassbook = ViewBindings.findChildViewById(rootView, id);
      if (tabPassbook == null) {
        break missingId;
      }
      ItemBottomTabBinding binding_tabPassbook = ItemBottomTabBinding.bind(tabPassbook);

      id = R.id.tabSupport;
      View tabSupport = ViewBindings.findChildViewById(rootView, id);
      if (tabSupport == null) {
        break missingId;
      }
      ItemBottomTabBinding binding_tabSupport = ItemBottomTabBinding.bind(tabSupport);

      id = R.id.tabWallet;
      View tabWallet = ViewBindings.findChildViewById(rootView, id);
      if (tabWallet == null) {
        break missingId;
      }
      ItemBottomTabBinding binding_tabWallet = ItemBottomTabBinding.bind(tabWallet);

      // customBottomNav and the first argument are the same view, passed twice.
      return new LayoutBottomNavBinding((LinearLayout) rootView, customBottomNav, fabHome, ivHomeFab,
          binding_tabBids, tabHome, binding_tabPassbook, binding_tabSupport, binding_tabWallet);
    }
    // id holds the last ID tried here; when tabPassbook is absent the message ends in
    // ":id/tabPassbook".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
