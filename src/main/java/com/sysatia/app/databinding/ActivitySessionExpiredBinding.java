/*
 * Wraps the activity_session_expired layout, whose LinearLayout root must contain one view,
 * btnLoginAgain. Both inflate overloads end in bind. bind either returns the binding or throws a
 * NullPointerException that names the missing ID.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

/**
 * ViewBinding for @layout/activity_session_expired.
 */
public final class ActivitySessionExpiredBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * This view is declared as a TextView, so only TextView and View methods are available on it
     * without a cast, despite its name.
     */
    @NonNull public final TextView btnLoginAgain;

    private ActivitySessionExpiredBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLoginAgain) {
        this.rootView = rootView;
        this.btnLoginAgain = btnLoginAgain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySessionExpiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySessionExpiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Withholding attachment from the inflater keeps the returned view the layout root that
        // bind expects. The addView below does the attaching instead.
        View root = inflater.inflate(R.layout.activity_session_expired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySessionExpiredBinding bind(@NonNull View rootView) {
        // With only one required view, no labeled block is needed and the missing-view check
        // throws directly.
        int id = R.id.btnLoginAgain;
        TextView btnLoginAgain = ViewBindings.findChildViewById(rootView, id);
        if (btnLoginAgain == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Casting to LinearLayout fails with ClassCastException if rootView is some other kind of
        // view.
        return new ActivitySessionExpiredBinding((LinearLayout) rootView, btnLoginAgain);
    }
}
