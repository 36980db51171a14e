/*
 * Gives typed access to the views of the fragment_home layout, whose root is a SwipeRefreshLayout.
 * Both inflate overloads create the view tree and pass its root to bind. bind looks up each
 * required child by id in a fixed order, wraps the three included state views in their own binding
 * objects, and builds the holder through the private constructor. The root plays two roles: it is
 * stored as rootView and also as the public swipeRefresh field, so both refer to one object. Any
 * absent view stops bind with an exception that names that view's resource id.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout btnAddMoney;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final ImageButton btnClearMarketSearch;

  @NonNull
  public final ImageButton btnHomeBell;

  @NonNull
  public final LinearLayout btnHomeMenu;

  @NonNull
  public final LinearLayout btnWhatsApp;

  @NonNull
  public final LinearLayout btnWithdraw;

  @NonNull
  public final LinearLayout cardGali;

  @NonNull
  public final LinearLayout cardStarline;

  @NonNull
  public final LinearLayout chipHomeWallet;

  /**
   * Declared as EditText, so the layout must give etMarketSearch that type for bind to succeed.
   */
  @NonNull
  public final EditText etMarketSearch;

  @NonNull
  public final LinearLayout homeHero;

  @NonNull
  public final LinearLayout kingRow;

  @NonNull
  public final LinearLayout marketSearchWrap;

  @NonNull
  public final LinearLayout marketsList;

  @NonNull
  public final FrameLayout marketsStateHost;

  @NonNull
  public final LinearLayout quickCard;

  /**
   * The three state fields are bindings for included layouts, not views. Each included layout's
   * root is reached through that binding's own getRoot.
   */
  @NonNull
  public final ViewStateEmptyBinding stateEmpty;

  @NonNull
  public final ViewStateErrorBinding stateError;

  @NonNull
  public final ViewStateSkeletonBinding stateSkeleton;

  /**
   * Not found by an id lookup. bind fills it from the root itself, so it is the same object as
   * rootView and getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCallNumber;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHomeBalance;

  @NonNull
  public final TextView tvHomeBrand;

  @NonNull
  public final TextView tvMarketSearchHint;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvWhatsAppNumber;

  /**
   * Private, so instances come only from bind. Many neighbouring parameters share a type, so a
   * swapped argument would still compile; keep this order identical to the call at the end of
   * bind.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout btnAddMoney, @NonNull LinearLayout btnCall,
      @NonNull ImageButton btnClearMarketSearch, @NonNull ImageButton btnHomeBell,
      @NonNull LinearLayout btnHomeMenu, @NonNull LinearLayout btnWhatsApp,
      @NonNull LinearLayout btnWithdraw, @NonNull LinearLayout cardGali,
      @NonNull LinearLayout cardStarline, @NonNull LinearLayout chipHomeWallet,
      @NonNull EditText etMarketSearch, @NonNull LinearLayout homeHero,
      @NonNull LinearLayout kingRow, @NonNull LinearLayout marketSearchWrap,
      @NonNull LinearLayout marketsList, @NonNull FrameLayout marketsStateHost,
      @NonNull LinearLayout quickCard, @NonNull ViewStateEmptyBinding stateEmpty,
      @NonNull ViewStateErrorBinding stateError, @NonNull ViewStateSkeletonBinding stateSkeleton,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCallNumber,
      @NonNull TextView tvEmpty, @NonNull TextView tvHomeBalance, @NonNull TextView tvHomeBrand,
      @NonNull TextView tvMarketSearchHint, @NonNull TextView tvNotice,
      @NonNull TextView tvWhatsAppNumber) {
    this.rootView = rootView;
    this.btnAddMoney = btnAddMoney;
    this.btnCall = btnCall;
    this.btnClearMarketSearch = btnClearMarketSearch;
    this.btnHomeBell = btnHomeBell;
    this.btnHomeMenu = btnHomeMenu;
    this.btnWhatsApp = btnWhatsApp;
    this.btnWithdraw = btnWithdraw;
    this.cardGali = cardGali;
    this.cardStarline = cardStarline;
    this.chipHomeWallet = chipHomeWallet;
    this.etMarketSearch = etMarketSearch;
    this.homeHero = homeHero;
    this.kingRow = kingRow;
    this.marketSearchWrap = marketSearchWrap;
    this.marketsList = marketsList;
    this.marketsStateHost = marketsStateHost;
    this.quickCard = quickCard;
    this.stateEmpty = stateEmpty;
    this.stateError = stateError;
    this.stateSkeleton = stateSkeleton;
    this.swipeRefresh = swipeRefresh;
    this.tvCallNumber = tvCallNumber;
    this.tvEmpty = tvEmpty;
    this.tvHomeBalance = tvHomeBalance;
    this.tvHomeBrand = tvHomeBrand;
    this.tvMarketSearchHint = tvMarketSearchHint;
    this.tvNotice = tvNotice;
    this.tvWhatsAppNumber = tvWhatsAppNumber;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The root then gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the inflater returns the layout's own root, which bind needs.
    // The parent, if given, still supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly. bind runs after the attach, so a missing view throws with the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after any break it names the view that was not
    // found. Only the first absent view in this order is reported, even if several are missing.
    missingId: {
      id = R.id.btnAddMoney;
      LinearLayout btnAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoney == null) {
        break missingId;
      }

      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnClearMarketSearch;
      ImageButton btnClearMarketSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearMarketSearch == null) {
        break missingId;
      }

      id = R.id.btnHomeBell;
      ImageButton btnHomeBell = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeBell == null) {
        break missingId;
      }

      id = R.id.btnHomeMenu;
      LinearLayout btnHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeMenu == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      LinearLayout btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      LinearLayout btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cardGali;
      LinearLayout cardGali = ViewBindings.findChildViewById(rootView, id);
      if (cardGali == null) {
        break missingId;
      }

      id = R.id.cardStarline;
      LinearLayout cardStarline = ViewBindings.findChildViewById(rootView, id);
      if (cardStarline == null) {
        break missingId;
      }

      id = R.id.chipHomeWallet;
      LinearLayout chipHomeWallet = ViewBindings.findChildViewById(rootView, id);
      if (chipHomeWallet == null) {
        break missingId;
      }

      id = R.id.etMarketSearch;
      // The generic result is cast to EditText on assignment. A view with this id but another type
      // therefore throws ClassCastException here instead of breaking out with the missing-view
      // message.
      EditText etMarketSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMarketSearch == null) {
        break missingId;
      }

      id = R.id.homeHero;
      LinearLayout homeHero = ViewBindings.findChildViewById(rootView, id);
      if (homeHero == null) {
        break missingId;
      }

      id = R.id.kingRow;
      LinearLayout kingRow = ViewBindings.findChildViewById(rootView, id);
      if (kingRow == null) {
        break missingId;
      }

      id = R.id.marketSearchWrap;
      LinearLayout marketSearchWrap = ViewBindings.findChildViewById(rootView, id);
      if (marketSearchWrap == null) {
        break missingId;
      }

      id = R.id.marketsList;
      LinearLayout marketsList = ViewBindings.findChildViewById(rootView, id);
      if (marketsList == null) {
        break missingId;
      }

      id = R.id.marketsStateHost;
      FrameLayout marketsStateHost = ViewBindings.findChildViewById(rootView, id);
      if (marketsStateHost == null) {
        break missingId;
      }

      id = R.id.quickCard;
      LinearLayout quickCard = ViewBindings.findChildViewById(rootView, id);
      if (quickCard == null) {
        break missingId;
      }

      id = R.id.stateEmpty;
      // Fetched as a plain View and then handed to ViewStateEmptyBinding.bind, which wraps it.
      // stateError and stateSkeleton follow the same pattern, and a failure inside any of those
      // calls ends this method early.
      View stateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stateEmpty == null) {
        break missingId;
      }
      ViewStateEmptyBinding binding_stateEmpty = ViewStateEmptyBinding.bind(stateEmpty);

      id = R.id.stateError;
      View stateError = ViewBindings.findChildViewById(rootView, id);
      if (stateError == null) {
        break missingId;
      }
      ViewStateErrorBinding binding_stateError = ViewStateErrorBinding.bind(stateError);

      id = R.id.stateSkeleton;
      View stateSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (stateSkeleton == null) {
        break missingId;
      }
      ViewStateSkeletonBinding binding_stateSkeleton = ViewStateSkeletonBinding.bind(stateSkeleton);

      // Taken from the root rather than looked up among its children, so swipeRefresh and rootView
      // are one object. A root that is not a SwipeRefreshLayout throws ClassCastException here,
      // before the remaining text views are looked up.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvCallNumber;
      // Lookups resume after the root cast. A missing tvCallNumber is reported only if every
      // earlier view, and the cast, succeeded.
      TextView tvCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNumber == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvHomeBalance;
      TextView tvHomeBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBalance == null) {
        break missingId;
      }

      id = R.id.tvHomeBrand;
      TextView tvHomeBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBrand == null) {
        break missingId;
      }

      id = R.id.tvMarketSearchHint;
      TextView tvMarketSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketSearchHint == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvWhatsAppNumber;
      TextView tvWhatsAppNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsAppNumber == null) {
        break missingId;
      }

      // rootView is cast again here and yields the same object as the earlier swipeRefresh cast.
      // The first argument and the swipeRefresh argument are therefore identical, and changing
      // either one alone would split the two fields.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, btnAddMoney, btnCall,
          btnClearMarketSearch, btnHomeBell, btnHomeMenu, btnWhatsApp, btnWithdraw, cardGali,
          cardStarline, chipHomeWallet, etMarketSearch, homeHero, kingRow, marketSearchWrap,
          marketsList, marketsStateHost, quickCard, binding_stateEmpty, binding_stateError,
          binding_stateSkeleton, swipeRefresh, tvCallNumber, tvEmpty, tvHomeBalance, tvHomeBrand,
          tvMarketSearchHint, tvNotice, tvWhatsAppNumber);
    }
    // Reached only by a break. getResourceName maps the stored id to its full resource name, so a
    // missing balance text is reported under a name ending in id/tvHomeBalance, which points
    // straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
