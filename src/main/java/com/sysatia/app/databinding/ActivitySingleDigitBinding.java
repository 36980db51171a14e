/*
 * Holds typed references to 36 views of the activity_single_digit layout, all inside a
 * LinearLayout root. Both inflate overloads create the tree and pass its root to bind. bind looks
 * up each ID in a fixed order, stopping at the first one that is missing. On success, the private
 * constructor stores every found view in a final field. Otherwise a NullPointerException names the
 * first missing ID. Each field therefore refers to a view in the inflated tree, and the binding
 * sets no text, listeners or adapters on any of them.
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
 * ViewBinding for @layout/activity_single_digit.
 */
public final class ActivitySingleDigitBinding implements ViewBinding {
    /**
     * This is the View passed to bind, stored after the cast to LinearLayout, and getRoot returns
     * it unchanged.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * A LinearLayout container, so code can add or remove child views inside it at run time.
     */
    @NonNull public final LinearLayout boxBids;

    /**
     * Declared as a TextView despite its name, so only TextView and View methods are reachable on
     * it without a cast.
     */
    @NonNull public final TextView btnAdd;

    @NonNull public final ImageButton btnBack;

    @NonNull public final ImageButton btnBell;

    /**
     * This and the three btnGameType fields that follow are LinearLayouts, not buttons. Any click
     * handling must be set on the container view itself.
     */
    @NonNull public final LinearLayout btnDate;

    @NonNull public final LinearLayout btnGameType;

    @NonNull public final LinearLayout btnGameTypeBulk;

    @NonNull public final LinearLayout btnGameTypeSpecial;

    /**
     * btnPlace and btnSelectAll are the only AppCompatButton fields in this binding.
     */
    @NonNull public final AppCompatButton btnPlace;

    @NonNull public final ImageButton btnRefresh;

    @NonNull public final AppCompatButton btnSelectAll;

    @NonNull public final LinearLayout bulkDigitRow;

    @NonNull public final LinearLayout bulkForm;

    /**
     * A ScrollView can host only one direct child, so any content added to easyForm at run time
     * must go into that child rather than into easyForm itself.
     */
    @NonNull public final ScrollView easyForm;

    /**
     * etAnk, etBulkAmount and etBulkPoints hold user input. getText returns an Editable that may
     * be empty, so parsing it as a number needs a check for an empty or non-numeric value.
     */
    @NonNull public final EditText etAnk;

    @NonNull public final EditText etBulkAmount;

    @NonNull public final EditText etBulkPoints;

    @NonNull public final LinearLayout llBidRows;

    /**
     * A RecyclerView draws nothing until a LayoutManager and an adapter are set on it, and this
     * binding sets neither on rvBulkDigits or rvDigits.
     */
    @NonNull public final RecyclerView rvBulkDigits;

    @NonNull public final RecyclerView rvDigits;

    @NonNull public final LinearLayout specialForm;

    @NonNull public final LinearLayout tabRow;

    @NonNull public final TextView tvBal;

    @NonNull public final TextView tvBidCount;

    /**
     * The binding never writes to any of the TextView fields from here to tvTotal. They show
     * whatever the layout defines until other code changes them.
     */
    @NonNull public final TextView tvBidsList;

    @NonNull public final TextView tvGameTitle;

    @NonNull public final TextView tvGameType;

    @NonNull public final TextView tvGameTypeBulk;

    @NonNull public final TextView tvGameTypeSpecial;

    @NonNull public final TextView tvMarket;

    @NonNull public final TextView tvModeHint;

    @NonNull public final TextView tvPlayDate;

    @NonNull public final TextView tvPointCount;

    @NonNull public final TextView tvSessionBadge;

    @NonNull public final TextView tvSub;

    @NonNull public final TextView tvTotal;

