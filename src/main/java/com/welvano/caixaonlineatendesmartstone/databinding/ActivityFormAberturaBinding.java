/*
 * Wraps the inflated activity_form_abertura layout, whose root is a DrawerLayout, and keeps typed
 * references to its toolbar, navigation view, back button, scroll area and side columns. Callers
 * get an instance from inflate, which builds the view tree and hands it to bind, or from bind
 * directly when the tree already exists. bind looks up each child once, stops at the first absent
 * one, and passes the rest to the private constructor, so every field is final and non-null
 * afterwards.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityFormAberturaBinding implements ViewBinding {
    @NonNull
    private final androidx.drawerlayout.widget.DrawerLayout rootView;

    @NonNull
    public final ImageButton btnVoltar;

    @NonNull
    public final FrameLayout frameAbertura;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so this field and getRoot
     * return the same DrawerLayout.
     */
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout frmAbertura;

    @NonNull
    public final TextView lblAberturaTopo;

    @NonNull
    public final LinearLayout llDireita;

    @NonNull
    public final LinearLayout llEsquerda;

    /**
     * Found under the ID nav_abertura; toolbarAbertura likewise comes from toolbar_abertura.
     */
    @NonNull
    public final NavigationView navAbertura;

    @NonNull
    public final ScrollView scrollAbertura;

    @NonNull
    public final Toolbar toolbarAbertura;

    /**
     * Private so instances come only from bind, which has already rejected any null view.
     */
    private ActivityFormAberturaBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
                                        @NonNull ImageButton btnVoltar, @NonNull FrameLayout frameAbertura,
                                        @NonNull androidx.drawerlayout.widget.DrawerLayout frmAbertura,
                                        @NonNull TextView lblAberturaTopo, @NonNull LinearLayout llDireita,
                                        @NonNull LinearLayout llEsquerda, @NonNull NavigationView navAbertura,
                                        @NonNull ScrollView scrollAbertura, @NonNull Toolbar toolbarAbertura) {
        this.rootView = rootView;
        this.btnVoltar = btnVoltar;
        this.frameAbertura = frameAbertura;
        this.frmAbertura = frmAbertura;
        this.lblAberturaTopo = lblAberturaTopo;
        this.llDireita = llDireita;
        this.llEsquerda = llEsquerda;
        this.navAbertura = navAbertura;
        this.scrollAbertura = scrollAbertura;
        this.toolbarAbertura = toolbarAbertura;
    }

    /**
     * Returns the DrawerLayout type rather than plain View, so callers can use drawer methods
     * without a cast.
     */
    @Override
    @NonNull
    public androidx.drawerlayout.widget.DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFormAberturaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFormAberturaBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; parent is still passed so the root gets layout params that suit it.
        View root = inflater.inflate(R.layout.activity_form_abertura, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFormAberturaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id naming the view
        // that was absent. Example: with lblAberturaTopo missing, the first two lookups succeed,
        // the third breaks, and the message below reports the lblAberturaTopo resource name.
        missingId: {
            id = R.id.btnVoltar;
            ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
            if (btnVoltar == null) {
                break missingId;
            }

            id = R.id.frameAbertura;
            FrameLayout frameAbertura = ViewBindings.findChildViewById(rootView, id);
            if (frameAbertura == null) {
                break missingId;
            }

            // This cast, and the one in the return below, throws ClassCastException instead of the
            // missing-view error if the root is not a DrawerLayout.
            androidx.drawerlayout.widget.DrawerLayout frmAbertura = (androidx.drawerlayout.widget.DrawerLayout) rootView;

            id = R.id.lblAberturaTopo;
            TextView lblAberturaTopo = ViewBindings.findChildViewById(rootView, id);
            if (lblAberturaTopo == null) {
                break missingId;
            }

            id = R.id.llDireita;
            LinearLayout llDireita = ViewBindings.findChildViewById(rootView, id);
            if (llDireita == null) {
                break missingId;
            }

            id = R.id.llEsquerda;
            LinearLayout llEsquerda = ViewBindings.findChildViewById(rootView, id);
            if (llEsquerda == null) {
                break missingId;
            }

            id = R.id.nav_abertura;
            NavigationView navAbertura = ViewBindings.findChildViewById(rootView, id);
            if (navAbertura == null) {
                break missingId;
            }

            id = R.id.scrollAbertura;
            ScrollView scrollAbertura = ViewBindings.findChildViewById(rootView, id);
            if (scrollAbertura == null) {
                break missingId;
            }

            id = R.id.toolbar_abertura;
            Toolbar toolbarAbertura = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAbertura == null) {
                break missingId;
            }

            return new ActivityFormAberturaBinding((androidx.drawerlayout.widget.DrawerLayout) rootView, btnVoltar, frameAbertura,
                    frmAbertura, lblAberturaTopo, llDireita, llEsquerda, navAbertura,
                    scrollAbertura, toolbarAbertura);
        }
        // getResourceName turns the numeric ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
