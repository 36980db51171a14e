/*
 * Holds typed references to the deposit layout's views so the screen needs no lookups by id.
 * inflate builds the layout and hands its root to bind. bind finds each required child in turn and
 * calls the private constructor only when all of them exist; the first absent id instead ends in a
 * NullPointerException naming that resource. The root must be a LinearLayout, because bind casts
 * it. Every field is final and is set once, by the constructor.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

/** Typed view references for R.layout.activity_deposit (UPI, QR and bank deposit, UTR entry). */
public final class ActivityDepositBinding implements ViewBinding {
  /**
   * The inflated root is private, so getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnModeBank;

  @NonNull
  public final TextView btnModeQr;

  @NonNull
  public final TextView btnModeUpi;

  @NonNull
  public final TextView btnPay;

  /**
   * These four buttons are AppCompatButton, unlike the TextView buttons, so the views under their
   * ids must be of that class.
   */
  @NonNull
  public final AppCompatButton btnPayBank;

  @NonNull
  public final AppCompatButton btnPayQr;

  @NonNull
  public final AppCompatButton btnPayUpi;

  @NonNull
  public final AppCompatButton btnSubmitUtr;

  @NonNull
  public final TextView btnWhatsApp;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etUtr;

  @NonNull
  public final ImageView ivQr;

  /**
   * The binding only holds these panels; showing or hiding them is up to the code that uses it.
   */
  @NonNull
  public final LinearLayout panelBank;

  @NonNull
  public final LinearLayout panelModePicker;

  @NonNull
  public final LinearLayout panelQr;

  @NonNull
  public final LinearLayout panelUtr;

  /**
   * The binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvQuick;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBankDetails;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvUpi;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * The constructor is private, so instances come only from bind, after every argument was found.
   */
  private ActivityDepositBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnCall, @NonNull TextView btnModeBank, @NonNull TextView btnModeQr,
      @NonNull TextView btnModeUpi, @NonNull TextView btnPay, @NonNull AppCompatButton btnPayBank,
      @NonNull AppCompatButton btnPayQr, @NonNull AppCompatButton btnPayUpi,
      @NonNull AppCompatButton btnSubmitUtr, @NonNull TextView btnWhatsApp,
      @NonNull EditText etAmount, @NonNull EditText etUtr, @NonNull ImageView ivQr,
      @NonNull LinearLayout panelBank, @NonNull LinearLayout panelModePicker,
      @NonNull LinearLayout panelQr, @NonNull LinearLayout panelUtr, @NonNull RecyclerView rvQuick,
      @NonNull TextView tvBalance, @NonNull TextView tvBankDetails, @NonNull TextView tvOrderId,
      @NonNull TextView tvUpi, @NonNull TextView tvUserName, @NonNull TextView tvUserPhone) {
    // Each argument is stored unchanged; the parameter order matches the call at the end of bind.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnModeBank = btnModeBank;
    this.btnModeQr = btnModeQr;
    this.btnModeUpi = btnModeUpi;
    this.btnPay = btnPay;
    this.btnPayBank = btnPayBank;
    this.btnPayQr = btnPayQr;
    this.btnPayUpi = btnPayUpi;
    this.btnSubmitUtr = btnSubmitUtr;
    this.btnWhatsApp = btnWhatsApp;
    this.etAmount = etAmount;
    this.etUtr = etUtr;
    this.ivQr = ivQr;
    this.panelBank = panelBank;
    this.panelModePicker = panelModePicker;
    this.panelQr = panelQr;
    this.panelUtr = panelUtr;
    this.rvQuick = rvQuick;
    this.tvBalance = tvBalance;
    this.tvBankDetails = tvBankDetails;
    this.tvOrderId = tvOrderId;
    this.tvUpi = tvUpi;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params; attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.activity_deposit, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child.
      parent.addView(root);
    }
    // Binds against the fresh root, so a layout that lacks a required view fails here.
    return bind(root);
  }

  /**
   * Accepts any root whose descendants hold every id; findChildViewById searches the root's
   * children, not the root itself.
   */
  @NonNull
  public static ActivityDepositBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break id names the lookup that
    // failed. For example, if etUtr is absent, id holds R.id.etUtr and no later view is tried.
    missingId: {
      // Lookups run in alphabetical field order, so when several views are missing the error names
      // the first in that order.
      id = R.id.btnBack;
      // The generic return type is taken from the variable, so a view of another class under this
      // id gives a ClassCastException rather than the missing-view error.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCall;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnModeBank;
      TextView btnModeBank = ViewBindings.findChildViewById(rootView, id);
      if (btnModeBank == null) {
        break missingId;
      }

      id = R.id.btnModeQr;
      TextView btnModeQr = ViewBindings.findChildViewById(rootView, id);
      if (btnModeQr == null) {
        break missingId;
      }

      id = R.id.btnModeUpi;
      TextView btnModeUpi = ViewBindings.findChildViewById(rootView, id);
      if (btnModeUpi == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnPayBank;
      AppCompatButton btnPayBank = ViewBindings.findChildViewById(rootView, id);
      if (btnPayBank == null) {
        break missingId;
      }

      id = R.id.btnPayQr;
      AppCompatButton btnPayQr = ViewBindings.findChildViewById(rootView, id);
      if (btnPayQr == null) {
        break missingId;
      }

      id = R.id.btnPayUpi;
      AppCompatButton btnPayUpi = ViewBindings.findChildViewById(rootView, id);
      if (btnPayUpi == null) {
        break missingId;
      }

      id = R.id.btnSubmitUtr;
      AppCompatButton btnSubmitUtr = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitUtr == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      TextView btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.etAmount;
      // The views for both input fields must be EditText or a subclass.
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etUtr;
      EditText etUtr = ViewBindings.findChildViewById(rootView, id);
      if (etUtr == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.panelBank;
      LinearLayout panelBank = ViewBindings.findChildViewById(rootView, id);
      if (panelBank == null) {
        break missingId;
      }

      id = R.id.panelModePicker;
      LinearLayout panelModePicker = ViewBindings.findChildViewById(rootView, id);
      if (panelModePicker == null) {
        break missingId;
      }

      id = R.id.panelQr;
      LinearLayout panelQr = ViewBindings.findChildViewById(rootView, id);
      if (panelQr == null) {
        break missingId;
      }

      id = R.id.panelUtr;
      LinearLayout panelUtr = ViewBindings.findChildViewById(rootView, id);
      if (panelUtr == null) {
        break missingId;
      }

      id = R.id.rvQuick;
      // This id must resolve to a RecyclerView.
      RecyclerView rvQuick = ViewBindings.findChildViewById(rootView, id);
      if (rvQuick == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBankDetails;
      TextView tvBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvBankDetails == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvUpi;
      TextView tvUpi = ViewBindings.findChildViewById(rootView, id);
      if (tvUpi == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all 25 child views were found.
      id = R.id.tvUserPhone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; casting rootView throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityDepositBinding((LinearLayout) rootView, btnBack, btnCall, btnModeBank,
          btnModeQr, btnModeUpi, btnPay, btnPayBank, btnPayQr, btnPayUpi, btnSubmitUtr,
          btnWhatsApp, etAmount, etUtr, ivQr, panelBank, panelModePicker, panelQr, panelUtr,
          rvQuick, tvBalance, tvBankDetails, tvOrderId, tvUpi, tvUserName, tvUserPhone);
    }
    // Converts the int id to its full resource name for the message, for example
    // com.sysatia.app:id/etUtr.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: callers of bind or inflate get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
