/*
 * Inflates the report details card layout, or wraps one already inflated, and resolves eleven
 * child views into final fields for the caller to fill in. Both inflate overloads end in bind.
 * Bind looks up every child by id in a fixed order and either returns a binding with all of them
 * found or throws, naming the first id it could not find. The root is kept as the LinearLayout
 * that getRoot returns.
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
 * Binds lay_panel_details: the card over a report's map with the event's number, title,
 * start, duration and place, and the arrival, departure and navigation rows.
 */
public final class PanelDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvStartTime;

  /**
   * The duration label and the duration value are separate views, so the caller can set the label
   * text and the value text independently.
   */
  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvPlayback;

  /**
   * The arrival, departure and navigation rows are bound as LinearLayouts, so bind fails at its
   * cast if the layout gives any of them another type.
   */
  @NonNull
  public final LinearLayout layoutArrival;

  @NonNull
  public final LinearLayout layoutDeparture;

  @NonNull
  public final LinearLayout layoutNavigation;

  private PanelDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvNumber, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvDurationLabel,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvPlayback, @NonNull LinearLayout layoutArrival,
      @NonNull LinearLayout layoutDeparture, @NonNull LinearLayout layoutNavigation) {
    // Only bind calls this private constructor, and only after every lookup succeeded, so none of
    // these fields is ever null.
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.tvStartTime = tvStartTime;
    this.tvDurationLabel = tvDurationLabel;
    this.tvDuration = tvDuration;
    this.tvLocation = tvLocation;
    this.tvPlayback = tvPlayback;
    this.layoutArrival = layoutArrival;
    this.layoutDeparture = layoutDeparture;
    this.layoutNavigation = layoutNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done below by hand,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_panel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. For example, if tvLocation is missing, id still
    // holds R.id.tvLocation at the break, and the message names it; the views found before it are
    // dropped.
    int id;
    // Every failed lookup leaves this block through the label, so a single shared throw at the end
    // serves all eleven views.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The lookups follow the order of the fields. Reordering them changes only which id is
      // reported when several views are missing at once.
      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPlayback;
      AppCompatTextView tvPlayback = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.layoutArrival;
      LinearLayout layoutArrival = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutArrival == null) {
        break missingId;
      }

      id = R.id.layoutDeparture;
      LinearLayout layoutDeparture = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDeparture == null) {
        break missingId;
      }

      id = R.id.layoutNavigation;
      LinearLayout layoutNavigation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigation == null) {
        break missingId;
      }

      // The root itself is never searched for a child id; it is only cast, and that cast fails if
      // the layout's top view is not a LinearLayout.
      return new PanelDetailsBinding((LinearLayout) rootView, ivIcon, tvNumber, tvTitle,
          tvStartTime, tvDurationLabel, tvDuration, tvLocation, tvPlayback, layoutArrival,
          layoutDeparture, layoutNavigation);
    }
    // getResourceName gives the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
