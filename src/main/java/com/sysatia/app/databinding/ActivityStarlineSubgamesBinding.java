/*
 * Resolves the four required views of activity_starline_subgames and keeps them as typed fields.
 * inflate creates the layout and bind checks each id in turn, returning a binding only when all
 * are present. A missing view ends bind with an exception naming it.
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

/**
 * View references for activity_starline_subgames: the title bar, the closed notice and the bet-type
 * grid.
 */
public final class ActivityStarlineSubgamesBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView rvTypes;

  @NonNull
  public final TextView tvClosed;

  @NonNull
  public final TextView tvTitle;

  private ActivityStarlineSubgamesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RecyclerView rvTypes, @NonNull TextView tvClosed,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvTypes = rvTypes;
    this.tvClosed = tvClosed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarlineSubgamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarlineSubgamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, reaches bind. The parent is added to
    // only when attachToParent is true and must then be non-null.
    View root = inflater.inflate(R.layout.activity_starline_subgames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarlineSubgamesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id holding the absent view's id, for the throw below.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views were found; only the root cast can still fail.
      return new ActivityStarlineSubgamesBinding((LinearLayout) rootView, btnBack, rvTypes,
          tvClosed, tvTitle);
    }
    // For example, a layout without rvTypes stops after btnBack, and the message carries rvTypes'
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
