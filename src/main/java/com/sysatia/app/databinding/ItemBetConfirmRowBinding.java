/*
 * Binds item_bet_confirm_row: a LinearLayout root whose three TextViews are exposed as tvDigit,
 * tvPoints and tvType. Both inflate overloads end in bind, which resolves each child by id and
 * throws on the first one that is missing. The result holds direct references, so callers can set
 * text on the fields without further lookups.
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

public final class ItemBetConfirmRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDigit;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvType;

  private ItemBetConfirmRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDigit,
      @NonNull TextView tvPoints, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvDigit = tvDigit;
    this.tvPoints = tvPoints;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetConfirmRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetConfirmRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps root as the inflated view; the later
    // addView attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bet_confirm_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetConfirmRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.tvDigit;
      // Each lookup searches beneath rootView. A view with a matching id but a type other than
      // TextView fails with ClassCastException at this assignment.
      TextView tvDigit = ViewBindings.findChildViewById(rootView, id);
      if (tvDigit == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The three TextView arguments share a type, so a swapped order would compile but bind the
      // wrong views.
      return new ItemBetConfirmRowBinding((LinearLayout) rootView, tvDigit, tvPoints, tvType);
    }
    // For example, when tvDigit is found and tvPoints is not, id holds R.id.tvPoints and tvType is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
