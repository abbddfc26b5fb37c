/*
 * Inflates or wraps a layout whose root is a LinearLayout and keeps its RecyclerView and TextView
 * as final fields, so callers need no repeated id lookups. Both inflate overloads end in bind, the
 * one place that checks every required child exists, and bind is the only caller of the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds activity_object_document: the toolbar, the grid of an object's documents and its empty text.
 */
public final class ActivityObjectDocumentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, held as a LinearLayout after the cast
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final TextView tvNoData;

  private ActivityObjectDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDocuments,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rvDocuments = rvDocuments;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObjectDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObjectDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent and still
    // return the layout's own root, not parent; the addView below then attaches it, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_object_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObjectDocumentBinding bind(@NonNull View rootView) {
    int id;
    // If rvDocuments is missing, the block exits with id still holding R.id.rvDocuments, so the
    // exception names that view and tvNoData is never looked up.
    missingId: {
      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }
      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }
      return new ActivityObjectDocumentBinding((LinearLayout) rootView, rvDocuments, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
