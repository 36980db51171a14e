/*
 * Wraps the activity_jackpot_list layout in an object with final, non-null references to its
 * children. One of these, jackpotRates, is a HeaderJackpotRatesBinding for a nested header rather
 * than a plain view. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks seven ids in order, builds the nested binding from the header view as soon as that view
 * is found, and constructs this object only when every lookup succeeds.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class ActivityJackpotListBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind casts it to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout chipWallet;

  /**
   * Holds a binding built from the view found under the jackpotRates id, so the header's own
   * children are reached through this object.
   */
  @NonNull
  public final HeaderJackpotRatesBinding jackpotRates;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHeaderBal;

  @NonNull
  public final TextView tvTitle;

  private ActivityJackpotListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout chipWallet, @NonNull HeaderJackpotRatesBinding jackpotRates,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmpty, @NonNull TextView tvHeaderBal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chipWallet = chipWallet;
    this.jackpotRates = jackpotRates;
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
    this.tvHeaderBal = tvHeaderBal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJackpotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView below is called without a check.
   */
  @NonNull
  public static ActivityJackpotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; attaching, when
    // asked, is done by hand next.
    View root = inflater.inflate(R.layout.activity_jackpot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJackpotListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this labeled block, skips the return and reaches the error path with id
    // naming the failed lookup.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chipWallet;
      LinearLayout chipWallet = ViewBindings.findChildViewById(rootView, id);
      if (chipWallet == null) {
        break missingId;
      }

      id = R.id.jackpotRates;
      // Kept as a plain View because its only use is to be handed to
      // HeaderJackpotRatesBinding.bind.
      View jackpotRates = ViewBindings.findChildViewById(rootView, id);
      if (jackpotRates == null) {
        break missingId;
      }
      // Runs before rvList and the later ids are checked, so any exception thrown by the nested
      // bind surfaces ahead of a missing view further down.
      HeaderJackpotRatesBinding binding_jackpotRates = HeaderJackpotRatesBinding.bind(jackpotRates);

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvHeaderBal;
      TextView tvHeaderBal = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderBal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has passed.
      return new ActivityJackpotListBinding((LinearLayout) rootView, btnBack, chipWallet,
          binding_jackpotRates, rvList, swipeRefresh, tvEmpty, tvHeaderBal, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
