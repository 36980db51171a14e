/*
 * Wraps the item_tx layout, a LinearLayout root with three text views, in final fields. inflate
 * creates the layout and hands its root to bind, which finds each view once and throws if any is
 * missing.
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

import com.sysatia.app.R;

public final class ItemTxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTxAmount;

  @NonNull
  public final TextView tvTxDate;

  @NonNull
  public final TextView tvTxDesc;

  /**
   * Private, so every instance comes from bind with all three references already checked.
   */
  private ItemTxBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTxAmount,
      @NonNull TextView tvTxDate, @NonNull TextView tvTxDesc) {
    this.rootView = rootView;
    this.tvTxAmount = tvTxAmount;
    this.tvTxDate = tvTxDate;
    this.tvTxDesc = tvTxDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params here; the view is added afterwards, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTxBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the first missing view.
    int id;
    missingId: {
      // Checking order decides the reported ID: with tvTxDate and tvTxDesc both missing, id equals
      // R.id.tvTxDate at the break, so only tvTxDate is named.
      id = R.id.tvTxAmount;
      TextView tvTxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTxAmount == null) {
        break missingId;
      }

      id = R.id.tvTxDate;
      TextView tvTxDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTxDate == null) {
        break missingId;
      }

      id = R.id.tvTxDesc;
      TextView tvTxDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTxDesc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails here with
      // ClassCastException.
      return new ItemTxBinding((LinearLayout) rootView, tvTxAmount, tvTxDate, tvTxDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
