/*
 * Inflates lay_top_panel or wraps its root, a CardView, and keeps references to its marker image
 * and four text views. bind searches them in the order ivMarker, tvTitle, tvDetail, tvSubDetail,
 * tvAddress and throws for the first one absent. The binding is built only when all five are
 * present. getRoot returns the CardView, so callers add or size the card itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_top_panel: the card above a detail map with the place, its details and its
 * marker icon.
 */
public final class TopPanelBinding implements ViewBinding {
  /**
   * The root is typed as CardView rather than LinearLayout, so getRoot returns CardView to
   * callers.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivMarker;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvSubDetail;

  @NonNull
  public final AppCompatTextView tvAddress;

  private TopPanelBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivMarker,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvSubDetail, @NonNull AppCompatTextView tvAddress) {
    this.rootView = rootView;
    this.ivMarker = ivMarker;
    this.tvTitle = tvTitle;
    this.tvDetail = tvDetail;
    this.tvSubDetail = tvSubDetail;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind gets the card and
    // not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPanelBinding bind(@NonNull View rootView) {
    // For example, if tvDetail and tvAddress are both missing, the search breaks with id set to
    // tvDetail's id. The message names tvDetail only, and tvSubDetail and tvAddress are never
    // searched.
    int id;
    missingId: {
      id = R.id.ivMarker;
      // The explicit cast means a view of another class under this id throws a ClassCastException
      // here.
      AppCompatImageView ivMarker = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvSubDetail;
      AppCompatTextView tvSubDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvSubDetail == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (tvAddress == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast after all five children were found.
      return new TopPanelBinding((CardView) rootView, ivMarker, tvTitle, tvDetail, tvSubDetail,
          tvAddress);
    }
    // The message is the fixed text followed by the full resource name, of the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
