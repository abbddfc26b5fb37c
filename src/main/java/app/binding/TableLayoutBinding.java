/*
 * Gives typed access to the eleven children of lay_table_layout under a ConstraintLayout root:
 * three ObservableScrollView strips, three RecyclerView lists, three FrameLayout cells, a
 * SwipeRefreshLayout and a constraint Group. bind looks up these children in a fixed order and
 * throws a NullPointerException naming the first one absent, so a built instance never holds a
 * null field. inflate always routes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.overview.widget.ObservableScrollView;

/**
 * Binds lay_table_layout, the inside of FixTableLayout: the corner cell, the fixed header row,
 * the first column and check boxes beside the scrolling body, and the bottom row.
 */
public final class TableLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ObservableScrollView bottomView;

  /**
   * A ConstraintLayout Group is a helper that applies one visibility to the views it references;
   * it is found like any child because it sits in the hierarchy.
   */
  @NonNull
  public final Group groupCheckbox;

  /**
   * Field names come from snake-case ids where needed: hsMain is hs_main, leftBottomView is
   * left_bottom_view, leftTopView is left_top_view and swipeRefresh is swipe_refresh.
   */
  @NonNull
  public final ObservableScrollView hsMain;

  @NonNull
  public final RecyclerView leftViews;

  @NonNull
  public final FrameLayout leftBottomView;

  @NonNull
  public final FrameLayout leftTopView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvCheckbox;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ObservableScrollView titleView;

  @NonNull
  public final FrameLayout viewTopCheckbox;

  private TableLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ObservableScrollView bottomView, @NonNull Group groupCheckbox,
      @NonNull ObservableScrollView hsMain, @NonNull RecyclerView leftViews,
      @NonNull FrameLayout leftBottomView, @NonNull FrameLayout leftTopView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvCheckbox,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ObservableScrollView titleView,
      @NonNull FrameLayout viewTopCheckbox) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.groupCheckbox = groupCheckbox;
    this.hsMain = hsMain;
    this.leftViews = leftViews;
    this.leftBottomView = leftBottomView;
    this.leftTopView = leftTopView;
    this.recyclerView = recyclerView;
    this.rvCheckbox = rvCheckbox;
    this.swipeRefresh = swipeRefresh;
    this.titleView = titleView;
    this.viewTopCheckbox = viewTopCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the ConstraintLayout root gets params built from parent when
    // one is given; attaching, if asked for, is done by addView.
    View root = inflater.inflate(R.layout.lay_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomView;
      // Lookup order decides the error reported: bottomView is checked first, so if it and
      // titleView are both absent, the message names bottomView.
      ObservableScrollView bottomView = (ObservableScrollView) ViewBindings.findChildViewById(rootView,
          id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.groupCheckbox;
      // Each explicit cast fails with ClassCastException, not the missing-view message, when a
      // view with this id exists but is of another class.
      Group groupCheckbox = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCheckbox == null) {
        break missingId;
      }

      id = R.id.hs_main;
      ObservableScrollView hsMain = (ObservableScrollView) ViewBindings.findChildViewById(rootView,
          id);
      if (hsMain == null) {
        break missingId;
      }

      id = R.id.leftViews;
      RecyclerView leftViews = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (leftViews == null) {
        break missingId;
      }

      id = R.id.left_bottom_view;
      FrameLayout leftBottomView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftBottomView == null) {
        break missingId;
      }

      id = R.id.left_top_view;
      FrameLayout leftTopView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftTopView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvCheckbox;
      RecyclerView rvCheckbox = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCheckbox == null) {
        break missingId;
      }

      // swipe_refresh is searched from rootView like the rest, so it is found at any depth under
      // the root.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView,
          id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleView;
      ObservableScrollView titleView = (ObservableScrollView) ViewBindings.findChildViewById(rootView,
          id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewTopCheckbox;
      FrameLayout viewTopCheckbox = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTopCheckbox == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new TableLayoutBinding((ConstraintLayout) rootView, bottomView, groupCheckbox, hsMain,
          leftViews, leftBottomView, leftTopView, recyclerView, rvCheckbox, swipeRefresh, titleView,
          viewTopCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
