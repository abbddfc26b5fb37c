/*
 * Turns an inflated detail layout into a typed handle whose only public child is a RecyclerView.
 * The inflate overloads build the view tree and then pass its root to bind(). bind() checks that
 * six required children exist before it constructs the object, and it throws if any one is absent.
 * A binding therefore exists only for a tree that has all six children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view holder for the belrotec detail layout. Only the list is exposed. The other five
 * children must exist but are not kept.
 */
public final class BelroTecDetailBinding implements ViewBinding {
  /**
   * The inflated tree's top view, which getRoot() returns; callers put this view on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView belroTecList;

  /**
   * The constructor takes all six children so that bind() can require each one to be found, but it
   * stores only the root and the list.
   */
  private BelroTecDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout10, @NonNull CardView cvBelroTec,
      @NonNull RelativeLayout panelBelroTec, @NonNull RecyclerView belroTecList,
      @NonNull CustomTextView tvBelroTecLabel, @NonNull TextView tvBelroTecValue) {
    this.rootView = rootView;
    this.belroTecList = belroTecList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelroTecDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelroTecDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking the inflater not to attach lets the root take layout
    // parameters from the parent, and the inflater still returns the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_belrotec_detail, parent, false);
    // When attachToParent is true, the parent must be non-null; with a null parent, this call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelroTecDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.appBarLayout10;
      AppBarLayout appBarLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout10 == null) {
        break missingId;
      }

      id = R.id.cvBelroTec;
      CardView cvBelroTec = ViewBindings.findChildViewById(rootView, id);
      if (cvBelroTec == null) {
        break missingId;
      }

      id = R.id.panelBelroTec;
      RelativeLayout panelBelroTec = ViewBindings.findChildViewById(rootView, id);
      if (panelBelroTec == null) {
        break missingId;
      }

      // The field belroTecList is filled from the id rvBelroTec, so searching for one name will
      // not find the other.
      id = R.id.rvBelroTec;
      RecyclerView belroTecList = ViewBindings.findChildViewById(rootView, id);
      if (belroTecList == null) {
        break missingId;
      }

      id = R.id.tvBelroTecLabel;
      CustomTextView tvBelroTecLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBelroTecLabel == null) {
        break missingId;
      }

      id = R.id.tvBelroTecValue;
      TextView tvBelroTecValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBelroTecValue == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new BelroTecDetailBinding((LinearLayout) rootView, appBarLayout10, cvBelroTec,
          panelBelroTec, belroTecList, tvBelroTecLabel, tvBelroTecValue);
    }
    // Only the first missing child in lookup order is reported. For example, if the card and the
    // label are both absent, id still holds R.id.cvBelroTec, so the message ends with
    // "id/cvBelroTec".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
