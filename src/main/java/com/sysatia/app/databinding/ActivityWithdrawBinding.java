/*
 * Holds typed references to the twelve views of the withdraw screen's layout, whose root is a
 * LinearLayout. A caller gets an instance from one of the inflate overloads, which turn the layout
 * into views and pass the root to bind, or calls bind directly on a root that is already inflated.
 * bind looks each required view up by id in a fixed order. It either builds the binding with all
 * of them or throws, naming the first id it could not find. The fields are final, so an instance
 * stays tied to that one view tree.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

/** Typed view references for R.layout.activity_withdraw (limits, saved bank, amount, submit). */
public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * The root passed to bind, kept apart from the public fields so getRoot can return it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final TextView btnWhatsApp;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final RecyclerView rvQuick;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvManageBank;

  @NonNull
  public final TextView tvMinMax;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnCall, @NonNull AppCompatButton btnSubmit, @NonNull TextView btnWhatsApp,
      @NonNull EditText etAmount, @NonNull RecyclerView rvQuick, @NonNull TextView tvBalance,
      @NonNull TextView tvBankInfo, @NonNull TextView tvManageBank, @NonNull TextView tvMinMax,
      @NonNull TextView tvUserName, @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnSubmit = btnSubmit;
    this.btnWhatsApp = btnWhatsApp;
    this.etAmount = etAmount;
    this.rvQuick = rvQuick;
    this.tvBalance = tvBalance;
    this.tvBankInfo = tvBankInfo;
    this.tvManageBank = tvManageBank;
    this.tvMinMax = tvMinMax;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so a given parent only supplies layout params, then
    // attaches by hand; with attachToParent true the parent must be non-null, or addView below
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCall;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      TextView btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.rvQuick;
      RecyclerView rvQuick = ViewBindings.findChildViewById(rootView, id);
      if (rvQuick == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBankInfo;
      TextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tvManageBank;
      TextView tvManageBank = ViewBindings.findChildViewById(rootView, id);
      if (tvManageBank == null) {
        break missingId;
      }

      id = R.id.tvMinMax;
      TextView tvMinMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMax == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root fails this cast with a ClassCastException
      // even when every child was found.
      return new ActivityWithdrawBinding((LinearLayout) rootView, btnBack, btnCall, btnSubmit,
          btnWhatsApp, etAmount, rvQuick, tvBalance, tvBankInfo, tvManageBank, tvMinMax,
          tvUserName, tvUserPhone);
    }
    // getResourceName yields the full name in package:type/entry form, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
