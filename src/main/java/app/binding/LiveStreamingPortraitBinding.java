/*
 * Binds the portrait live streaming layout, whose root is a ConstraintLayout, to a no-data panel
 * binding and a recycler list of players. inflate builds the tree and calls bind. bind checks
 * three ids in order: the app bar, the no-data panel (wrapped in NoDataBinding) and the player
 * list. A missing id throws with that id's resource name. The app bar must exist even though no
 * field keeps it.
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

/** @noinspection ALL */
public final class LiveStreamingPortraitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built from the view under panelNoData. Its type is NoDataBinding, a different class from the
     * NoDataPanelBinding that FilterFragmentBinding uses for the same id.
     */
    @NonNull
    public final NoDataBinding noDataPanel;

    @NonNull
    public final BaseRecyclerView playerList;

    private LiveStreamingPortraitBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull NoDataBinding noDataPanel,
            @NonNull BaseRecyclerView rvPlayer) {
        this.rootView = rootView;
        this.noDataPanel = noDataPanel;
        this.playerList = rvPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveStreamingPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveStreamingPortraitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_live_streaming_portrait, parent, false);
        // If attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveStreamingPortraitBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.panelNoData;
            View panelNoData = ViewBindings.findChildViewById(rootView, id);
            if (panelNoData == null) {
                break missingId;
            }
            // Wrapped only after the null check, so a missing panel is reported under its own id.
            NoDataBinding noDataPanel = NoDataBinding.bind(panelNoData);

            id = R.id.rvPlayer;
            BaseRecyclerView rvPlayer = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPlayer == null) {
                break missingId;
            }

            return new LiveStreamingPortraitBinding((ConstraintLayout) rootView, appBarLayout, noDataPanel,
                    rvPlayer);
        }
        // For example, if rvPlayer is missing, the message ends in id/rvPlayer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
