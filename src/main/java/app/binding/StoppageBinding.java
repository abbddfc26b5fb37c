/*
 * Binds lay_stoppage, a layout with a selection image and a title, to typed fields. bind looks up
 * those two children by id. The layout field is the root itself, so it refers to the same object
 * that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoppageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelectedStoppage;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView tvStoppageTitle;

  private StoppageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSelectedStoppage, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView tvStoppageTitle) {
    this.rootView = rootView;
    this.ivSelectedStoppage = ivSelectedStoppage;
    this.layout = layout;
    this.tvStoppageTitle = tvStoppageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoppageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.lay_stoppage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoppageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivSelectedStoppage;
      AppCompatImageView ivSelectedStoppage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedStoppage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so layout can never be the reported missing id. A
      // root of another type throws ClassCastException here, after ivSelectedStoppage has already
      // been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvStoppageTitle;
      AppCompatTextView tvStoppageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoppageTitle == null) {
        break missingId;
      }

      return new StoppageBinding((ConstraintLayout) rootView, ivSelectedStoppage, layout,
          tvStoppageTitle);
    }
    // Reached only by a break, with id set to the failed lookup; for example, it names
    // tvStoppageTitle when the image is present but the title is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
