/*
 * Wraps a dialog_session_picker view tree so callers reach its LinearLayout root and three
 * TextViews through fields instead of repeated lookups. Both inflate overloads build the tree and
 * pass its root to bind, which finds each child by id and builds the instance through the private
 * constructor. bind can also be called on its own for a view that already holds this layout. The
 * fields are final and set once, so an instance stays tied to the tree it was bound from.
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

public final class DialogSessionPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSelectClose;

  @NonNull
  public final TextView btnSelectOpen;

  @NonNull
  public final TextView tvSessionDialogTitle;

  private DialogSessionPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSelectClose, @NonNull TextView btnSelectOpen,
      @NonNull TextView tvSessionDialogTitle) {
    this.rootView = rootView;
    this.btnSelectClose = btnSelectClose;
    this.btnSelectOpen = btnSelectOpen;
    this.tvSessionDialogTitle = tvSessionDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while keeping attachToRoot false lets the parent supply layout params for the
    // root, and root stays the inflated view rather than the parent. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_session_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionPickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btnSelectClose;
      TextView btnSelectClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectClose == null) {
        break missingId;
      }

      id = R.id.btnSelectOpen;
      TextView btnSelectOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOpen == null) {
        break missingId;
      }

      id = R.id.tvSessionDialogTitle;
      TextView tvSessionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDialogTitle == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new DialogSessionPickerBinding((LinearLayout) rootView, btnSelectClose, btnSelectOpen,
          tvSessionDialogTitle);
    }
    // Example: if btnSelectClose is found but btnSelectOpen is not, id still holds
    // R.id.btnSelectOpen, so the message names that view and tvSessionDialogTitle is never
    // searched for. getResourceName returns a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
