/*
 * Binds the views of the activity_obd_parameter layout to typed fields, so callers reach the OBD
 * list, the icon list and the health-issue views without doing their own lookups. Callers either
 * use inflate, which builds the view tree and passes it to bind, or call bind on a tree that
 * already exists. bind looks up each required child by id and throws on the first one that is
 * absent. It then hands the views to the private constructor, which keeps the root and the five
 * views exposed as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

/**
 * Type-safe ViewBinding for activity_obd_parameter.
 */
public final class ActivityObdParameterBinding implements ViewBinding {
    
    /**
     * The layout's top-level view, returned by getRoot. bind casts the passed root to
     * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * Each public field maps a layout id to a shorter name: rvOBDList becomes obdList, rvObdIcons
     * becomes obdIconList, tvHealthIssue becomes healthIssueText, layHealthIssue becomes
     * healthIssueLayout and layObdIcon becomes obdIconLayout.
     */
    @NonNull
    public final BaseRecyclerView obdList;
    @NonNull
    public final BaseRecyclerView obdIconList;
    @NonNull
    public final AppCompatTextView healthIssueText;
    @NonNull
    public final ConstraintLayout healthIssueLayout;
    @NonNull
    public final ConstraintLayout obdIconLayout;

    /**
     * Takes every view that bind found, in bind's argument order; only the root and five of them
     * are stored in fields.
     */
    private ActivityObdParameterBinding(@NonNull ConstraintLayout root,
            @NonNull AppBarLayout appBarLayout2, @NonNull AppCompatImageView ivHealthIssue, @NonNull ConstraintLayout layHealthIssue,
            @NonNull ConstraintLayout layObdIcon, @NonNull View line1, @NonNull View line3, @NonNull BaseRecyclerView rvOBDList,
            @NonNull BaseRecyclerView rvObdIcons, @NonNull AppCompatTextView tvHealthIssue, @NonNull AppCompatTextView tvHealthIssueLabel,
            @NonNull View viewWhiteBg) {
        this.root = root;
        this.obdList = rvOBDList;
        this.obdIconList = rvObdIcons;
        this.healthIssueText = tvHealthIssue;
        this.healthIssueLayout = layHealthIssue;
        this.obdIconLayout = layObdIcon;
    }

    @NonNull
    public static ActivityObdParameterBinding bind(@NonNull View rootView) {
        // id is reused for each lookup, so the exception built after a failed lookup can name the
        // missing resource through getResourceName.
        int id;
        id = R.id.appBarLayout2;
        // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
        // null when nothing matches. Its generic return takes the variable's type, so a view of
        // another class fails here with a ClassCastException.
        AppBarLayout appBarLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout2 == null) {
            // Lookups run in a fixed order and the first missing view stops bind. The message
            // therefore names only that first id; if both appBarLayout2 and line1 were absent,
            // only appBarLayout2 is reported.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivHealthIssue;
        AppCompatImageView ivHealthIssue = ViewBindings.findChildViewById(rootView, id);
        if (ivHealthIssue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layHealthIssue;
        ConstraintLayout layHealthIssue = ViewBindings.findChildViewById(rootView, id);
        if (layHealthIssue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layObdIcon;
        ConstraintLayout layObdIcon = ViewBindings.findChildViewById(rootView, id);
        if (layObdIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // line1, line3, viewWhiteBg, the app bar, the image and the label are all required even
        // though no field exposes them; removing any of them from the layout makes bind throw.
        id = R.id.line1;
        View line1 = ViewBindings.findChildViewById(rootView, id);
        if (line1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.line3;
        View line3 = ViewBindings.findChildViewById(rootView, id);
        if (line3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rvOBDList;
        BaseRecyclerView rvOBDList = ViewBindings.findChildViewById(rootView, id);
        if (rvOBDList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rvObdIcons;
        BaseRecyclerView rvObdIcons = ViewBindings.findChildViewById(rootView, id);
        if (rvObdIcons == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvHealthIssue;
        AppCompatTextView tvHealthIssue = ViewBindings.findChildViewById(rootView, id);
        if (tvHealthIssue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvHealthIssueLabel;
        AppCompatTextView tvHealthIssueLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvHealthIssueLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewWhiteBg;
        View viewWhiteBg = ViewBindings.findChildViewById(rootView, id);
        if (viewWhiteBg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView is cast rather than looked up because findChildViewById does not match the root
        // itself; the cast object becomes the stored root.
        return new ActivityObdParameterBinding((ConstraintLayout) rootView, appBarLayout2, ivHealthIssue,
            layHealthIssue, layObdIcon, line1, line3, rvOBDList, rvObdIcons, tvHealthIssue, tvHealthIssueLabel,
            viewWhiteBg);
    }

    @NonNull
    public static ActivityObdParameterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityObdParameterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for parent
        // while still returning the inflated root; addView then attaches it. parent must be
        // non-null whenever attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_obd_parameter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing, the root is already attached
        // to parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
