/*
 * Binds the dialog_support_choice layout: a LinearLayout root holding two LinearLayout rows, an
 * ImageButton and a TextView title, all exposed as final public fields. inflate builds the tree
 * and hands its root to bind, which looks up each child by id in a fixed order and stops at the
 * first one that is absent. The private constructor is called only from bind, so every instance
 * has all four children set.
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

public final class DialogSupportChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout to match the layout, so callers get container methods on it rather than
   * Button ones; the same holds for btnSupportWhatsapp.
   */
  @NonNull
  public final LinearLayout btnSupportChat;

  @NonNull
  public final ImageButton btnSupportClose;

  @NonNull
  public final LinearLayout btnSupportWhatsapp;

  @NonNull
  public final TextView tvSupportTitle;

  private DialogSupportChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSupportChat, @NonNull ImageButton btnSupportClose,
      @NonNull LinearLayout btnSupportWhatsapp, @NonNull TextView tvSupportTitle) {
    this.rootView = rootView;
    this.btnSupportChat = btnSupportChat;
    this.btnSupportClose = btnSupportClose;
    this.btnSupportWhatsapp = btnSupportWhatsapp;
    this.tvSupportTitle = tvSupportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent-derived layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the root and not the parent; the manual
    // addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_support_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btnSupportChat;
      // findChildViewById is generic, so the LinearLayout type is taken from this variable. A view
      // with this id but of another type fails here with ClassCastException instead of returning
      // null.
      LinearLayout btnSupportChat = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportChat == null) {
        break missingId;
      }

      id = R.id.btnSupportClose;
      ImageButton btnSupportClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportClose == null) {
        break missingId;
      }

      id = R.id.btnSupportWhatsapp;
      LinearLayout btnSupportWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvSupportTitle;
      TextView tvSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTitle == null) {
        break missingId;
      }

      return new DialogSupportChoiceBinding((LinearLayout) rootView, btnSupportChat, btnSupportClose,
          btnSupportWhatsapp, tvSupportTitle);
    }
    // This runs only after a break. For example, a layout lacking btnSupportWhatsapp ends with id
    // set to R.id.btnSupportWhatsapp, and tvSupportTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
