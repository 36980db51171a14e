/*
 * Binds the overlay_no_internet layout, a FrameLayout root with a retry text view and a subtitle
 * text view. The root is also exposed as noInternetRoot, so that field and getRoot return the same
 * object.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class OverlayNoInternetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRetry;

  /**
   * Set from the root itself in bind, not found by lookup, so it can never be reported missing.
   */
  @NonNull
  public final FrameLayout noInternetRoot;

  @NonNull
  public final TextView tvSubtitle;

  private OverlayNoInternetBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRetry,
      @NonNull FrameLayout noInternetRoot, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.noInternetRoot = noInternetRoot;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout params; attachment, if requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.overlay_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayNoInternetBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the first missing view.
    int id;
    missingId: {
      // The retry lookup precedes the root cast, so a root lacking btnRetry reports that ID even
      // if it is not a FrameLayout.
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Throws ClassCastException for a non-FrameLayout root that did contain btnRetry, before
      // tvSubtitle is checked.
      FrameLayout noInternetRoot = (FrameLayout) rootView;

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new OverlayNoInternetBinding((FrameLayout) rootView, btnRetry, noInternetRoot,
          tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
