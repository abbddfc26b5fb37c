/*
 * Gives typed access to the views of lay_area_draw_info, a ConstraintLayout root with five
 * LinearLayouts and five AppCompatTextViews. The inflate methods delegate to bind, which looks up
 * all ten views in field order. If every view is present, bind passes them to the private
 * constructor. Otherwise it stops at the first missing view and throws a NullPointerException
 * naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_area_draw_info, the area measurement panel while drawing: last point, perimeter, area and actions.
 */
public final class LayAreaDrawInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout despite its cl prefix, matching what bind expects for R.id.clContainer.
   * A view of another class under that id would fail the lookup's implicit cast.
   */
  @NonNull
  public final LinearLayout clContainer;

  @NonNull
  public final LinearLayout llCoordinate;

  @NonNull
  public final AppCompatTextView tvCoordinate;

  /**
   * Besides clContainer, four LinearLayout fields are bound alongside the text views, so callers
   * get references to both kinds of view.
   */
  @NonNull
  public final LinearLayout llPerimeter;

  @NonNull
  public final AppCompatTextView tvPerimeter;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final AppCompatTextView tvArea;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final AppCompatTextView tvUndo;

  @NonNull
  public final AppCompatTextView tvFinishMeasurement;

  /**
   * Private and called only from bind. LinearLayout and AppCompatTextView parameters alternate, so
   * the argument order in bind's final call must match this list.
   */
  private LayAreaDrawInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clContainer, @NonNull LinearLayout llCoordinate, @NonNull AppCompatTextView tvCoordinate, @NonNull LinearLayout llPerimeter, @NonNull AppCompatTextView tvPerimeter, @NonNull LinearLayout llArea, @NonNull AppCompatTextView tvArea, @NonNull LinearLayout llActions, @NonNull AppCompatTextView tvUndo, @NonNull AppCompatTextView tvFinishMeasurement) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llCoordinate = llCoordinate;
    this.tvCoordinate = tvCoordinate;
    this.llPerimeter = llPerimeter;
    this.tvPerimeter = tvPerimeter;
    this.llArea = llArea;
    this.tvArea = tvArea;
    this.llActions = llActions;
    this.tvUndo = tvUndo;
    this.tvFinishMeasurement = tvFinishMeasurement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAreaDrawInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayAreaDrawInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the ConstraintLayout root is returned; attaching is done
    // manually when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.lay_area_draw_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAreaDrawInfoBinding bind(@NonNull View rootView) {
    // Set before each of the ten lookups so that the error path can name the missing one.
    int id;
    missingId: {
      // The first lookup; if clContainer is absent, none of the other nine views are searched.
      id = R.id.clContainer;
      LinearLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.llCoordinate;
      LinearLayout llCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (llCoordinate == null) {
        break missingId;
      }

      id = R.id.tvCoordinate;
      AppCompatTextView tvCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinate == null) {
        break missingId;
      }

      id = R.id.llPerimeter;
      LinearLayout llPerimeter = ViewBindings.findChildViewById(rootView, id);
      if (llPerimeter == null) {
        break missingId;
      }

      id = R.id.tvPerimeter;
      AppCompatTextView tvPerimeter = ViewBindings.findChildViewById(rootView, id);
      if (tvPerimeter == null) {
        break missingId;
      }

      id = R.id.llArea;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.tvArea;
      AppCompatTextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.tvUndo;
      AppCompatTextView tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      // Last lookup: if only tvFinishMeasurement were absent, the nine views found before it are
      // discarded, and the exception names R.id.tvFinishMeasurement.
      id = R.id.tvFinishMeasurement;
      AppCompatTextView tvFinishMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishMeasurement == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new LayAreaDrawInfoBinding((ConstraintLayout) rootView, clContainer, llCoordinate, tvCoordinate, llPerimeter, tvPerimeter, llArea, tvArea, llActions, tvUndo, tvFinishMeasurement);
    }
    // Reports only the first missing id, as a full resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
