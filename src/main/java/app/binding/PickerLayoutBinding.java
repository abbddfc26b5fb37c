/*
 * Binds the searchable list layout, exposing an included toolbar, a search field and a
 * RecyclerView. inflate creates the tree without attaching it unless asked, and bind resolves the
 * three slots in order, throwing at the first one that is absent. The toolbar slot is resolved in
 * two steps: its root view is found here and then handed to ToolbarBinding.bind for its own
 * children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds picker_layout: a full-screen searchable list (ValriTecDialog, SimplePickerDialog).
 */
public final class PickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding d;

  @NonNull
  public final SearchView c;

  @NonNull
  public final RecyclerView b;

  /**
   * Private, because only bind may pair these references, after checking each one.
   */
  private PickerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding d, @NonNull SearchView c, @NonNull RecyclerView b) {
    this.rootView = rootView;
    this.d = d;
    this.c = c;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // The toolbar is an included layout, so only its root View is found here. Because the nested
      // bind runs at once, any failure inside it happens before the search view and list are
      // checked.
      View dView = ViewBindings.findChildViewById(rootView, id);
      if (dView == null) {
        break missingId;
      }
      ToolbarBinding d = ToolbarBinding.bind(dView);

      id = R.id.searchView;
      SearchView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given is not a LinearLayout.
      return new PickerLayoutBinding((LinearLayout) rootView, d, c, b);
    }
    // The message names whichever of the three IDs was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
