/*
 * Inflates the main axle layout, or wraps one already inflated, and resolves its four tyre image
 * views, a top pair and a bottom pair, into final fields. Both inflate overloads end in bind. Bind
 * either returns a binding with all four views found or throws, naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_panel_main_axle: the four tyre slots of the main axle.
 */
public final class PanelMainAxleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopTierFirst;

  @NonNull
  public final AppCompatImageView ivTopTierSecond;

  @NonNull
  public final AppCompatImageView ivBottomTierFirst;

  @NonNull
  public final AppCompatImageView ivBottomTierSecond;

  /**
   * Only bind calls this private constructor, after all four lookups succeeded, so none of the
   * image fields is ever null.
   */
  private PanelMainAxleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTopTierFirst, @NonNull AppCompatImageView ivTopTierSecond,
      @NonNull AppCompatImageView ivBottomTierFirst,
      @NonNull AppCompatImageView ivBottomTierSecond) {
    this.rootView = rootView;
    this.ivTopTierFirst = ivTopTierFirst;
    this.ivTopTierSecond = ivTopTierSecond;
    this.ivBottomTierFirst = ivBottomTierFirst;
    this.ivBottomTierSecond = ivBottomTierSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelMainAxleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelMainAxleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done below by hand, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_panel_main_axle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelMainAxleBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. For example, if ivBottomTierFirst is missing, id
    // still holds R.id.ivBottomTierFirst at the break, and the message names it, while the two top
    // views already found are dropped.
    int id;
    // Each failed lookup leaves this block through the label, so one throw after it serves all
    // four views. The order of the lookups only decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.ivTopTierFirst;
      AppCompatImageView ivTopTierFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (ivTopTierFirst == null) {
        break missingId;
      }

      id = R.id.ivTopTierSecond;
      AppCompatImageView ivTopTierSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (ivTopTierSecond == null) {
        break missingId;
      }

      id = R.id.ivBottomTierFirst;
      AppCompatImageView ivBottomTierFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (ivBottomTierFirst == null) {
        break missingId;
      }

      id = R.id.ivBottomTierSecond;
      AppCompatImageView ivBottomTierSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          id);
      if (ivBottomTierSecond == null) {
        break missingId;
      }

      // The root is only cast, never searched for an id, and the cast fails if the layout's top
      // view is not a LinearLayout.
      return new PanelMainAxleBinding((LinearLayout) rootView, ivTopTierFirst, ivTopTierSecond,
          ivBottomTierFirst, ivBottomTierSecond);
    }
    // getResourceName gives the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
