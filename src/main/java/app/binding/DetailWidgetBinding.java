/*
 * Binds a card-shaped dashboard widget: a title, an included progress panel, a row holding a
 * value, its unit and three extra values. bind resolves the children in that order, and the
 * included panel becomes a nested PanelStatusProgressBinding partway through. The first absent
 * view ends the sequence with an error that names its id. A successful bind yields a holder of
 * final, non-null references with no further state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_widget_detail: a dashboard widget with one value, its unit and three extra values.
 */
public final class DetailWidgetBinding implements ViewBinding {
  /**
   * The root is a CardView, and bind casts to it, so the layout's top element must stay a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * This nested binding for the included progress panel reaches its children through its own
   * fields.
   */
  @NonNull
  public final PanelStatusProgressBinding progressPanel;

  @NonNull
  public final LinearLayout rowView;

  @NonNull
  public final AppCompatTextView valueView;

  @NonNull
  public final AppCompatTextView unitView;

  @NonNull
  public final AppCompatTextView extraValue1;

  @NonNull
  public final AppCompatTextView extraValue2;

  @NonNull
  public final AppCompatTextView extraValue3;

  /**
   * This constructor is only called from bind after every lookup has succeeded, so callers never
   * see a partly filled binding.
   */
  private DetailWidgetBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView title,
      @NonNull PanelStatusProgressBinding progressPanel,
      @NonNull LinearLayout rowView,
      @NonNull AppCompatTextView valueView,
      @NonNull AppCompatTextView unitView,
      @NonNull AppCompatTextView extraValue1,
      @NonNull AppCompatTextView extraValue2,
      @NonNull AppCompatTextView extraValue3) {
    this.rootView = rootView;
    this.title = title;
    this.progressPanel = progressPanel;
    this.rowView = rowView;
    this.valueView = valueView;
    this.unitView = unitView;
    this.extraValue1 = extraValue1;
    this.extraValue2 = extraValue2;
    this.extraValue3 = extraValue3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params without attaching; attachToParent true requires it to
    // be non-null.
    View root = inflater.inflate(R.layout.lay_widget_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The progress panel is bound in the middle of the sequence, so a failure inside
      // PanelStatusProgressBinding.bind surfaces before rowView and the value views are searched.
      id = R.id.progressPanel;
      View progressPanelView = ViewBindings.findChildViewById(rootView, id);
      if (progressPanelView == null) {
        break missingId;
      }
      PanelStatusProgressBinding progressPanel = PanelStatusProgressBinding.bind(progressPanelView);

      id = R.id.rowView;
      LinearLayout rowView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowView == null) {
        break missingId;
      }

      id = R.id.valueView;
      AppCompatTextView valueView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.unitView;
      AppCompatTextView unitView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // The extra values are searched one to three; with extraValue3 alone missing, the first two
      // are found and the error names extraValue3.
      id = R.id.extraValue1;
      AppCompatTextView extraValue1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (extraValue1 == null) {
        break missingId;
      }

      id = R.id.extraValue2;
      AppCompatTextView extraValue2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (extraValue2 == null) {
        break missingId;
      }

      id = R.id.extraValue3;
      AppCompatTextView extraValue3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (extraValue3 == null) {
        break missingId;
      }

      // The root cast assumes a CardView root; any other root throws ClassCastException here.
      return new DetailWidgetBinding((CardView) rootView, title, progressPanel, rowView, valueView, unitView, extraValue1, extraValue2, extraValue3);
    }
    // The name of the last id tried goes into the message, so the error points at the exact
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
