/*
 * Gives typed access to the e-mail text view and the subject and message edit texts of an inflated
 * lay_schedule_email layout. inflate builds the tree and passes its root to bind. bind checks the
 * three children in the order tvEmail, etSubject, etMessage and throws at the first one missing.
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

import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import com.welratec.manager.R;

/**
 * Binds lay_schedule_email: the e-mail fields of the schedule form.
 */
public final class LayScheduleEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailTextView tvEmail;

  @NonNull
  public final ReportDetailEditText etSubject;

  @NonNull
  public final ReportDetailEditText etMessage;

  /**
   * Private, so a binding comes only from bind, after all three views were found non-null.
   */
  private LayScheduleEmailBinding(@NonNull LinearLayout rootView, @NonNull ReportDetailTextView tvEmail, @NonNull ReportDetailEditText etSubject, @NonNull ReportDetailEditText etMessage) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.etSubject = etSubject;
    this.etMessage = etMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayScheduleEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until something else
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayScheduleEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand only when asked; a null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_schedule_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayScheduleEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvEmail;
      ReportDetailTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.etSubject;
      ReportDetailEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.etMessage;
      ReportDetailEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      return new LayScheduleEmailBinding((LinearLayout) rootView, tvEmail, etSubject, etMessage);
    }
    // id still holds the last ID tried, which is the missing one. With etSubject absent, etMessage
    // is never looked up and the message names etSubject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
