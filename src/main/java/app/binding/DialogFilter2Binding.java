/*
 * Gives typed access to the views of dialog_filter2: a toolbar include, a search view, a radio
 * group with four custom buttons, three text views, a loading include and a custom recycler view.
 * Both inflate overloads end in bind, which finds each required child by id in declaration order
 * and builds the binding only when every one exists. A missing id is turned into its resource name
 * and thrown as a NullPointerException. A layout change that drops any of these ids therefore
 * fails at bind time rather than when the view is first used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.overview.widget.BaseRecyclerView;

/** Binds dialog_filter2: app.filter.FilterDialog2's object, company, branch and duration tabs with their counts. */
public final class DialogFilter2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Unlike the other three buttons, this field's name does not begin with rb; it is bound from id
   * radioAll.
   */
  @NonNull
  public final CustomRadioButton radioAll;

  @NonNull
  public final CustomRadioButton rbCompany;

  @NonNull
  public final CustomRadioButton rbBranch;

  @NonNull
  public final CustomRadioButton rbDuration;

  /**
   * objectText, companyText and branchText are text views separate from the buttons; rbDuration
   * has no matching text field.
   */
  @NonNull
  public final TextView objectText;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView branchText;

  @NonNull
  public final LoadingLayoutBinding listLoading;

  /**
   * Typed as BaseRecyclerView, so the view with id recyclerView must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final BaseRecyclerView recyclerView;

  private DialogFilter2Binding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull SearchView searchView, @NonNull RadioGroup radioGroup, @NonNull CustomRadioButton radioAll, @NonNull CustomRadioButton rbCompany, @NonNull CustomRadioButton rbBranch, @NonNull CustomRadioButton rbDuration, @NonNull TextView objectText, @NonNull TextView companyText, @NonNull TextView branchText, @NonNull LoadingLayoutBinding listLoading, @NonNull BaseRecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.searchView = searchView;
    this.radioGroup = radioGroup;
    this.radioAll = radioAll;
    this.rbCompany = rbCompany;
    this.rbBranch = rbBranch;
    this.rbDuration = rbDuration;
    this.objectText = objectText;
    this.companyText = companyText;
    this.branchText = branchText;
    this.listLoading = listLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilter2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned root is the layout itself even when a parent is passed.
    View root = inflater.inflate(R.layout.dialog_filter2, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilter2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only way to reach the error path below.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Bound right after its lookup, before the remaining views are checked.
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

      id = R.id.radioAll;
      CustomRadioButton radioAll = ViewBindings.findChildViewById(rootView, id);
      if (radioAll == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      CustomRadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rbBranch;
      CustomRadioButton rbBranch = ViewBindings.findChildViewById(rootView, id);
      if (rbBranch == null) {
        break missingId;
      }

      id = R.id.rbDuration;
      CustomRadioButton rbDuration = ViewBindings.findChildViewById(rootView, id);
      if (rbDuration == null) {
        break missingId;
      }

      id = R.id.objectText;
      TextView objectText = ViewBindings.findChildViewById(rootView, id);
      if (objectText == null) {
        break missingId;
      }

      id = R.id.companyText;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.branchText;
      TextView branchText = ViewBindings.findChildViewById(rootView, id);
      if (branchText == null) {
        break missingId;
      }

      id = R.id.listLoading;
      View listLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (listLoadingView == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding, whose views are then reached through
      // listLoading.
      LoadingLayoutBinding listLoading = LoadingLayoutBinding.bind(listLoadingView);

      id = R.id.recyclerView;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new DialogFilter2Binding((LinearLayout) rootView, toolbarLayout, searchView, radioGroup, radioAll, rbCompany, rbBranch, rbDuration, objectText, companyText, branchText, listLoading, recyclerView);
    }
    // Example: if companyText is absent, id still holds R.id.companyText at the break, and the
    // message ends in id/companyText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
