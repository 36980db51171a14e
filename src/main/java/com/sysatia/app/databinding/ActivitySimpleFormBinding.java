/*
 * Binds the activity_simple_form layout: a LinearLayout root holding the ImageButton btnBack, the
 * TextView tvTitle and the LinearLayout formBody. inflate creates the view tree and hands its root
 * to bind. bind checks the three IDs in a fixed order and throws, naming the first one that is
 * absent. Every field of a returned binding is therefore non-null.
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

/**
 * ViewBinding for @layout/activity_simple_form.
 */
public final class ActivitySimpleFormBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageButton btnBack;

    /**
     * Typed as a LinearLayout rather than a leaf view, so code can add or remove child views
     * inside it at run time.
     */
    @NonNull public final LinearLayout formBody;

    @NonNull public final TextView tvTitle;

    private ActivitySimpleFormBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack, @NonNull LinearLayout formBody,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.formBody = formBody;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimpleFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If a parent is given, it only shapes the root's layout params here. Leaving attachment
        // to addView means bind always receives the new root rather than the parent that
        // LayoutInflater would return when attaching.
        View root = inflater.inflate(R.layout.activity_simple_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimpleFormBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which ID gets reported when several are missing. For example,
        // with both btnBack and tvTitle absent, the message names btnBack because it is checked
        // first.
        missingId: {
            id = R.id.btnBack;
            // The lookup's generic return type casts to ImageButton when assigned. A view with
            // this ID of another class causes a ClassCastException here instead of taking the null
            // path.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.formBody;
            LinearLayout formBody = ViewBindings.findChildViewById(rootView, id);
            if (formBody == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The unchecked cast requires rootView to be the layout's LinearLayout root.
            return new ActivitySimpleFormBinding((LinearLayout) rootView, btnBack, formBody,
                    tvTitle);
        }
        // Reached only after a break, and id then holds the first missing ID, which
        // getResourceName turns into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
