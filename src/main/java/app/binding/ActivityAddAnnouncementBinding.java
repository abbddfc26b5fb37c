/*
 * Holds the announcement form's views: a message field, three spinners and a send button. inflate
 * builds the form from its layout and calls bind, which looks up the five views by id in field
 * order; the first one absent ends the search and throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_add_announcement: the message, its priority, channel and receiver level, and the
 * send button.
 */
public final class ActivityAddAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final Spinner spPriority;

  @NonNull
  public final Spinner spAnnouncementVia;

  @NonNull
  public final Spinner spReceiver;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * Private: instances come only from bind, with every view already found.
   */
  private ActivityAddAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etMessage, @NonNull Spinner spPriority,
      @NonNull Spinner spAnnouncementVia, @NonNull Spinner spReceiver,
      @NonNull AppCompatButton btnSend) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.spPriority = spPriority;
    this.spAnnouncementVia = spAnnouncementVia;
    this.spReceiver = spReceiver;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching is asked for, then added to parent by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAnnouncementBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the message can name the view that failed.
    int id;
    missingId: {
      id = R.id.etMessage;
      AppCompatEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }
      id = R.id.spPriority;
      Spinner spPriority = ViewBindings.findChildViewById(rootView, id);
      if (spPriority == null) {
        break missingId;
      }
      id = R.id.spAnnouncementVia;
      Spinner spAnnouncementVia = ViewBindings.findChildViewById(rootView, id);
      if (spAnnouncementVia == null) {
        break missingId;
      }
      id = R.id.spReceiver;
      Spinner spReceiver = ViewBindings.findChildViewById(rootView, id);
      if (spReceiver == null) {
        break missingId;
      }
      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new ActivityAddAnnouncementBinding((LinearLayout) rootView, etMessage, spPriority,
          spAnnouncementVia, spReceiver, btnSend);
    }
    // Example: if spReceiver is absent, etMessage, spPriority and spAnnouncementVia are found
    // first, id stays R.id.spReceiver, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
