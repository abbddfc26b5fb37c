/*
 * Gives typed access to a condition row's text and its two action icons. inflate creates the row
 * from its layout and passes the root to bind. bind looks up the three children in order and stops
 * at the first one that is absent. Otherwise it returns a binding whose references stay fixed for
 * its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds item_condition: one condition of a scheduled command, with its edit and delete actions
 */
public final class ItemConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView conditionText;

  @NonNull
  public final AppCompatImageView firstAction;

  @NonNull
  public final AppCompatImageView secondAction;

  /**
   * Only bind calls this, after all three lookups have succeeded, so no field is ever null.
   */
  private ItemConditionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView conditionText, @NonNull AppCompatImageView firstAction, @NonNull AppCompatImageView secondAction) {
    this.rootView = rootView;
    this.conditionText = conditionText;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
  }

  /**
   * Narrows ViewBinding's return type to the concrete root layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the row root; with attachToParent true the parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the code after the block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.conditionText;
      AppCompatTextView conditionText = ViewBindings.findChildViewById(rootView, id);
      if (conditionText == null) {
        break missingId;
      }

      id = R.id.firstAction;
      AppCompatImageView firstAction = ViewBindings.findChildViewById(rootView, id);
      if (firstAction == null) {
        break missingId;
      }

      id = R.id.secondAction;
      AppCompatImageView secondAction = ViewBindings.findChildViewById(rootView, id);
      if (secondAction == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast fails.
      return new ItemConditionBinding((LinearLayout) rootView, conditionText, firstAction, secondAction);
    }
    // Example: if conditionText is found but firstAction is not, the block exits with id still
    // equal to R.id.firstAction, and secondAction is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
