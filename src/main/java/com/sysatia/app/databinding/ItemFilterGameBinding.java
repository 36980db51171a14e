/*
 * Binds item_filter_game: a LinearLayout root holding a CheckBox and a TextView. The root is
 * exposed both through getRoot and through the rootGameItem field, so both return one object. bind
 * looks up the two children by id, takes the root directly for rootGameItem, and throws on the
 * first child that is missing.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class ItemFilterGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbGame;

  /**
   * This field is the root view itself, not a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootGameItem;

  @NonNull
  public final TextView tvGameName;

  private ItemFilterGameBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbGame,
      @NonNull LinearLayout rootGameItem, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.cbGame = cbGame;
    this.rootGameItem = rootGameItem;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attachment is done by hand
    // afterward, only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_filter_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterGameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.cbGame;
      // Found by id beneath the root; a matching id on a view that is not a CheckBox throws
      // ClassCastException here.
      CheckBox cbGame = ViewBindings.findChildViewById(rootView, id);
      if (cbGame == null) {
        break missingId;
      }

      // No lookup happens at this step, so id is not reassigned and the step cannot break; only
      // the cast can fail.
      LinearLayout rootGameItem = (LinearLayout) rootView;

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      return new ItemFilterGameBinding((LinearLayout) rootView, cbGame, rootGameItem, tvGameName);
    }
    // Example: if cbGame is found but tvGameName is not, id is R.id.tvGameName, because the
    // rootGameItem step left id unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
