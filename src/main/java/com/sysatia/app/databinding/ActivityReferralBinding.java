/*
 * Binds the referral screen's layout to eight typed child fields. inflate builds the tree from
 * R.layout.activity_referral and passes its root to bind. bind looks up each required id in order
 * and throws NullPointerException naming the first one not found, so only a complete set reaches
 * the private constructor. getRoot returns the LinearLayout root that was given to bind.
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

public final class ActivityReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * btnCopy and btnShare are typed TextView, not a button class, so any TextView or subclass at
   * these ids binds.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvHow;

  @NonNull
  public final TextView tvRefCode;

  @NonNull
  public final TextView tvRefCount;

  @NonNull
  public final TextView tvRefLink;

  private ActivityReferralBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnCopy, @NonNull TextView btnShare, @NonNull TextView tvEarnings,
      @NonNull TextView tvHow, @NonNull TextView tvRefCode, @NonNull TextView tvRefCount,
      @NonNull TextView tvRefLink) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.tvEarnings = tvEarnings;
    this.tvHow = tvHow;
    this.tvRefCode = tvRefCode;
    this.tvRefCount = tvRefCount;
    this.tvRefLink = tvRefLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root element are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root itself. Attaching, when
    // asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookup order decides which id the error names when several are missing, and btnBack is
      // checked first.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.tvEarnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tvHow;
      TextView tvHow = ViewBindings.findChildViewById(rootView, id);
      if (tvHow == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      TextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      id = R.id.tvRefCount;
      TextView tvRefCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCount == null) {
        break missingId;
      }

      id = R.id.tvRefLink;
      TextView tvRefLink = ViewBindings.findChildViewById(rootView, id);
      if (tvRefLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even after every
      // child lookup succeeded.
      return new ActivityReferralBinding((LinearLayout) rootView, btnBack, btnCopy, btnShare,
          tvEarnings, tvHow, tvRefCode, tvRefCount, tvRefLink);
    }
    // id still holds the value of the failed lookup, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
