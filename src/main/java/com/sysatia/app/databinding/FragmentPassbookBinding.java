/*
 * Inflates the fragment_passbook layout and keeps typed references to its root LinearLayout, a
 * RecyclerView, a SwipeRefreshLayout and a TextView, so callers can reach them without looking
 * each one up again. Both inflate overloads end in bind. bind finds each required child by id and
 * either builds the immutable holder or throws, naming the first id it could not find.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class FragmentPassbookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTx;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentPassbookBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTx,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvTx = rvTx;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout parameters and
    // attaching happens in the next step. If attachToParent is true, the parent must not be null,
    // or addView fails.
    View root = inflater.inflate(R.layout.fragment_passbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassbookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvTx;
      RecyclerView rvTx = ViewBindings.findChildViewById(rootView, id);
      if (rvTx == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, even though all three children were found.
      return new FragmentPassbookBinding((LinearLayout) rootView, rvTx, swipeRefresh, tvEmpty);
    }
    // Reached only through a break, so id still holds the first missing view's id. For example, if
    // rvTx is found but swipeRefresh is not, the message names swipeRefresh and tvEmpty is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
