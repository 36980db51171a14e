/*
 * Binds sheet_bid_filter: a LinearLayout root holding two TextView actions, an ImageButton, five
 * CheckBoxes and a RecyclerView. Both inflate overloads lead to bind, which resolves all nine
 * children by id in a fixed order and builds the binding only when every one is present. A missing
 * child ends the search and produces a NullPointerException naming its id, and the remaining ids
 * are not checked. The constructor takes the views by position, so bind's argument order must
 * match its parameter order.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class SheetBidFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView to match the layout, as is btnResetFilter, rather than as a Button.
   */
  @NonNull
  public final TextView btnApplyFilter;

  @NonNull
  public final ImageButton btnCloseFilter;

  @NonNull
  public final TextView btnResetFilter;

  /**
   * The five CheckBox fields share one type and are passed to the constructor by position, so a
   * swapped argument would compile and bind the wrong box.
   */
  @NonNull
  public final CheckBox cbStatusLoose;

  @NonNull
  public final CheckBox cbStatusPending;

  @NonNull
  public final CheckBox cbStatusWin;

  @NonNull
  public final CheckBox cbTypeClose;

  @NonNull
  public final CheckBox cbTypeOpen;

  /**
   * bind only finds this RecyclerView. It sets no adapter or layout manager, so it shows nothing
   * until the caller provides them.
   */
  @NonNull
  public final RecyclerView rvFilterGames;

  private SheetBidFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnApplyFilter,
      @NonNull ImageButton btnCloseFilter, @NonNull TextView btnResetFilter,
      @NonNull CheckBox cbStatusLoose, @NonNull CheckBox cbStatusPending,
      @NonNull CheckBox cbStatusWin, @NonNull CheckBox cbTypeClose, @NonNull CheckBox cbTypeOpen,
      @NonNull RecyclerView rvFilterGames) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnCloseFilter = btnCloseFilter;
    this.btnResetFilter = btnResetFilter;
    this.cbStatusLoose = cbStatusLoose;
    this.cbStatusPending = cbStatusPending;
    this.cbStatusWin = cbStatusWin;
    this.cbTypeClose = cbTypeClose;
    this.cbTypeOpen = cbTypeOpen;
    this.rvFilterGames = rvFilterGames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBidFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBidFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching the view; attachToParent
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_bid_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBidFilterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btnApplyFilter;
      // Each lookup assigns id first, so a break always leaves id naming the view that was not
      // found. A matching id on a view of another type throws ClassCastException at the
      // assignment.
      TextView btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btnCloseFilter;
      ImageButton btnCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFilter == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.cbStatusLoose;
      CheckBox cbStatusLoose = ViewBindings.findChildViewById(rootView, id);
      if (cbStatusLoose == null) {
        break missingId;
      }

      id = R.id.cbStatusPending;
      CheckBox cbStatusPending = ViewBindings.findChildViewById(rootView, id);
      if (cbStatusPending == null) {
        break missingId;
      }

      id = R.id.cbStatusWin;
      CheckBox cbStatusWin = ViewBindings.findChildViewById(rootView, id);
      if (cbStatusWin == null) {
        break missingId;
      }

      id = R.id.cbTypeClose;
      CheckBox cbTypeClose = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeClose == null) {
        break missingId;
      }

      id = R.id.cbTypeOpen;
      CheckBox cbTypeOpen = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeOpen == null) {
        break missingId;
      }

      id = R.id.rvFilterGames;
      RecyclerView rvFilterGames = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterGames == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. With five CheckBoxes and two
      // TextViews of the same type, a reordering would compile silently.
      return new SheetBidFilterBinding((LinearLayout) rootView, btnApplyFilter, btnCloseFilter,
          btnResetFilter, cbStatusLoose, cbStatusPending, cbStatusWin, cbTypeClose, cbTypeOpen,
          rvFilterGames);
    }
    // Example: if the first five lookups succeed and cbStatusWin is missing, id is
    // R.id.cbStatusWin, and cbTypeClose, cbTypeOpen and rvFilterGames are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
