/*
 * Holds the views of the filtered-bet screen: a LinearLayout root and 40 children, among them
 * three form containers (bulkForm, easyForm, specialForm), a RecyclerView, four EditTexts, four
 * LinearLayouts named as buttons and many TextViews. Every child is a public final field filled
 * once, so callers read and update the screen through these references instead of findViewById.
 * inflate builds R.layout.activity_filtered_bet and hands its root to bind, and bind may also be
 * used on a root inflated elsewhere. bind looks each child up by id in field-name order and throws
 * on the first that is absent, so a binding never exists with a null field.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

/**
 * Implementing ViewBinding lets code that only needs the root call getRoot without knowing these
 * fields.
 */
public final class ActivityFilteredBetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxBids;

  @NonNull
  public final LinearLayout boxBulkBids;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnAddBulk;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBell;

  /**
   * btnDate, btnGameType, btnGameTypeBulk and btnGameTypeSpecial are LinearLayouts, not buttons,
   * so click listeners go on the whole container.
   */
  @NonNull
  public final LinearLayout btnDate;

  @NonNull
  public final LinearLayout btnGameType;

  @NonNull
  public final LinearLayout btnGameTypeBulk;

  @NonNull
  public final LinearLayout btnGameTypeSpecial;

  /**
   * The only AppCompatButton among these fields; the other btn fields are TextView, ImageButton or
   * LinearLayout, so code that treats them alike must stick to View methods.
   */
  @NonNull
  public final AppCompatButton btnPlace;

  @NonNull
  public final ImageButton btnRefresh;

  /**
   * bulkForm and easyForm are ScrollViews, which accept only one direct child, so views added at
   * runtime must go into that child rather than into the ScrollView itself.
   */
  @NonNull
  public final ScrollView bulkForm;

  @NonNull
  public final LinearLayout bulkGameTypeRow;

  @NonNull
  public final ScrollView easyForm;

  /**
   * The four EditText fields only expose what the user typed; getText returns it as text, so any
   * numeric use needs parsing and a check for empty input.
   */
  @NonNull
  public final EditText etAnk;

  @NonNull
  public final EditText etBulkAmount;

  @NonNull
  public final EditText etBulkDigit;

  @NonNull
  public final EditText etBulkPoints;

  /**
   * llBidRows and llBulkBidRows are LinearLayouts, which lay out their children in the order they
   * were added, so rows added with addView appear in insertion order.
   */
  @NonNull
  public final LinearLayout llBidRows;

  @NonNull
  public final LinearLayout llBulkBidRows;

  /**
   * rvNumbers shows no items until the caller sets an adapter, and a layout manager if the layout
   * file does not declare one.
   */
  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final LinearLayout specialForm;

  @NonNull
  public final LinearLayout tabRow;

  /**
   * From here to tvTotal all 16 fields are TextViews; they come last in bind, so a layout lacking
   * one of them is reported only after all earlier ids were found.
   */
  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvBidCount;

  @NonNull
  public final TextView tvBidsList;

  @NonNull
  public final TextView tvBulkDigitLabel;

  @NonNull
  public final TextView tvDigitLabel;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvGameType;

  @NonNull
  public final TextView tvGameTypeBulk;

  @NonNull
  public final TextView tvGameTypeSpecial;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvModeHint;

  @NonNull
  public final TextView tvPlayDate;

  @NonNull
  public final TextView tvPointCount;

  @NonNull
  public final TextView tvSessionBadge;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTotal;

  /**
   * Parameters follow field-name order and many share a type, so swapping two TextView arguments
   * still compiles; adding a view means a new field, parameter, assignment and lookup in bind,
   * kept in the same position each time.
   */
  private ActivityFilteredBetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxBids, @NonNull LinearLayout boxBulkBids, @NonNull TextView btnAdd,
      @NonNull TextView btnAddBulk, @NonNull ImageButton btnBack, @NonNull ImageButton btnBell,
      @NonNull LinearLayout btnDate, @NonNull LinearLayout btnGameType,
      @NonNull LinearLayout btnGameTypeBulk, @NonNull LinearLayout btnGameTypeSpecial,
      @NonNull AppCompatButton btnPlace, @NonNull ImageButton btnRefresh,
      @NonNull ScrollView bulkForm, @NonNull LinearLayout bulkGameTypeRow,
      @NonNull ScrollView easyForm, @NonNull EditText etAnk, @NonNull EditText etBulkAmount,
      @NonNull EditText etBulkDigit, @NonNull EditText etBulkPoints,
      @NonNull LinearLayout llBidRows, @NonNull LinearLayout llBulkBidRows,
      @NonNull RecyclerView rvNumbers, @NonNull LinearLayout specialForm,
      @NonNull LinearLayout tabRow, @NonNull TextView tvBal, @NonNull TextView tvBidCount,
      @NonNull TextView tvBidsList, @NonNull TextView tvBulkDigitLabel,
      @NonNull TextView tvDigitLabel, @NonNull TextView tvGameTitle,
      @NonNull TextView tvGameType, @NonNull TextView tvGameTypeBulk,
      @NonNull TextView tvGameTypeSpecial, @NonNull TextView tvMarket,
      @NonNull TextView tvModeHint, @NonNull TextView tvPlayDate,
      @NonNull TextView tvPointCount, @NonNull TextView tvSessionBadge, @NonNull TextView tvSub,
      @NonNull TextView tvTotal) {
    // Every field is final and non-null, so each must receive its matching parameter here and
    // nowhere else.
    this.rootView = rootView;
    this.boxBids = boxBids;
    this.boxBulkBids = boxBulkBids;
    this.btnAdd = btnAdd;
    this.btnAddBulk = btnAddBulk;
    this.btnBack = btnBack;
    this.btnBell = btnBell;
    this.btnDate = btnDate;
    this.btnGameType = btnGameType;
    this.btnGameTypeBulk = btnGameTypeBulk;
    this.btnGameTypeSpecial = btnGameTypeSpecial;
    this.btnPlace = btnPlace;
    this.btnRefresh = btnRefresh;
    this.bulkForm = bulkForm;
    this.bulkGameTypeRow = bulkGameTypeRow;
    this.easyForm = easyForm;
    this.etAnk = etAnk;
    this.etBulkAmount = etBulkAmount;
    this.etBulkDigit = etBulkDigit;
    this.etBulkPoints = etBulkPoints;
    this.llBidRows = llBidRows;
    this.llBulkBidRows = llBulkBidRows;
    this.rvNumbers = rvNumbers;
    this.specialForm = specialForm;
    this.tabRow = tabRow;
    this.tvBal = tvBal;
    this.tvBidCount = tvBidCount;
    this.tvBidsList = tvBidsList;
    this.tvBulkDigitLabel = tvBulkDigitLabel;
    this.tvDigitLabel = tvDigitLabel;
    this.tvGameTitle = tvGameTitle;
    this.tvGameType = tvGameType;
    this.tvGameTypeBulk = tvGameTypeBulk;
    this.tvGameTypeSpecial = tvGameTypeSpecial;
    this.tvMarket = tvMarket;
    this.tvModeHint = tvModeHint;
    this.tvPlayDate = tvPlayDate;
    this.tvPointCount = tvPointCount;
    this.tvSessionBadge = tvSessionBadge;
    this.tvSub = tvSub;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received, the view to display.
    return rootView;
  }

  @NonNull
  public static ActivityFilteredBetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is left unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilteredBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; parent, when given, only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.activity_filtered_bet, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent would fail on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilteredBetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block without returning means a break, with id set to the id that was not
    // found; a complete set of lookups returns from inside it.
    missingId: {
      id = R.id.boxBids;
      // findChildViewById searches below rootView through nested containers, so a view can sit
      // inside any of the forms and still be found.
      LinearLayout boxBids = ViewBindings.findChildViewById(rootView, id);
      if (boxBids == null) {
        break missingId;
      }

      id = R.id.boxBulkBids;
      LinearLayout boxBulkBids = ViewBindings.findChildViewById(rootView, id);
      if (boxBulkBids == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnAddBulk;
      TextView btnAddBulk = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBulk == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBell;
      ImageButton btnBell = ViewBindings.findChildViewById(rootView, id);
      if (btnBell == null) {
        break missingId;
      }

      id = R.id.btnDate;
      LinearLayout btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btnGameType;
      LinearLayout btnGameType = ViewBindings.findChildViewById(rootView, id);
      if (btnGameType == null) {
        break missingId;
      }

      id = R.id.btnGameTypeBulk;
      LinearLayout btnGameTypeBulk = ViewBindings.findChildViewById(rootView, id);
      if (btnGameTypeBulk == null) {
        break missingId;
      }

      id = R.id.btnGameTypeSpecial;
      LinearLayout btnGameTypeSpecial = ViewBindings.findChildViewById(rootView, id);
      if (btnGameTypeSpecial == null) {
        break missingId;
      }

      id = R.id.btnPlace;
      // The assignment casts to AppCompatButton; a view with this id of another class throws
      // ClassCastException here instead of taking the missing-view path.
      AppCompatButton btnPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnPlace == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.bulkForm;
      ScrollView bulkForm = ViewBindings.findChildViewById(rootView, id);
      if (bulkForm == null) {
        break missingId;
      }

      id = R.id.bulkGameTypeRow;
      LinearLayout bulkGameTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (bulkGameTypeRow == null) {
        break missingId;
      }

      id = R.id.easyForm;
      // easyForm is checked after bulkForm because lookups follow field-name order, not screen
      // position.
      ScrollView easyForm = ViewBindings.findChildViewById(rootView, id);
      if (easyForm == null) {
        break missingId;
      }

      id = R.id.etAnk;
      EditText etAnk = ViewBindings.findChildViewById(rootView, id);
      if (etAnk == null) {
        break missingId;
      }

      id = R.id.etBulkAmount;
      EditText etBulkAmount = ViewBindings.findChildViewById(rootView, id);
      if (etBulkAmount == null) {
        break missingId;
      }

      id = R.id.etBulkDigit;
      EditText etBulkDigit = ViewBindings.findChildViewById(rootView, id);
      if (etBulkDigit == null) {
        break missingId;
      }

      id = R.id.etBulkPoints;
      EditText etBulkPoints = ViewBindings.findChildViewById(rootView, id);
      if (etBulkPoints == null) {
        break missingId;
      }

      id = R.id.llBidRows;
      LinearLayout llBidRows = ViewBindings.findChildViewById(rootView, id);
      if (llBidRows == null) {
        break missingId;
      }

      id = R.id.llBulkBidRows;
      LinearLayout llBulkBidRows = ViewBindings.findChildViewById(rootView, id);
      if (llBulkBidRows == null) {
        break missingId;
      }

      id = R.id.rvNumbers;
      // Only the RecyclerView itself is checked; its adapter and items are left to the caller.
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.specialForm;
      LinearLayout specialForm = ViewBindings.findChildViewById(rootView, id);
      if (specialForm == null) {
        break missingId;
      }

      id = R.id.tabRow;
      LinearLayout tabRow = ViewBindings.findChildViewById(rootView, id);
      if (tabRow == null) {
        break missingId;
      }

      // TextView lookups accept any subclass, such as an EditText or Button, since both extend
      // TextView.
      id = R.id.tvBal;
      TextView tvBal = ViewBindings.findChildViewById(rootView, id);
      if (tvBal == null) {
        break missingId;
      }

      id = R.id.tvBidCount;
      TextView tvBidCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBidCount == null) {
        break missingId;
      }

      id = R.id.tvBidsList;
      TextView tvBidsList = ViewBindings.findChildViewById(rootView, id);
      if (tvBidsList == null) {
        break missingId;
      }

      id = R.id.tvBulkDigitLabel;
      TextView tvBulkDigitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBulkDigitLabel == null) {
        break missingId;
      }

      id = R.id.tvDigitLabel;
      TextView tvDigitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitLabel == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tvGameType;
      TextView tvGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvGameType == null) {
        break missingId;
      }

      id = R.id.tvGameTypeBulk;
      TextView tvGameTypeBulk = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTypeBulk == null) {
        break missingId;
      }

      id = R.id.tvGameTypeSpecial;
      TextView tvGameTypeSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTypeSpecial == null) {
        break missingId;
      }

      id = R.id.tvMarket;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tvModeHint;
      TextView tvModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvModeHint == null) {
        break missingId;
      }

      id = R.id.tvPlayDate;
      TextView tvPlayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDate == null) {
        break missingId;
      }

      id = R.id.tvPointCount;
      TextView tvPointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCount == null) {
        break missingId;
      }

      id = R.id.tvSessionBadge;
      TextView tvSessionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionBadge == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; the compiler cannot catch two
      // same-typed views passed in swapped positions.
      return new ActivityFilteredBetBinding((LinearLayout) rootView, boxBids, boxBulkBids, btnAdd,
          btnAddBulk, btnBack, btnBell, btnDate, btnGameType, btnGameTypeBulk, btnGameTypeSpecial,
          btnPlace, btnRefresh, bulkForm, bulkGameTypeRow, easyForm, etAnk, etBulkAmount,
          etBulkDigit, etBulkPoints, llBidRows, llBulkBidRows, rvNumbers, specialForm, tabRow,
          tvBal, tvBidCount, tvBidsList, tvBulkDigitLabel, tvDigitLabel, tvGameTitle, tvGameType,
          tvGameTypeBulk, tvGameTypeSpecial, tvMarket, tvModeHint, tvPlayDate, tvPointCount,
          tvSessionBadge, tvSub, tvTotal);
    }
    // Reached only after a break; getResourceName turns id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never need a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
