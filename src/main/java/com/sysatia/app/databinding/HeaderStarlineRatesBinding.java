/*
 * Binds header_starline_rates: a LinearLayout root with four required TextViews, exposed as final
 * fields. inflate creates the tree and passes its root to bind, which looks up the four children
 * in field order and builds the binding only when all are present. Otherwise bind throws a
 * NullPointerException naming the first id that was not found.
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

public final class HeaderStarlineRatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four fields share the TextView type, and the constructor takes them by position, so their
   * order matters.
   */
  @NonNull
  public final TextView tvRateDp;

  @NonNull
  public final TextView tvRateSingle;

  @NonNull
  public final TextView tvRateSp;

  @NonNull
  public final TextView tvRateTp;

  private HeaderStarlineRatesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRateDp,
      @NonNull TextView tvRateSingle, @NonNull TextView tvRateSp, @NonNull TextView tvRateTp) {
    this.rootView = rootView;
    this.tvRateDp = tvRateDp;
    this.tvRateSingle = tvRateSingle;
    this.tvRateSp = tvRateSp;
    this.tvRateTp = tvRateTp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStarlineRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStarlineRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens afterward and
    // only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.header_starline_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStarlineRatesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookups run in the order Dp, Single, Sp, Tp. Reordering them changes only which
      // missing id gets reported first.
      id = R.id.tvRateDp;
      TextView tvRateDp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDp == null) {
        break missingId;
      }

      id = R.id.tvRateSingle;
      TextView tvRateSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateSingle == null) {
        break missingId;
      }

      id = R.id.tvRateSp;
      TextView tvRateSp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateSp == null) {
        break missingId;
      }

      id = R.id.tvRateTp;
      TextView tvRateTp = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTp == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping two of these
      // same-typed TextViews would compile but bind the wrong views to the fields.
      return new HeaderStarlineRatesBinding((LinearLayout) rootView, tvRateDp, tvRateSingle,
          tvRateSp, tvRateTp);
    }
    // Example: if tvRateDp and tvRateSingle are found but tvRateSp is missing, id is R.id.tvRateSp
    // and tvRateTp is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
