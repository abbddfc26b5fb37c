/*
 * Wraps a LinearLayout expense card of text views, four LinearLayout groups and an image view,
 * each exposed as a final field. inflate creates the tree from its layout resource and hands the
 * root to bind. bind resolves the fifteen children in declaration order and returns a holder only
 * when every one exists. It throws NullPointerException naming the first missing id otherwise.
 * Each group and the text views inside it are separate fields, so a caller can change a whole
 * group's visibility and still set its values directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_expense_card_details_item: one expense record; the litre/hour, cost, mileage and location rows show by category.
 */
public final class LayExpenseCardDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expenseCategory;

  @NonNull
  public final TextView expenseBy;

  @NonNull
  public final TextView tvReference;

  @NonNull
  public final TextView datedOn;

  /**
   * This group and its two text views are separate fields, so the group can be changed as a unit
   * while the values are set individually.
   */
  @NonNull
  public final LinearLayout layLitrHour;

  @NonNull
  public final TextView tvValueLiter;

  @NonNull
  public final TextView tvValueHour;

  @NonNull
  public final LinearLayout layCost;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final LinearLayout layMilage;

  @NonNull
  public final TextView tvKmOdometer;

  @NonNull
  public final LinearLayout layLocation;

  @NonNull
  public final TextView tvValueLocation;

  @NonNull
  public final TextView tvValueLocationTo;

  /**
   * An ImageView rather than text; callers reach it directly through this field.
   */
  @NonNull
  public final ImageView viewAttachBill;

  /**
   * Fifteen views plus the root, all required non-null; the private constructor is reached only
   * from bind after every lookup has passed.
   */
  private LayExpenseCardDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView expenseCategory, @NonNull TextView expenseBy, @NonNull TextView tvReference, @NonNull TextView datedOn, @NonNull LinearLayout layLitrHour, @NonNull TextView tvValueLiter, @NonNull TextView tvValueHour, @NonNull LinearLayout layCost, @NonNull TextView tvCost, @NonNull LinearLayout layMilage, @NonNull TextView tvKmOdometer, @NonNull LinearLayout layLocation, @NonNull TextView tvValueLocation, @NonNull TextView tvValueLocationTo, @NonNull ImageView viewAttachBill) {
    this.rootView = rootView;
    this.expenseCategory = expenseCategory;
    this.expenseBy = expenseBy;
    this.tvReference = tvReference;
    this.datedOn = datedOn;
    this.layLitrHour = layLitrHour;
    this.tvValueLiter = tvValueLiter;
    this.tvValueHour = tvValueHour;
    this.layCost = layCost;
    this.tvCost = tvCost;
    this.layMilage = layMilage;
    this.tvKmOdometer = tvKmOdometer;
    this.layLocation = layLocation;
    this.tvValueLocation = tvValueLocation;
    this.tvValueLocationTo = tvValueLocationTo;
    this.viewAttachBill = viewAttachBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind received, the view a caller places in a container.
    return rootView;
  }

  @NonNull
  public static LayExpenseCardDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayExpenseCardDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only for attachToParent true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_expense_card_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayExpenseCardDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // One break target serves all fifteen lookups; id keeps the last id tried, so the error names
    // the first missing view in this order, not all missing views.
    missingId: {
      id = R.id.expenseCategory;
      TextView expenseCategory = ViewBindings.findChildViewById(rootView, id);
      if (expenseCategory == null) {
        break missingId;
      }

      id = R.id.expenseBy;
      TextView expenseBy = ViewBindings.findChildViewById(rootView, id);
      if (expenseBy == null) {
        break missingId;
      }

      id = R.id.tvReference;
      TextView tvReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReference == null) {
        break missingId;
      }

      id = R.id.datedOn;
      TextView datedOn = ViewBindings.findChildViewById(rootView, id);
      if (datedOn == null) {
        break missingId;
      }

      // Group views are required just like text views; a layout without this id stops binding here
      // even if its inner text views exist.
      id = R.id.layLitrHour;
      LinearLayout layLitrHour = ViewBindings.findChildViewById(rootView, id);
      if (layLitrHour == null) {
        break missingId;
      }

      id = R.id.tvValueLiter;
      TextView tvValueLiter = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLiter == null) {
        break missingId;
      }

      id = R.id.tvValueHour;
      TextView tvValueHour = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHour == null) {
        break missingId;
      }

      id = R.id.layCost;
      LinearLayout layCost = ViewBindings.findChildViewById(rootView, id);
      if (layCost == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.layMilage;
      LinearLayout layMilage = ViewBindings.findChildViewById(rootView, id);
      if (layMilage == null) {
        break missingId;
      }

      id = R.id.tvKmOdometer;
      TextView tvKmOdometer = ViewBindings.findChildViewById(rootView, id);
      if (tvKmOdometer == null) {
        break missingId;
      }

      id = R.id.layLocation;
      LinearLayout layLocation = ViewBindings.findChildViewById(rootView, id);
      if (layLocation == null) {
        break missingId;
      }

      id = R.id.tvValueLocation;
      TextView tvValueLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLocation == null) {
        break missingId;
      }

      id = R.id.tvValueLocationTo;
      TextView tvValueLocationTo = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLocationTo == null) {
        break missingId;
      }

      // Final lookup: if all fourteen earlier views resolve and this one does not, id is
      // R.id.viewAttachBill when control leaves the block.
      id = R.id.viewAttachBill;
      ImageView viewAttachBill = ViewBindings.findChildViewById(rootView, id);
      if (viewAttachBill == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout; the arguments
      // follow field order.
      return new LayExpenseCardDetailsItemBinding((LinearLayout) rootView, expenseCategory, expenseBy, tvReference, datedOn, layLitrHour, tvValueLiter, tvValueHour, layCost, tvCost, layMilage, tvKmOdometer, layLocation, tvValueLocation, tvValueLocationTo, viewAttachBill);
    }
    // getResourceName maps the int id to its resource name for the message and throws
    // Resources.NotFoundException if these resources lack that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
