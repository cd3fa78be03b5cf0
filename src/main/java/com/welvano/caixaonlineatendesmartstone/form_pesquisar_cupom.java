/*
 * Shows the coupon search screen inside a navigation drawer and hosts a tela_pesquisar_cupom
 * fragment that does the searching. onCreate reads stored values through geral: the screen
 * orientation, the register state, the company, the seller and the logo, and the open or last
 * closed coupon. From these it sets the title, the drawer header and the system bar colours. The
 * back key and the on-screen back button both lead to form_atendimento. The drawer menu either
 * shows the about box or resets the hosted fragment's coupon through linkar_cupom.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Most labels live in the navigation drawer's header view; only lblPesquisarCupomTopo is in the
 * activity layout.
 */
public class form_pesquisar_cupom extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout frmPesquisarCupom;
    public TextView lblEmpresa, lblVendedor, lblIdVendedor, lblPesquisarCupomTopo, lblNumeroCupom, lblValorCupom, lblDataCupom;
    public geral funcoes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_pesquisar_cupom);

        funcoes = new geral(this, this, "formPesquisarCupom");

        //orientação da tela
        if (!funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")) {
            // Outside landscape, the right-hand pane gets weight 0, so it takes no share of the
            // leftover width and the main pane gets all of it.
            LinearLayout llDireita = (LinearLayout) findViewById(R.id.llDireita);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)llDireita.getLayoutParams();
            layoutParams.weight = 0.0f;
            llDireita.setLayoutParams(layoutParams);
        }

        //verificar se há caixa aberto
        if (!funcoes.verificar_caixa_aberto()) {
            // If no register is open, setup stops here, so the toolbar, drawer, labels and
            // fragment are never set up on this instance.
            return;
        }

        //topo
        Toolbar toobar = (Toolbar) findViewById(R.id.toolbar_pesquisar_cupom);
        setSupportActionBar(toobar);

        //menu
        frmPesquisarCupom = (DrawerLayout) findViewById(R.id.frmPesquisarCupom);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_pesquisar_cupom);
        navigationView.setNavigationItemSelectedListener(this);

        int id_vendedor = funcoes.localStorage.getInt("IDVENDEDOR", 0);

        lblEmpresa = navigationView.getHeaderView(0).findViewById(R.id.lblEmpresa);
        lblIdVendedor = navigationView.getHeaderView(0).findViewById(R.id.lblIdVendedor);
        lblVendedor = navigationView.getHeaderView(0).findViewById(R.id.lblVendedor);
        lblEmpresa.setText(funcoes.localStorage.getString("EMPRESA",""));
        lblVendedor.setText(funcoes.localStorage.getString("VENDEDOR",""));
        lblIdVendedor.setText(Integer.toString(id_vendedor));
        lblPesquisarCupomTopo = findViewById(R.id.lblPesquisarCupomTopo);

        //logo da empresa    
        String logo = funcoes.localStorage.getString("LOGO","");
        // An empty LOGO keeps the header's default image. A logo that fails to decode is reported
        // in a toast, and the screen still opens.
        if (!logo.equals("")) {
            try {
                byte[] decodedString = Base64.decode(logo,Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                ImageView imagem = navigationView.getHeaderView(0).findViewById(R.id.logo);
                imagem.setImageBitmap(decodedByte);
            } catch (Exception e) {
                Toast.makeText(this,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }

        //verifica se está aberto o cupom
        if (funcoes.localStorage.getInt("CUPOMABERTO",0) != 1) {
            // When no coupon is open (CUPOMABERTO other than 1), CUPOMCANCEL picks the title. 0
            // gives the closed-coupon search and any other value gives the cancelled-coupon list.
            // Each branch builds its own drawer toggle with the same string as its accessibility
            // text.
            if (funcoes.localStorage.getInt("CUPOMCANCEL",0) == 0) {
                //titulo da pesquisa
                lblPesquisarCupomTopo.setText(R.string.topo_pesquisar_cupom_fechado);

                //menu
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, frmPesquisarCupom, toobar, R.string.topo_pesquisar_cupom_fechado, R.string.topo_pesquisar_cupom_fechado);
                frmPesquisarCupom.addDrawerListener(toggle);
                toggle.syncState();
            } else {
                //titulo da pesquisa
                lblPesquisarCupomTopo.setText(R.string.lbl_cupons_cancelados);

                //menu
                ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, frmPesquisarCupom, toobar, R.string.lbl_cupons_cancelados, R.string.lbl_cupons_cancelados);
                frmPesquisarCupom.addDrawerListener(toggle);
                toggle.syncState();
            }

            //dados do último cupom fechado
            if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR",0) > 0) {
                lblNumeroCupom = navigationView.getHeaderView(0).findViewById(R.id.lblNumeroCupom);
                lblNumeroCupom.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)));
                lblValorCupom = navigationView.getHeaderView(0).findViewById(R.id.lblValorCupom);
                // The float is turned into text before formatting. For example, 12.5f becomes
                // "12.5", which is then passed to formataMoeda.
                lblValorCupom.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))));
                lblDataCupom = navigationView.getHeaderView(0).findViewById(R.id.lblDataCupom);
                lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", ""));
            }
        } else {
            //titulo da pesquisa
            lblPesquisarCupomTopo.setText(R.string.topo_pesquisar_cupom_aberto);

            //menu
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, frmPesquisarCupom, toobar, R.string.topo_pesquisar_cupom_aberto, R.string.topo_pesquisar_cupom_aberto);
            frmPesquisarCupom.addDrawerListener(toggle);
            toggle.syncState();

            //dados do cupom aberto
            if (funcoes.localStorage.getInt("NUMCAIXACUPOM",0) > 0) {
                lblNumeroCupom = navigationView.getHeaderView(0).findViewById(R.id.lblNumeroCupom);
                lblNumeroCupom.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOM", 0)));
                lblValorCupom = navigationView.getHeaderView(0).findViewById(R.id.lblValorCupom);
                lblValorCupom.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))));
                lblDataCupom = navigationView.getHeaderView(0).findViewById(R.id.lblDataCupom);
                lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOM",""));
            }
        }

        //cor do topo
        if (Build.VERSION.SDK_INT > 23) {
            Window window = this.getWindow();
            if (funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            } else {
                // Translucency is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, because
                // the window only draws the colours set below when that flag is on.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // barras de status e navegação claras
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

                window.setStatusBarColor(ContextCompat.getColor(this,R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this,R.color.white));
            }

            // Contrast enforcement needs API 29 and the divider colour needs API 28, so each call
            // is guarded on its own.
            if(Build.VERSION.SDK_INT >= 29){
                window.setNavigationBarContrastEnforced(true);
            }

            if(Build.VERSION.SDK_INT >= 28){
                window.setNavigationBarDividerColor(ContextCompat.getColor(this,R.color.white));
            }
        }

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the old one, so replacing it again would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framePesquisarCupom, new tela_pesquisar_cupom()).commit();
            navigationView.setCheckedItem(R.id.nav_pesquisar_cupom);
        }

    }

    /**
     * The hardware back key is consumed and turned into a click on btnVoltar, so it takes the same
     * path as the on-screen button rather than the default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //botão voltar física
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            ImageButton btnVoltar = findViewById(R.id.btnVoltar);
            btnVoltar.performClick();

            return true;
        }

        return super.onKeyDown(keyCode,event);
    }

    /**
     * Opens form_atendimento and finishes this activity, so going back from there does not return
     * here.
     */
    public void onClickVoltar(View view) {
        Intent intent = new Intent(this,form_atendimento.class);

        startActivity(intent);
        this.finish();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_sobre) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The about dialog gets the current screen width in pixels.
            funcoes.sobre(this,displayMetrics.widthPixels);
        }

        // Calls linkar_cupom with zeros and empty strings to reset the coupon shown by the hosted
        // fragment. The cast relies on the tela_pesquisar_cupom fragment placed in
        // framePesquisarCupom by onCreate.
        if (menuItem.getItemId() == R.id.menu_limpar) {
            ((tela_pesquisar_cupom)getSupportFragmentManager().findFragmentById(R.id.framePesquisarCupom)).linkar_cupom(0,0,"",0.00,0,"","","",0,"","");
        }

        // Returning false means the tapped item is not marked as selected in the drawer.
        return false;
    }
}
