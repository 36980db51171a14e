/*
 * Inflates the fragment_profile layout, rooted at a NestedScrollView, and exposes a ProgressBar,
 * nine TextViews and seven nested ItemWalletTileBinding holders as final fields. Both inflate
 * overloads end in bind, which resolves every child by id in a fixed order. Each tile view is
 * wrapped in its own binding as soon as it is found. If an id is absent, bind throws and names the
 * first one. The tile fields hold bindings rather than views, so callers reach a tile's contents
 * through the child binding.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProgressBar progressLevel;

  /**
   * Each tile field is a child binding built from the view found under one id. The same
   * ItemWalletTileBinding type serves all seven tiles; they differ only in which view they wrap.
   */
  @NonNull
  public final ItemWalletTileBinding tileAppLock;

  @NonNull
  public final ItemWalletTileBinding tileAppUpdate;

  @NonNull
  public final ItemWalletTileBinding tileBank;

  @NonNull
  public final ItemWalletTileBinding tileEdit;

  @NonNull
  public final ItemWalletTileBinding tileLogout;

  @NonNull
  public final ItemWalletTileBinding tileMpin;

  @NonNull
  public final ItemWalletTileBinding tileNotif;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpend;

  @NonNull
  public final TextView tvToGo;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvWon;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so every argument
   * is non-null and matches the field of the same name.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressBar progressLevel, @NonNull ItemWalletTileBinding tileAppLock,
      @NonNull ItemWalletTileBinding tileAppUpdate, @NonNull ItemWalletTileBinding tileBank,
      @NonNull ItemWalletTileBinding tileEdit, @NonNull ItemWalletTileBinding tileLogout,
      @NonNull ItemWalletTileBinding tileMpin, @NonNull ItemWalletTileBinding tileNotif,
      @NonNull TextView tvAvatar, @NonNull TextView tvBal, @NonNull TextView tvLevel,
      @NonNull TextView tvMobile, @NonNull TextView tvName, @NonNull TextView tvSpend,
      @NonNull TextView tvToGo, @NonNull TextView tvUserId, @NonNull TextView tvWon) {
    this.rootView = rootView;
    this.progressLevel = progressLevel;
    this.tileAppLock = tileAppLock;
    this.tileAppUpdate = tileAppUpdate;
    this.tileBank = tileBank;
    this.tileEdit = tileEdit;
    this.tileLogout = tileLogout;
    this.tileMpin = tileMpin;
    this.tileNotif = tileNotif;
    this.tvAvatar = tvAvatar;
    this.tvBal = tvBal;
    this.tvLevel = tvLevel;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvSpend = tvSpend;
    this.tvToGo = tvToGo;
    this.tvUserId = tvUserId;
    this.tvWon = tvWon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout parameters and
    // attaching happens in the next step. If attachToParent is true with a null parent, addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progressLevel;
      // Lookups run in this fixed order and stop at the first null. A layout missing several ids
      // reports only the earliest one in this sequence. For example, if both tvName and tvWon are
      // absent, only tvName is named.
      ProgressBar progressLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressLevel == null) {
        break missingId;
      }

      id = R.id.tileAppLock;
      View tileAppLock = ViewBindings.findChildViewById(rootView, id);
      if (tileAppLock == null) {
        break missingId;
      }
      // The tile binding is built as soon as its view is found, before any later id is checked. If
      // a later id turns out to be missing, the bindings made so far are dropped along with the
      // exception.
      ItemWalletTileBinding binding_tileAppLock = ItemWalletTileBinding.bind(tileAppLock);

      id = R.id.tileAppUpdate;
      View tileAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tileAppUpdate == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileAppUpdate = ItemWalletTileBinding.bind(tileAppUpdate);

      id = R.id.tileBank;
      View tileBank = ViewBindings.findChildViewById(rootView, id);
      if (tileBank == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileBank = ItemWalletTileBinding.bind(tileBank);

      id = R.id.tileEdit;
      View tileEdit = ViewBindings.findChildViewById(rootView, id);
      if (tileEdit == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileEdit = ItemWalletTileBinding.bind(tileEdit);

      id = R.id.tileLogout;
      View tileLogout = ViewBindings.findChildViewById(rootView, id);
      if (tileLogout == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileLogout = ItemWalletTileBinding.bind(tileLogout);

      id = R.id.tileMpin;
      View tileMpin = ViewBindings.findChildViewById(rootView, id);
      if (tileMpin == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileMpin = ItemWalletTileBinding.bind(tileMpin);

      id = R.id.tileNotif;
      View tileNotif = ViewBindings.findChildViewById(rootView, id);
      if (tileNotif == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileNotif = ItemWalletTileBinding.bind(tileNotif);

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvBal;
      TextView tvBal = ViewBindings.findChildViewById(rootView, id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSpend;
      TextView tvSpend = ViewBindings.findChildViewById(rootView, id);
      if (tvSpend == null) {
        break missingId;
      }

      id = R.id.tvToGo;
      TextView tvToGo = ViewBindings.findChildViewById(rootView, id);
      if (tvToGo == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvWon;
      TextView tvWon = ViewBindings.findChildViewById(rootView, id);
      if (tvWon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView. Another root type throws
      // ClassCastException here, after all seventeen children have been found.
      return new FragmentProfileBinding((NestedScrollView) rootView, progressLevel,
          binding_tileAppLock, binding_tileAppUpdate, binding_tileBank, binding_tileEdit,
          binding_tileLogout, binding_tileMpin, binding_tileNotif, tvAvatar, tvBal, tvLevel,
          tvMobile, tvName, tvSpend, tvToGo, tvUserId, tvWon);
    }
    // Only a break reaches this point, so id names the failed lookup. getResourceName turns that
    // int into a readable name, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
