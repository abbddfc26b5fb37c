/*
 * Binds activity_reminder with no child references: only the LinearLayout root is kept, and bind
 * never looks anything up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welratec.manager.R;

/**
 * Binds activity_reminder: the toolbar and the host of the reminder navigation graph.
 */
public final class ReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ReminderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand only when asked.
    View root = inflater.inflate(R.layout.activity_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderBinding bind(@NonNull View rootView) {
    // No lookup can fail, so there is no missing-ID error path here. The only failure is a
    // ClassCastException when the root is not a LinearLayout.
    return new ReminderBinding((LinearLayout) rootView);
  }
}
