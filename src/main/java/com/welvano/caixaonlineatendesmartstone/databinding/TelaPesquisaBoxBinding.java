/*
 * Binds the tela_pesquisa_box layout, whose root is a RelativeLayout, to four typed child fields.
 * The inflate overloads inflate it detached, attach it when asked, and call bind. bind looks up
 * the children by id in field order and returns a binding only if all four are found. Otherwise it
 * throws with the name of the first missing id.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class TelaPesquisaBoxBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to RelativeLayout. getRoot exposes it with that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView fechar;

    @NonNull
    public final ListView lista;

    @NonNull
    public final EditText pesquisa;

    @NonNull
    public final TextView titulo;

    private TelaPesquisaBoxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fechar, @NonNull ListView lista,
            @NonNull EditText pesquisa, @NonNull TextView titulo) {
        this.rootView = rootView;
        this.fechar = fechar;
        this.lista = lista;
        this.pesquisa = pesquisa;
        this.titulo = titulo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelaPesquisaBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelaPesquisaBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is fixed at false so the returned view is this layout's root, not parent. A
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.tela_pesquisa_box, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelaPesquisaBoxBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.fechar;
            ImageView fechar = ViewBindings.findChildViewById(rootView, id);
            if (fechar == null) {
                break missingId;
            }

            // Only reached if fechar was found. A missing fechar leaves id at R.id.fechar, and
            // this lookup and those after it are skipped.
            id = R.id.lista;
            ListView lista = ViewBindings.findChildViewById(rootView, id);
            if (lista == null) {
                break missingId;
            }

            id = R.id.pesquisa;
            EditText pesquisa = ViewBindings.findChildViewById(rootView, id);
            if (pesquisa == null) {
                break missingId;
            }

            id = R.id.titulo;
            TextView titulo = ViewBindings.findChildViewById(rootView, id);
            if (titulo == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all four lookups succeed, so a root of
            // another type fails here with ClassCastException.
            return new TelaPesquisaBoxBinding((RelativeLayout) rootView, fechar, lista, pesquisa, titulo);
        }
        // Converts the failing id to its package:type/name resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
