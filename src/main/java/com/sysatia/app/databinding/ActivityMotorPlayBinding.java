package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * View references for activity_motor_play. Every view is required.
 */
public final class ActivityMotorPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnGameType;

  @NonNull
  public final AppCompatButton btnPlace;

  @NonNull
  public final EditText etMotor;

  @NonNull
  public final EditText etPoints;

  @NonNull
  public final LinearLayout llBidRows;

  @NonNull
  public final TextView tvBal;

  @NonNull
  public final TextView tvBidCount;

  @NonNull
  public final TextView tvGameType;

  @NonNull
  public final TextView tvPointCount;

  @NonNull
  public final TextView tvTitle;

  private ActivityMotorPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull ImageButton btnBack, @NonNull LinearLayout btnGameType,
      @NonNull AppCompatButton btnPlace, @NonNull EditText etMotor, @NonNull EditText etPoints,
      @NonNull LinearLayout llBidRows, @NonNull TextView tvBal, @NonNull TextView tvBidCount,
      @NonNull TextView tvGameType, @NonNull TextView tvPointCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnGameType = btnGameType;
    this.btnPlace = btnPlace;
    this.etMotor = etMotor;
    this.etPoints = etPoints;
    this.llBidRows = llBidRows;
    this.tvBal = tvBal;
    this.tvBidCount = tvBidCount;
    this.tvGameType = tvGameType;
    this.tvPointCount = tvPointCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotorPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotorPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motor_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotorPlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds its resource id.
    int id;
    missingId: {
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

      id = R.id.etMotor;
      EditText etMotor = ViewBindings.findChildViewById(rootView, id);
      if (etMotor == null) {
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

      id = R.id.tvGameType;
      TextView tvGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvGameType == null) {
        break missingId;
      }

      id = R.id.tvPointCount;
      TextView tvPointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMotorPlayBinding((LinearLayout) rootView, btnAdd, btnBack, btnGameType,
          btnPlace, etMotor, etPoints, llBidRows, tvBal, tvBidCount, tvGameType, tvPointCount,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
