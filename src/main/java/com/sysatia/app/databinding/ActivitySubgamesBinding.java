/*
 * Binds the activity_subgames layout, where some views are required and others optional. inflate
 * creates the tree and bind resolves all fifteen child ids in name order. Required lookups break
 * to an exception naming the absent view. Optional ones store null without a check, so a layout
 * lacking them still binds. Callers must null-check btnBell, btnLockedBack, btnRefresh,
 * lockedPanel, tvLockedMsg and tvLockedTitle before use, while the required fields are always set
 * on a returned binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

/**
 * View references for activity_subgames. The header buttons and the locked panel are optional:
 * a layout without them binds, and those fields are null.
 */
public final class ActivitySubgamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Null when the layout has no btnBell; bind does not fail for it.
   */
  @Nullable
  public final ImageButton btnBell;

  @Nullable
  public final AppCompatButton btnLockedBack;

  @Nullable
  public final ImageButton btnRefresh;

  /**
   * Null when the layout lacks a locked panel, and likewise for the btnLockedBack, tvLockedMsg and
   * tvLockedTitle fields.
   */
  @Nullable
  public final LinearLayout lockedPanel;

  @NonNull
  public final RecyclerView rvSubgames;

  @NonNull
  public final LinearLayout sessionBar;

  @NonNull
  public final TextView tabClose;

  @NonNull
  public final TextView tabOpen;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGameName;

  @Nullable
  public final TextView tvLockedMsg;

  @Nullable
  public final TextView tvLockedTitle;

  @NonNull
  public final TextView tvSessionPill;

  @NonNull
  public final TextView tvStatusNote;

  private ActivitySubgamesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @Nullable ImageButton btnBell, @Nullable AppCompatButton btnLockedBack,
      @Nullable ImageButton btnRefresh, @Nullable LinearLayout lockedPanel,
      @NonNull RecyclerView rvSubgames, @NonNull LinearLayout sessionBar,
      @NonNull TextView tabClose, @NonNull TextView tabOpen, @NonNull TextView tvBalance,
      @NonNull TextView tvGameName, @Nullable TextView tvLockedMsg,
      @Nullable TextView tvLockedTitle, @NonNull TextView tvSessionPill,
      @NonNull TextView tvStatusNote) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBell = btnBell;
    this.btnLockedBack = btnLockedBack;
    this.btnRefresh = btnRefresh;
    this.lockedPanel = lockedPanel;
    this.rvSubgames = rvSubgames;
    this.sessionBar = sessionBar;
    this.tabClose = tabClose;
    this.tabOpen = tabOpen;
    this.tvBalance = tvBalance;
    this.tvGameName = tvGameName;
    this.tvLockedMsg = tvLockedMsg;
    this.tvLockedTitle = tvLockedTitle;
    this.tvSessionPill = tvSessionPill;
    this.tvStatusNote = tvStatusNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubgamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; optional views are still resolved, giving null where
    // absent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubgamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root. attachToParent true adds it
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_subgames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubgamesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds its resource id.
    int id;
    missingId: {
      // Required: a null here breaks out with id set to R.id.btnBack.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Optional: there is no null check, so an absent view just leaves null in the field. id is
      // overwritten, but that only matters after a break, and every required lookup resets id
      // first.
      id = R.id.btnBell;
      ImageButton btnBell = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnLockedBack;
      AppCompatButton btnLockedBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lockedPanel;
      LinearLayout lockedPanel = ViewBindings.findChildViewById(rootView, id);

      // Required again. id was just reset to rvSubgames, so a failure here names this view and not
      // the optional lockedPanel set before it.
      id = R.id.rvSubgames;
      RecyclerView rvSubgames = ViewBindings.findChildViewById(rootView, id);
      if (rvSubgames == null) {
        break missingId;
      }

      id = R.id.sessionBar;
      LinearLayout sessionBar = ViewBindings.findChildViewById(rootView, id);
      if (sessionBar == null) {
        break missingId;
      }

      id = R.id.tabClose;
      TextView tabClose = ViewBindings.findChildViewById(rootView, id);
      if (tabClose == null) {
        break missingId;
      }

      id = R.id.tabOpen;
      TextView tabOpen = ViewBindings.findChildViewById(rootView, id);
      if (tabOpen == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // tvLockedMsg and the next lookup are optional like the locked panel and may be null.
      id = R.id.tvLockedMsg;
      TextView tvLockedMsg = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvLockedTitle;
      TextView tvLockedTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvSessionPill;
      TextView tvSessionPill = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionPill == null) {
        break missingId;
      }

      id = R.id.tvStatusNote;
      TextView tvStatusNote = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusNote == null) {
        break missingId;
      }

      // Optional views go in as found, possibly null, and required ones are known to be non-null
      // at this point. The root must still be a LinearLayout for the cast to pass.
      return new ActivitySubgamesBinding((LinearLayout) rootView, btnBack, btnBell, btnLockedBack,
          btnRefresh, lockedPanel, rvSubgames, sessionBar, tabClose, tabOpen, tvBalance,
          tvGameName, tvLockedMsg, tvLockedTitle, tvSessionPill, tvStatusNote);
    }
    // Example: if the layout has no lockedPanel and no tvSessionPill, lockedPanel is stored as
    // null without error. The tvSessionPill check then breaks with id R.id.tvSessionPill, and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
