/*
 * Binds the registration screen's layout to eleven typed child fields. inflate builds the tree
 * from R.layout.activity_register and hands its root to bind. bind looks up every required id in a
 * fixed order and stops at the first absent one with a NullPointerException naming it, so the
 * private constructor only ever receives a full set. getRoot returns the LinearLayout root that
 * was passed to bind.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  /**
   * The two toggles are ImageButtons and the six inputs are EditTexts. A layout using unrelated
   * classes at these ids fails in bind with ClassCastException.
   */
  @NonNull
  public final ImageButton btnToggleConfirm;

  @NonNull
  public final ImageButton btnTogglePassword;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRef;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView tvBackLogin;

  @NonNull
  public final TextView tvError;

  /**
   * Parameter order must match the call in bind. etConfirm, etEmail, etMobile, etPassword, etRef
   * and etUsername share one type, so a swapped pair would compile yet bind each field to the
   * other's view.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRegister, @NonNull ImageButton btnToggleConfirm,
      @NonNull ImageButton btnTogglePassword, @NonNull EditText etConfirm,
      @NonNull EditText etEmail, @NonNull EditText etMobile, @NonNull EditText etPassword,
      @NonNull EditText etRef, @NonNull EditText etUsername, @NonNull TextView tvBackLogin,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnToggleConfirm = btnToggleConfirm;
    this.btnTogglePassword = btnTogglePassword;
    this.etConfirm = etConfirm;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.etRef = etRef;
    this.etUsername = etUsername;
    this.tvBackLogin = tvBackLogin;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself. A requested
    // attach is done on the next line and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The first null in this order decides the reported id. If btnRegister and tvError were both
      // absent, only btnRegister would be named.
      id = R.id.btnRegister;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnToggleConfirm;
      ImageButton btnToggleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleConfirm == null) {
        break missingId;
      }

      id = R.id.btnTogglePassword;
      ImageButton btnTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePassword == null) {
        break missingId;
      }

      id = R.id.etConfirm;
      EditText etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRef;
      EditText etRef = ViewBindings.findChildViewById(rootView, id);
      if (etRef == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      // Views set to GONE are still found by id; only a view absent from the tree breaks out of
      // the block.
      id = R.id.tvBackLogin;
      TextView tvBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLogin == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even after every
      // child was found.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, btnToggleConfirm,
          btnTogglePassword, etConfirm, etEmail, etMobile, etPassword, etRef, etUsername,
          tvBackLogin, tvError);
    }
    // Reached only through a break, with id holding the failed lookup's value; getResourceName
    // gives its full name, of the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so it propagates out of bind and out of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
