/*
 * Hosts the `tela_pesquisar_cliente` fragment in `framePesquisarCliente` inside a drawer layout.
 * The drawer header is filled from stored preferences: company, seller, customer document, Base64
 * logo and the last receipt's number, value and date. The CLIENTENFCE flag decides whether the
 * header reads the current customer and receipt keys or the *ANTERIOR ones. Back-key presses are
 * routed through the `btnVoltar` button's click. The drawer menu can open the about box or call
 * linkar_cliente(0) on the hosted fragment.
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Registered in onCreate as the drawer menu's selection listener, so onNavigationItemSelected
 * receives the menu clicks.
 */
public class form_pesquisar_cliente extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    //region Declaração de Variáveis
    private DrawerLayout frmPesquisarCliente;
    private LinearLayout llDocumento;

    /**
     * The receipt labels (number, value, date) are assigned only when a stored receipt number is
     * above 0. Otherwise they stay null.
     */
    public TextView lblEmpresa;
    public TextView lblNumeroCupom;
    public TextView lblValorCupom;
    public TextView lblDataCupom;
    public TextView lblVendedor;
    public TextView lblIdVendedor;
    public geral funcoes;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_pesquisar_cliente);

        funcoes = new geral(this,this,"formPesquisarCliente");

        // Any TIPO_PAGINA other than "landscape", including a missing key, gives the right-hand
        // panel weight 0.
        if (!funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")) {
            LinearLayout llDireita = (LinearLayout) findViewById(R.id.llDireita);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llDireita.getLayoutParams();
            params.weight = 0.0f;
            llDireita.setLayoutParams(params);
        }

        // On false, none of the toolbar, drawer, header or fragment setup below runs.
        if (!funcoes.verificar_caixa_aberto())
            return;

        Toolbar toolbar = findViewById(R.id.toolbar_pesquisar_cliente);
        setSupportActionBar(toolbar);

        frmPesquisarCliente = findViewById(R.id.frmPesquisarCliente);
        NavigationView nav_pesquisar_cliente = findViewById(R.id.nav_pesquisar_cliente);
        nav_pesquisar_cliente.setNavigationItemSelectedListener(this);

        // The toggle links the drawer to the toolbar's navigation icon, using the same string for
        // both the open and close descriptions. syncState then matches the icon to the drawer's
        // current state.
        ActionBarDrawerToggle acao = new ActionBarDrawerToggle(this, frmPesquisarCliente, toolbar, R.string.topo_login, R.string.topo_login);

        frmPesquisarCliente.addDrawerListener(acao);
        acao.syncState();

        // When no seller id is stored, the label shows "0".
        int idvendedor = funcoes.localStorage.getInt("IDVENDEDOR",0);

        lblEmpresa = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblEmpresa);
        lblIdVendedor = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblIdVendedor);
        lblVendedor = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblVendedor);

        lblEmpresa.setText(funcoes.localStorage.getString("EMPRESA",""));
        lblVendedor.setText(funcoes.localStorage.getString("VENDEDOR",""));
        lblIdVendedor.setText(Integer.toString(idvendedor));

        tela_pesquisar_cliente frame_pesquisar_cliente = (tela_pesquisar_cliente) getSupportFragmentManager().findFragmentById(R.id.framePesquisarCliente);

        llDocumento = nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.llDocumento);

        // A CLIENTENFCE value of exactly 1 selects the PESSOAIDANTERIOR/PESSOACGCANTERIOR keys.
        // Any other value, including the default 0, uses PESSOAID/PESSOACGC. An id of 0 or less
        // hides the document row with INVISIBLE, which keeps its space in the header.
        if (funcoes.localStorage.getInt("CLIENTENFCE",0) != 1) {
            if (funcoes.localStorage.getInt("PESSOAID",0) <= 0) {
                llDocumento.setVisibility(View.INVISIBLE);
            } else {
                TextView lblDocumento = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblDocumento);
                lblDocumento.setText(funcoes.formatar_documento(funcoes.localStorage.getString("PESSOACGC","")));
            }
        } else {
            if (funcoes.localStorage.getInt("PESSOAIDANTERIOR",0) <= 0) {
                llDocumento.setVisibility(View.INVISIBLE);
            } else {
                TextView lblDocumento = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblDocumento);
                lblDocumento.setText(funcoes.formatar_documento(funcoes.localStorage.getString("PESSOACGCANTERIOR","")));
            }
        }

        String logo = funcoes.localStorage.getString("LOGO", "");

        // An empty or missing LOGO leaves the header image as laid out.
        if (!logo.equals("")) {
            try {
                // If the stored text is not valid Base64, decode throws and the message is shown
                // as a toast. Bytes that are not an image make decodeByteArray return null, which
                // clears the ImageView.
                byte[] decodedString = Base64.decode(logo, Base64.DEFAULT);
                Bitmap logoBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                ImageView imgLogo = (ImageView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.logo);
                imgLogo.setImageBitmap(logoBitmap);
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        // Uses the same CLIENTENFCE split as the document row. Receipt fields are filled only for
        // a number above 0; for example, 57 is shown as "#57". The stored float value is turned
        // into a string before formataMoeda formats it.
        if (funcoes.localStorage.getInt("CLIENTENFCE",0) != 1) {
            if (funcoes.localStorage.getInt("NUMCAIXACUPOM", 0) > 0) {
                lblNumeroCupom = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblNumeroCupom);
                lblNumeroCupom.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOM", 0)));

                lblValorCupom = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblValorCupom);
                lblValorCupom.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))));

                lblDataCupom = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblDataCupom);
                lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOM", ""));
            }
        } else {
            if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0) > 0) {
                lblNumeroCupom = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblNumeroCupom);
                lblNumeroCupom.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)));

                lblValorCupom = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblValorCupom);
                lblValorCupom.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))));

                lblDataCupom = (TextView) nav_pesquisar_cliente.getHeaderView(0).findViewById(R.id.lblDataCupom);
                lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", ""));
            }
        }

        // Same bar styling as the other screens, except that in light mode the navigation bar and
        // its divider are white.
        if (Build.VERSION.SDK_INT > 23) {
            Window window = getWindow();

            if (funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

                window.setStatusBarColor(ContextCompat.getColor(this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                window.setNavigationBarContrastEnforced(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.white));
            }
        }

        // A fresh instance is added only on first creation. After recreation the fragment manager
        // restores its own fragment, so replacing it here would discard that restored fragment's
        // state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.framePesquisarCliente,
                            new tela_pesquisar_cliente()).commit();

            nav_pesquisar_cliente.setCheckedItem(R.id.nav_pesquisar_cliente);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key triggers the `btnVoltar` button's click, so back follows the same path as
        // that button. It returns true so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageButton button = (ImageButton) findViewById(R.id.btnVoltar);
            button.performClick();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    //region Metodos das Telas
    public void onClickVoltarCliente(View view) {
        Intent intent = new Intent(this, form_atendimento.class);
        startActivity(intent);

        finish();
    }
    //endregion

    //region Metodos do Navigation View
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Shows the about box sized to the current display width in pixels.
        if (item.getItemId() == R.id.menu_sobre) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            funcoes.sobre(this, metrics.widthPixels);
        }

        // Looks up the fragment currently in `framePesquisarCliente` and calls linkar_cliente(0)
        // on it. That fragment is added only when onCreate got past the verificar_caixa_aberto
        // check.
        if (item.getItemId() == R.id.menu_limpar) {
            tela_pesquisar_cliente frame_pesquisar_cliente = (tela_pesquisar_cliente) getSupportFragmentManager().findFragmentById(R.id.framePesquisarCliente);
            frame_pesquisar_cliente.linkar_cliente(0);
        }

        // Returning false means the tapped item is not shown as the selected menu entry.
        return false;
    }
    //endregion
}
