/*
 * Wraps the dialog_bet_confirmation layout, whose root is a CardView, in an object with final,
 * non-null references to eight child views. Either inflate overload inflates the layout and passes
 * its root to bind, and bind also accepts an existing root. bind checks the eight ids in a fixed
 * order and builds the object only when none is missing. The object holds nothing but these
 * references, and getRoot returns the stored CardView.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class DialogBetConfirmationBinding implements ViewBinding {
  /**
   * Typed as CardView, unlike the LinearLayout roots of the activity bindings; bind casts the view
   * it receives to this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCancelConfirm;

  @NonNull
  public final AppCompatButton btnSubmitConfirm;

  @NonNull
  public final RecyclerView rvConfirmBids;

  @NonNull
  public final TextView tvBalanceAfter;

  @NonNull
  public final TextView tvBalanceBefore;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvTotalBidPoints;

  @NonNull
  public final TextView tvTotalBidsCount;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private DialogBetConfirmationBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnCancelConfirm, @NonNull AppCompatButton btnSubmitConfirm,
      @NonNull RecyclerView rvConfirmBids, @NonNull TextView tvBalanceAfter,
      @NonNull TextView tvBalanceBefore, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvTotalBidPoints, @NonNull TextView tvTotalBidsCount) {
    this.rootView = rootView;
    this.btnCancelConfirm = btnCancelConfirm;
    this.btnSubmitConfirm = btnSubmitConfirm;
    this.rvConfirmBids = rvConfirmBids;
    this.tvBalanceAfter = tvBalanceAfter;
    this.tvBalanceBefore = tvBalanceBefore;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvTotalBidPoints = tvTotalBidPoints;
    this.tvTotalBidsCount = tvTotalBidsCount;
  }

  /**
   * Returns the CardView captured at construction; each call yields the same instance.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the card starts outside any container and takes no layout
   * parameters from one.
   */
  @NonNull
  public static DialogBetConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView below is called without a
   * check.
   */
  @NonNull
  public static DialogBetConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the view handed to bind is the card itself rather than the
    // parent; when asked, attaching happens on the next line.
    View root = inflater.inflate(R.layout.dialog_bet_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id in this order is reported. If rvConfirmBids and tvTotalBidsCount are
   * both absent, rvConfirmBids is named.
   */
  @NonNull
  public static DialogBetConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return, and id keeps the value of the lookup
    // that failed.
    missingId: {
      id = R.id.btnCancelConfirm;
      AppCompatButton btnCancelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelConfirm == null) {
        break missingId;
      }

      id = R.id.btnSubmitConfirm;
      AppCompatButton btnSubmitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitConfirm == null) {
        break missingId;
      }

      id = R.id.rvConfirmBids;
      RecyclerView rvConfirmBids = ViewBindings.findChildViewById(rootView, id);
      if (rvConfirmBids == null) {
        break missingId;
      }

      id = R.id.tvBalanceAfter;
      TextView tvBalanceAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAfter == null) {
        break missingId;
      }

      id = R.id.tvBalanceBefore;
      TextView tvBalanceBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceBefore == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalBidPoints;
      TextView tvTotalBidPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBidPoints == null) {
        break missingId;
      }

      id = R.id.tvTotalBidsCount;
      TextView tvTotalBidsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBidsCount == null) {
        break missingId;
      }

      // The cast to CardView comes after all eight lookups, so a root of another type throws
      // ClassCastException only when every child is present.
      return new DialogBetConfirmationBinding((CardView) rootView, btnCancelConfirm,
          btnSubmitConfirm, rvConfirmBids, tvBalanceAfter, tvBalanceBefore, tvHeaderTitle,
          tvTotalBidPoints, tvTotalBidsCount);
    }
    // Reported as NullPointerException naming the missing resource, e.g. "Missing required view
    // with ID: com.sysatia.app:id/btnSubmitConfirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
