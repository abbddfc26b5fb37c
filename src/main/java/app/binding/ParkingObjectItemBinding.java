/*
 * Binds the views of R.layout.lay_parking_object_item under a ConstraintLayout root: a plain View,
 * an AppCompatImageView, a SwitchCompat and two AppCompatTextViews. inflate builds the hierarchy
 * and passes its root to bind, and bind can also be used on a view that was inflated elsewhere.
 * bind checks eight child ids in a fixed order and builds the binding only if every one resolves.
 * Otherwise it throws NullPointerException carrying the resource name of the first id that did not
 * resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class ParkingObjectItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgBlink;

    @NonNull
    public final AppCompatImageView ivObject;

    @NonNull
    public final SwitchCompat swPark;

    @NonNull
    public final AppCompatTextView tvAddress;

    @NonNull
    public final AppCompatTextView tvObjectNo;

    private ParkingObjectItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBlink,
                                     @NonNull ConstraintLayout cdView, @NonNull AppCompatImageView ivObject,
                                     @NonNull LinearLayout lay, @NonNull SwitchCompat swPark,
                                     @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvObjectNo,
                                     @NonNull View view2) {
        this.rootView = rootView;
        this.bgBlink = bgBlink;
        this.ivObject = ivObject;
        this.swPark = swPark;
        this.tvAddress = tvAddress;
        this.tvObjectNo = tvObjectNo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParkingObjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates against parent without attaching, so the returned view is the item's own root
        // and not the parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.lay_parking_object_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ParkingObjectItemBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so a break leaves id at the view that was
        // missing, and the remaining ids are skipped.
        missingId: {
        id = R.id.bgBlink;
        // Typed as a plain View, so any view class with this id satisfies the lookup.
        View bgBlink = ViewBindings.findChildViewById(rootView, id);
        if (bgBlink == null) {
            break missingId;
        }

        id = R.id.cdView;
        ConstraintLayout cdView = ViewBindings.findChildViewById(rootView, id);
        if (cdView == null) {
            break missingId;
        }

        id = R.id.ivObject;
        AppCompatImageView ivObject = ViewBindings.findChildViewById(rootView, id);
        if (ivObject == null) {
            break missingId;
        }

        id = R.id.lay;
        LinearLayout lay = ViewBindings.findChildViewById(rootView, id);
        if (lay == null) {
            break missingId;
        }

        id = R.id.swPark;
        // The lookup result is cast to SwitchCompat; a view of another class with this id throws
        // ClassCastException instead of taking the missing-id path.
        SwitchCompat swPark = ViewBindings.findChildViewById(rootView, id);
        if (swPark == null) {
            break missingId;
        }

        id = R.id.tvAddress;
        AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvAddress == null) {
            break missingId;
        }

        id = R.id.tvObjectNo;
        AppCompatTextView tvObjectNo = ViewBindings.findChildViewById(rootView, id);
        if (tvObjectNo == null) {
            break missingId;
        }

        id = R.id.view2;
        View view2 = ViewBindings.findChildViewById(rootView, id);
        if (view2 == null) {
            break missingId;
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ParkingObjectItemBinding((ConstraintLayout) rootView, bgBlink, cdView,
                ivObject, lay, swPark, tvAddress, tvObjectNo, view2);
        }

        // getResourceName turns the numeric id into a readable name. For example, a missing swPark
        // gives a message ending in the package-qualified id/swPark.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
