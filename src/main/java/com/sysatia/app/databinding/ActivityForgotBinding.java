/*
 * Holds typed references to the views of the activity_forgot layout, so callers need no
 * findViewById calls. inflate builds the view tree and hands its root to bind. bind looks up each
 * required child by id, stops at the first one that is missing, and otherwise passes them all to
 * the private constructor. The object only stores those references, and getRoot returns the root
 * to use as the screen's content.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

/**
 * ViewBinding for @layout/activity_forgot.
 */
public final class ActivityForgotBinding implements ViewBinding {
    /**
     * Root of the layout and the view bind was given. bind casts it to LinearLayout after all
     * lookups pass, so a layout with another root type fails there with a ClassCastException.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatButton btnContactAdmin;

    @NonNull public final AppCompatButton btnReset;

    @NonNull public final AppCompatButton btnSendOtp;

    @NonNull public final EditText etMobile;

    @NonNull public final EditText etOtp;

    @NonNull public final EditText etPassword;

    @NonNull public final TextView tvBackLogin;

    @NonNull public final TextView tvMsg;

    private ActivityForgotBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnContactAdmin, @NonNull AppCompatButton btnReset,
            @NonNull AppCompatButton btnSendOtp, @NonNull EditText etMobile,
            @NonNull EditText etOtp, @NonNull EditText etPassword, @NonNull TextView tvBackLogin,
            @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.btnContactAdmin = btnContactAdmin;
        this.btnReset = btnReset;
        this.btnSendOtp = btnSendOtp;
        this.etMobile = etMobile;
        this.etOtp = etOtp;
        this.etPassword = etPassword;
        this.tvBackLogin = tvBackLogin;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the call returns the layout's own root and not the
        // parent. A given parent only supplies layout params. Attaching is done by hand next, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_forgot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgotBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the view that was not
        // found, which skips the constructor and reaches the throw. Lookups run in a fixed order,
        // so only the first missing view is reported.
        missingId: {
            id = R.id.btnContactAdmin;
            AppCompatButton btnContactAdmin = ViewBindings.findChildViewById(rootView, id);
            if (btnContactAdmin == null) {
                break missingId;
            }

            id = R.id.btnReset;
            AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btnSendOtp;
            AppCompatButton btnSendOtp = ViewBindings.findChildViewById(rootView, id);
            if (btnSendOtp == null) {
                break missingId;
            }

            id = R.id.etMobile;
            EditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.etOtp;
            EditText etOtp = ViewBindings.findChildViewById(rootView, id);
            if (etOtp == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.tvBackLogin;
            TextView tvBackLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvBackLogin == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            return new ActivityForgotBinding((LinearLayout) rootView, btnContactAdmin, btnReset,
                    btnSendOtp, etMobile, etOtp, etPassword, tvBackLogin, tvMsg);
        }
        // Names the missing view by its package-qualified resource name. For example, if etOtp is
        // absent, the four lookups before it pass, id is R.id.etOtp, and the message ends with a
        // name such as com.sysatia.app:id/etOtp.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
