/*
 * Wraps the activity_splash layout, whose root LinearLayout is the only view it exposes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welratec.manager.R;

import android.widget.LinearLayout;

/** Holds the views of R.layout.activity_splash. */
public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SplashActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflating, so a null parent with attachToParent true throws
    // at addView.
    android.view.View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull android.view.View rootView) {
    // No children are looked up, so bind never raises the missing-view error; it fails only with
    // ClassCastException when the root is not a LinearLayout.
    return new SplashActivityBinding((LinearLayout) rootView);
  }
}
