/*
 * Gives typed access to one lock-history entry: two icons, for the command's source and the
 * command itself, plus texts for the sender, the time and the result. A binding comes from
 * inflating the row or from bind on an existing row root. bind finds the five children in order
 * and builds the instance only if all are present. getRoot returns the row's LinearLayout for
 * insertion into a list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_history: one sent command of a vehicle's lock history, with its source, result, sender and time.
 */
public final class LayHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final ImageView ivCommand;

  @NonNull
  public final TextView tvBy;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvResult;

  /**
   * Private and reached only from bind, which passes views it has already found and checked for
   * null.
   */
  private LayHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSource, @NonNull ImageView ivCommand, @NonNull TextView tvBy, @NonNull TextView tvTime, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivSource = ivSource;
    this.ivCommand = ivCommand;
    this.tvBy = tvBy;
    this.tvTime = tvTime;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate; the root is added by hand below, which gives the
    // same tree while still returning the row itself to bind.
    View root = inflater.inflate(R.layout.lay_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSource;
      // ImageView assignments rely on the generic return of findChildViewById; a view of another
      // class under this id throws ClassCastException.
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.ivCommand;
      ImageView ivCommand = ViewBindings.findChildViewById(rootView, id);
      if (ivCommand == null) {
        break missingId;
      }

      id = R.id.tvBy;
      TextView tvBy = ViewBindings.findChildViewById(rootView, id);
      if (tvBy == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The last lookup; tvResult missing with everything else present still fails the whole bind,
      // since no field is optional.
      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new LayHistoryBinding((LinearLayout) rootView, ivSource, ivCommand, tvBy, tvTime, tvResult);
    }
    // The name comes from the resources of the row's own view, so it resolves against the package
    // that defined the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
