/*
 * Exposes the views of the notification settings layout as typed final fields. inflate builds the
 * tree and bind resolves all eleven views from the root in declaration order: a row container and
 * its switch for notifications, sound, vibration and custom sound, then the custom sound layout,
 * panel and sound value text. The first view not found stops the lookups and raises an error with
 * its resource name, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

/** Holds the views of R.layout.lay_notification_setting. */
public final class NotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row container kept beside its switch; both are looked up from the root on their own, so each
   * needs its own id in the layout.
   */
  @NonNull
  public final LinearLayout vgNotification;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final LinearLayout vgSound;

  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final LinearLayout vgVibrate;

  @NonNull
  public final SwitchCompat switchVibrate;

  @NonNull
  public final LinearLayout vgCustomSound;

  @NonNull
  public final SwitchCompat switchCustomSound;

  /**
   * Two custom-sound groups are held, layCustomSound and panelCustomSound, each with a separate
   * id, and both are required by bind.
   */
  @NonNull
  public final LinearLayout layCustomSound;

  @NonNull
  public final LinearLayout panelCustomSound;

  @NonNull
  public final TextView tvSoundValue;

  private NotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vgNotification,
      @NonNull SwitchCompat switchNotification,
      @NonNull LinearLayout vgSound,
      @NonNull SwitchCompat switchSound,
      @NonNull LinearLayout vgVibrate,
      @NonNull SwitchCompat switchVibrate,
      @NonNull LinearLayout vgCustomSound,
      @NonNull SwitchCompat switchCustomSound,
      @NonNull LinearLayout layCustomSound,
      @NonNull LinearLayout panelCustomSound,
      @NonNull TextView tvSoundValue) {
    this.rootView = rootView;
    this.vgNotification = vgNotification;
    this.switchNotification = switchNotification;
    this.vgSound = vgSound;
    this.switchSound = switchSound;
    this.vgVibrate = vgVibrate;
    this.switchVibrate = switchVibrate;
    this.vgCustomSound = vgCustomSound;
    this.switchCustomSound = switchCustomSound;
    this.layCustomSound = layCustomSound;
    this.panelCustomSound = panelCustomSound;
    this.tvSoundValue = tvSoundValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the branch below does it, so a true attachToParent needs a
    // non-null parent.
    android.view.View root = inflater.inflate(R.layout.lay_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.vgNotification;
      // The view type is inferred from the assignment, so a view with this id of another class
      // throws ClassCastException rather than counting as missing.
      LinearLayout vgNotification = ViewBindings.findChildViewById(rootView, id);
      if (vgNotification == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.vgSound;
      LinearLayout vgSound = ViewBindings.findChildViewById(rootView, id);
      if (vgSound == null) {
        break missingId;
      }

      id = R.id.switchSound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.vgVibrate;
      LinearLayout vgVibrate = ViewBindings.findChildViewById(rootView, id);
      if (vgVibrate == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      SwitchCompat switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.vgCustomSound;
      LinearLayout vgCustomSound = ViewBindings.findChildViewById(rootView, id);
      if (vgCustomSound == null) {
        break missingId;
      }

      id = R.id.switchCustomSound;
      SwitchCompat switchCustomSound = ViewBindings.findChildViewById(rootView, id);
      if (switchCustomSound == null) {
        break missingId;
      }

      id = R.id.layCustomSound;
      LinearLayout layCustomSound = ViewBindings.findChildViewById(rootView, id);
      if (layCustomSound == null) {
        break missingId;
      }

      id = R.id.panelCustomSound;
      LinearLayout panelCustomSound = ViewBindings.findChildViewById(rootView, id);
      if (panelCustomSound == null) {
        break missingId;
      }

      id = R.id.tvSoundValue;
      TextView tvSoundValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundValue == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new NotificationSettingBinding((LinearLayout) rootView, vgNotification, switchNotification, vgSound, switchSound, vgVibrate, switchVibrate, vgCustomSound, switchCustomSound, layCustomSound, panelCustomSound, tvSoundValue);
    }
    // id still holds the value set just before the failed lookup; for example, if tvSoundValue is
    // missing, the message names it and every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
