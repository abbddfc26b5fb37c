/*
 * Binds the fragment_payment_overview layout: a date filter panel with its title, a payment
 * recycler and a no-data text. inflate inflates the layout with an optional parent and hands the
 * root to bind. bind finds six children by id in a fixed order and either returns the binding or
 * throws naming the first missing one. The fields are final and set once, so each binding stays
 * tied to the views of a single root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout dateFilterPanel;

  /**
   * Plain RecyclerView. bind casts the rvPayment child to this type, so the layout must use a
   * RecyclerView or a subclass of it for that id.
   */
  @NonNull
  public final RecyclerView paymentRecycler;

  @NonNull
  public final CustomTextView dateFilterTitle;

  /**
   * Text view for the empty state, taken from the tvNoData id.
   */
  @NonNull
  public final AppCompatTextView noDataText;

  private PaymentOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageButton btnDateFilter,
      @NonNull RelativeLayout dateFilterPanel, @NonNull RecyclerView paymentRecycler,
      @NonNull CustomTextView dateFilterTitle, @NonNull AppCompatTextView noDataText) {
    this.rootView = rootView;
    this.dateFilterPanel = dateFilterPanel;
    this.paymentRecycler = paymentRecycler;
    this.dateFilterTitle = dateFilterTitle;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. When attachToParent is true it is added at the end of the
    // parent's children, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_payment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDateFilter;
      AppCompatImageButton btnDateFilter = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDateFilter == null) {
        break missingId;
      }

      // The id is panelDateFilter while the field is dateFilterPanel. Lookups go by id, so
      // renaming a field never changes which view bind finds.
      id = R.id.panelDateFilter;
      RelativeLayout dateFilterPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateFilterPanel == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView paymentRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentRecycler == null) {
        break missingId;
      }

      id = R.id.tvDateFilterTitle;
      CustomTextView dateFilterTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateFilterTitle == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView noDataText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      return new PaymentOverviewBinding((ConstraintLayout) rootView, appBarLayout, btnDateFilter,
          dateFilterPanel, paymentRecycler, dateFilterTitle, noDataText);
    }
    // For example, if tvNoData is the only missing view, all five earlier lookups pass and the
    // message ends with id/tvNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
