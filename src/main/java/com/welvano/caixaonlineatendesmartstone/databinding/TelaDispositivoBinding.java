/*
 * Binds the tela_dispositivo layout's LinearLayout root and seven required child views to typed
 * fields. The inflate overloads inflate the layout detached, attach it by hand if asked, then call
 * bind. bind checks each child id in turn, takes the root itself as layoutDispositivo, and either
 * returns a binding with every field non-null or throws naming the first missing id.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class TelaDispositivoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtDispositivo;

    @NonNull
    public final EditText edtPrompt;

    /**
     * Not a child view: this holds the root itself, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout layoutDispositivo;

    @NonNull
    public final TextView lblDispositivo;

    @NonNull
    public final TextView lblPrompt;

    @NonNull
    public final TextView lblPrompt1;

    @NonNull
    public final TextView lblPrompt2;

    @NonNull
    public final TextView senhaVisivel;

    private TelaDispositivoBinding(@NonNull LinearLayout rootView, @NonNull EditText edtDispositivo,
            @NonNull EditText edtPrompt, @NonNull LinearLayout layoutDispositivo, @NonNull TextView lblDispositivo,
            @NonNull TextView lblPrompt, @NonNull TextView lblPrompt1, @NonNull TextView lblPrompt2,
            @NonNull TextView senhaVisivel) {
        this.rootView = rootView;
        this.edtDispositivo = edtDispositivo;
        this.edtPrompt = edtPrompt;
        this.layoutDispositivo = layoutDispositivo;
        this.lblDispositivo = lblDispositivo;
        this.lblPrompt = lblPrompt;
        this.lblPrompt1 = lblPrompt1;
        this.lblPrompt2 = lblPrompt2;
        this.senhaVisivel = senhaVisivel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelaDispositivoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelaDispositivoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so inflate returns the layout root rather than parent, which is the
        // view bind expects. A non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.tela_dispositivo, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and the first null stops the rest.
     */
    @NonNull
    public static TelaDispositivoBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.edtDispositivo;
            EditText edtDispositivo = ViewBindings.findChildViewById(rootView, id);
            if (edtDispositivo == null) {
                break missingId;
            }

            id = R.id.edtPrompt;
            EditText edtPrompt = ViewBindings.findChildViewById(rootView, id);
            if (edtPrompt == null) {
                break missingId;
            }

            // The cast happens after edtDispositivo and edtPrompt are found. With a root that is
            // not a LinearLayout, a missing edtPrompt is reported as a missing view, but if both
            // exist this line throws ClassCastException instead.
            LinearLayout layoutDispositivo = (LinearLayout) rootView;

            id = R.id.lblDispositivo;
            TextView lblDispositivo = ViewBindings.findChildViewById(rootView, id);
            if (lblDispositivo == null) {
                break missingId;
            }

            id = R.id.lblPrompt;
            TextView lblPrompt = ViewBindings.findChildViewById(rootView, id);
            if (lblPrompt == null) {
                break missingId;
            }

            id = R.id.lblPrompt1;
            TextView lblPrompt1 = ViewBindings.findChildViewById(rootView, id);
            if (lblPrompt1 == null) {
                break missingId;
            }

            id = R.id.lblPrompt2;
            TextView lblPrompt2 = ViewBindings.findChildViewById(rootView, id);
            if (lblPrompt2 == null) {
                break missingId;
            }

            // Last required child. If only this one is absent, the six earlier lookups succeed and
            // the message names senhaVisivel.
            id = R.id.senhaVisivel;
            TextView senhaVisivel = ViewBindings.findChildViewById(rootView, id);
            if (senhaVisivel == null) {
                break missingId;
            }

            // The root is cast again here, so the private rootView and layoutDispositivo refer to
            // the same LinearLayout.
            return new TelaDispositivoBinding((LinearLayout) rootView, edtDispositivo, edtPrompt, layoutDispositivo,
                    lblDispositivo, lblPrompt, lblPrompt1, lblPrompt2, senhaVisivel);
        }
        // Converts the failing numeric id to its package:type/name resource name so the exception
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
