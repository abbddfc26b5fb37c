/*
 * Binds a view that is itself a CustomToolbar, with no child lookups, so the root and the toolbar
 * field are one object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.welratec.report.detail.widget.CustomToolbar;

import java.util.Objects;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding2 implements ViewBinding {
  @NonNull
  private final CustomToolbar rootView;

  @NonNull
  public final CustomToolbar toolbar;

  private ToolbarBinding2(@NonNull CustomToolbar rootView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CustomToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException for any other view class; with no inflate overload, callers must
    // pass an existing view.
    CustomToolbar toolbar = (CustomToolbar) rootView;

    return new ToolbarBinding2((CustomToolbar) rootView, toolbar);
  }
}
