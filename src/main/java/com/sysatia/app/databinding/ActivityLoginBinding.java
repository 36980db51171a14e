/*
 * Gives typed access to the views of the activity_login layout: two panels, three text fields, the
 * buttons and the error line. inflate creates the tree and passes its root to bind. bind resolves
 * each id in turn and builds the object only when every view is present; otherwise it throws,
 * naming the first absent id. The instance is a fixed set of references with no behaviour of its
 * own, and getRoot returns the LinearLayout root.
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

/**
 * Binding for activity_login: the mobile entry panel, the MPIN panel, the shared error line and
 * the two support buttons.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so only TextView members are available on it without a cast, even though
   * btnContinue and btnLogin are AppCompatButton.
   */
  @NonNull
  public final TextView btnCallSupport;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final ImageButton btnTogglePassword;

  @NonNull
  public final TextView btnWaSupport;

  /**
   * A different view from etMobile; each is resolved by its own id, so text entered in one does
   * not appear in the other.
   */
  @NonNull
  public final EditText etLoginMobile;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout panelEnter;

  @NonNull
  public final LinearLayout panelLogin;

  @NonNull
  public final TextView tvError;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCallSupport,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnLogin,
      @NonNull ImageButton btnTogglePassword, @NonNull TextView btnWaSupport,
      @NonNull EditText etLoginMobile, @NonNull EditText etMobile, @NonNull EditText etPassword,
      @NonNull LinearLayout panelEnter, @NonNull LinearLayout panelLogin,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnCallSupport = btnCallSupport;
    this.btnContinue = btnContinue;
    this.btnLogin = btnLogin;
    this.btnTogglePassword = btnTogglePassword;
    this.btnWaSupport = btnWaSupport;
    this.etLoginMobile = etLoginMobile;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.panelEnter = panelEnter;
    this.panelLogin = panelLogin;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller attaches the root, for example
    // as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root that bind expects.
    // When attachToParent is true, the root is added to the parent afterwards, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every break jumps past the constructor call to the throw, and id keeps the
    // last id assigned. For example, if btnLogin is missing, btnCallSupport and btnContinue are
    // found, id becomes R.id.btnLogin, and the break sends that id to the error message.
    missingId: {
      id = R.id.btnCallSupport;
      TextView btnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSupport == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnTogglePassword;
      ImageButton btnTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePassword == null) {
        break missingId;
      }

      id = R.id.btnWaSupport;
      TextView btnWaSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnWaSupport == null) {
        break missingId;
      }

      id = R.id.etLoginMobile;
      EditText etLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (etLoginMobile == null) {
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

      id = R.id.panelEnter;
      LinearLayout panelEnter = ViewBindings.findChildViewById(rootView, id);
      if (panelEnter == null) {
        break missingId;
      }

      id = R.id.panelLogin;
      LinearLayout panelLogin = ViewBindings.findChildViewById(rootView, id);
      if (panelLogin == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. A non-LinearLayout root fails this
      // cast even though every child was found.
      return new ActivityLoginBinding((LinearLayout) rootView, btnCallSupport, btnContinue,
          btnLogin, btnTogglePassword, btnWaSupport, etLoginMobile, etMobile, etPassword,
          panelEnter, panelLogin, tvError);
    }
    // Turns the numeric id into its package:type/entry resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
