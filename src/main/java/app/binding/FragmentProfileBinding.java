/*
 * Holds typed references to the nineteen required views of fragment_profile under a ScrollView
 * root. They are filled once by bind and never change afterwards, since every field is final. Both
 * inflate overloads end in bind, and the one-argument form passes a null parent and does not
 * attach. bind looks the views up one at a time in a fixed order and stops at the first that is
 * absent, reporting that id by name; views later in the order are not checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds fragment_profile: the user's name and project and the rows that open each setting.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout groupBanner;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final LinearLayout groupProject;

  @NonNull
  public final LinearLayout viewAppSelection;

  @NonNull
  public final TextView tvProjectName;

  /**
   * Declared as plain View, so the layout may use any view type for projectArrow and
   * projectDivider without a cast failing in bind.
   */
  @NonNull
  public final View projectArrow;

  @NonNull
  public final View projectDivider;

  @NonNull
  public final TextView viewChangeLanguage;

  @NonNull
  public final TextView viewNotification;

  @NonNull
  public final TextView viewMap;

  @NonNull
  public final TextView viewStartup;

  @NonNull
  public final TextView viewChangePassword;

  @NonNull
  public final LinearLayout groupSupport;

  @NonNull
  public final TextView viewSupport;

  @NonNull
  public final TextView viewAboutUs;

  @NonNull
  public final TextView viewShareApp;

  @NonNull
  public final LinearLayout groupDisconnect;

  @NonNull
  public final TextView viewDisconnect;

  @NonNull
  public final TextView viewLogout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull LinearLayout groupBanner, @NonNull TextView tvDisplayName, @NonNull LinearLayout groupProject, @NonNull LinearLayout viewAppSelection, @NonNull TextView tvProjectName, @NonNull View projectArrow, @NonNull View projectDivider, @NonNull TextView viewChangeLanguage, @NonNull TextView viewNotification, @NonNull TextView viewMap, @NonNull TextView viewStartup, @NonNull TextView viewChangePassword, @NonNull LinearLayout groupSupport, @NonNull TextView viewSupport, @NonNull TextView viewAboutUs, @NonNull TextView viewShareApp, @NonNull LinearLayout groupDisconnect, @NonNull TextView viewDisconnect, @NonNull TextView viewLogout) {
    this.rootView = rootView;
    this.groupBanner = groupBanner;
    this.tvDisplayName = tvDisplayName;
    this.groupProject = groupProject;
    this.viewAppSelection = viewAppSelection;
    this.tvProjectName = tvProjectName;
    this.projectArrow = projectArrow;
    this.projectDivider = projectDivider;
    this.viewChangeLanguage = viewChangeLanguage;
    this.viewNotification = viewNotification;
    this.viewMap = viewMap;
    this.viewStartup = viewStartup;
    this.viewChangePassword = viewChangePassword;
    this.groupSupport = groupSupport;
    this.viewSupport = viewSupport;
    this.viewAboutUs = viewAboutUs;
    this.viewShareApp = viewShareApp;
    this.groupDisconnect = groupDisconnect;
    this.viewDisconnect = viewDisconnect;
    this.viewLogout = viewLogout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes have no parent to build layout params from
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the call returns the root itself, and addView below does the
    // attaching. With attachToParent true and a null parent, parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so it still holds the last id tried when a break leaves
    // the block.
    int id;
    missingId: {
      // Each step sets id before its lookup. If findChildViewById returns null, break jumps past
      // the constructor call to the error path, and id then names that view.
      id = R.id.groupBanner;
      // The generic result is cast to the declared type. A view of another type at this id throws
      // ClassCastException instead of reaching the null check.
      LinearLayout groupBanner = ViewBindings.findChildViewById(rootView, id);
      if (groupBanner == null) {
        break missingId;
      }

      id = R.id.tvDisplayName;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.groupProject;
      LinearLayout groupProject = ViewBindings.findChildViewById(rootView, id);
      if (groupProject == null) {
        break missingId;
      }

      id = R.id.viewAppSelection;
      LinearLayout viewAppSelection = ViewBindings.findChildViewById(rootView, id);
      if (viewAppSelection == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.projectArrow;
      View projectArrow = ViewBindings.findChildViewById(rootView, id);
      if (projectArrow == null) {
        break missingId;
      }

      id = R.id.projectDivider;
      View projectDivider = ViewBindings.findChildViewById(rootView, id);
      if (projectDivider == null) {
        break missingId;
      }

      id = R.id.viewChangeLanguage;
      TextView viewChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewChangeLanguage == null) {
        break missingId;
      }

      id = R.id.viewNotification;
      TextView viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      id = R.id.viewMap;
      TextView viewMap = ViewBindings.findChildViewById(rootView, id);
      if (viewMap == null) {
        break missingId;
      }

      id = R.id.viewStartup;
      TextView viewStartup = ViewBindings.findChildViewById(rootView, id);
      if (viewStartup == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase, so renaming the field does not change
      // the id looked up. The same holds for view_support, view_about_us and view_logout.
      id = R.id.view_change_password;
      TextView viewChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePassword == null) {
        break missingId;
      }

      id = R.id.groupSupport;
      LinearLayout groupSupport = ViewBindings.findChildViewById(rootView, id);
      if (groupSupport == null) {
        break missingId;
      }

      id = R.id.view_support;
      TextView viewSupport = ViewBindings.findChildViewById(rootView, id);
      if (viewSupport == null) {
        break missingId;
      }

      id = R.id.view_about_us;
      TextView viewAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutUs == null) {
        break missingId;
      }

      id = R.id.viewShareApp;
      TextView viewShareApp = ViewBindings.findChildViewById(rootView, id);
      if (viewShareApp == null) {
        break missingId;
      }

      id = R.id.groupDisconnect;
      LinearLayout groupDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (groupDisconnect == null) {
        break missingId;
      }

      id = R.id.viewDisconnect;
      TextView viewDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (viewDisconnect == null) {
        break missingId;
      }

      id = R.id.view_logout;
      TextView viewLogout = ViewBindings.findChildViewById(rootView, id);
      if (viewLogout == null) {
        break missingId;
      }

      // The root is cast to ScrollView. If bind is handed a tree with another root type, it throws
      // ClassCastException even after every child was found.
      return new FragmentProfileBinding((ScrollView) rootView, groupBanner, tvDisplayName, groupProject, viewAppSelection, tvProjectName, projectArrow, projectDivider, viewChangeLanguage, viewNotification, viewMap, viewStartup, viewChangePassword, groupSupport, viewSupport, viewAboutUs, viewShareApp, groupDisconnect, viewDisconnect, viewLogout);
    }
    // Example: if view_about_us is absent, id still holds R.id.view_about_us. getResourceName
    // gives its full package:id/view_about_us name, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
