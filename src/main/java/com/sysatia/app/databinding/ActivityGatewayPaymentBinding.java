/*
 * Wraps the activity_gateway_payment layout in an object with fourteen final, non-null references:
 * thirteen child views, including a WebView and a ProgressBar, plus the LinearLayout root. Both
 * inflate overloads inflate the layout and pass its root to bind, and bind may also be called on
 * an existing root. bind resolves each child id in a fixed order and builds the object only when
 * none is missing. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The object keeps nothing beyond these references, and getRoot hands back the stored root.
 */
package com.sysatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysatia.app.R;

public final class ActivityGatewayPaymentBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot; bind stores it after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnCancelPayment;

  @NonNull
  public final AppCompatButton btnCheckStatus;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final LinearLayout panelError;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvBannerInfo;

  @NonNull
  public final TextView tvErrorDesc;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvStatusTicker;

  @NonNull
  public final WebView webViewGateway;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityGatewayPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull AppCompatButton btnCancelPayment,
      @NonNull AppCompatButton btnCheckStatus, @NonNull AppCompatButton btnRetry,
      @NonNull LinearLayout panelError, @NonNull ProgressBar progressLoading,
      @NonNull LinearLayout topBar, @NonNull TextView tvBannerInfo, @NonNull TextView tvErrorDesc,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvStatusTicker,
      @NonNull WebView webViewGateway) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelPayment = btnCancelPayment;
    this.btnCheckStatus = btnCheckStatus;
    this.btnRetry = btnRetry;
    this.panelError = panelError;
    this.progressLoading = progressLoading;
    this.topBar = topBar;
    this.tvBannerInfo = tvBannerInfo;
    this.tvErrorDesc = tvErrorDesc;
    this.tvErrorTitle = tvErrorTitle;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvStatusTicker = tvStatusTicker;
    this.webViewGateway = webViewGateway;
  }

  /**
   * Returns the root captured at construction; the same instance comes back each time.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching, so the root sits in no container
   * until the caller adds it.
   */
  @NonNull
  public static ActivityGatewayPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityGatewayPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose. parent only lends layout parameters, and the root is added
    // manually afterwards so that bind receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_gateway_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order below, and the first failure ends the method. With both btnRetry and
   * webViewGateway missing, only btnRetry is named.
   */
  @NonNull
  public static ActivityGatewayPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block bypasses the return, leaving id set to the failed lookup for
    // the error path.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelPayment;
      AppCompatButton btnCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPayment == null) {
        break missingId;
      }

      id = R.id.btnCheckStatus;
      AppCompatButton btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatus == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.panelError;
      LinearLayout panelError = ViewBindings.findChildViewById(rootView, id);
      if (panelError == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvBannerInfo;
      TextView tvBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerInfo == null) {
        break missingId;
      }

      id = R.id.tvErrorDesc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvStatusTicker;
      TextView tvStatusTicker = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTicker == null) {
        break missingId;
      }

      id = R.id.webViewGateway;
      WebView webViewGateway = ViewBindings.findChildViewById(rootView, id);
      if (webViewGateway == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityGatewayPaymentBinding((LinearLayout) rootView, btnBack, btnCancelPayment,
          btnCheckStatus, btnRetry, panelError, progressLoading, topBar, tvBannerInfo, tvErrorDesc,
          tvErrorTitle, tvHeaderSubtitle, tvHeaderTitle, tvStatusTicker, webViewGateway);
    }
    // Reached only through a break. The numeric id is turned into its package:type/name form, so a
    // missing webViewGateway is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
