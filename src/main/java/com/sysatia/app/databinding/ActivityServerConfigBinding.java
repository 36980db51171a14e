/*
 * Holds typed references to the views of the activity_server_config layout: a LinearLayout root
 * with two AppCompatButtons, an EditText and a TextView. Both inflate overloads create the view
 * tree and pass its root to bind. bind looks up each child by ID and either builds the binding or
 * throws, naming the first ID it could not find. A caller therefore gets either a binding with
 * every field set or no binding at all.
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
 * ViewBinding for @layout/activity_server_config.
 */
public final class ActivityServerConfigBinding implements ViewBinding {
    /**
     * This is the View handed to bind, cast to LinearLayout, and getRoot returns it unchanged.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final AppCompatButton btnSave;

    @NonNull public final AppCompatButton btnUseBuildDefault;

    @NonNull public final EditText etBaseUrl;

    @NonNull public final TextView tvHint;

    private ActivityServerConfigBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnUseBuildDefault,
            @NonNull EditText etBaseUrl, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnUseBuildDefault = btnUseBuildDefault;
        this.etBaseUrl = etBaseUrl;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is not attached to anything, so the caller must place getRoot() somewhere,
        // for example with setContentView(binding.getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServerConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With attach set, LayoutInflater returns the
        // parent instead of the new root, and bind would then search the wrong view. The parent is
        // still passed so the root gets layout params built by that parent.
        View root = inflater.inflate(R.layout.activity_server_config, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException, so
            // attaching requires a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServerConfigBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump out while id still holds the ID that
        // failed. Reaching the end of the block leads only to the throw below.
        missingId: {
            id = R.id.btnSave;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnUseBuildDefault;
            AppCompatButton btnUseBuildDefault = ViewBindings.findChildViewById(rootView, id);
            if (btnUseBuildDefault == null) {
                break missingId;
            }

            id = R.id.etBaseUrl;
            EditText etBaseUrl = ViewBindings.findChildViewById(rootView, id);
            if (etBaseUrl == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a view that is not a
            // LinearLayout, such as a child view instead of the layout's root.
            return new ActivityServerConfigBinding((LinearLayout) rootView, btnSave,
                    btnUseBuildDefault, etBaseUrl, tvHint);
        }
        // getResourceName turns the numeric ID into its package-qualified name, so a missing
        // etBaseUrl is reported as an id/etBaseUrl entry rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
