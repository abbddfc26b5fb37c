/*
 * Binds the activity_soc layout, whose root must be a ConstraintLayout, and exposes its recycler
 * view and the nested empty-state binding. inflate creates the tree and passes it to bind. bind
 * looks up the app bar, a line view, the no-data panel and the recycler view in that order. Any
 * missing ID stops the lookups and raises an exception naming it, so a returned binding has all
 * four present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

public final class SocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateBinding noDataPanel;

  /**
   * Found under R.id.rvSOC and typed as BaseRecyclerView, so a view of another class under that ID
   * fails with ClassCastException rather than a null check.
   */
  @NonNull
  public final BaseRecyclerView rvSOC;

  private SocBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull View line, @NonNull EmptyStateBinding noDataPanel,
      @NonNull BaseRecyclerView rvSOC) {
    this.rootView = rootView;
    this.noDataPanel = noDataPanel;
    this.rvSOC = rvSOC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only for LayoutParams and never attached by the inflater; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_soc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call and lands at the throw, with id still set
    // to the failing lookup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.panelNoData;
      View panelNoData = ViewBindings.findChildViewById(rootView, id);
      if (panelNoData == null) {
        break missingId;
      }
      // The empty-state panel holds lay_empty_state's views. Its root is wrapped in EmptyStateBinding and
      // kept as noDataPanel, and callers reach its inner views through that binding.
      EmptyStateBinding noDataPanel = EmptyStateBinding.bind(panelNoData);

      id = R.id.rvSOC;
      BaseRecyclerView rvSOC = ViewBindings.findChildViewById(rootView, id);
      if (rvSOC == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout;
      // this happens only after all four lookups succeed.
      return new SocBinding((ConstraintLayout) rootView, appBarLayout, line, noDataPanel, rvSOC);
    }
    // If panelNoData is absent, for example, id is R.id.panelNoData and the message ends in
    // id/panelNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
