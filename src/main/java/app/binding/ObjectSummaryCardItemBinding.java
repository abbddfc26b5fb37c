/*
 * Gives typed access to the seven text views of one object summary card. inflate builds the card
 * and bind resolves the texts under the root in field order: object, total distance, the three job
 * outcome counts, total alerts and alerts. The first text not found stops the lookups and raises
 * an error carrying its resource name, so every field of a returned binding is set. The card root
 * and texts are final and assigned once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds object_summary_card_item: an object with its jobs by outcome, distance and alerts.
 */
public final class ObjectSummaryCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView vehicleText;

  @NonNull
  public final TextView totalDistanceText;

  /**
   * One of three job outcome texts, with completedWithIssueText and failedText; all three are
   * separate required views.
   */
  @NonNull
  public final TextView completedWithoutIssueText;

  @NonNull
  public final TextView completedWithIssueText;

  @NonNull
  public final TextView failedText;

  /**
   * Held apart from alertsText; both need their own ids in the layout.
   */
  @NonNull
  public final TextView totalAlertsText;

  @NonNull
  public final TextView alertsText;

  private ObjectSummaryCardItemBinding(@NonNull CardView rootView, @NonNull TextView vehicleText, @NonNull TextView totalDistanceText, @NonNull TextView completedWithoutIssueText, @NonNull TextView completedWithIssueText, @NonNull TextView failedText, @NonNull TextView totalAlertsText, @NonNull TextView alertsText) {
    this.rootView = rootView;
    this.vehicleText = vehicleText;
    this.totalDistanceText = totalDistanceText;
    this.completedWithoutIssueText = completedWithoutIssueText;
    this.completedWithIssueText = completedWithIssueText;
    this.failedText = failedText;
    this.totalAlertsText = totalAlertsText;
    this.alertsText = alertsText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ObjectSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObjectSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the branch below adds the root once and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.object_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectSummaryCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vehicleText;
      // The type is inferred from the variable, so a view with this id that is not a TextView
      // throws ClassCastException rather than being reported missing.
      TextView vehicleText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleText == null) {
        break missingId;
      }

      id = R.id.totalDistanceText;
      TextView totalDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceText == null) {
        break missingId;
      }

      id = R.id.completedWithoutIssueText;
      TextView completedWithoutIssueText = ViewBindings.findChildViewById(rootView, id);
      if (completedWithoutIssueText == null) {
        break missingId;
      }

      id = R.id.completedWithIssueText;
      TextView completedWithIssueText = ViewBindings.findChildViewById(rootView, id);
      if (completedWithIssueText == null) {
        break missingId;
      }

      id = R.id.failedText;
      TextView failedText = ViewBindings.findChildViewById(rootView, id);
      if (failedText == null) {
        break missingId;
      }

      id = R.id.totalAlertsText;
      TextView totalAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (totalAlertsText == null) {
        break missingId;
      }

      id = R.id.alertsText;
      TextView alertsText = ViewBindings.findChildViewById(rootView, id);
      if (alertsText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; a root that is not a CardView throws
      // ClassCastException here.
      return new ObjectSummaryCardItemBinding((CardView) rootView, vehicleText, totalDistanceText, completedWithoutIssueText, completedWithIssueText, failedText, totalAlertsText, alertsText);
    }
    // For example, if failedText is missing, id still holds R.id.failedText at the break, so the
    // message names it and totalAlertsText and alertsText were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
