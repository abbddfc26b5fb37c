/*
 * Binds the rag_filter layout into typed fields: a LinearLayout root, a SearchView, a RadioGroup
 * with three RadioButtons and a RecyclerView, plus a nested ToolbarBinding and EmptyStateBinding
 * built from included views. Both inflate overloads finish in bind, which resolves the children in
 * a fixed order and stops at the first one absent, reporting its resource name in a
 * NullPointerException. The fields are final and set once in the private constructor, so the
 * binding keeps the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds rag_filter: the RAG score filter: company, branch and score tabs over one list.
 */
public final class RagFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton companyLabel;

  @NonNull
  public final RadioButton branchLabel;

  @NonNull
  public final RadioButton considerForCheck;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  private RagFilterBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull SearchView searchView, @NonNull RadioGroup radioGroup, @NonNull RadioButton companyLabel, @NonNull RadioButton branchLabel, @NonNull RadioButton considerForCheck, @NonNull EmptyStateBinding emptyState, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.searchView = searchView;
    this.radioGroup = radioGroup;
    this.companyLabel = companyLabel;
    this.branchLabel = branchLabel;
    this.considerForCheck = considerForCheck;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the inflater returns this layout's
    // own root rather than parent. Passing parent still lets the root's layout params come from
    // that parent, and any attaching is done afterwards by addView. Calling with attachToParent
    // true and a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.rag_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RagFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Included layouts are found as plain Views and wrapped by their own binding class right
      // away, before the remaining lookups run.
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Field names differ from ids here: companyLabel comes from rbCompany, branchLabel from
      // rbBranch and considerForCheck from rbRagScore. Renaming an id in the layout therefore
      // means changing these constants, not the fields.
      id = R.id.rbCompany;
      RadioButton companyLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLabel == null) {
        break missingId;
      }

      id = R.id.rbBranch;
      RadioButton branchLabel = ViewBindings.findChildViewById(rootView, id);
      if (branchLabel == null) {
        break missingId;
      }

      id = R.id.rbRagScore;
      RadioButton considerForCheck = ViewBindings.findChildViewById(rootView, id);
      if (considerForCheck == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here, after all lookups have succeeded.
      return new RagFilterBinding((LinearLayout) rootView, toolbarLayout, searchView, radioGroup, companyLabel, branchLabel, considerForCheck, emptyState, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
