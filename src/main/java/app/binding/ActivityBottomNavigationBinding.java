/*
 * Exposes the toolbar and bottom navigation bar of activity_bottom_navigation, and the root
 * LinearLayout under two names. bind checks the toolbar first, then the bar, and builds the
 * instance only when both exist. A missing one triggers a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welratec.manager.R;

/**
 * Binds activity_bottom_navigation: the shell's toolbar, its navigation host (looked up by id
 * through the fragment manager) and the bottom bar.
 */
public final class ActivityBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An alias of rootView assigned in the constructor, so bind does not look it up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Takes no container argument because container is set from rootView.
   */
  private ActivityBottomNavigationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull BottomNavigationView bottomNavigationView) {
    this.rootView = rootView;
    this.container = rootView;
    this.toolbar = toolbar;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A true attachToParent adds the view to parent, which must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomNavigationBinding bind(@NonNull View rootView) {
    // Only toolbar and bottomNavigationView are required. No other child of the layout is checked
    // or exposed.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      return new ActivityBottomNavigationBinding((LinearLayout) rootView, toolbar, bottomNavigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
