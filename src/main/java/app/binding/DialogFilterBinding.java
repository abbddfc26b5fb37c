/*
 * Collects the views of lay_dialog_filter into final typed fields: a toolbar include, a search
 * view with a separate hint text, a radio group of four AppCompat buttons, two linear layouts,
 * loading and empty-state includes, and a recycler view. inflate builds the tree from a layout
 * whose name differs from this class's name, then passes its root to bind. bind checks thirteen
 * ids one at a time and wraps each include root in its own binding. It then either constructs the
 * instance or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Binds lay_dialog_filter: a full-screen filter with a toolbar, a search field, the choice of
 * what to filter by, the list, and its loading and empty states.
 */
public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SearchView searchView;

  /**
   * A separate text view, not part of searchView.
   */
  @NonNull
  public final AppCompatTextView searchHint;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton radioAll;

  @NonNull
  public final AppCompatRadioButton rbCompany;

  @NonNull
  public final AppCompatRadioButton rbBranch;

  @NonNull
  public final AppCompatRadioButton rbStatus;

  /**
   * filterGroupOne and filterGroupTwo are held as LinearLayout, so their views in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final LinearLayout filterGroupOne;

  @NonNull
  public final LinearLayout filterGroupTwo;

  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  /**
   * Binding of the included empty-state layout, built from the include's root in bind.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogFilterBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout,
      @NonNull SearchView searchView, @NonNull AppCompatTextView searchHint,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton radioAll,
      @NonNull AppCompatRadioButton rbCompany, @NonNull AppCompatRadioButton rbBranch,
      @NonNull AppCompatRadioButton rbStatus, @NonNull LinearLayout filterGroupOne,
      @NonNull LinearLayout filterGroupTwo, @NonNull LoadingLayoutBinding loadingLayout,
      @NonNull EmptyStateBinding emptyState, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.searchView = searchView;
    this.searchHint = searchHint;
    this.radioGroup = radioGroup;
    this.radioAll = radioAll;
    this.rbCompany = rbCompany;
    this.rbBranch = rbBranch;
    this.rbStatus = rbStatus;
    this.filterGroupOne = filterGroupOne;
    this.filterGroupTwo = filterGroupTwo;
    this.loadingLayout = loadingLayout;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, letting a non-null parent supply layout params while the returned root
    // stays the inflated layout.
    View root = inflater.inflate(R.layout.lay_dialog_filter, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the first view that was not
      // found.
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.searchView;
      // The explicit cast gives the same result as an implicit one; a view of another class throws
      // ClassCastException on this line, not the missing-view error.
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchHint;
      AppCompatTextView searchHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioAll;
      AppCompatRadioButton radioAll = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView,
          id);
      if (radioAll == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      AppCompatRadioButton rbCompany = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView,
          id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rbBranch;
      AppCompatRadioButton rbBranch = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView,
          id);
      if (rbBranch == null) {
        break missingId;
      }

      id = R.id.rbStatus;
      AppCompatRadioButton rbStatus = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView,
          id);
      if (rbStatus == null) {
        break missingId;
      }

      id = R.id.filterGroupOne;
      LinearLayout filterGroupOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterGroupOne == null) {
        break missingId;
      }

      id = R.id.filterGroupTwo;
      LinearLayout filterGroupTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterGroupTwo == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // The include's own views are reached through loadingLayout rather than as fields of this
      // binding.
      LoadingLayoutBinding loadingLayout = LoadingLayoutBinding.bind(loadingLayoutView);

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Built only after the include's root was found, so EmptyStateBinding.bind never receives
      // null from this method.
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups have succeeded; the root cast here throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFilterBinding((LinearLayout) rootView, toolbarLayout, searchView, searchHint,
          radioGroup, radioAll, rbCompany, rbBranch, rbStatus, filterGroupOne, filterGroupTwo,
          loadingLayout, emptyState, recyclerView);
    }
    // Example: if filterGroupTwo is missing, id equals R.id.filterGroupTwo at the break, and the
    // message ends in id/filterGroupTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
