/*
 * Binds layout_date_pill: a LinearLayout root holding next and previous ImageButtons and a
 * TextView for the date. The root is also exposed as datePillBar. bind looks up the three children
 * by id in a fixed order, takes the root directly for datePillBar, and throws a
 * NullPointerException naming the first child that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class LayoutDatePillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDateNext;

  @NonNull
  public final ImageButton btnDatePrev;

  /**
   * This field is the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout datePillBar;

  @NonNull
  public final TextView tvDateDisplay;

  private LayoutDatePillBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDateNext,
      @NonNull ImageButton btnDatePrev, @NonNull LinearLayout datePillBar,
      @NonNull TextView tvDateDisplay) {
    this.rootView = rootView;
    this.btnDateNext = btnDateNext;
    this.btnDatePrev = btnDatePrev;
    this.datePillBar = datePillBar;
    this.tvDateDisplay = tvDateDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatePillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatePillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params while the method
    // still returns the root; attaching happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_date_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatePillBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btnDateNext;
      // The lookup order is next, then previous; it only decides which missing id is reported
      // first.
      ImageButton btnDateNext = ViewBindings.findChildViewById(rootView, id);
      if (btnDateNext == null) {
        break missingId;
      }

      id = R.id.btnDatePrev;
      ImageButton btnDatePrev = ViewBindings.findChildViewById(rootView, id);
      if (btnDatePrev == null) {
        break missingId;
      }

      // No lookup happens here, so id is left unchanged and this step cannot break out of the
      // block.
      LinearLayout datePillBar = (LinearLayout) rootView;

      id = R.id.tvDateDisplay;
      TextView tvDateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDisplay == null) {
        break missingId;
      }

      // btnDateNext and btnDatePrev share the ImageButton type, so swapping these arguments would
      // compile but exchange the two buttons.
      return new LayoutDatePillBinding((LinearLayout) rootView, btnDateNext, btnDatePrev,
          datePillBar, tvDateDisplay);
    }
    // Example: a tree with both buttons but no tvDateDisplay ends with id set to
    // R.id.tvDateDisplay, because the datePillBar step did not reassign it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
