/*
 * Wraps a LinearLayout-rooted widget with a title, a nested progress panel and two label and value
 * cards, exposing each as a final field. inflate builds the view tree and hands it to bind. bind
 * checks the children one at a time, wraps the nested panel with PanelStatusProgressBinding.bind,
 * and then returns a fully filled holder. If a child is missing, it throws NullPointerException
 * naming the first missing id. Every field is checked before the constructor runs, so callers can
 * read any field without a null test.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_dashboard_widget: one reminder sub widget, two values side by side.
 */
public final class LayDashboardWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final PanelStatusProgressBinding progressLayout;

  @NonNull
  public final LinearLayout leftCard;

  @NonNull
  public final AppCompatTextView leftLabel;

  @NonNull
  public final AppCompatTextView leftValue;

  @NonNull
  public final LinearLayout rightCard;

  @NonNull
  public final AppCompatTextView rightLabel;

  @NonNull
  public final AppCompatTextView rightValue;

  private LayDashboardWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView title,
      @NonNull PanelStatusProgressBinding progressLayout,
      @NonNull LinearLayout leftCard,
      @NonNull AppCompatTextView leftLabel,
      @NonNull AppCompatTextView leftValue,
      @NonNull LinearLayout rightCard,
      @NonNull AppCompatTextView rightLabel,
      @NonNull AppCompatTextView rightValue) {
    this.rootView = rootView;
    this.title = title;
    this.progressLayout = progressLayout;
    this.leftCard = leftCard;
    this.leftLabel = leftLabel;
    this.leftValue = leftValue;
    this.rightCard = rightCard;
    this.rightLabel = rightLabel;
    this.rightValue = rightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; no new view is created here.
    return rootView;
  }

  @NonNull
  public static LayDashboardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root receives no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDashboardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the manual addView below is the only attachment
    // step; attachToParent true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_dashboard_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDashboardWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.title;
      // The explicit cast throws ClassCastException if the view with this id has another type; the
      // null check only catches an id that is absent.
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // The included panel is found as a plain View and then wrapped by its own binding; any
      // exception from PanelStatusProgressBinding.bind passes straight out of this method instead
      // of through the missingId path.
      View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      PanelStatusProgressBinding progressLayout = PanelStatusProgressBinding.bind(progressLayoutView);

      id = R.id.leftCard;
      LinearLayout leftCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }

      id = R.id.leftLabel;
      AppCompatTextView leftLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.leftValue;
      AppCompatTextView leftValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.rightCard;
      LinearLayout rightCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }

      id = R.id.rightLabel;
      AppCompatTextView rightLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.rightValue;
      AppCompatTextView rightValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayDashboardWidgetBinding((LinearLayout) rootView, title, progressLayout, leftCard, leftLabel, leftValue, rightCard, rightLabel, rightValue);
    }
    // getResourceName turns the int id into its resource name for the message, and throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
