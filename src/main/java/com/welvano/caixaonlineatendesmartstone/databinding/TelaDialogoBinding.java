/*
 * Binds the tela_dialogo layout, whose root is a CardView, to typed fields. The inflate overloads
 * build the tree and pass its root to bind. bind takes the root directly, looks up the two
 * required children by id, and throws on the first one missing.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class TelaDialogoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as the one getRoot returns. bind casts rootView to get it rather than looking it
     * up by id.
     */
    @NonNull
    public final CardView cardViewOuter;

    @NonNull
    public final LinearLayout customToastContainer;

    @NonNull
    public final TextView text;

    private TelaDialogoBinding(@NonNull CardView rootView, @NonNull CardView cardViewOuter,
            @NonNull LinearLayout customToastContainer, @NonNull TextView text) {
        this.rootView = rootView;
        this.cardViewOuter = cardViewOuter;
        this.customToastContainer = customToastContainer;
        this.text = text;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TelaDialogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelaDialogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is fixed at false so the returned view is the CardView root itself, not parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.tela_dialogo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelaDialogoBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a CardView fails at once
            // with ClassCastException instead of the missing-view error.
            CardView cardViewOuter = (CardView) rootView;

            id = R.id.custom_toast_container;
            LinearLayout customToastContainer = ViewBindings.findChildViewById(rootView, id);
            if (customToastContainer == null) {
                break missingId;
            }

            // id still holds R.id.text if this lookup fails, which lets the message below name it.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // rootView is passed twice on purpose, so the private root and cardViewOuter refer to
            // the one CardView.
            return new TelaDialogoBinding((CardView) rootView, cardViewOuter, customToastContainer, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
