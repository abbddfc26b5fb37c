/*
 * Gives typed access to the views of the full-screen image screen: close, edit, full-screen and
 * PDF icons, a progress bar and two date labels. Inflating builds the layout and passes its root
 * to bind. bind checks each view in a fixed order and stops at the first one missing, naming its
 * id in a NullPointerException. The root view itself serves as the ConstraintLayout returned by
 * getRoot, so no lookup is made for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

public final class FullScreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final CustomTextView expireDateText;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatImageView fullScreenIcon;

  @NonNull
  public final CustomTextView issueDateText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView pdfIcon;

  /**
   * Receives the root twice, as rootView and as fullScreenRoot, because bind passes the same cast
   * view for both. The fields are declared in a different order from these parameters, so only
   * argument position decides which view lands in which field.
   */
  private FullScreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView editIcon,
      @NonNull AppCompatImageView fullScreenIcon, @NonNull AppCompatImageView pdfIcon,
      @NonNull ConstraintLayout fullScreenRoot, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView expireDateText, @NonNull CustomTextView issueDateText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.expireDateText = expireDateText;
    this.editIcon = editIcon;
    this.fullScreenIcon = fullScreenIcon;
    this.issueDateText = issueDateText;
    this.progressBar = progressBar;
    this.pdfIcon = pdfIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters, and the call returns
    // the layout root rather than the parent. When attaching is requested, the parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.activity_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order, so the reported id is always the first missing one. For
    // example, with ivClose found but ivEdit absent, the break leaves id at ivEdit and the message
    // names it.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      AppCompatImageView fullScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIcon == null) {
        break missingId;
      }

      id = R.id.ivPDFDocument;
      AppCompatImageView pdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      // The cast comes after the four icon lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only once all those icons are found; an earlier
      // missing icon yields the NullPointerException instead.
      ConstraintLayout fullScreenRoot = (ConstraintLayout) rootView;

      id = R.id.pbFullScreen;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvExpireDate;
      CustomTextView expireDateText = ViewBindings.findChildViewById(rootView, id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.tvIssueDate;
      CustomTextView issueDateText = ViewBindings.findChildViewById(rootView, id);
      if (issueDateText == null) {
        break missingId;
      }

      return new FullScreenImageBinding(fullScreenRoot, closeIcon, editIcon, fullScreenIcon,
          pdfIcon, fullScreenRoot, progressBar, expireDateText, issueDateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
