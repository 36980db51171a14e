/*
 * Inflates the fragment_wallet layout, rooted at a NestedScrollView, whose five required children
 * are each wrapped in an ItemWalletTileBinding. Both inflate overloads end in bind. bind finds
 * each tile view by id in a fixed order and binds it right away. It either returns the holder with
 * all five child bindings or throws, naming the first id that is absent. Callers work with the
 * tiles only through these child bindings; none of the tile views is kept as a separate field.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class FragmentWalletBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every tile field has the same binding type. Which tile a field refers to depends only on the
   * id its view was found under in bind.
   */
  @NonNull
  public final ItemWalletTileBinding tileDepHist;

  @NonNull
  public final ItemWalletTileBinding tileDeposit;

  @NonNull
  public final ItemWalletTileBinding tileTx;

  @NonNull
  public final ItemWalletTileBinding tileWdHist;

  @NonNull
  public final ItemWalletTileBinding tileWithdraw;

  private FragmentWalletBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemWalletTileBinding tileDepHist, @NonNull ItemWalletTileBinding tileDeposit,
      @NonNull ItemWalletTileBinding tileTx, @NonNull ItemWalletTileBinding tileWdHist,
      @NonNull ItemWalletTileBinding tileWithdraw) {
    this.rootView = rootView;
    this.tileDepHist = tileDepHist;
    this.tileDeposit = tileDeposit;
    this.tileTx = tileTx;
    this.tileWdHist = tileWdHist;
    this.tileWithdraw = tileWithdraw;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout parameters. Attaching is
    // done in the next step, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tileDepHist;
      View tileDepHist = ViewBindings.findChildViewById(rootView, id);
      if (tileDepHist == null) {
        break missingId;
      }
      // Binding happens before the next id is checked. If a later tile is missing, the bindings
      // already made here are dropped along with the exception.
      ItemWalletTileBinding binding_tileDepHist = ItemWalletTileBinding.bind(tileDepHist);

      id = R.id.tileDeposit;
      View tileDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tileDeposit == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileDeposit = ItemWalletTileBinding.bind(tileDeposit);

      id = R.id.tileTx;
      View tileTx = ViewBindings.findChildViewById(rootView, id);
      if (tileTx == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileTx = ItemWalletTileBinding.bind(tileTx);

      id = R.id.tileWdHist;
      View tileWdHist = ViewBindings.findChildViewById(rootView, id);
      if (tileWdHist == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileWdHist = ItemWalletTileBinding.bind(tileWdHist);

      id = R.id.tileWithdraw;
      View tileWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tileWithdraw == null) {
        break missingId;
      }
      ItemWalletTileBinding binding_tileWithdraw = ItemWalletTileBinding.bind(tileWithdraw);

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentWalletBinding((NestedScrollView) rootView, binding_tileDepHist,
          binding_tileDeposit, binding_tileTx, binding_tileWdHist, binding_tileWithdraw);
    }
    // Only a break reaches this point. For example, if tileDepHist, tileDeposit and tileTx are
    // found but tileWdHist is not, id holds tileWdHist and tileWithdraw is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
