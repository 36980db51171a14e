/*
 * Binds the dropdown_panna_item layout, whose root is itself a single TextView with no children to
 * look up. inflate produces that view and bind only wraps it, so getRoot returns the same TextView
 * that was inflated.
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

public final class DropdownPannaItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DropdownPannaItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownPannaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownPannaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_panna_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownPannaItemBinding bind(@NonNull View rootView) {
    // No child lookups can fail here, so this explicit check is what turns a null rootView into a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    return new DropdownPannaItemBinding((TextView) rootView);
  }
}
