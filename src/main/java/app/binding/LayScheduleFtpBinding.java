/*
 * Gives typed access to the four edit texts of an inflated lay_schedule_ftp layout: host address,
 * port, user name and password. bind finds them by ID in that order and builds the binding only
 * when all four exist; otherwise it throws, naming the first one absent. The fields hold the views
 * themselves, so anything entered later is read from those views, not stored here.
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

import com.welratec.manager.R;

/**
 * Binds lay_schedule_ftp: the FTP fields of the schedule form.
 */
public final class LayScheduleFtpBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportDetailEditText etHostAddress;

  @NonNull
  public final ReportDetailEditText etPort;

  @NonNull
  public final ReportDetailEditText etUserName;

  @NonNull
  public final ReportDetailEditText etPassword;

  private LayScheduleFtpBinding(@NonNull LinearLayout rootView, @NonNull ReportDetailEditText etHostAddress, @NonNull ReportDetailEditText etPort, @NonNull ReportDetailEditText etUserName, @NonNull ReportDetailEditText etPassword) {
    this.rootView = rootView;
    this.etHostAddress = etHostAddress;
    this.etPort = etPort;
    this.etUserName = etUserName;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayScheduleFtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters here, and attaching is a separate step
   * below, so the root is added at most once.
   */
  @NonNull
  public static LayScheduleFtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_schedule_ftp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayScheduleFtpBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any failed lookup breaks out past the return to the throw below, with id
    // left at the failed ID.
    missingId: {
      id = R.id.etHostAddress;
      ReportDetailEditText etHostAddress = ViewBindings.findChildViewById(rootView, id);
      if (etHostAddress == null) {
        break missingId;
      }

      id = R.id.etPort;
      ReportDetailEditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.etUserName;
      ReportDetailEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      ReportDetailEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      return new LayScheduleFtpBinding((LinearLayout) rootView, etHostAddress, etPort, etUserName, etPassword);
    }
    // If etUserName is missing, etHostAddress and etPort were found, etPassword is skipped, and
    // the message carries etUserName's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
