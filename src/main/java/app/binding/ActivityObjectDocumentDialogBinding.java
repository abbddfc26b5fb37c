/*
 * Wraps a layout whose root is a LinearLayout and keeps five required field views: one editable
 * ReportDetailEditText and four ReportDetailTextView. inflate builds the view tree and hands it to
 * bind, which looks up each child in a fixed order. It then either builds the binding with all
 * five or throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Binds activity_object_document_dialog: the toolbar and the fields of one document.
 */
public final class ActivityObjectDocumentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailTextView documentTypeView;

  @NonNull
  public final ReportDetailEditText documentNameView;

  @NonNull
  public final ReportDetailTextView issueDateView;

  @NonNull
  public final ReportDetailTextView expiryDateView;

  @NonNull
  public final ReportDetailTextView attachmentsView;

  private ActivityObjectDocumentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ReportDetailTextView documentTypeView,
      @NonNull ReportDetailEditText documentNameView,
      @NonNull ReportDetailTextView issueDateView,
      @NonNull ReportDetailTextView expiryDateView,
      @NonNull ReportDetailTextView attachmentsView) {
    this.rootView = rootView;
    this.documentTypeView = documentTypeView;
    this.documentNameView = documentNameView;
    this.issueDateView = issueDateView;
    this.expiryDateView = expiryDateView;
    this.attachmentsView = attachmentsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObjectDocumentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObjectDocumentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method returns the layout root itself; the addView below
    // does the attach, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_object_document_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObjectDocumentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: documentType, documentName, issueDate, expiryDate, attachments.
    // Example: if only expiryDateView is absent, the first three succeed and id is left as
    // R.id.expiryDateView. The break then skips attachmentsView, and the exception message ends
    // with that view's entry name.
    missingId: {
      id = R.id.documentTypeView;
      ReportDetailTextView documentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeView == null) {
        break missingId;
      }
      id = R.id.documentNameView;
      // The generic lookup casts to ReportDetailEditText here, so a view of another class under
      // this id throws ClassCastException instead of the missing-view NullPointerException.
      ReportDetailEditText documentNameView = ViewBindings.findChildViewById(rootView, id);
      if (documentNameView == null) {
        break missingId;
      }
      id = R.id.issueDateView;
      ReportDetailTextView issueDateView = ViewBindings.findChildViewById(rootView, id);
      if (issueDateView == null) {
        break missingId;
      }
      id = R.id.expiryDateView;
      ReportDetailTextView expiryDateView = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateView == null) {
        break missingId;
      }
      id = R.id.attachmentsView;
      ReportDetailTextView attachmentsView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsView == null) {
        break missingId;
      }
      // The cast succeeds only when the layout root is a LinearLayout; all five views are known to
      // be non-null at this point.
      return new ActivityObjectDocumentDialogBinding((LinearLayout) rootView, documentTypeView, documentNameView, issueDateView, expiryDateView, attachmentsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
