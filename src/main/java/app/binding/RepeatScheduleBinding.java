/*
 * Binds a section whose root is a ConstraintLayout and which holds a MaskedEditText, a
 * PasswordTextInputEditText, a constraint Group, a ReportDetailRadioButton and two
 * AsteriskTextView views. Only bind is offered, so the hierarchy must already exist before it is
 * called. bind resolves seven child ids in order and takes the root itself for the
 * viewRepeatScheduleTypeView slot without a lookup. It then builds the binding, or throws with the
 * resource name of the first id that did not resolve.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;
import com.welratec.report.detail.componentes.ReportDetailRadioButton;
import com.vicmikhailau.maskededittext.MaskedEditText;

import welratec.jalsavo.widget.AsteriskTextView;
import welratec.jalsavo.widget.PasswordTextInputEditText;

public final class RepeatScheduleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaskedEditText edRepeatEvery;

    @NonNull
    public final PasswordTextInputEditText edScheduleTime;

    /**
     * A ConstraintLayout Group rather than a ViewGroup: setting its visibility also applies that
     * visibility to every view it references.
     */
    @NonNull
    public final Group groupScheduleTime;

    /**
     * The id and type match the single field of LocationScheduleTypeBinding, but here the radio
     * button is a child found below this root.
     */
    @NonNull
    public final ReportDetailRadioButton rdRbLocationScheduleType;

    @NonNull
    public final AsteriskTextView tvRepeatEvery;

    @NonNull
    public final AsteriskTextView tvScheduleTime;

    private RepeatScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull MaskedEditText edRepeatEvery,
                                  @NonNull PasswordTextInputEditText edScheduleTime, @NonNull Guideline glLo,
                                  @NonNull Group groupScheduleTime, @NonNull ConstraintLayout viewRepeatScheduleTypeView,
                                  @NonNull ReportDetailRadioButton rdRbLocationScheduleType,
                                  @NonNull AsteriskTextView tvRepeatEvery, @NonNull AsteriskTextView tvScheduleTime) {
        this.rootView = rootView;
        this.edRepeatEvery = edRepeatEvery;
        this.edScheduleTime = edScheduleTime;
        this.groupScheduleTime = groupScheduleTime;
        this.rdRbLocationScheduleType = rdRbLocationScheduleType;
        this.tvRepeatEvery = tvRepeatEvery;
        this.tvScheduleTime = tvScheduleTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Unlike most bindings, this one has no inflate, so callers must supply a root they inflated
     * or found themselves.
     */
    @NonNull
    public static RepeatScheduleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        // These resource ids use snake_case while the fields use camelCase, so errors show the
        // resource name. For example, a missing repeat field reports id/ed_repeat_every, not
        // edRepeatEvery.
        id = R.id.ed_repeat_every;
        MaskedEditText edRepeatEvery = ViewBindings.findChildViewById(rootView, id);
        if (edRepeatEvery == null) {
            break missingId;
        }

        id = R.id.ed_schedule_time;
        PasswordTextInputEditText edScheduleTime = ViewBindings.findChildViewById(rootView, id);
        if (edScheduleTime == null) {
            break missingId;
        }

        // The guideline must resolve for bind to succeed.
        id = R.id.gl_lo;
        Guideline glLo = ViewBindings.findChildViewById(rootView, id);
        if (glLo == null) {
            break missingId;
        }

        id = R.id.group_schedule_time;
        Group groupScheduleTime = ViewBindings.findChildViewById(rootView, id);
        if (groupScheduleTime == null) {
            break missingId;
        }

        // findChildViewById searches only the root's descendants, so the root is taken by a cast
        // instead of a lookup. A root that is a ViewGroup but not a ConstraintLayout throws
        // ClassCastException here, after the first four lookups have passed.
        ConstraintLayout viewRepeatScheduleTypeView = (ConstraintLayout) rootView;

        id = R.id.rdRbLocationScheduleType;
        ReportDetailRadioButton rdRbLocationScheduleType = ViewBindings.findChildViewById(rootView, id);
        if (rdRbLocationScheduleType == null) {
            break missingId;
        }

        id = R.id.tv_repeat_every;
        AsteriskTextView tvRepeatEvery = ViewBindings.findChildViewById(rootView, id);
        if (tvRepeatEvery == null) {
            break missingId;
        }

        id = R.id.tv_schedule_time;
        AsteriskTextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
        if (tvScheduleTime == null) {
            break missingId;
        }

        // The root is passed twice, as rootView and as viewRepeatScheduleTypeView, which refer to
        // the same object.
        return new RepeatScheduleBinding((ConstraintLayout) rootView, edRepeatEvery,
                edScheduleTime, glLo, groupScheduleTime, viewRepeatScheduleTypeView, rdRbLocationScheduleType,
                tvRepeatEvery, tvScheduleTime);
        }

        // Reached only through a break, so id always holds the failed lookup's id and never the
        // root cast.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
