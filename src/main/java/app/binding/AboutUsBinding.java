/*
 * Gives typed access to the views of the lay_about_us layout, so callers don't repeat findViewById
 * lookups. Both inflate overloads build the layout and hand its root to bind. bind fetches each
 * required child by ID and stops at the first absent one; when all are present it builds the
 * binding. A caller that already holds an inflated root can call bind directly, and every public
 * field is final, so it keeps pointing at the view found during that one bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class AboutUsBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final CardView aboutUsCard;

  public final AppCompatImageView ivEmailLogo;

  public final AppCompatImageView ivLogoAboutUs;

  public final AppCompatImageView ivMobile;

  public final AppCompatImageView ivWebsiteLogo;

  public final Group mailGroup;

  public final Group mobileGroup;

  public final AppCompatTextView tvEmail;

  public final AppCompatTextView tvMobile;

  public final AppCompatTextView tvVersion;

  public final AppCompatTextView tvWebsite;

  public final Group websiteGroup;

  private AboutUsBinding(ConstraintLayout rootView,
      CardView aboutUsCard, ConstraintLayout icLayout,
      AppCompatImageView ivEmailLogo, AppCompatImageView ivLogoAboutUs,
      AppCompatImageView ivMobile, AppCompatImageView ivWebsiteLogo,
      Group mailGroup, Group mobileGroup,
      AppCompatTextView tvEmail, AppCompatTextView tvMobile,
      AppCompatTextView tvVersion, AppCompatTextView tvWebsite,
      Group websiteGroup) {
    this.rootView = rootView;
    this.aboutUsCard = aboutUsCard;
    this.ivEmailLogo = ivEmailLogo;
    this.ivLogoAboutUs = ivLogoAboutUs;
    this.ivMobile = ivMobile;
    this.ivWebsiteLogo = ivWebsiteLogo;
    this.mailGroup = mailGroup;
    this.mobileGroup = mobileGroup;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvVersion = tvVersion;
    this.tvWebsite = tvWebsite;
    this.websiteGroup = websiteGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot create layout params for the root, so the container the
   * root is later added to must supply them.
   */
  public static AboutUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AboutUsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asks to, so it returns the inflated
    // root rather than the parent; the parent is still passed so that the root gets layout params
    // matching it. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.lay_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AboutUsBinding bind(View rootView) {
    int id;
    // Each failed lookup leaves the block with id still holding the ID just tried. The code after
    // the block therefore reports the first missing view in lookup order, and reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.aboutUsCard;
      // The lookup is generic, so if a view with this ID exists but is not a CardView, the
      // assignment throws ClassCastException instead of a missing-view error.
      CardView aboutUsCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsCard == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so changing the layout's root type makes bind
      // throw ClassCastException here. The check comes after the card lookup, so a missing card is
      // reported first.
      ConstraintLayout icLayout = (ConstraintLayout) rootView;

      id = R.id.ivEmailLogo;
      AppCompatImageView ivEmailLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailLogo == null) {
        break missingId;
      }

      id = R.id.ivLogoAboutUs;
      AppCompatImageView ivLogoAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoAboutUs == null) {
        break missingId;
      }

      id = R.id.ivMobile;
      AppCompatImageView ivMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.ivWebsiteLogo;
      AppCompatImageView ivWebsiteLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsiteLogo == null) {
        break missingId;
      }

      id = R.id.mailGroup;
      Group mailGroup = ViewBindings.findChildViewById(rootView, id);
      if (mailGroup == null) {
        break missingId;
      }

      id = R.id.mobileGroup;
      Group mobileGroup = ViewBindings.findChildViewById(rootView, id);
      if (mobileGroup == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      AppCompatTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWebsite;
      AppCompatTextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.websiteGroup;
      Group websiteGroup = ViewBindings.findChildViewById(rootView, id);
      if (websiteGroup == null) {
        break missingId;
      }

      return new AboutUsBinding((ConstraintLayout) rootView, aboutUsCard, icLayout, ivEmailLogo,
          ivLogoAboutUs, ivMobile, ivWebsiteLogo, mailGroup, mobileGroup, tvEmail, tvMobile,
          tvVersion, tvWebsite, websiteGroup);
    }
    // The resource name has the form package:id/entry; if tvEmail were absent, the message would
    // end in id/tvEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
