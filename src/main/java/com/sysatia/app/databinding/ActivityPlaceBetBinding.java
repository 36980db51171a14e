/*
 * Binds the place-bet screen's layout to typed fields so callers reach each of its 37 child views
 * without their own lookups. inflate builds the view tree from R.layout.activity_place_bet and
 * hands the root to bind. bind finds every required child by id in a fixed order, and only when
 * all are present does it call the private constructor, which stores them in final fields. A
 * missing child stops bind at the first gap and raises NullPointerException naming that id, so a
 * binding object always holds a full set of views.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class ActivityPlaceBetBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, held as a LinearLayout after the cast there; getRoot
   * is its only reader.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor and never reassigned, so a caller may
   * keep these references for as long as it keeps the binding.
   */
  @NonNull
  public final LinearLayout boxBids;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnDate;

  @NonNull
  public final LinearLayout btnGameType;

  @NonNull
  public final AppCompatButton btnPlace;

  @NonNull
  public final LinearLayout btnSwapHalf;

  @NonNull
  public final CheckBox cbEven;

  @NonNull
  public final CheckBox cbOdd;

  @NonNull
  public final TextView chipDp;

  @NonNull
  public final TextView chipSp;

  @NonNull
  public final TextView chipTp;

  @NonNull
  public final EditText etDigit2;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etPoints;

  @NonNull
  public final LinearLayout llBidRows;

  @NonNull
  public final LinearLayout rowChips;

  @NonNull
  public final LinearLayout rowDateSession;

  @NonNull
  public final LinearLayout rowDigit2;

  @NonNull
  public final LinearLayout rowField1;

  @NonNull
  public final LinearLayout rowOddEven;

  @NonNull
  public final LinearLayout rowPoints;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvBidCount;

  @NonNull
  public final TextView tvCol1;

  @NonNull
  public final TextView tvColDelete;

  @NonNull
  public final TextView tvColPoint;

  @NonNull
  public final TextView tvColType;

  @NonNull
  public final TextView tvGameType;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabelPoints;

  @NonNull
  public final TextView tvPlayDate;

  @NonNull
  public final TextView tvPointCount;

  @NonNull
  public final TextView tvSwapHalfLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance; it does no checks of its own and relies
   * on bind having rejected every null first. Argument order must match the call in bind one to
   * one, since many neighbouring parameters share a type and a swap would compile but wire a field
   * to the wrong view.
   */
  private ActivityPlaceBetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxBids,
      @NonNull TextView btnAdd, @NonNull ImageButton btnBack, @NonNull LinearLayout btnDate,
      @NonNull LinearLayout btnGameType, @NonNull AppCompatButton btnPlace,
      @NonNull LinearLayout btnSwapHalf, @NonNull CheckBox cbEven, @NonNull CheckBox cbOdd,
      @NonNull TextView chipDp, @NonNull TextView chipSp, @NonNull TextView chipTp,
      @NonNull EditText etDigit2, @NonNull EditText etNumber, @NonNull EditText etPoints,
      @NonNull LinearLayout llBidRows, @NonNull LinearLayout rowChips,
      @NonNull LinearLayout rowDateSession, @NonNull LinearLayout rowDigit2,
      @NonNull LinearLayout rowField1, @NonNull LinearLayout rowOddEven,
      @NonNull LinearLayout rowPoints, @NonNull TextView tvBal, @NonNull TextView tvBidCount,
      @NonNull TextView tvCol1, @NonNull TextView tvColDelete, @NonNull TextView tvColPoint,
      @NonNull TextView tvColType, @NonNull TextView tvGameType, @NonNull TextView tvHint,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabelPoints,
      @NonNull TextView tvPlayDate, @NonNull TextView tvPointCount,
      @NonNull TextView tvSwapHalfLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.boxBids = boxBids;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDate = btnDate;
    this.btnGameType = btnGameType;
    this.btnPlace = btnPlace;
    this.btnSwapHalf = btnSwapHalf;
    this.cbEven = cbEven;
    this.cbOdd = cbOdd;
    this.chipDp = chipDp;
    this.chipSp = chipSp;
    this.chipTp = chipTp;
    this.etDigit2 = etDigit2;
    this.etNumber = etNumber;
    this.etPoints = etPoints;
    this.llBidRows = llBidRows;
    this.rowChips = rowChips;
    this.rowDateSession = rowDateSession;
    this.rowDigit2 = rowDigit2;
    this.rowField1 = rowField1;
    this.rowOddEven = rowOddEven;
    this.rowPoints = rowPoints;
    this.tvBal = tvBal;
    this.tvBidCount = tvBidCount;
    this.tvCol1 = tvCol1;
    this.tvColDelete = tvColDelete;
    this.tvColPoint = tvColPoint;
    this.tvColType = tvColType;
    this.tvGameType = tvGameType;
    this.tvHint = tvHint;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabelPoints = tvLabelPoints;
    this.tvPlayDate = tvPlayDate;
    this.tvPointCount = tvPointCount;
    this.tvSwapHalfLabel = tvSwapHalfLabel;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the object passed to bind, not a copy, so changes made through it show on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout attributes on the root element are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityPlaceBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent may be null and only serves to build the root's layout params.
   */
  @NonNull
  public static ActivityPlaceBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout's own root rather than
    // the parent, and that root is what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_place_bet, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside the inflater keeps root pointing at the inflated layout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child's class is fixed by the local variable it is assigned to, so a view with the right
   * id but an unrelated class fails with ClassCastException rather than reading as missing.
   * rootView itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActivityPlaceBetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block works as a forward jump. Any break skips the constructor call and falls
    // through to the error code below, where id still holds the value set just before the failed
    // lookup.
    missingId: {
      // The lookups run in this fixed order and the first null wins. If both btnAdd and tvTitle
      // were absent, only btnAdd would be reported, and tvTitle would surface on the next attempt
      // once btnAdd exists.
      id = R.id.boxBids;
      LinearLayout boxBids = ViewBindings.findChildViewById(rootView, id);
      if (boxBids == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.btnPlace;
      AppCompatButton btnPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnPlace == null) {
        break missingId;
      }

      id = R.id.btnSwapHalf;
      LinearLayout btnSwapHalf = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapHalf == null) {
        break missingId;
      }

      // Visibility does not matter here: a view set to GONE is still found by id, and only a view
      // absent from the tree breaks out.
      id = R.id.cbEven;
      CheckBox cbEven = ViewBindings.findChildViewById(rootView, id);
      if (cbEven == null) {
        break missingId;
      }

      id = R.id.cbOdd;
      CheckBox cbOdd = ViewBindings.findChildViewById(rootView, id);
      if (cbOdd == null) {
        break missingId;
      }

      id = R.id.chipDp;
      TextView chipDp = ViewBindings.findChildViewById(rootView, id);
      if (chipDp == null) {
        break missingId;
      }

      id = R.id.chipSp;
      TextView chipSp = ViewBindings.findChildViewById(rootView, id);
      if (chipSp == null) {
        break missingId;
      }

      id = R.id.chipTp;
      TextView chipTp = ViewBindings.findChildViewById(rootView, id);
      if (chipTp == null) {
        break missingId;
      }

      // The three inputs are bound as EditText, so the layout must use EditText or a subclass at
      // these ids.
      id = R.id.etDigit2;
      EditText etDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (etDigit2 == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.etPoints;
      EditText etPoints = ViewBindings.findChildViewById(rootView, id);
      if (etPoints == null) {
        break missingId;
      }

      id = R.id.llBidRows;
      LinearLayout llBidRows = ViewBindings.findChildViewById(rootView, id);
      if (llBidRows == null) {
        break missingId;
      }

      id = R.id.rowChips;
      LinearLayout rowChips = ViewBindings.findChildViewById(rootView, id);
      if (rowChips == null) {
        break missingId;
      }

      id = R.id.rowDateSession;
      LinearLayout rowDateSession = ViewBindings.findChildViewById(rootView, id);
      if (rowDateSession == null) {
        break missingId;
      }

      id = R.id.rowDigit2;
      LinearLayout rowDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (rowDigit2 == null) {
        break missingId;
      }

      id = R.id.rowField1;
      LinearLayout rowField1 = ViewBindings.findChildViewById(rootView, id);
      if (rowField1 == null) {
        break missingId;
      }

      id = R.id.rowOddEven;
      LinearLayout rowOddEven = ViewBindings.findChildViewById(rootView, id);
      if (rowOddEven == null) {
        break missingId;
      }

      id = R.id.rowPoints;
      LinearLayout rowPoints = ViewBindings.findChildViewById(rootView, id);
      if (rowPoints == null) {
        break missingId;
      }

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

      id = R.id.tvCol1;
      TextView tvCol1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tvColDelete;
      TextView tvColDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvColDelete == null) {
        break missingId;
      }

      id = R.id.tvColPoint;
      TextView tvColPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvColPoint == null) {
        break missingId;
      }

      id = R.id.tvColType;
      TextView tvColType = ViewBindings.findChildViewById(rootView, id);
      if (tvColType == null) {
        break missingId;
      }

      id = R.id.tvGameType;
      TextView tvGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvGameType == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabelPoints;
      TextView tvLabelPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPoints == null) {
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

      id = R.id.tvSwapHalfLabel;
      TextView tvSwapHalfLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSwapHalfLabel == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all 37 children were found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Even after every child is found, this cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new ActivityPlaceBetBinding((LinearLayout) rootView, boxBids, btnAdd, btnBack, btnDate,
          btnGameType, btnPlace, btnSwapHalf, cbEven, cbOdd, chipDp, chipSp, chipTp, etDigit2,
          etNumber, etPoints, llBidRows, rowChips, rowDateSession, rowDigit2, rowField1, rowOddEven,
          rowPoints, tvBal, tvBidCount, tvCol1, tvColDelete, tvColPoint, tvColType, tvGameType,
          tvHint, tvLabel1, tvLabel2, tvLabelPoints, tvPlayDate, tvPointCount, tvSwapHalfLabel,
          tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/name, so the message names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches it, so it propagates out of bind and out of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
