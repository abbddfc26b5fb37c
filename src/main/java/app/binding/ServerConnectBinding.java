/*
 * Binds the server connect screen, whose root is a ConstraintLayout, and exposes the connect
 * button and the auto-complete server input. inflate builds the view tree and passes it to bind.
 * bind requires four ids in order and throws with the resource name of the first one missing. The
 * logo image and the text input layout must be present for bind to succeed, though the binding
 * keeps no field for them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welratec.manager.R;

/** @noinspection ALL */
public final class ServerConnectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the platform Button, so the layout must use Button or a subclass of it at
     * btnConnect.
     */
    @NonNull
    public final Button connectButton;

    /**
     * Filled from the view under edServerConnect. The cast fails if the layout puts a view that is
     * not an AppCompatAutoCompleteTextView there.
     */
    @NonNull
    public final AppCompatAutoCompleteTextView serverInput;

    /**
     * ivLogo and tilActivation arrive here only because bind required them. Neither is stored.
     */
    private ServerConnectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConnect,
            @NonNull AppCompatAutoCompleteTextView edServerConnect, @NonNull AppCompatImageView ivLogo,
            @NonNull TextInputLayout tilActivation) {
        this.rootView = rootView;
        this.connectButton = btnConnect;
        this.serverInput = edServerConnect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServerConnectBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServerConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_server_connect, parent, false);
        // If attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServerConnectBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.btnConnect;
            Button btnConnect = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.edServerConnect;
            AppCompatAutoCompleteTextView edServerConnect = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (edServerConnect == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tilActivation;
            TextInputLayout tilActivation = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (tilActivation == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast of rootView throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ServerConnectBinding((ConstraintLayout) rootView, btnConnect, edServerConnect, ivLogo,
                    tilActivation);
        }
        // For example, a missing edServerConnect gives a message ending in id/edServerConnect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
