/*
 * Opening screen that puts a navigation drawer around the tela_abertura fragment and fills the
 * drawer header with company and seller data read from shared preferences (funcoes.localStorage).
 * onCreate does all the setup. It hides the right-hand pane unless the page type is landscape,
 * wires the toolbar toggle to the drawer and tints the system bars. It then loads the fragment on
 * first creation and fills the header labels and logo. Drawer taps go to onNavigationItemSelected,
 * and the hardware back key is routed through the on-screen back button.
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

public class form_abertura extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public geral funcoes;
    private DrawerLayout frmAbertura;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_abertura);

        funcoes = new geral(form_abertura.this, this, "formAbertura");

        // A missing TIPO_PAGINA reads as "", so anything but an explicit "landscape" gives
        // llDireita a weight of 0, and it takes none of the row's leftover width.
        if(!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape")){
            LinearLayout llDireita = findViewById(R.id.llDireita);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) llDireita.getLayoutParams();
            param.weight = 0;
            llDireita.setLayoutParams(param);
        }

        Toolbar toolbar = findViewById(R.id.toolbar_abertura);
        setSupportActionBar(toolbar);

        frmAbertura = findViewById(R.id.frmAbertura);

        NavigationView navigationView = findViewById(R.id.nav_abertura);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle links the toolbar's navigation icon to the drawer. The two string resources
        // are the open and close accessibility descriptions, and here both are the same text.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(form_abertura.this,
                frmAbertura, toolbar, R.string.topo_abertura, R.string.topo_abertura);
        frmAbertura.addDrawerListener(actionBarDrawerToggle);
        // syncState runs after the listener is added so the icon matches the drawer's current open
        // or closed state, including after recreation.
        actionBarDrawerToggle.syncState();

        // Only on API 24 and up. aplicacao == 1 gives black bars. Otherwise the bars become light
        // gray with dark icons, which needs the translucent flag cleared and bar-background
        // drawing enabled before the colors take effect.
        if (Build.VERSION.SDK_INT > 23) {
            Window window = getWindow();
            if(funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            }else{
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.cinza5));
            }

            // These two window calls exist only from API 29 and 28 respectively, hence the
            // separate guards.
            if (Build.VERSION.SDK_INT >= 29) {
                window.setNavigationBarContrastEnforced(true);
            }
            if (Build.VERSION.SDK_INT >= 28) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.cinza5));
            }
        }

        // Only on first creation; after recreation the fragment manager restores tela_abertura
        // itself, so replacing again would stack a fresh fragment. The drawer header is filled
        // on every creation, as the recreated header views start empty.
        if(savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameAbertura, new tela_abertura()).commit();
            navigationView.setCheckedItem(R.id.nav_abertura);
        }

        // With no stored seller the id defaults to 0, so the header shows "0" rather than an empty
        // label.
        int idVendedor = funcoes.localStorage.getInt("IDVENDEDOR", 0);

        TextView lblEmpresa = navigationView.getHeaderView(0).findViewById(R.id.lblEmpresa);
        TextView lblIdVendedor = navigationView.getHeaderView(0).findViewById(R.id.lblIdVendedor);
        TextView lblVendedor = navigationView.getHeaderView(0).findViewById(R.id.lblVendedor);
        TextView lblDocumento = navigationView.getHeaderView(0).findViewById(R.id.lblDocumento);

        lblEmpresa.setText(funcoes.localStorage.getString("EMPRESA", ""));
        lblVendedor.setText(funcoes.localStorage.getString("VENDEDOR", ""));
        lblDocumento.setText(funcoes.localStorage.getString("CPF_CNPJ", ""));
        lblIdVendedor.setText(Integer.toString(idVendedor));

        // An empty LOGO skips decoding and leaves the layout's default image. A Base64 decoding
        // failure is shown as a long Toast instead of stopping the screen from opening.
        String imageBase64 = funcoes.localStorage.getString("LOGO", "");
        if(!imageBase64.equals("")) {
            try {
                byte[] img = Base64.decode(imageBase64, Base64.DEFAULT);
                Bitmap bitMap = BitmapFactory.decodeByteArray(img, 0, img.length);

                ImageView imgLogo = navigationView.getHeaderView(0).findViewById(R.id.logo);
                imgLogo.setImageBitmap(bitMap);
            }catch (Exception e){
                Toast.makeText(form_abertura.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Only the "about" item is acted on; it passes the screen width in pixels to
        // funcoes.sobre. Returning false means the tapped item is not marked as selected.
        int id = item.getItemId();

        if(id == R.id.menu_sobre){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            funcoes.sobre(this, displayMetrics.widthPixels);
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int wichButton, KeyEvent keyEvent){
        // The back key fires btnVoltar's click handler, so hardware back behaves exactly like the
        // on-screen back button, and the event is consumed.
        if(wichButton == KeyEvent.KEYCODE_BACK ) {
            ImageButton btn = findViewById(R.id.btnVoltar);
            btn.performClick();
            return true;
        }
        else {
            return super.onKeyDown(wichButton, keyEvent);
        }
    }

    /**
     * Opens form_principal and finishes this activity, so it is not left on the back stack.
     */
    public void onClickVoltar(View view){
        startActivity(new Intent(form_abertura.this, form_principal.class));
        finish();
    }
}
