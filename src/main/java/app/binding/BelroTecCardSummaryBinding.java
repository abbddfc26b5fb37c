/*
 * Binds the lay_belrotec_card_summary layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the view and hands it to bind; callers that already hold the root can call bind
 * directly. bind finds nine required children in a fixed order, throws on the first one that is
 * absent, and otherwise passes them all to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handle over lay_belrotec_card_summary. Only the root and four text views are exposed.
 * cvBelroTec, guideline2, ivArrow, ivPieChart and layDriverName must still exist in the layout or
 * bind fails.
 */
public final class BelroTecCardSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvChartValue;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDriverName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Parameter order matches bind's lookup order. Views that are not assigned to a field here are
   * discarded once the constructor returns.
   */
  private BelroTecCardSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBelroTec, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView ivArrow, @NonNull ImageView ivPieChart,
      @NonNull ConstraintLayout layDriverName, @NonNull AppCompatTextView tvChartValue,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvDriverName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.tvChartValue = tvChartValue;
    this.tvDistance = tvDistance;
    this.tvDriverName = tvDriverName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This layout has only the three-argument form. attachToParent true requires a non-null parent
   * because addView is called on it directly; inflating with attachToRoot false keeps the returned
   * root equal to the layout's own root.
   */
  @NonNull
  public static BelroTecCardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_belrotec_card_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the root is not a ConstraintLayout, all nine lookups can succeed and the final cast still
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static BelroTecCardSummaryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cvBelroTec;
      CardView cvBelroTec = ViewBindings.findChildViewById(rootView, id);
      if (cvBelroTec == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivPieChart;
      ImageView ivPieChart = ViewBindings.findChildViewById(rootView, id);
      if (ivPieChart == null) {
        break missingId;
      }

      id = R.id.layDriverName;
      ConstraintLayout layDriverName = ViewBindings.findChildViewById(rootView, id);
      if (layDriverName == null) {
        break missingId;
      }

      id = R.id.tvChartValue;
      AppCompatTextView tvChartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChartValue == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      AppCompatTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found.
      return new BelroTecCardSummaryBinding((ConstraintLayout) rootView, cvBelroTec, guideline2,
          ivArrow, ivPieChart, layDriverName, tvChartValue, tvDistance, tvDriverName, tvTime);
    }
    // Reached only through a break, with id naming the first failed lookup, for example ivArrow
    // when cvBelroTec and guideline2 are present but ivArrow is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
