/*
 * Wraps the root of the error-state layout and nothing else. bind performs no child lookups, so it
 * accepts any LinearLayout root and throws ClassCastException for any other root type.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sysatia.app.R;

/** Binding of view_state_error; its inner views are reached through root (see UiStateViews). */
public final class ViewStateErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewStateErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when attachToParent is set, which needs a
    // non-null parent; there is no single-argument inflate overload, so callers pass the parent
    // arguments explicitly.
    View root = inflater.inflate(R.layout.view_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateErrorBinding bind(@NonNull View rootView) {
    return new ViewStateErrorBinding((LinearLayout) rootView);
  }
}
