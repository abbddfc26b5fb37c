/*
 * Holds direct references to the lay_spinner_dialog views: a nested binding for the included
 * toolbar, the search field, the scan button and the choice list. bind checks the four ids in
 * layout order and stops at the first one absent with a NullPointerException naming it, so every
 * field of a built instance is non-null. inflate always goes through bind, so it fails the same
 * way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_spinner_dialog: a full-screen picker with a toolbar, a search field, an optional
 * QR scan button and the list of choices.
 */
public final class SpinnerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding, not a view: the toolbar is an included layout found as one child and then wrapped
   * by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatImageButton btnQrScan;

  @NonNull
  public final RecyclerView recyclerView;

  private SpinnerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull SearchView searchView,
      @NonNull AppCompatImageButton btnQrScan, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.searchView = searchView;
    this.btnQrScan = btnQrScan;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_spinner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // The include's root is looked up as a plain View and handed to ToolbarBinding.bind;
      // anything that call throws does not pass through the missingId branch below.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.btnQrScan;
      // A view of another class under this id fails with ClassCastException at the cast, not with
      // the missing-view message.
      AppCompatImageButton btnQrScan = (AppCompatImageButton) ViewBindings.findChildViewById(rootView,
          id);
      if (btnQrScan == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SpinnerDialogBinding((LinearLayout) rootView, toolbarLayout, searchView, btnQrScan,
          recyclerView);
    }
    // id is always assigned here, since every break follows an assignment, and it holds whichever
    // of the four lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
