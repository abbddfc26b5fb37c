/*
 * Holds the views of the reminder form under a ScrollView root: text-view selectors, six edit
 * fields in repeat/notify pairs, and a vehicles selector. inflate creates the layout and hands its
 * root to bind. bind finds each of the twelve children by id in declaration order, then either
 * builds the binding or throws naming the first missing id. Code that inflates the layout itself
 * can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import com.welratec.manager.R;

/**
 * Binds fragment_add_reminder: the form of a reminder rule.
 */
public final class FragmentAddReminderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ReportDetailTextView tvAdmin;

  @NonNull
  public final ReportDetailTextView tvReseller;

  @NonNull
  public final ReportDetailTextView tvCompany;

  @NonNull
  public final ReportDetailTextView tvReminderType;

  @NonNull
  public final ReportDetailTextView tvBasedOn;

  /**
   * First of three repeat/notify pairs of edit fields; it pairs with etNotifyBeforeDays, and the
   * distance and hour pairs below follow the same repeat-then-notify order.
   */
  @NonNull
  public final ReportDetailEditText etRepeatEveryMonth;

  @NonNull
  public final ReportDetailEditText etNotifyBeforeDays;

  @NonNull
  public final ReportDetailEditText etRepeatEveryDistance;

  @NonNull
  public final ReportDetailEditText etNotifyBeforeDistance;

  @NonNull
  public final ReportDetailEditText etRepeatEveryHour;

  @NonNull
  public final ReportDetailEditText etNotifyBeforeEngineHour;

  @NonNull
  public final ReportDetailTextView tvVehicles;

  /**
   * Private; bind is the only caller and passes twelve children already checked non-null, in the
   * same order as the fields.
   */
  private FragmentAddReminderBinding(@NonNull ScrollView rootView, @NonNull ReportDetailTextView tvAdmin, @NonNull ReportDetailTextView tvReseller, @NonNull ReportDetailTextView tvCompany, @NonNull ReportDetailTextView tvReminderType, @NonNull ReportDetailTextView tvBasedOn, @NonNull ReportDetailEditText etRepeatEveryMonth, @NonNull ReportDetailEditText etNotifyBeforeDays, @NonNull ReportDetailEditText etRepeatEveryDistance, @NonNull ReportDetailEditText etNotifyBeforeDistance, @NonNull ReportDetailEditText etRepeatEveryHour, @NonNull ReportDetailEditText etNotifyBeforeEngineHour, @NonNull ReportDetailTextView tvVehicles) {
    this.rootView = rootView;
    this.tvAdmin = tvAdmin;
    this.tvReseller = tvReseller;
    this.tvCompany = tvCompany;
    this.tvReminderType = tvReminderType;
    this.tvBasedOn = tvBasedOn;
    this.etRepeatEveryMonth = etRepeatEveryMonth;
    this.etNotifyBeforeDays = etNotifyBeforeDays;
    this.etRepeatEveryDistance = etRepeatEveryDistance;
    this.etNotifyBeforeDistance = etNotifyBeforeDistance;
    this.etRepeatEveryHour = etRepeatEveryHour;
    this.etNotifyBeforeEngineHour = etNotifyBeforeEngineHour;
    this.tvVehicles = tvVehicles;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not the
    // parent. Attaching, if asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddReminderBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a check breaks out, the code after the block
    // reads the id that failed.
    int id;
    missingId: {
      id = R.id.tvAdmin;
      // findChildViewById is generic, so the declared type fixes the result; a view of another
      // class under this id throws ClassCastException here rather than returning null.
      ReportDetailTextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tvReseller;
      ReportDetailTextView tvReseller = ViewBindings.findChildViewById(rootView, id);
      if (tvReseller == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      ReportDetailTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvReminderType;
      ReportDetailTextView tvReminderType = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderType == null) {
        break missingId;
      }

      id = R.id.tvBasedOn;
      ReportDetailTextView tvBasedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvBasedOn == null) {
        break missingId;
      }

      id = R.id.etRepeatEveryMonth;
      ReportDetailEditText etRepeatEveryMonth = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatEveryMonth == null) {
        break missingId;
      }

      id = R.id.etNotifyBeforeDays;
      ReportDetailEditText etNotifyBeforeDays = ViewBindings.findChildViewById(rootView, id);
      if (etNotifyBeforeDays == null) {
        break missingId;
      }

      id = R.id.etRepeatEveryDistance;
      ReportDetailEditText etRepeatEveryDistance = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatEveryDistance == null) {
        break missingId;
      }

      id = R.id.etNotifyBeforeDistance;
      ReportDetailEditText etNotifyBeforeDistance = ViewBindings.findChildViewById(rootView, id);
      if (etNotifyBeforeDistance == null) {
        break missingId;
      }

      id = R.id.etRepeatEveryHour;
      ReportDetailEditText etRepeatEveryHour = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatEveryHour == null) {
        break missingId;
      }

      id = R.id.etNotifyBeforeEngineHour;
      ReportDetailEditText etNotifyBeforeEngineHour = ViewBindings.findChildViewById(rootView, id);
      if (etNotifyBeforeEngineHour == null) {
        break missingId;
      }

      // tvVehicles is checked last. If both it and an earlier child are missing, only the earlier
      // one is named in the error.
      id = R.id.tvVehicles;
      ReportDetailTextView tvVehicles = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicles == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast throws ClassCastException if the
      // inflated root is not a ScrollView.
      return new FragmentAddReminderBinding((ScrollView) rootView, tvAdmin, tvReseller, tvCompany, tvReminderType, tvBasedOn, etRepeatEveryMonth, etNotifyBeforeDays, etRepeatEveryDistance, etNotifyBeforeDistance, etRepeatEveryHour, etNotifyBeforeEngineHour, tvVehicles);
    }
    // The message carries the resource's full name, built from the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
