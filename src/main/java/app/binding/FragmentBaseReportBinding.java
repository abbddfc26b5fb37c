/*
 * Gathers the summary-report screen's views under a LinearLayout root: a date filter button and
 * title in a panel, a toolbar card with a line view, and two included sub-layouts. bind looks up
 * each child by id. For the two includes, bind passes the found view to the nested binding's own
 * bind, so the whole tree is checked in one pass. Any missing view ends in a NullPointerException
 * naming its id. inflate only inflates and then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

/**
 * Binds fragment_base_report, the screen of every summary report: the date filter panel, the
 * RAG score bar, and the table and card panels of which one is shown at a time.
 */
public final class FragmentBaseReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View belroTecLine;

  @NonNull
  public final AppCompatImageButton btnDateFilter;

  @NonNull
  public final CardView cvBelroTecToolbar;

  /**
   * Held as a nested binding rather than a View, so the included card layout's children are
   * reached through it.
   */
  @NonNull
  public final ReportCardListBinding layoutCard;

  @NonNull
  public final ReportTableBinding layoutTable;

  @NonNull
  public final RelativeLayout panelDateFilter;

  @NonNull
  public final CustomTextView tvDateFilterTitle;

  private FragmentBaseReportBinding(@NonNull LinearLayout rootView, @NonNull View belroTecLine,
      @NonNull AppCompatImageButton btnDateFilter, @NonNull CardView cvBelroTecToolbar,
      @NonNull ReportCardListBinding layoutCard, @NonNull ReportTableBinding layoutTable,
      @NonNull RelativeLayout panelDateFilter, @NonNull CustomTextView tvDateFilterTitle) {
    this.rootView = rootView;
    this.belroTecLine = belroTecLine;
    this.btnDateFilter = btnDateFilter;
    this.cvBelroTecToolbar = cvBelroTecToolbar;
    this.layoutCard = layoutCard;
    this.layoutTable = layoutTable;
    this.panelDateFilter = panelDateFilter;
    this.tvDateFilterTitle = tvDateFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false the inflater returns the layout root itself; attaching is done by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentBaseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseReportBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Children are looked up in field order, and id tracks the current one for the error message
      // after the block.
      id = R.id.belroTecLine;
      View belroTecLine = ViewBindings.findChildViewById(rootView, id);
      if (belroTecLine == null) {
        break missingId;
      }

      id = R.id.btnDateFilter;
      AppCompatImageButton btnDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnDateFilter == null) {
        break missingId;
      }

      id = R.id.cvBelroTecToolbar;
      CardView cvBelroTecToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cvBelroTecToolbar == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      // Fetched as a plain View because the include's own root type belongs to the nested binding.
      // ReportCardListBinding.bind then checks its own children and throws its own
      // NullPointerException if one is missing.
      View layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }
      ReportCardListBinding layoutCardBinding = ReportCardListBinding.bind(layoutCard);

      id = R.id.layoutTable;
      View layoutTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutTable == null) {
        break missingId;
      }
      // Nested bind runs before the remaining ids here are checked, so an incomplete table layout
      // is reported even when panelDateFilter is also missing.
      ReportTableBinding layoutTableBinding = ReportTableBinding.bind(layoutTable);

      id = R.id.panelDateFilter;
      RelativeLayout panelDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (panelDateFilter == null) {
        break missingId;
      }

      id = R.id.tvDateFilterTitle;
      CustomTextView tvDateFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFilterTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentBaseReportBinding((LinearLayout) rootView, belroTecLine, btnDateFilter,
          cvBelroTecToolbar, layoutCardBinding, layoutTableBinding, panelDateFilter,
          tvDateFilterTitle);
    }
    // Reached only by a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
