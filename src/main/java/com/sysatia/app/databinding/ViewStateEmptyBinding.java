/*
 * Wraps the root of the empty-state layout without looking up any children, so bind cannot fail
 * for a missing view; only a root that is not a LinearLayout fails, at the cast.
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

/** Binding of view_state_empty; its inner views are reached through root (see UiStateViews). */
public final class ViewStateEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewStateEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attachToParent true then adds
    // the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_state_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateEmptyBinding bind(@NonNull View rootView) {
    return new ViewStateEmptyBinding((LinearLayout) rootView);
  }
}
