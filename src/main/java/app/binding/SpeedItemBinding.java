/*
 * Wraps one lay_speed_item row, holding its speed label and the selection mark image. inflate
 * hands the new view to bind, which checks the two children and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_speed_item, one speed of the speed dialog. layoutSpeed and getRoot() are the same view.
 */
public final class SpeedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatImageView ivSelectedSpeed;

  private SpeedItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSpeed, @NonNull AppCompatTextView tvSpeed, @NonNull AppCompatImageView ivSelectedSpeed) {
    this.rootView = rootView;
    this.layoutSpeed = layoutSpeed;
    this.tvSpeed = tvSpeed;
    this.ivSelectedSpeed = ivSelectedSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_speed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as layoutSpeed directly rather than searched for, because
      // ViewBindings.findChildViewById looks only among the root's descendants and would never
      // return the root itself.
      LinearLayout layoutSpeed = (LinearLayout) rootView;

      id = R.id.tvSpeed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.ivSelectedSpeed;
      AppCompatImageView ivSelectedSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedSpeed == null) {
        break missingId;
      }

      // rootView is cast twice, once for the private root and once for layoutSpeed, so both
      // references point at the same LinearLayout.
      return new SpeedItemBinding((LinearLayout) rootView, layoutSpeed, tvSpeed, ivSelectedSpeed);
    }
    // Reached only after a break; id then names the missing child, tvSpeed or ivSelectedSpeed, and
    // getResourceName turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
