/*
 * Wraps the activity_jackpot_subgames layout in an object with final, non-null references to five
 * child views and the LinearLayout root. The inflate overloads inflate the layout and pass its
 * root to bind, or bind can be called on an existing root. bind looks the ids up in order and
 * constructs the object only when all are present; otherwise it throws naming the first missing
 * one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class ActivityJackpotSubgamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView rvTypes;

  @NonNull
  public final TextView tvClosed;

  @NonNull
  public final TextView tvRightTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind with every view already found.
   */
  private ActivityJackpotSubgamesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RecyclerView rvTypes, @NonNull TextView tvClosed,
      @NonNull TextView tvRightTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvTypes = rvTypes;
    this.tvClosed = tvClosed;
    this.tvRightTime = tvRightTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root stored at construction, the same instance on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJackpotSubgamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivityJackpotSubgamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so bind always receives the layout's own root;
    // attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.activity_jackpot_subgames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJackpotSubgamesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and lands on the error path, with id still holding the lookup that
    // failed; only the first missing id is reported.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvTypes;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      id = R.id.tvClosed;
      TextView tvClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvClosed == null) {
        break missingId;
      }

      id = R.id.tvRightTime;
      TextView tvRightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed.
      return new ActivityJackpotSubgamesBinding((LinearLayout) rootView, btnBack, rvTypes, tvClosed,
          tvRightTime, tvTitle);
    }
    // Converts the failed numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
