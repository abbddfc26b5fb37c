/*
 * Collects the expense card's total and its two cost labels and lists into typed fields. inflate
 * creates the layout, bind finds the five children in field order, and the private constructor
 * stores them once all exist. A missing child stops binding with a NullPointerException naming its
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_expense_wise_card: a vehicle's total expense and its unavoidable and avoidable cost lists.
 */
public final class ActivityExpenseWiseCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotalExpense;

  @NonNull
  public final TextView tvUnavoidableCost;

  /**
   * bind sets no adapter or layout manager on this list or on rvAvoidableCosts, so the caller must
   * attach both before any items show.
   */
  @NonNull
  public final RecyclerView rvUnavoidableCosts;

  @NonNull
  public final TextView tvAvoidableCost;

  @NonNull
  public final RecyclerView rvAvoidableCosts;

  private ActivityExpenseWiseCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotalExpense, @NonNull TextView tvUnavoidableCost, @NonNull RecyclerView rvUnavoidableCosts, @NonNull TextView tvAvoidableCost, @NonNull RecyclerView rvAvoidableCosts) {
    this.rootView = rootView;
    this.tvTotalExpense = tvTotalExpense;
    this.tvUnavoidableCost = tvUnavoidableCost;
    this.rvUnavoidableCosts = rvUnavoidableCosts;
    this.tvAvoidableCost = tvAvoidableCost;
    this.rvAvoidableCosts = rvAvoidableCosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseWiseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseWiseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when passed, only lends LayoutParams because attachToRoot is false; addView runs
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_expense_wise_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpenseWiseCardBinding bind(@NonNull View rootView) {
    // Tracks the ID under search, so after a break it names the first missing child.
    int id;
    missingId: {
      id = R.id.tvTotalExpense;
      TextView tvTotalExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExpense == null) {
        break missingId;
      }

      id = R.id.tvUnavoidableCost;
      TextView tvUnavoidableCost = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavoidableCost == null) {
        break missingId;
      }

      // Example: if tvUnavoidableCost is found but rvUnavoidableCosts is not, id equals
      // R.id.rvUnavoidableCosts at the break, and the avoidable-cost views are never looked up.
      id = R.id.rvUnavoidableCosts;
      RecyclerView rvUnavoidableCosts = ViewBindings.findChildViewById(rootView, id);
      if (rvUnavoidableCosts == null) {
        break missingId;
      }

      id = R.id.tvAvoidableCost;
      TextView tvAvoidableCost = ViewBindings.findChildViewById(rootView, id);
      if (tvAvoidableCost == null) {
        break missingId;
      }

      id = R.id.rvAvoidableCosts;
      RecyclerView rvAvoidableCosts = ViewBindings.findChildViewById(rootView, id);
      if (rvAvoidableCosts == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the field type and
      // getRoot.
      return new ActivityExpenseWiseCardBinding((LinearLayout) rootView, tvTotalExpense, tvUnavoidableCost, rvUnavoidableCosts, tvAvoidableCost, rvAvoidableCosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