    /**
     * Each parameter is stored as passed. TextView appears for 15 parameters and LinearLayout for
     * 11, so swapping two arguments of the same type in the call from bind would still compile but
     * bind fields to the wrong views.
     */
    private ActivitySingleDigitBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout boxBids, @NonNull TextView btnAdd, @NonNull ImageButton btnBack,
            @NonNull ImageButton btnBell, @NonNull LinearLayout btnDate,
            @NonNull LinearLayout btnGameType, @NonNull LinearLayout btnGameTypeBulk,
            @NonNull LinearLayout btnGameTypeSpecial, @NonNull AppCompatButton btnPlace,
            @NonNull ImageButton btnRefresh, @NonNull AppCompatButton btnSelectAll,
            @NonNull LinearLayout bulkDigitRow, @NonNull LinearLayout bulkForm,
            @NonNull ScrollView easyForm, @NonNull EditText etAnk, @NonNull EditText etBulkAmount,
            @NonNull EditText etBulkPoints, @NonNull LinearLayout llBidRows,
            @NonNull RecyclerView rvBulkDigits, @NonNull RecyclerView rvDigits,
            @NonNull LinearLayout specialForm, @NonNull LinearLayout tabRow, @NonNull TextView tvBal,
            @NonNull TextView tvBidCount, @NonNull TextView tvBidsList,
            @NonNull TextView tvGameTitle, @NonNull TextView tvGameType,
            @NonNull TextView tvGameTypeBulk, @NonNull TextView tvGameTypeSpecial,
            @NonNull TextView tvMarket, @NonNull TextView tvModeHint,
            @NonNull TextView tvPlayDate, @NonNull TextView tvPointCount,
            @NonNull TextView tvSessionBadge, @NonNull TextView tvSub, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.boxBids = boxBids;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.btnBell = btnBell;
        this.btnDate = btnDate;
        this.btnGameType = btnGameType;
        this.btnGameTypeBulk = btnGameTypeBulk;
        this.btnGameTypeSpecial = btnGameTypeSpecial;
        this.btnPlace = btnPlace;
        this.btnRefresh = btnRefresh;
        this.btnSelectAll = btnSelectAll;
        this.bulkDigitRow = bulkDigitRow;
        this.bulkForm = bulkForm;
        this.easyForm = easyForm;
        this.etAnk = etAnk;
        this.etBulkAmount = etBulkAmount;
        this.etBulkPoints = etBulkPoints;
        this.llBidRows = llBidRows;
        this.rvBulkDigits = rvBulkDigits;
        this.rvDigits = rvDigits;
        this.specialForm = specialForm;
        this.tabRow = tabRow;
        this.tvBal = tvBal;
        this.tvBidCount = tvBidCount;
        this.tvBidsList = tvBidsList;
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
        return rootView;
    }

    @NonNull
    public static ActivitySingleDigitBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and stays detached
        // until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingleDigitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from returning the parent instead of the new root. The
        // parent, if any, still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_single_digit, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException at this call,
            // so attaching needs a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySingleDigitBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that failed.
        // The remaining lookups are skipped at that point.
        missingId: {
            id = R.id.boxBids;
            // Each lookup searches below rootView separately. If an ID appears twice in the tree,
            // the field gets whichever match the search meets first.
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
            // The generic lookup casts to the declared type when assigned. A view with this ID of
            // another class throws ClassCastException here instead of reaching the missing-ID
            // path.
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
            AppCompatButton btnPlace = ViewBindings.findChildViewById(rootView, id);
            if (btnPlace == null) {
                break missingId;
            }

            id = R.id.btnRefresh;
            ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btnSelectAll;
            AppCompatButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAll == null) {
                break missingId;
            }

            id = R.id.bulkDigitRow;
            LinearLayout bulkDigitRow = ViewBindings.findChildViewById(rootView, id);
            if (bulkDigitRow == null) {
                break missingId;
            }

            id = R.id.bulkForm;
            LinearLayout bulkForm = ViewBindings.findChildViewById(rootView, id);
            if (bulkForm == null) {
                break missingId;
            }

            id = R.id.easyForm;
            // The lookup succeeds only if the view with this ID really is a ScrollView, otherwise
            // the assignment's cast fails.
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

            id = R.id.rvBulkDigits;
            // Both RecyclerViews come from the recyclerview library, so that dependency must be
            // present for this class to load.
            RecyclerView rvBulkDigits = ViewBindings.findChildViewById(rootView, id);
            if (rvBulkDigits == null) {
                break missingId;
            }

            id = R.id.rvDigits;
            RecyclerView rvDigits = ViewBindings.findChildViewById(rootView, id);
            if (rvDigits == null) {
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

            // The TextView lookups from here on run in alphabetical order of field name. For
            // example, if both tvSub and tvTotal are missing, tvSub is the one reported.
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

            // This is the 36th and last lookup. Passing it means every required view exists, and
            // control falls through to the constructor call.
            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout, so calling bind on a child view
            // rather than the layout root throws ClassCastException. The argument order must match
            // the constructor's parameter order exactly.
            return new ActivitySingleDigitBinding((LinearLayout) rootView, boxBids, btnAdd, btnBack,
                    btnBell, btnDate, btnGameType, btnGameTypeBulk, btnGameTypeSpecial, btnPlace,
                    btnRefresh, btnSelectAll, bulkDigitRow, bulkForm, easyForm, etAnk,
                    etBulkAmount, etBulkPoints, llBidRows, rvBulkDigits, rvDigits, specialForm,
                    tabRow, tvBal, tvBidCount, tvBidsList, tvGameTitle, tvGameType, tvGameTypeBulk,
                    tvGameTypeSpecial, tvMarket, tvModeHint, tvPlayDate, tvPointCount,
                    tvSessionBadge, tvSub, tvTotal);
        }
        // Only a break reaches this line. getResourceName converts the numeric id into its
        // package-qualified name, so a missing btnPlace shows up as an id/btnPlace entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
