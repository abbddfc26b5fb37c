/*
 * Gives typed access to the lay_support views: a profile image, a name, and three label-and-value
 * rows for phone, email and website. Each row is held both as its container and as its two texts.
 * bind finds all eleven children one by one in declaration order and builds the holder only when
 * every one exists. Otherwise it throws a NullPointerException naming the first gap.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Holds the views of R.layout.lay_support. */
public final class SupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fields are final and set once in the constructor, so a holder keeps pointing at the views
   * of the layout it was bound to.
   */
  @NonNull
  public final ImageView ivSupportPersonProfile;

  @NonNull
  public final TextView tvName;

  /**
   * layPhone, layEmail and layWebsite are the row containers; their label and value texts are also
   * searched from rootView, so bind does not depend on the texts sitting inside those rows.
   */
  @NonNull
  public final LinearLayout layPhone;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvPhoneValue;

  @NonNull
  public final LinearLayout layEmail;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvEmailValue;

  @NonNull
  public final LinearLayout layWebsite;

  @NonNull
  public final TextView tvWebsiteLabel;

  @NonNull
  public final TextView tvWebsiteValue;

  private SupportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSupportPersonProfile,
      @NonNull TextView tvName,
      @NonNull LinearLayout layPhone,
      @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvPhoneValue,
      @NonNull LinearLayout layEmail,
      @NonNull TextView tvEmailLabel,
      @NonNull TextView tvEmailValue,
      @NonNull LinearLayout layWebsite,
      @NonNull TextView tvWebsiteLabel,
      @NonNull TextView tvWebsiteValue) {
    this.rootView = rootView;
    this.ivSupportPersonProfile = ivSupportPersonProfile;
    this.tvName = tvName;
    this.layPhone = layPhone;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPhoneValue = tvPhoneValue;
    this.layEmail = layEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvEmailValue = tvEmailValue;
    this.layWebsite = layWebsite;
    this.tvWebsiteLabel = tvWebsiteLabel;
    this.tvWebsiteValue = tvWebsiteValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent even though the three-argument parent is not
    // marked @Nullable; with attachToParent false, that null never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; it only decides whether addView runs, which
    // needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.lay_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportBinding bind(@NonNull android.view.View rootView) {
    int id;
    // The label block lets each failed lookup jump straight past the return, keeping id as the id
    // that failed. The String named missingId below does not clash with the label, since Java
    // keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.ivSupportPersonProfile;
      ImageView ivSupportPersonProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivSupportPersonProfile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.layPhone;
      LinearLayout layPhone = ViewBindings.findChildViewById(rootView, id);
      if (layPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvPhoneValue;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      id = R.id.layEmail;
      LinearLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvEmailValue;
      TextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.layWebsite;
      LinearLayout layWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layWebsite == null) {
        break missingId;
      }

      id = R.id.tvWebsiteLabel;
      TextView tvWebsiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteLabel == null) {
        break missingId;
      }

      id = R.id.tvWebsiteValue;
      TextView tvWebsiteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view, so every @NonNull field really is set.
      return new SupportBinding((LinearLayout) rootView, ivSupportPersonProfile, tvName, layPhone, tvPhoneLabel, tvPhoneValue, layEmail, tvEmailLabel, tvEmailValue, layWebsite, tvWebsiteLabel, tvWebsiteValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
