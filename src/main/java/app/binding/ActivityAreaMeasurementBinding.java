/*
 * Gives typed access to the back button and the three nested panel bindings of
 * activity_area_measurement, whose root is a ConstraintLayout. bind first confirms that all four
 * ids are present. Only then does it wrap the three panel views in their own bindings, inside the
 * constructor call. Both inflate overloads go through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_area_measurement: the map, the back button and the three panels (before the first
 * point, while drawing, and the finished areas).
 */
public final class ActivityAreaMeasurementBinding implements ViewBinding {
  /**
   * A ConstraintLayout, not a LinearLayout like the other screens, and bind casts the given view
   * to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LayAreaStartDrawBinding layStartDraw;

  @NonNull
  public final LayAreaDrawInfoBinding layDrawInfo;

  @NonNull
  public final LayAreaListBinding layAreaList;

  private ActivityAreaMeasurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LayAreaStartDrawBinding layStartDraw,
      @NonNull LayAreaDrawInfoBinding layDrawInfo, @NonNull LayAreaListBinding layAreaList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layStartDraw = layStartDraw;
    this.layDrawInfo = layDrawInfo;
    this.layAreaList = layAreaList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. Attaching happens through addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_area_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaMeasurementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layStartDraw;
      View layStartDraw = ViewBindings.findChildViewById(rootView, id);
      if (layStartDraw == null) {
        break missingId;
      }

      id = R.id.layDrawInfo;
      View layDrawInfo = ViewBindings.findChildViewById(rootView, id);
      if (layDrawInfo == null) {
        break missingId;
      }

      id = R.id.layAreaList;
      View layAreaList = ViewBindings.findChildViewById(rootView, id);
      if (layAreaList == null) {
        break missingId;
      }

      // The three nested binds run only after every id has been found, unlike screens that wrap a
      // nested view as soon as they find it. Java evaluates arguments left to right, so the order
      // is start-draw, then draw-info, then area list.
      return new ActivityAreaMeasurementBinding((ConstraintLayout) rootView, ivBack,
          LayAreaStartDrawBinding.bind(layStartDraw), LayAreaDrawInfoBinding.bind(layDrawInfo),
          LayAreaListBinding.bind(layAreaList));
    }
    // If ivBack is the missing view, id is still R.id.ivBack here and the message names it. The
    // later ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
