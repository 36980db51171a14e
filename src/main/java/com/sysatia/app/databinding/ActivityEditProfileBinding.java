/*
 * Holds the views of the edit-profile screen: a LinearLayout root and nine children, each exposed
 * as a final field so callers reach them without repeated findViewById calls. An instance comes
 * from inflate, which builds R.layout.activity_edit_profile and hands its root to bind, or from
 * bind alone on a root that is already inflated. bind resolves each child by id and throws as soon
 * as one is absent, so every field of a binding that exists is set.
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

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnContact;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMemberSince;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameHeader;

  /**
   * Private, so instances come only from bind after every lookup has found its view; each field is
   * assigned once here.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnContact, @NonNull TextView btnDone, @NonNull TextView tvAvatar,
      @NonNull TextView tvEmail, @NonNull TextView tvMemberSince, @NonNull TextView tvMobile,
      @NonNull TextView tvName, @NonNull TextView tvNameHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContact = btnContact;
    this.btnDone = btnDone;
    this.tvAvatar = tvAvatar;
    this.tvEmail = tvEmail;
    this.tvMemberSince = tvMemberSince;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvNameHeader = tvNameHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no layout params from a parent and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater; parent only supplies layout params here,
    // and any attaching happens just below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before the search, so after a break id still holds the
    // missing view's id; lookups run in field-name order, so if several are absent the first in
    // that order is named.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContact;
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMemberSince;
      TextView tvMemberSince = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSince == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameHeader;
      TextView tvNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHeader == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root is not a LinearLayout, for example when bind
      // gets a view from another layout.
      return new ActivityEditProfileBinding((LinearLayout) rootView, btnBack, btnContact, btnDone,
          tvAvatar, tvEmail, tvMemberSince, tvMobile, tvName, tvNameHeader);
    }
    // getResourceName gives a readable form such as com.sysatia.app:id/tvEmail for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
