/*
 * Binds the tela_prompt layout's LinearLayout root and five required child views to typed fields.
 * The inflate overloads inflate the layout detached, attach it if asked, and pass the root to
 * bind. bind checks each child id in order and takes the root itself as layoutRoot. It then either
 * returns a binding with every field non-null or throws naming the first missing id. The root and
 * layoutRoot are the same object.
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

public final class TelaPromptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtPrompt;

    /**
     * The root itself, not a child found by id; getRoot returns this same view.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final TextView lblPrompt;

    @NonNull
    public final TextView lblPrompt1;

    @NonNull
    public final TextView lblPrompt2;

    @NonNull
    public final TextView senhaVisivel;

    private TelaPromptBinding(@NonNull LinearLayout rootView, @NonNull EditText edtPrompt,
            @NonNull LinearLayout layoutRoot, @NonNull TextView lblPrompt, @NonNull TextView lblPrompt1,
            @NonNull TextView lblPrompt2, @NonNull TextView senhaVisivel) {
        this.rootView = rootView;
        this.edtPrompt = edtPrompt;
        this.layoutRoot = layoutRoot;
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
    public static TelaPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelaPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so inflate returns the layout root instead of parent, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.tela_prompt, parent, false);
        // A null parent with attachToParent true fails on addView, so callers asking to attach
        // must supply one.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any view can be passed if its descendants carry the required ids and it is a LinearLayout.
     */
    @NonNull
    public static TelaPromptBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.edtPrompt;
            EditText edtPrompt = ViewBindings.findChildViewById(rootView, id);
            if (edtPrompt == null) {
                break missingId;
            }

            // Cast after edtPrompt is found. With a root that is not a LinearLayout, a missing
            // edtPrompt is reported as a missing view, but if edtPrompt exists this line throws
            // ClassCastException instead.
            LinearLayout layoutRoot = (LinearLayout) rootView;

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

            // id is set before the lookup, so if only senhaVisivel is missing, the four earlier
            // checks pass and id equals R.id.senhaVisivel when the block is left.
            id = R.id.senhaVisivel;
            TextView senhaVisivel = ViewBindings.findChildViewById(rootView, id);
            if (senhaVisivel == null) {
                break missingId;
            }

            // rootView is cast again, so the private root and layoutRoot refer to the same
            // LinearLayout.
            return new TelaPromptBinding((LinearLayout) rootView, edtPrompt, layoutRoot, lblPrompt, lblPrompt1,
                    lblPrompt2, senhaVisivel);
        }
        // getResourceName gives the full package:type/name form of the failing id, for example
        // ending in id/senhaVisivel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
