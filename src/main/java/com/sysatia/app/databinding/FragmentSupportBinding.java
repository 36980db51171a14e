/*
 * Inflates the fragment_support layout and keeps typed references to its root LinearLayout, three
 * TextViews, an EditText and a RecyclerView. The inflate overloads delegate to bind, which checks
 * each required id in turn. bind either returns a holder whose fields are all non-null or throws,
 * naming the first id that is absent.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView cardCall;

  @NonNull
  public final TextView cardWa;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final RecyclerView rvChat;

  private FragmentSupportBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull TextView cardCall, @NonNull TextView cardWa, @NonNull EditText etChat,
      @NonNull RecyclerView rvChat) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cardCall = cardCall;
    this.cardWa = cardWa;
    this.etChat = etChat;
    this.rvChat = rvChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout parameters and the attach
    // step below is separate. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSend;
      // btnSend, cardCall and cardWa are all typed as TextView here. The views under these ids
      // must be TextView or a subclass, or the assignment from the generic lookup throws
      // ClassCastException.
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cardCall;
      TextView cardCall = ViewBindings.findChildViewById(rootView, id);
      if (cardCall == null) {
        break missingId;
      }

      id = R.id.cardWa;
      TextView cardWa = ViewBindings.findChildViewById(rootView, id);
      if (cardWa == null) {
        break missingId;
      }

      id = R.id.etChat;
      EditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSupportBinding((LinearLayout) rootView, btnSend, cardCall, cardWa, etChat,
          rvChat);
    }
    // Reached only through a break. For example, if btnSend and cardCall are found but cardWa is
    // not, id still holds cardWa's id, and etChat and rvChat are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
