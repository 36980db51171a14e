/*
 * Binds header_jackpot_rates: a LinearLayout root with one required TextView, tvRateJodi. Both
 * inflate overloads lead to bind, which finds that child by id and either returns a new binding or
 * throws an exception that names the missing id.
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

public final class HeaderJackpotRatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRateJodi;

  private HeaderJackpotRatesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRateJodi) {
    this.rootView = rootView;
    this.tvRateJodi = tvRateJodi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderJackpotRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderJackpotRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params
    // while the result stays the root itself. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.header_jackpot_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderJackpotRatesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // There is only one lookup, so on failure id is always R.id.tvRateJodi and the exception
      // message names that view.
      id = R.id.tvRateJodi;
      TextView tvRateJodi = ViewBindings.findChildViewById(rootView, id);
      if (tvRateJodi == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new HeaderJackpotRatesBinding((LinearLayout) rootView, tvRateJodi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
