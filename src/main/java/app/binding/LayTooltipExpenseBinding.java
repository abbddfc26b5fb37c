/*
 * Holds typed references to the text views and the button inside an inflated expense card whose
 * root is a LinearLayout. An instance comes either from inflate, which inflates the layout and
 * hands its root to bind, or from bind on a view tree inflated elsewhere. bind looks up each child
 * by id in a fixed order and either returns a binding or throws, so a returned binding never holds
 * a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_tooltip_expense, a vehicle tooltip's expense card.
 */
public final class LayTooltipExpenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvExpenseTitle;

  @NonNull
  public final AppCompatTextView tvExpenseLabel;

  @NonNull
  public final AppCompatTextView tvExpenseValue;

  @NonNull
  public final AppCompatButton btnAddExpense;

  private LayTooltipExpenseBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvExpenseTitle, @NonNull AppCompatTextView tvExpenseLabel, @NonNull AppCompatTextView tvExpenseValue, @NonNull AppCompatButton btnAddExpense) {
    this.rootView = rootView;
    this.tvExpenseTitle = tvExpenseTitle;
    this.tvExpenseLabel = tvExpenseLabel;
    this.tvExpenseValue = tvExpenseValue;
    this.btnAddExpense = btnAddExpense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTooltipExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are dropped until the caller adds it to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTooltipExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it, and attaching is
    // left to the next step; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.lay_tooltip_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTooltipExpenseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first missing view,
    // and every failed lookup shares the single throw below the block.
    missingId: {
      id = R.id.tvExpenseTitle;
      AppCompatTextView tvExpenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseTitle == null) {
        break missingId;
      }

      id = R.id.tvExpenseLabel;
      AppCompatTextView tvExpenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseLabel == null) {
        break missingId;
      }

      id = R.id.tvExpenseValue;
      AppCompatTextView tvExpenseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseValue == null) {
        break missingId;
      }

      id = R.id.btnAddExpense;
      AppCompatButton btnAddExpense = ViewBindings.findChildViewById(rootView, id);
      if (btnAddExpense == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed and throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayTooltipExpenseBinding((LinearLayout) rootView, tvExpenseTitle, tvExpenseLabel, tvExpenseValue, btnAddExpense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
