/*
 * Gives typed access to the object document item layout: icons for the document, PDF, download and
 * delete actions, a progress bar and a type label. inflate builds and optionally attaches the
 * layout, then hands its root to bind, which checks seven required children in order and throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

public final class ObjectDocumentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivDocument;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivPdfDocument;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvDocumentTypeLabel;

  /**
   * view6 is required by bind but is the only looked-up child that is not stored.
   */
  private ObjectDocumentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivDocument,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivPdfDocument,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView tvDocumentTypeLabel,
      @NonNull View view6) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDocument = ivDocument;
    this.ivDownload = ivDownload;
    this.ivPdfDocument = ivPdfDocument;
    this.progressBar = progressBar;
    this.tvDocumentTypeLabel = tvDocumentTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObjectDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params, and the addView below attaches the
    // root only when the caller asks.
    View root = inflater.inflate(R.layout.lay_object_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectDocumentItemBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a break names the first missing child: if ivDelete is
    // found but ivDocument is not, the message reports ivDocument.
    int id;
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDocument;
      AppCompatImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // The resource id is spelled ivPDFDocument while the field is ivPdfDocument, and the next
      // lookup pairs progressbar with progressBar, so renaming a view in the layout means editing
      // the id here, not the field.
      id = R.id.ivPDFDocument;
      AppCompatImageView ivPdfDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfDocument == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDocumentTypeLabel;
      CustomTextView tvDocumentTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentTypeLabel == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      return new ObjectDocumentItemBinding((ConstraintLayout) rootView, ivDelete, ivDocument,
          ivDownload, ivPdfDocument, progressBar, tvDocumentTypeLabel, view6);
    }
    // The readable resource name goes into the message, and throwing keeps every stored field
    // non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
