/*
 * Binds a filter screen made of an included toolbar, a SearchView, a RadioGroup with three
 * RadioButtons, an included loading layout and a RecyclerView. bind resolves these in that order.
 * The two includes are each checked as plain Views first and then wrapped by ToolbarBinding and
 * LoadingLayoutBinding. The radio buttons are exposed both through their group and one by one. The
 * class attaches no listeners and keeps only final view references.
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
 * Binds device_type_filter: the POI filter: company, branch and POI type tabs over one list.
 */
public final class DeviceTypeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This nested binding for the included toolbar reaches its views through its own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * This is the appcompat SearchView, not android.widget.SearchView; a framework widget under this
   * id would fail the typed assignment with ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Each tab button gets its own field alongside radioGroup, so a single tab can be checked or
   * changed without searching the group.
   */
  @NonNull
  public final RadioButton rbCompany;

  @NonNull
  public final RadioButton rbBranch;

  @NonNull
  public final RadioButton rbPoiType;

  /**
   * This is the nested binding of the included loading layout, built from that include's root
   * view.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private DeviceTypeFilterBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull SearchView searchView, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbCompany, @NonNull RadioButton rbBranch, @NonNull RadioButton rbPoiType, @NonNull LoadingLayoutBinding loadingLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.searchView = searchView;
    this.radioGroup = radioGroup;
    this.rbCompany = rbCompany;
    this.rbBranch = rbBranch;
    this.rbPoiType = rbPoiType;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the screen stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; the manual attach
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.device_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTypeFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // The toolbar include must be present as a View before ToolbarBinding.bind runs; if it is
      // absent, the error reports toolbarLayout's id.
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

      // The buttons are searched company, branch, then POI type; if rbBranch is missing, the error
      // names it and rbPoiType is never looked up.
      id = R.id.rbCompany;
      RadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rbBranch;
      RadioButton rbBranch = ViewBindings.findChildViewById(rootView, id);
      if (rbBranch == null) {
        break missingId;
      }

      id = R.id.rbPoiType;
      RadioButton rbPoiType = ViewBindings.findChildViewById(rootView, id);
      if (rbPoiType == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Errors from LoadingLayoutBinding.bind propagate from this call instead of reaching the
      // missing-id error below.
      LoadingLayoutBinding loadingLayout = LoadingLayoutBinding.bind(loadingLayoutView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new DeviceTypeFilterBinding((LinearLayout) rootView, toolbarLayout, searchView, radioGroup, rbCompany, rbBranch, rbPoiType, loadingLayout, recyclerView);
    }
    // A readable resource name replaces the numeric id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
