/*
 * Binds a LinearLayout screen made of a toolbar include, a radio group with four radio buttons, a
 * search view, an empty-state include and a RecyclerView. bind finds each view from the root in
 * order. For the two included layouts it passes the found view to that layout's own binding class,
 * so callers reach their children through ToolbarBinding and EmptyStateBinding. Construction fails
 * with a NullPointerException naming the first absent ID, or with a ClassCastException on a type
 * mismatch.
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

import app.binding.EmptyStateBinding;
import app.binding.ToolbarBinding;
import com.welratec.manager.R;

/**
 * Binds payment_filter: the payment filter's tabs (invoice for, admin, reseller, company), search and list.
 */
public final class PaymentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view with ID toolbarLayout, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioInvoiceFor;

  @NonNull
  public final RadioButton adminContainer;

  @NonNull
  public final RadioButton resellerContainer;

  @NonNull
  public final RadioButton companyContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private PaymentFilterBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioInvoiceFor, @NonNull RadioButton adminContainer, @NonNull RadioButton resellerContainer, @NonNull RadioButton companyContainer, @NonNull SearchView searchView, @NonNull EmptyStateBinding emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.radioGroup = radioGroup;
    this.radioInvoiceFor = radioInvoiceFor;
    this.adminContainer = adminContainer;
    this.resellerContainer = resellerContainer;
    this.companyContainer = companyContainer;
    this.searchView = searchView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // Kept as a plain View because it is only handed on to ToolbarBinding.bind. The null check
      // runs first, so that call never receives null.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the remaining lookups run.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Field names differ from their IDs: radioInvoiceFor, adminContainer, resellerContainer and
      // companyContainer hold the views with IDs rbInvoiceFor, rbAdmin, rbReseller and rbCompany.
      id = R.id.rbInvoiceFor;
      RadioButton radioInvoiceFor = ViewBindings.findChildViewById(rootView, id);
      if (radioInvoiceFor == null) {
        break missingId;
      }

      id = R.id.rbAdmin;
      RadioButton adminContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminContainer == null) {
        break missingId;
      }

      id = R.id.rbReseller;
      RadioButton resellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (resellerContainer == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      RadioButton companyContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      // This is the AndroidX appcompat SearchView, so a platform android.widget.SearchView with
      // this ID fails the assignment cast.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // This follows the same two steps as the toolbar: check the raw view, then wrap it in its
      // own binding.
      EmptyStateBinding emptyLayout = EmptyStateBinding.bind(emptyLayoutView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PaymentFilterBinding((LinearLayout) rootView, toolbarLayout, radioGroup, radioInvoiceFor, adminContainer, resellerContainer, companyContainer, searchView, emptyLayout, recyclerView);
    }
    // For example, a layout without rbCompany breaks out after five successful lookups, and that
    // ID is reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
