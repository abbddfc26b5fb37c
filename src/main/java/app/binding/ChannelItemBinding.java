/*
 * Binds channel_item, a FrameLayout root with a CustomTextView, a CustomCheckBox and two plain
 * Views found below it. The inflate overloads inflate the layout detached, attach it on request
 * and call bind. bind finds the four children by id in order and throws, naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;
import welratec.jalsavo.widget.CustomCheckBox;

/**
 * Binds channel_item: one row of the live video's channel filter: the channel's title and check box,
 * the area that toggles it, and the divider below.
 */
public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView tvChannelTitle;

  @NonNull
  public final CustomCheckBox cbChannel;

  /**
   * Typed as plain View, so bind checks only that a view with the id exists; any view type under
   * R.id.viewChannelSelection or R.id.viewDivider satisfies it.
   */
  @NonNull
  public final View viewChannelSelection;

  @NonNull
  public final View viewDivider;

  private ChannelItemBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView tvChannelTitle, @NonNull CustomCheckBox cbChannel, @NonNull View viewChannelSelection, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvChannelTitle = tvChannelTitle;
    this.cbChannel = cbChannel;
    this.viewChannelSelection = viewChannelSelection;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row's own root; a true flag needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // Order tvChannelTitle, cbChannel, viewChannelSelection, viewDivider. For example, with the
    // check box and the divider both missing, the message names cbChannel and the last two views
    // are not searched.
    missingId: {
      id = R.id.tvChannelTitle;
      CustomTextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.cbChannel;
      CustomCheckBox cbChannel = ViewBindings.findChildViewById(rootView, id);
      if (cbChannel == null) {
        break missingId;
      }

      id = R.id.viewChannelSelection;
      View viewChannelSelection = ViewBindings.findChildViewById(rootView, id);
      if (viewChannelSelection == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Only the root is cast, and it must be a FrameLayout or a ClassCastException is thrown.
      return new ChannelItemBinding((FrameLayout) rootView, tvChannelTitle, cbChannel, viewChannelSelection, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
