/*
 * Exposes the views of activity_main, whose root is a DrawerLayout. Two of the parts are included
 * layouts: bind finds each include by id and wraps it in its own binding class, so their inner
 * views are reached through those nested bindings. Plain children are looked up and null-checked
 * one by one in a fixed order. The first missing id ends binding with an exception, and the root
 * serves both as getRoot and as drawerLayout.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

/**
 * Binding for activity_main. The root DrawerLayout is also the drawerLayout field; the drawer
 * panel and the bottom bar are included layouts with their own bindings.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the binding object made by LayoutBottomNavBinding.bind from the included view, not the
   * included view itself.
   */
  @NonNull
  public final LayoutBottomNavBinding bottomNavInclude;

  @NonNull
  public final ImageButton btnBell;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final LinearLayout chipWallet;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Nested binding for the drawer include, built the same way as bottomNavInclude.
   */
  @NonNull
  public final LayoutDrawerBinding drawerPanel;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvHeaderBalance;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LayoutBottomNavBinding bottomNavInclude, @NonNull ImageButton btnBell,
      @NonNull ImageButton btnMenu, @NonNull ImageButton btnRefresh,
      @NonNull LinearLayout chipWallet, @NonNull DrawerLayout drawerLayout,
      @NonNull LayoutDrawerBinding drawerPanel, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imgLogo, @NonNull TextView tvHeaderBalance) {
    this.rootView = rootView;
    this.bottomNavInclude = bottomNavInclude;
    this.btnBell = btnBell;
    this.btnMenu = btnMenu;
    this.btnRefresh = btnRefresh;
    this.chipWallet = chipWallet;
    this.drawerLayout = drawerLayout;
    this.drawerPanel = drawerPanel;
    this.fragmentContainer = fragmentContainer;
    this.imgLogo = imgLogo;
    this.tvHeaderBalance = tvHeaderBalance;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the returned root is a DrawerLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the DrawerLayout root is returned and passed to bind; it
    // is added to the parent only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A break here carries the current id to the throw below. Only the include view is checked at
    // this level; the views inside it are left to the nested binding's bind.
    missingId: {
      id = R.id.bottomNavInclude;
      View bottomNavInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavInclude == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this nested binding is created even if a later view
      // in this layout turns out to be missing.
      LayoutBottomNavBinding binding_bottomNavInclude = LayoutBottomNavBinding.bind(bottomNavInclude);

      id = R.id.btnBell;
      ImageButton btnBell = ViewBindings.findChildViewById(rootView, id);
      if (btnBell == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.chipWallet;
      LinearLayout chipWallet = ViewBindings.findChildViewById(rootView, id);
      if (chipWallet == null) {
        break missingId;
      }

      // The drawer layout is the root itself, so it needs no lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The drawer panel is the second include. A missing include breaks out with id set to
      // R.id.drawerPanel, like any other required view.
      id = R.id.drawerPanel;
      View drawerPanel = ViewBindings.findChildViewById(rootView, id);
      if (drawerPanel == null) {
        break missingId;
      }
      LayoutDrawerBinding binding_drawerPanel = LayoutDrawerBinding.bind(drawerPanel);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvHeaderBalance;
      TextView tvHeaderBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderBalance == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same reference as drawerLayout,
      // so getRoot() and drawerLayout return one view.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_bottomNavInclude, btnBell,
          btnMenu, btnRefresh, chipWallet, drawerLayout, binding_drawerPanel, fragmentContainer,
          imgLogo, tvHeaderBalance);
    }
    // Only reached through a break, so id is always the first required view that was absent, in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
