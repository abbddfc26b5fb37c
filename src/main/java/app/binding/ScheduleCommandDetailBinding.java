/*
 * Binds activity_schedule_command_detail into a FrameLayout root and thirteen typed children.
 * These are nine ReportDetailTextView fields, one ReportDetailRadioButton, one
 * ReportDetailEditText, an AppCompatButton and a RecyclerView. Both inflate overloads produce the
 * tree and pass it to bind, which resolves the children in field order. It gives up at the first
 * absent id with a NullPointerException naming it. The binding only holds references; filling the
 * form, handling clicks and feeding the RecyclerView are left to whoever holds the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;
import com.welratec.report.detail.componentes.ReportDetailTextView;

/**
 * Binds activity_schedule_command_detail: the scheduled command form: company, device type, object, command, schedule and conditions; ConditionFragment opens over it in container
 */
public final class ScheduleCommandDetailBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, not a LinearLayout; getRoot returns it with that type and bind
   * casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ReportDetailTextView rdTvCompany;

  @NonNull
  public final ReportDetailTextView rdTvDeviceType;

  @NonNull
  public final ReportDetailTextView rdTvObject;

  @NonNull
  public final ReportDetailRadioButton rdRbCommandType;

  @NonNull
  public final ReportDetailTextView rdTvCommand;

  /**
   * rdTvMessage is a ReportDetailEditText, unlike the ReportDetailTextView fields around it. The
   * view with id rdTvMessage must be of that class, or the assignment in bind throws.
   */
  @NonNull
  public final ReportDetailEditText rdTvMessage;

  @NonNull
  public final ReportDetailTextView rdTvScheduleFor;

  @NonNull
  public final ReportDetailTextView rdTvValidity;

  @NonNull
  public final ReportDetailTextView rdTvExecutionHour;

  @NonNull
  public final ReportDetailTextView rdTvExecutionDay;

  @NonNull
  public final ReportDetailTextView rdTvExecutionTime;

  @NonNull
  public final AppCompatButton btnAddCondition;

  @NonNull
  public final RecyclerView rvCondition;

  private ScheduleCommandDetailBinding(@NonNull FrameLayout rootView, @NonNull ReportDetailTextView rdTvCompany, @NonNull ReportDetailTextView rdTvDeviceType, @NonNull ReportDetailTextView rdTvObject, @NonNull ReportDetailRadioButton rdRbCommandType, @NonNull ReportDetailTextView rdTvCommand, @NonNull ReportDetailEditText rdTvMessage, @NonNull ReportDetailTextView rdTvScheduleFor, @NonNull ReportDetailTextView rdTvValidity, @NonNull ReportDetailTextView rdTvExecutionHour, @NonNull ReportDetailTextView rdTvExecutionDay, @NonNull ReportDetailTextView rdTvExecutionTime, @NonNull AppCompatButton btnAddCondition, @NonNull RecyclerView rvCondition) {
    this.rootView = rootView;
    this.rdTvCompany = rdTvCompany;
    this.rdTvDeviceType = rdTvDeviceType;
    this.rdTvObject = rdTvObject;
    this.rdRbCommandType = rdRbCommandType;
    this.rdTvCommand = rdTvCommand;
    this.rdTvMessage = rdTvMessage;
    this.rdTvScheduleFor = rdTvScheduleFor;
    this.rdTvValidity = rdTvValidity;
    this.rdTvExecutionHour = rdTvExecutionHour;
    this.rdTvExecutionDay = rdTvExecutionDay;
    this.rdTvExecutionTime = rdTvExecutionTime;
    this.btnAddCondition = btnAddCondition;
    this.rvCondition = rvCondition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleCommandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets its layout params only once it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleCommandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that the return value is this layout's
    // FrameLayout rather than parent. attachToParent true then requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_schedule_command_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleCommandDetailBinding bind(@NonNull View rootView) {
    // id keeps the last id assigned, so with thirteen sequential checks the thrown message points
    // at the earliest one missing. For example, if rdTvValidity and rvCondition were both absent,
    // the error names rdTvValidity.
    int id;
    missingId: {
      id = R.id.rdTvCompany;
      ReportDetailTextView rdTvCompany = ViewBindings.findChildViewById(rootView, id);
      if (rdTvCompany == null) {
        break missingId;
      }

      id = R.id.rdTvDeviceType;
      ReportDetailTextView rdTvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rdTvDeviceType == null) {
        break missingId;
      }

      id = R.id.rdTvObject;
      ReportDetailTextView rdTvObject = ViewBindings.findChildViewById(rootView, id);
      if (rdTvObject == null) {
        break missingId;
      }

      // rdRbCommandType is the only ReportDetailRadioButton. A view of another class under this id
      // throws ClassCastException on assignment, which is not turned into the missing-ID error.
      id = R.id.rdRbCommandType;
      ReportDetailRadioButton rdRbCommandType = ViewBindings.findChildViewById(rootView, id);
      if (rdRbCommandType == null) {
        break missingId;
      }

      id = R.id.rdTvCommand;
      ReportDetailTextView rdTvCommand = ViewBindings.findChildViewById(rootView, id);
      if (rdTvCommand == null) {
        break missingId;
      }

      id = R.id.rdTvMessage;
      ReportDetailEditText rdTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rdTvMessage == null) {
        break missingId;
      }

      id = R.id.rdTvScheduleFor;
      ReportDetailTextView rdTvScheduleFor = ViewBindings.findChildViewById(rootView, id);
      if (rdTvScheduleFor == null) {
        break missingId;
      }

      id = R.id.rdTvValidity;
      ReportDetailTextView rdTvValidity = ViewBindings.findChildViewById(rootView, id);
      if (rdTvValidity == null) {
        break missingId;
      }

      id = R.id.rdTvExecutionHour;
      ReportDetailTextView rdTvExecutionHour = ViewBindings.findChildViewById(rootView, id);
      if (rdTvExecutionHour == null) {
        break missingId;
      }

      id = R.id.rdTvExecutionDay;
      ReportDetailTextView rdTvExecutionDay = ViewBindings.findChildViewById(rootView, id);
      if (rdTvExecutionDay == null) {
        break missingId;
      }

      id = R.id.rdTvExecutionTime;
      ReportDetailTextView rdTvExecutionTime = ViewBindings.findChildViewById(rootView, id);
      if (rdTvExecutionTime == null) {
        break missingId;
      }

      // btnAddCondition and rvCondition are the last two lookups; all eleven form fields above
      // must be found before these are checked.
      id = R.id.btnAddCondition;
      AppCompatButton btnAddCondition = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCondition == null) {
        break missingId;
      }

      id = R.id.rvCondition;
      RecyclerView rvCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvCondition == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Several share the ReportDetailTextView type, so
      // swapping two of them would still compile but bind the wrong views to the fields.
      return new ScheduleCommandDetailBinding((FrameLayout) rootView, rdTvCompany, rdTvDeviceType, rdTvObject, rdRbCommandType, rdTvCommand, rdTvMessage, rdTvScheduleFor, rdTvValidity, rdTvExecutionHour, rdTvExecutionDay, rdTvExecutionTime, btnAddCondition, rvCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the failing id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
