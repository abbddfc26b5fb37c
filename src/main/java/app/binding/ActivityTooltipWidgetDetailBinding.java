/*
 * Binds a layout whose root is a LinearLayout to two AppCompatImageViews, an AppCompatTextView and
 * a RecyclerView, all required. inflate builds the tree and forwards it to bind, which looks each
 * one up by id in declaration order. The binding is built only when every lookup returns a view;
 * otherwise bind throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_tooltip_widget_detail, the screen that lists the entries of one tooltip widget.
 */
public final class ActivityTooltipWidgetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final RecyclerView widgetList;

  /**
   * backButton and statusIcon share a type, so only the argument order in bind keeps each on its
   * own field.
   */
  private ActivityTooltipWidgetDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView title, @NonNull AppCompatImageView statusIcon, @NonNull RecyclerView widgetList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.statusIcon = statusIcon;
    this.widgetList = widgetList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTooltipWidgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTooltipWidgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not parent, is returned; parent still supplies layout
    // params, and addView needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tooltip_widget_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTooltipWidgetDetailBinding bind(@NonNull View rootView) {
    int id;
    // Example: with statusIcon absent, backButton and title are found and id is R.id.statusIcon at
    // the break. widgetList is then skipped, and the message names statusIcon.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.widgetList;
      RecyclerView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      return new ActivityTooltipWidgetDetailBinding((LinearLayout) rootView, backButton, title, statusIcon, widgetList);
    }
    // Reached only through the break; the id's resource name, in package:type/entry form, goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
