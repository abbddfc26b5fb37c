/*
 * Binds lay_widget_soc to a CardView root and twelve children. These are header text and image
 * views, a nested PanelStatusProgressBinding for the included stateLayout, the widgetContent
 * layout, three labels, a RecyclerView, emptyText, and the showAllView layout with showAllButton.
 * Both inflate overloads create the card and hand it to bind, which resolves twelve ids in field
 * order. It wraps stateLayout in its own binding as soon as it is found, and throws a
 * NullPointerException naming the first id absent. Nothing here changes visibility; showing or
 * hiding widgetContent, emptyText or showAllView is up to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_widget_soc: a dashboard list widget (title, icon, filter, labels, list, "show all"), shared by the chart list, table and SOC widgets.
 */
public final class SocWidgetBinding implements ViewBinding {
  /**
   * The root is a CardView rather than a LinearLayout; getRoot returns it as a CardView and bind
   * casts to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView filterValueText;

  /**
   * stateLayout is a nested binding, not a view. It is built by PanelStatusProgressBinding.bind
   * from the view found under R.id.stateLayout.
   */
  @NonNull
  public final PanelStatusProgressBinding stateLayout;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final AppCompatTextView labelX;

  @NonNull
  public final AppCompatTextView labelY;

  @NonNull
  public final AppCompatTextView tvExtraLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final LinearLayout showAllView;

  @NonNull
  public final AppCompatButton showAllButton;

  private SocWidgetBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView filterValueText,
      @NonNull PanelStatusProgressBinding stateLayout,
      @NonNull LinearLayout widgetContent,
      @NonNull AppCompatTextView labelX,
      @NonNull AppCompatTextView labelY,
      @NonNull AppCompatTextView tvExtraLabel,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView emptyText,
      @NonNull LinearLayout showAllView,
      @NonNull AppCompatButton showAllButton) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.filterValueText = filterValueText;
    this.stateLayout = stateLayout;
    this.widgetContent = widgetContent;
    this.labelX = labelX;
    this.labelY = labelY;
    this.tvExtraLabel = tvExtraLabel;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.showAllView = showAllView;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the CardView itself. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lay_widget_soc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.title;
      // The explicit cast to the field's class makes a mismatched view type fail here with
      // ClassCastException, separately from the missing-ID path.
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.filterValueText;
      AppCompatTextView filterValueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterValueText == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // The included view is fetched as a plain View and converted right away, so the nested
      // binding exists before widgetContent and the later ids are checked.
      View stateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutView == null) {
        break missingId;
      }
      PanelStatusProgressBinding stateLayout = PanelStatusProgressBinding.bind(stateLayoutView);

      id = R.id.widgetContent;
      LinearLayout widgetContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.labelX;
      AppCompatTextView labelX = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelX == null) {
        break missingId;
      }

      id = R.id.labelY;
      AppCompatTextView labelY = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelY == null) {
        break missingId;
      }

      id = R.id.tvExtraLabel;
      AppCompatTextView tvExtraLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtraLabel == null) {
        break missingId;
      }

      // recyclerView, emptyText and the show-all views are checked after the three labels. A
      // layout lacking both labelY and emptyText therefore reports labelY.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.showAllView;
      LinearLayout showAllView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (showAllView == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      AppCompatButton showAllButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the top element of
      // lay_widget_soc to be a CardView, otherwise it throws ClassCastException.
      return new SocWidgetBinding((CardView) rootView, title, icon, filterValueText, stateLayout, widgetContent, labelX, labelY, tvExtraLabel, recyclerView, emptyText, showAllView, showAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/entry name from getResourceName rather than the numeric
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
