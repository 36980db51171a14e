/*
 * Binds item_withdraw_chip, whose root is a single TextView that is also exposed as tvChip. bind
 * does no child lookups and only wraps the given view, so getRoot and tvChip always return the
 * same object.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sysatia.app.R;

public final class ItemWithdrawChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView as the root, not a child of it.
   */
  @NonNull
  public final TextView tvChip;

  private ItemWithdrawChipBinding(@NonNull TextView rootView, @NonNull TextView tvChip) {
    this.rootView = rootView;
    this.tvChip = tvChip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated TextView itself; attachToParent then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_withdraw_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawChipBinding bind(@NonNull View rootView) {
    // Without child lookups this check is the only null guard, and it reports the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts apply to one object, so a change made through tvChip also shows through getRoot,
    // and a non-TextView root throws ClassCastException.
    TextView tvChip = (TextView) rootView;

    return new ItemWithdrawChipBinding((TextView) rootView, tvChip);
  }
}
