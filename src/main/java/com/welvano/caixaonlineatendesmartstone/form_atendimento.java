/*
 * Runs the counter screen: it hosts the tela_atendimento fragment, a drawer menu rebuilt from
 * three section flags, and dialogs acting on the current coupon (plain keys such as IDCAIXACUPOM)
 * or the previous one (keys ending in ANTERIOR), stored in funcoes.localStorage. Most actions go
 * in two steps: a public method checks those keys and asks for confirmation, then an
 * underscore-prefixed method calls geral with an OnOKJSONObject callback that reads "result" and
 * "msg", updates preferences and refreshes the fragment, restarts the activity or shows the
 * message. Reprint and reversal use RedePayments activity results, answered in onActivityResult,
 * or ACTION_VIEW deep links. onCreate must run first, since it creates funcoes and navigationView.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.gertec.gedi.GEDI;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rede.smartrede.sdk.RedePayments;

/**
 * Registers itself as the drawer's item listener in onCreate, so every tap on a drawer entry
 * arrives in onNavigationItemSelected, including the three section headers that collapse or expand
 * groups.
 */
public class form_atendimento extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener {

    /**
     * Helper built in onCreate with this activity; every method here reaches preferences, dialogs,
     * the loader and server calls through it, so nothing may run before onCreate has assigned it.
     */
    private geral funcoes;

    /**
     * Root drawer layout; the drawer is opened from onCreate after a closed coupon and closed
     * before the two dialogs launched from the drawer.
     */
    private DrawerLayout frmAtendimento;
    /**
     * Ties the toolbar's navigation icon to the drawer; it is created after criar_menu and kept so
     * syncState can align the icon with the drawer.
     */
    private ActionBarDrawerToggle toogle;
    private NavigationView navigationView;

    /**
     * Labels of the previous-coupon panel. They are looked up only when NUMCAIXACUPOMANTERIOR is
     * above zero during onCreate, and __cancelar_cupom_2 later resets them to placeholder text.
     */
    private TextView lblNumeroCupomN,lblDataCupomN,lblValorCupomN;

    /**
     * Section flags read by criar_menu: abaCC picks the functions group, abaCad the registrations
     * group and abaVenda the sales group, each as its visible or invisible menu resource. onCreate
     * sets them and the three header entries flip them.
     */
    private Boolean abaVenda,abaCad,abaCC;

    /**
     * Created in onCreate only when TIPO_MOBILE is 7; the reprint and reversal entries create it
     * on demand otherwise, and type 6 replaces it with a fresh getInstance each time.
     */
    private RedePayments redePayments;
    /**
     * Request codes sent with the RedePayments intents and matched in onActivityResult; 102 marks
     * a reversal and 103 a reprint.
     */
    private static int REVERSAL_REQUEST_CODE = 102;
    private static int REPRINT_REQUEST_CODE = 103;
    /**
     * Builds the screen in a fixed order: helper first, then layout tweaks, drawer and menu,
     * previous-coupon panel and logo, session resets, the register check that may leave at once,
     * bar colours, the fragment and finally the delayed emission prompt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_atendimento);

        // Must come before every preference read below, since localStorage and sessionStorage are
        // reached through this object.
        funcoes = new geral(this,this,"formAtendimento");

        if (funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 7) {
            redePayments = RedePayments.getInstance(this);
        }

        // Any TIPO_PAGINA other than "landscape", including a missing value, collapses the
        // right-hand pane.
        if (!funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")) {
            LinearLayout llDireita = (LinearLayout) findViewById(R.id.llDireita);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llDireita.getLayoutParams();
            // A weight of 0 gives llDireita no share of the row's spare width, so it keeps only
            // its own measured size.
            params.weight = 0;
            llDireita.setLayoutParams(params);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_atendimento);
        setSupportActionBar(toolbar);

        frmAtendimento = (DrawerLayout) findViewById(R.id.frmAtendimento);

        // All three drawer groups start expanded; the checks below may collapse them before
        // criar_menu reads the flags.
        abaVenda = true;
        abaCad   = true;
        abaCC    = true;

        // MENU_ATENDIMENTO defaults to 1 when absent, so only an explicit 0 collapses every group.
        if (funcoes.localStorage.getInt("MENU_ATENDIMENTO",1) == 0) {
            abaVenda = false;
            abaCad   = false;
            abaCC    = false;
        }

        //verificar quando feichar
        if (funcoes.localStorage.getInt("cupom_fechado",0) == 1) {
            // After a closed coupon only the sales group is expanded; because this check runs
            // second, it overrides whatever MENU_ATENDIMENTO set.
            abaVenda = true;
            abaCad   = false;
            abaCC    = false;

            SharedPreferences.Editor editor = funcoes.localStorage.edit();
            // The flag is reset and committed at once, so the forced group layout and drawer
            // opening happen only on the first start after a coupon closes.
            editor.putInt("cupom_fechado",0);
            editor.commit();

            // Every TIPO_CUPOMFISCAL except 2, including 0 when unset, opens the drawer animated;
            // with 2 the drawer stays shut.
            if (funcoes.localStorage.getInt("TIPO_CUPOMFISCAL",0) != 2) {
                //abre o menu
                frmAtendimento.openDrawer(Gravity.START,true);
            }
        }

        // navigationView has to be assigned before criar_menu runs, because criar_menu clears and
        // inflates its menu.
        navigationView = (NavigationView) findViewById(R.id.nav_atendimento);
        navigationView.setNavigationItemSelectedListener(this);

        criar_menu();

        // The same string resource serves as both the open and the close accessibility
        // description.
        toogle = new ActionBarDrawerToggle(this,frmAtendimento,toolbar,R.string.topo_atendimento,R.string.topo_atendimento);
        frmAtendimento.addDrawerListener(toogle);

        // Makes the toolbar icon match the drawer's current state, which matters when the drawer
        // was just opened above.
        toogle.syncState();

        // The previous-coupon panel is filled only for a positive number; otherwise the labels
        // keep their layout text. Example: NUMCAIXACUPOMANTERIOR 42 shows "#42".
        if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0) > 0) {
            lblNumeroCupomN = (TextView) findViewById(R.id.lblNumeroCupomN);
            lblNumeroCupomN.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)));

            lblDataCupomN = (TextView) findViewById(R.id.lblDataCupomN);
            lblDataCupomN.setText(funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", ""));

            lblValorCupomN = (TextView) findViewById(R.id.lblValorCupomN);
            // The stored float goes through Float.toString before formatting, so 12.5f reaches
            // formatar_moeda as "12.5", with 2 as the second argument.
            lblValorCupomN.setText(funcoes.formatar_moeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0)), 2));
        }

        // LOGO holds Base64 text; an empty string, which is also the default, leaves the layout's
        // image unchanged.
        String dadoImagem = funcoes.localStorage.getString("LOGO", "");

        if (!dadoImagem.equals("")) {
            //exibir imagem da logo da empresa
            try {
                // Base64.decode throws IllegalArgumentException on malformed text, which the catch
                // turns into a toast; bytes that decode but form no image make decodeByteArray
                // return null.
                byte[] imageBytes = Base64.decode(dadoImagem, Base64.DEFAULT);
                Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                ImageView imageView = (ImageView) findViewById(R.id.logo);
                imageView.setImageBitmap(decodedImage);

            }catch (Exception ex) {
                Toast.makeText(form_atendimento.this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        // Clears the product and group edit keys in session storage on every start, so editors
        // reached later from the drawer begin without a leftover selection.
        SharedPreferences.Editor editor = funcoes.sessionStorage.edit();

        editor.putInt   ("idProdutoEdicao",0);
        editor.putInt   ("idGrupoEdicao",0);
        editor.putString("codigoProdutoEdicao","");

        editor.commit();

        // With no positive CAIXAID the main screen is started and this activity finished; the
        // return skips the bar colours, the fragment and the emission prompt.
        if (funcoes.localStorage.getInt("CAIXAID",0) <= 0) {
            Intent form_principal = new Intent(form_atendimento.this, form_principal.class);
            startActivity(form_principal);
            finish();
            return;
        } else {
            // Items are listed only when a register id exists.
            funcoes.listar_items();
        }

        // Runs on API 24 and above.
        if (android.os.Build.VERSION.SDK_INT > 23) {
            Window window = getWindow();

            // aplicacao equal to 1 gets black bars; any other value gets light grey bars with dark
            // icons.
            if (funcoes.aplicacao == 1) {
                //versão normal
                window.setStatusBarColor(ContextCompat.getColor(form_atendimento.this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(form_atendimento.this, R.color.black));
            } else {
                //versão edge to edge
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The two light flags ask the system to draw dark icons, which keeps them visible
                // on the cinza5 bars set next.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setStatusBarColor(ContextCompat.getColor(form_atendimento.this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(form_atendimento.this, R.color.cinza5));
            }

            // setNavigationBarContrastEnforced exists from API 29 and setNavigationBarDividerColor
            // from API 28; the version checks keep older devices from calling methods they lack.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                window.setNavigationBarContrastEnforced(true);
            }

            if (android.os.Build.VERSION.SDK_INT >= 28) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(form_atendimento.this,R.color.cinza5));
            }
        }

        // Only on a first creation: after recreation the FragmentManager restores the fragment
        // itself, and replacing it again would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameAtendimento, new tela_atendimento()).commit();
            navigationView.setCheckedItem(R.id.nav_atendimento);
        }

        // Either flag at 1 schedules the emission dialog; both default to 0, so a plain start
        // shows nothing.
        if (funcoes.localStorage.getInt("CLIENTEPESQ",0) == 1 || funcoes.localStorage.getInt("PAGAMENTO_ENVIAR_NFCE",0) == 1) {
            //exibir mensagem para emitir NFC-e
            //mostrar NFC-e

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main looper 600 ms after posting, once onCreate has returned.
                    // Only CLIENTEPESQ is cleared afterwards; PAGAMENTO_ENVIAR_NFCE is left for
                    // enviar_NFCe and the dialog's buttons to read and reset.
                    NotaFiscalAoConsumidor();

                    SharedPreferences.Editor editor = funcoes.localStorage.edit();
                    editor.putInt("CLIENTEPESQ", 0);

                    editor.commit();
                }
            }, 600);
        }
    }

    /**
     * Routes the back key through btnVoltar's click handling, so the hardware key and the
     * on-screen button act the same; returning true consumes the key, so the default back handling
     * never finishes the activity. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handle BACK key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageButton img = (ImageButton) findViewById(R.id.btnVoltar);
            img.performClick();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each entry is tested by its own if, not else-if; since menu ids differ, at most one branch
     * runs per tap. Many branches start another activity and call finish, so this screen is
     * replaced rather than stacked.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_sobre) {
            // The display width in pixels is handed to sobre.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            funcoes.sobre(form_atendimento.this,displayMetrics.widthPixels);
        }

        if (id == R.id.menu_grupo) {
            // idGrupoEdicao is zeroed and committed before form_grupo opens.
            SharedPreferences.Editor editor = funcoes.sessionStorage.edit();

            editor.putInt("idGrupoEdicao",0);
            editor.commit();

            Intent form_grupo = new Intent(form_atendimento.this,com.welvano.caixaonlineatendesmartstone.form_grupo.class);
            startActivity(form_grupo);
            finish();
        }

        if (id == R.id.menu_cliente) {
            Intent form_novo_cliente = new Intent(form_atendimento.this,form_novo_cliente.class);
            startActivity(form_novo_cliente);
            finish();
        }

        if (id == R.id.menu_tabela) {
            Intent form_tabela_preco = new Intent(form_atendimento.this,form_tabela_preco.class);
            startActivity(form_tabela_preco);
            finish();
        }

        if (id == R.id.menu_vendedor) {
            Intent form_vendedor = new Intent(form_atendimento.this,form_vendedor.class);
            startActivity(form_vendedor);
            finish();
        }

        if (id == R.id.menu_reimprimir) {
            // TIPO_MOBILE 8 reprints through form_tef, 6 initialises GEDI and a fresh RedePayments
            // first, and any other type reuses the instance created in onCreate, creating it when
            // absent.
            if (funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 8) {
                Intent form_tef = new Intent(form_atendimento.this,form_tef.class);
                startActivity(form_tef);
                finish();
            } else if (funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 6) {
                GEDI.init(this);

                redePayments = RedePayments.getInstance(this);
                // The result comes back to onActivityResult under REPRINT_REQUEST_CODE; a non-OK
                // result shows an error there.
                startActivityForResult(redePayments.intentForReprint(), REPRINT_REQUEST_CODE);
            } else {
                if (redePayments == null) {
                    redePayments = RedePayments.getInstance(this);
                }
                startActivityForResult(redePayments.intentForReprint(), REPRINT_REQUEST_CODE);
            }
        }

        if (id == R.id.menu_estorno) {
            if (funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 8) {
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.authority("cancel");
                uriBuilder.scheme("cancel-app");
                uriBuilder.appendQueryParameter("return_scheme", "form_atendimento");
                uriBuilder.appendQueryParameter("editable_amount", "0");

                Intent intentCanc = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK lets the target open in its own task.
                intentCanc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentCanc.setData(uriBuilder.build());

                startActivity(intentCanc);

            } else if (funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 6) {
                // Type 6 follows the same GEDI-then-new-instance order as the reprint entry before
                // asking for a reversal; its result returns under REVERSAL_REQUEST_CODE.
                GEDI.init(this);

                redePayments = RedePayments.getInstance(this);
                startActivityForResult(redePayments.intentForReversal(), REVERSAL_REQUEST_CODE);
            } else {
                // Any other type reuses the instance from onCreate when there is one.
                if (redePayments == null) {
                    redePayments = RedePayments.getInstance(this);
                }
                startActivityForResult(redePayments.intentForReversal(), REVERSAL_REQUEST_CODE);
            }
        }

        if (id == R.id.menu_fechar_caixa) {
            Intent form_fechamento = new Intent(form_atendimento.this,form_fechamento.class);
            startActivity(form_fechamento);
            finish();
        }

        if (id == R.id.menu_produto) {
            SharedPreferences.Editor editor = funcoes.sessionStorage.edit();

            editor.putInt("idProdutoEdicao",0);
            editor.putString("codigoProdutoEdicao","");
            editor.commit();

            Intent form_produto = new Intent(form_atendimento.this,com.welvano.caixaonlineatendesmartstone.form_produto.class);
            startActivity(form_produto);
            finish();
        }

        // AMB_APP 1 puts the parameters screen behind contra_chave: only a true answer opens it,
        // and false keeps this screen with an error message. Any other AMB_APP value opens it
        // directly.
        if (id == R.id.menu_parametro) {
            if (funcoes.localStorage.getInt("AMB_APP", 0) == 1) {
                funcoes.contra_chave(new OnOKBollean() {
                    @Override
                    public void onBolleanEntered(Boolean resultado) {
                        if (resultado) {
                            Intent form_parametro = new Intent(form_atendimento.this,com.welvano.caixaonlineatendesmartstone.form_parametro.class);
                            startActivity(form_parametro);
                            finish();
                        } else {
                            funcoes.mostrar_mensagem("Mensagem", "Contra chave inválida. Tente novamente!");
                        }
                    }
                });
            } else {
                Intent form_parametro = new Intent(form_atendimento.this,com.welvano.caixaonlineatendesmartstone.form_parametro.class);
                startActivity(form_parametro);
                finish();
            }
        }

        // When verificar_caixa_aberto returns false the main screen replaces this one; otherwise
        // CUPOMABERTO is set to 1 and CUPOMCANCEL to 0 before the search screen opens. The
        // closed-coupon entry below differs only in writing CUPOMABERTO 0.
        if (id == R.id.menu_cupom_aberto) {
            if (!funcoes.verificar_caixa_aberto()) {
                Intent form_principal = new Intent(form_atendimento.this, com.welvano.caixaonlineatendesmartstone.form_principal.class);
                startActivity(form_principal);
                finish();
            } else {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                editor.putInt("CUPOMABERTO", 1);
                editor.putInt("CUPOMCANCEL", 0);
                editor.commit();

                Intent form_pesquisar_cupom = new Intent(form_atendimento.this, com.welvano.caixaonlineatendesmartstone.form_pesquisar_cupom.class);
                startActivity(form_pesquisar_cupom);
                finish();
            }
        }

        if (id == R.id.menu_cupom_fechado) {
            if (!funcoes.verificar_caixa_aberto()) {
                Intent form_principal = new Intent(form_atendimento.this, com.welvano.caixaonlineatendesmartstone.form_principal.class);
                startActivity(form_principal);
                finish();
            } else {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                editor.putInt("CUPOMABERTO", 0);
                editor.putInt("CUPOMCANCEL", 0);
                editor.commit();

                Intent form_pesquisar_cupom = new Intent(form_atendimento.this, com.welvano.caixaonlineatendesmartstone.form_pesquisar_cupom.class);
                startActivity(form_pesquisar_cupom);
                finish();
            }
        }

        // Closes the drawer, then shows the layout_funcoes dialog with four buttons; each button
        // dismisses the dialog before acting.
        if (id == R.id.menu_outras_funcoes) {
            //fecha o menu
            frmAtendimento.closeDrawer(Gravity.START,true);

            LayoutInflater inflater = LayoutInflater.from(form_atendimento.this);
            View view = inflater.inflate(R.layout.layout_funcoes, null);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            AlertDialog.Builder alertOption = new AlertDialog.Builder(form_atendimento.this);
            alertOption.setView(view);
            alertOption.setCancelable(true);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The 350 dp width is converted to pixels by geral.convertDpToPixel; the height wraps
            // the content.
            lp.width = geral.convertDpToPixel(350);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;

            AlertDialog loader = alertOption.create();
            ViewGroup viewGroup = (ViewGroup) loader.getWindow().getDecorView();
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
            // The fade-in is started on the decor view's first child before show, so it plays as
            // the dialog appears; setAttributes and the background follow show.
            viewGroup.getChildAt(0).startAnimation(animation);
            loader.show();
            loader.getWindow().setAttributes(lp);
            loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

            Button btnSuprimento = (Button) view.findViewById(R.id.btnSuprimento);
            btnSuprimento.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loader.dismiss();

                    // Opens the supply entry dialog, which leads into printing after a successful
                    // launch.
                    suprimento();
                }
            });

            Button btnImprimirSuprimento = (Button) view.findViewById(R.id.btnImprimirSuprimento);
            btnImprimirSuprimento.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loader.dismiss();

                    // 10 selects the supply text in imprimir_suprimento_sangria; the sangria
                    // button below passes 11.
                    imprimir_suprimento_sangria(10);
                }
            });

            Button btnSangria = (Button) view.findViewById(R.id.btnSangria);
            btnSangria.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loader.dismiss();

                    // IDCAIXACUPOMSANGRIA is zeroed and EFETUAR_SANGRIA set to 1 and committed
                    // before form_pagamento starts, so the payment screen is entered with these
                    // flags in place.
                    SharedPreferences.Editor editor = funcoes.localStorage.edit();

                    editor.putInt("IDCAIXACUPOMSANGRIA",0);
                    editor.putInt("EFETUAR_SANGRIA",1);

                    editor.commit();

                    Intent form_pagamento = new Intent(form_atendimento.this,com.welvano.caixaonlineatendesmartstone.form_pagamento.class);
                    startActivity(form_pagamento);
                    finish();
                }
            });

            Button btnImprimirSangria = (Button) view.findViewById(R.id.btnImprimirSangria);
            btnImprimirSangria.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loader.dismiss();

                    imprimir_suprimento_sangria(11);
                }
            });
        }

        if (id == R.id.menu_gaveta) {
            funcoes.abrir_gaveta();
        }

        // The previous coupon must have a positive number; cancelar_cupom checks the register and
        // the number again before asking.
        if (id == R.id.menu_cancelar) {
            if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0) <= 0) {
                funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
            } else {
                cancelar_cupom(1);
            }
        }

        if (id == R.id.menu_pesquisar_cliente) {
            if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0) <= 0) {
                funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
            } else {
                // Casts the fragment in frameAtendimento to tela_atendimento, which onCreate
                // installed; the arguments (1,0,0) here differ from the (1,1,0) used by the
                // emission dialog.
                tela_atendimento tela = (tela_atendimento) getSupportFragmentManager().findFragmentById(R.id.frameAtendimento);
                tela.pesquisar_cliente(1,0,0);
            }
        }

        if (id == R.id.menu_limpar_cliente) {
            if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0) <= 0) {
                funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
            } else {
                // 1 makes liberar_cliente act on the previous coupon's client.
                liberar_cliente(1);
            }
        }

        if (id == R.id.menu_imprimir) {
            // Both arguments are 0; the emission path passes TIPO_IMPRESSAO as the second one
            // instead.
            funcoes.createQrCode(0,0);
        }

        if (id == R.id.menu_emitir) {
            // An empty document goes to enviar_NFCe; only the emission dialog supplies a typed
            // one.
            enviar_NFCe("");
        }

        if (id == R.id.menu_alterar) {
            //fecha o menu
            frmAtendimento.closeDrawer(Gravity.START,true);

            // Needs a previous coupon; otherwise the message is shown and no dialog opens.
            if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0) <= 0) {
                funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
            } else {
                LayoutInflater inflater = LayoutInflater.from(form_atendimento.this);
                View view = inflater.inflate(R.layout.layout_edicao, null);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // This local shadows the field of the same name, so only the dialog's labels
                // change and the panel fields stay as they were.
                TextView lblNumeroCupomN = (TextView) view.findViewById(R.id.lblNumeroCupom);
                lblNumeroCupomN.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)));

                TextView lblValorCupomN = (TextView) view.findViewById(R.id.lblValorCupom);
                // This dialog formats with formataMoeda, not formatar_moeda as the panel in
                // onCreate does.
                lblValorCupomN.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))));

                TextView lblDataCupom = (TextView) view.findViewById(R.id.lblDataCupom);
                lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", ""));

                AlertDialog.Builder alertOption = new AlertDialog.Builder(form_atendimento.this);
                alertOption.setView(view);
                alertOption.setCancelable(true);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.width = geral.convertDpToPixel(350);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;

                AlertDialog loader = alertOption.create();
                ViewGroup viewGroup = (ViewGroup) loader.getWindow().getDecorView();
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
                viewGroup.getChildAt(0).startAnimation(animation);
                loader.show();
                loader.getWindow().setAttributes(lp);
                loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

                Button btnAlterarChave = (Button) view.findViewById(R.id.btnAlterarChave);
                btnAlterarChave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loader.dismiss();

                        // alterar_chave and atualizar_data each check the register and ask again
                        // before calling geral.
                        alterar_chave();
                    }
                });

                Button btnAlterarData = (Button) view.findViewById(R.id.btnAlterarData);
                btnAlterarData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loader.dismiss();

                        atualizar_data();
                    }
                });
            }
        }

        if (id == R.id.menu_liberar) {
            // Previous coupon, confirmation shown, login kept.
            liberar_cupom(1,1,0);
        }

        // The three header entries each flip their own flag and rebuild the whole menu through
        // criar_menu.
        if (id == R.id.menu_Funcoes) {
            abaCC = !abaCC;
            criar_menu();
        }

        if (id == R.id.menu_Cadastros) {
            abaCad = !abaCad;
            criar_menu();
        }

        if (id == R.id.menu_nfce) {
            abaVenda = !abaVenda;
            criar_menu();
        }

        // Returning false keeps NavigationView from marking the tapped item as checked.
        return false;
    }

    /**
     * Builds a printout for another app and sends it as a deep link; only TIPO_APP 10 does
     * anything, any other value returns without printing. The JSON array holds one text block,
     * then a QR image when textoQrCode has non-blank text, then a footer block when textoRodape
     * does, so blank extras are left out entirely.
     */
    public void printText(String texto,String textoQrCode,String textoRodape) {
        if (funcoes.localStorage.getInt("TIPO_APP", 0) == 10) {
            JSONObject data = new JSONObject();
            JSONArray printableContent = new JSONArray();

            try {
                data.put("type", "text");
                data.put("content", texto);
                data.put("align", "left");
                data.put("font", "monospace");
                data.put("size", "medium");

                printableContent.put(data);

                // Blank checks use trim, so a string of spaces counts as empty; the QR text itself
                // is also trimmed before encoding.
                if (!textoQrCode.trim().equals("")) {
                    MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                    // Size comes from LARGURA_QRCODE and ALTURA_QRCODE, each 300 pixels when
                    // unset; encode throws WriterException on failure, reported by the second
                    // catch.
                    BitMatrix bitMatrix = multiFormatWriter.encode(textoQrCode.trim(), BarcodeFormat.QR_CODE, funcoes.localStorage.getInt("LARGURA_QRCODE", 300), funcoes.localStorage.getInt("ALTURA_QRCODE", 300));
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The bitmap is compressed to JPEG at quality 100, and NO_WRAP yields Base64
                    // without line breaks, so the string goes into imagePath in one piece.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                    JSONObject dataCollector = new JSONObject();

                    dataCollector.put("type", "image");
                    dataCollector.put("imagePath", encoded);

                    printableContent.put(dataCollector);
                }

                if (!textoRodape.trim().equals("")) {
                    JSONObject dataFooter = new JSONObject();

                    dataFooter.put("type", "text");
                    dataFooter.put("content", textoRodape);
                    dataFooter.put("font","monospace");
                    dataFooter.put("align", "left");
                    dataFooter.put("size", "medium");

                    printableContent.put(dataFooter);
                }

                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.authority("print");
                uriBuilder.scheme("printer-app");
                uriBuilder.appendQueryParameter("SHOW_FEEDBACK_SCREEN", "false");
                uriBuilder.appendQueryParameter("SCHEME_RETURN", "form_atendimento");
                uriBuilder.appendQueryParameter("PRINTABLE_CONTENT", printableContent.toString());

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uriBuilder.build());

                startActivity(intent);
            } catch (JSONException ex) {
                funcoes.mostrar_dialogo(ex.getMessage());
            } catch (WriterException ex) {
                funcoes.mostrar_dialogo(ex.getMessage());
            }
        }
    }

    /**
     * Shows the emission dialog for the previous coupon when IDCAIXACUPOMANTERIOR is positive.
     * Without one it silently clears the two launch flags when either is set, and otherwise
     * reports an invalid operation. From onCreate it runs on the delayed handler.
     */
    public void NotaFiscalAoConsumidor() {
        if (funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0) > 0) {
            //view para emissão de NFC-e
            LayoutInflater inflater = LayoutInflater.from(form_atendimento.this);
            View view = inflater.inflate(R.layout.layout_emitir,null);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            TextView lblCupom = (TextView) view.findViewById(R.id.lblNumeroCupom);
            TextView lblValorCupom = (TextView) view.findViewById(R.id.lblValorCupom);
            TextView lblDataCupom = (TextView) view.findViewById(R.id.lblDataCupom);
            TextView lblEmitirTopo = (TextView) view.findViewById(R.id.lblEmitirTopo);

            lblCupom.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)));
            lblValorCupom.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))));
            lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", ""));

            // TIPO_CUPOMFISCAL 1 titles the dialog for SAT CF-e; every other value, including 0
            // when unset, for NFC-e.
            if (funcoes.localStorage.getInt("TIPO_CUPOMFISCAL",0) == 1) {
                lblEmitirTopo.setText("Emitir SAT CF-e");
            } else {
                lblEmitirTopo.setText("Emitir NFC-e");
            }

            final EditText edtDocumento = (EditText) view.findViewById(R.id.edtDocumento);

            // Strips everything but digits from PESSOACGCANTERIOR and prefills only a non-empty
            // result; e.g. "111.222.333-44" becomes "11122233344".
            if (!funcoes.localStorage.getString("PESSOACGCANTERIOR", "").replaceAll("[^\\d]", "").equals("")) {
                edtDocumento.setText(funcoes.localStorage.getString("PESSOACGCANTERIOR", "").replaceAll("[^\\d]", ""));
            }

            AlertDialog.Builder alertOption = new AlertDialog.Builder(form_atendimento.this);
            alertOption.setView(view);
            alertOption.setCancelable(true);

            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = geral.convertDpToPixel(350);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;

            final AlertDialog loader = alertOption.create();
            ViewGroup viewGroup = (ViewGroup) loader.getWindow().getDecorView();
            Animation animation = AnimationUtils.loadAnimation(form_atendimento.this, android.R.anim.fade_in);
            viewGroup.getChildAt(0).startAnimation(animation);

            // SOFT_INPUT_STATE_ALWAYS_VISIBLE, together with the focus request after show, brings
            // the keyboard up on the document field.
            loader.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
            loader.show();
            edtDocumento.requestFocus();

            // The 350 dp width is applied 200 ms after show on the main looper, instead of right
            // after show as in the drawer dialogs.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loader.getWindow().setAttributes(lp);
                }
            }, 200);

            ImageButton btnPesquisar = (ImageButton) view.findViewById(R.id.btnPesquisar);
            btnPesquisar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before handing over to the fragment's client search with (1,1,0).
                    loader.dismiss();

                    tela_atendimento tela = (tela_atendimento) getSupportFragmentManager().findFragmentById(R.id.frameAtendimento);
                    tela.pesquisar_cliente(1, 1, 0);
                }
            });

            Button btnCancelar = (Button) view.findViewById(R.id.btnCancelar);
            btnCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel resets both flags, so the next start of the activity does not reopen
                    // this dialog.
                    loader.dismiss();

                    SharedPreferences.Editor editor = funcoes.localStorage.edit();

                    editor.putInt("CLIENTEPESQ", 0);
                    editor.putInt("PAGAMENTO_ENVIAR_NFCE",0);
                    editor.commit();
                }
            });

            final Button btnEmitir = (Button) view.findViewById(R.id.btnEmitir);
            btnEmitir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepts a trimmed length of 11, 14 or 0; 0 emits without a document. Any
                    // other length, e.g. 10, shows a message, clears the field and keeps the
                    // dialog open. The check counts characters, not digits.
                    String documento = edtDocumento.getText().toString().trim();

                    if ((documento.length() != 11) && (documento.length() != 14) && (documento.length() != 0)) {
                        funcoes.mostrar_mensagem("Mensagem", "Número do documento inválido.");
                        edtDocumento.setText("");
                        edtDocumento.requestFocus();
                    } else {
                        loader.dismiss();
                        enviar_NFCe(documento);
                    }

                }
            });

            // Enter on key-down triggers the emit button's validation; returning true stops the
            // key from reaching the field.
            edtDocumento.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        btnEmitir.performClick();
                        return true;
                    }

                    return false;
                }
            });
        } else {
            // Reached from onCreate's prompt with no previous coupon: the flags are cleared
            // quietly instead of showing an error.
            if ((funcoes.localStorage.getInt("CLIENTEPESQ", 0) == 1) || (funcoes.localStorage.getInt("PAGAMENTO_ENVIAR_NFCE", 0) == 1)) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                editor.putInt("CLIENTEPESQ",0);
                editor.putInt("PAGAMENTO_ENVIAR_NFCE",0);
                editor.commit();
            } else {
                funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
            }
        }
    }

    /**
     * Emits the fiscal document for the previous coupon. It stops silently when
     * verificar_caixa_aberto is false and reports an invalid operation when NUMCAIXACUPOMANTERIOR
     * is not positive. With PAGAMENTO_ENVIAR_NFCE at 1 it skips confirmation and emits at once;
     * any other value asks first.
     */
    public void enviar_NFCe(String documento) {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }

        if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0) > 0) {
            // final so the dialog's anonymous listener can capture it.
            final String finalAlerta;

            if (funcoes.localStorage.getInt("TIPO_CUPOMFISCAL",0) == 1) {
                finalAlerta = "o SAT CF-e";
            } else {
                finalAlerta = "a NFC-e";
            }

            if (funcoes.localStorage.getInt("PAGAMENTO_ENVIAR_NFCE",0) != 1) {
                // The details list the previous coupon's number, formatted value and date below
                // the question.
                String detalhes = "\n\nNúmero: " + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)) + "\nValor: " + funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))) + "\nData: " + funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", "");

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

                builder.setCancelable(false)
                        .setMessage("Deseja realmente emitir " + finalAlerta + " da venda?" + detalhes)
                        .setTitle("Emitir?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                _enviar_NFCe(documento, finalAlerta);
                            }
                        })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining resets PAGAMENTO_ENVIAR_NFCE, so later starts do not
                                // treat the coupon as pending.
                                dialog.cancel();

                                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                editor.putInt("PAGAMENTO_ENVIAR_NFCE", 0);
                                editor.commit();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                alert.show();
            } else {
                _enviar_NFCe(documento,finalAlerta);
            }
        } else {
            // The flag is cleared on this path too, so a 1 left by a payment does not persist.
            SharedPreferences.Editor editor = funcoes.localStorage.edit();
            editor.putInt("PAGAMENTO_ENVIAR_NFCE", 0);
            editor.commit();

            funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
        }
    }

    /**
     * Shows the loader, calls gerar_NFCe with the document and hides the loader in the callback.
     * On success the QR text comes from the reply or, when its qrcode is empty, from a second
     * buscar_qrcode call; either way it is stored as QRCODE_VALOR, abrir_gaveta is called and
     * PAGAMENTO_ENVIAR_NFCE is reset on every path that reaches the code check.
     */
    public void _enviar_NFCe(String documento,String alerta) {
        funcoes.showLoader("Emitindo " + alerta + "...");

        funcoes.gerar_NFCe(documento, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                funcoes.hideLoader();

                try {
                    if (!resultado.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", resultado.getString("msg"));
                    } else {
                        // An empty qrcode in the reply triggers buscar_qrcode; a failed inner
                        // result shows its message and leaves QRCODE_VALOR and the flag untouched.
                        if (resultado.getString("qrcode").equals("")) {
                            funcoes.buscar_qrcode(new OnOKJSONObject() {
                                @Override
                                public void onBolleanEntered(JSONObject resultadoInterno) {
                                    try {
                                        if (resultadoInterno.getBoolean("result")) {
                                            SharedPreferences.Editor editor = funcoes.localStorage.edit();
                                            editor.putString("QRCODE_VALOR",resultadoInterno.getString("qrcode"));
                                            editor.commit();

                                            funcoes.abrir_gaveta();

                                            // The code is read from the outer reply. Codes 100,
                                            // 110, 301 and 302 qualify for printing; e.g. codigo
                                            // "100" with PAGAMENTO_ENVIAR_NFCE 1 and
                                            // TIPO_IMPRESSAO 2 calls createQrCode(0,2), while any
                                            // other code, or a flag or print type of 0, just shows
                                            // msg.
                                            if ((resultado.getString("codigo").equals("100")) || (resultado.getString("codigo").equals("110")) ||
                                                    (resultado.getString("codigo").equals("301")) || (resultado.getString("codigo").equals("302"))) {

                                                if ((funcoes.localStorage.getInt("PAGAMENTO_ENVIAR_NFCE", 0) == 1) && (funcoes.localStorage.getInt("TIPO_IMPRESSAO", 0) != 0)) {
                                                    // The editor that stored the QR text is reused and
                                                    // committed again for the flag.
                                                    editor.putInt("PAGAMENTO_ENVIAR_NFCE", 0);
                                                    editor.commit();

                                                    funcoes.createQrCode(0, funcoes.localStorage.getInt("TIPO_IMPRESSAO", 0));
                                                } else {
                                                    editor.putInt("PAGAMENTO_ENVIAR_NFCE", 0);
                                                    editor.commit();

                                                    funcoes.mostrar_mensagem("Mensagem", resultado.getString("msg"));
                                                }
                                            } else {
                                                editor.putInt("PAGAMENTO_ENVIAR_NFCE", 0);
                                                editor.commit();

                                                funcoes.mostrar_mensagem("Mensagem", resultado.getString("msg"));
                                            }
                                        } else {
                                            funcoes.mostrar_mensagem("Mensagem", resultadoInterno.getString("msg"));
                                        }
                                    } catch (JSONException ex) {
                                        // A missing key in either reply, such as codigo, raises
                                        // JSONException and ends here with its message.
                                        funcoes.mostrar_mensagem("Mensagem", ex.getMessage());
                                    }
                                }
                            });
                        } else {
                            // Same handling as the inner branch, with the QR text taken directly
                            // from the first reply.
                            SharedPreferences.Editor editor = funcoes.localStorage.edit();
                            editor.putString("QRCODE_VALOR",resultado.getString("qrcode"));
                            editor.commit();

                            funcoes.abrir_gaveta();

                            if ((resultado.getString("codigo").equals("100")) || (resultado.getString("codigo").equals("110")) || (resultado.getString("codigo").equals("301")) || (resultado.getString("codigo").equals("302"))) {
                                if ((funcoes.localStorage.getInt("PAGAMENTO_ENVIAR_NFCE", 0) == 1) && (funcoes.localStorage.getInt("TIPO_IMPRESSAO", 0) != 0)) {
                                    editor.putInt("PAGAMENTO_ENVIAR_NFCE", 0);
                                    editor.commit();

                                    funcoes.createQrCode(0, funcoes.localStorage.getInt("TIPO_IMPRESSAO", 0));
                                } else {
                                    editor.putInt("PAGAMENTO_ENVIAR_NFCE", 0);
                                    editor.commit();

                                    funcoes.mostrar_mensagem("Mensagem", resultado.getString("msg"));
                                }
                            } else {
                                editor.putInt("PAGAMENTO_ENVIAR_NFCE", 0);
                                editor.commit();

                                funcoes.mostrar_mensagem("Mensagem", resultado.getString("msg"));
                            }
                        }
                    }
                } catch (JSONException ex) {
                    funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                }
            }
        });
    }

    /**
     * Asks for confirmation, showing the previous coupon's details, before __alterar_chave; it
     * returns silently when the register check fails. The drawer entry that leads here already
     * required a positive NUMCAIXACUPOMANTERIOR before showing its button.
     */
    public void alterar_chave() {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }

        String alerta;

        if (funcoes.localStorage.getInt("TIPO_CUPOMFISCAL",0) == 1) {
            alerta = "do SAT CF-e";
        } else {
            alerta = "da NFC-e";
        }

        String detalhes = "\n\nNúmero: " + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)) + "\nValor: " + funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))) + "\nData: " + funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        builder.setCancelable(false)
                .setMessage("Deseja realmente atualizar a chave de emissão " + alerta + "?" + detalhes)
                .setTitle("Atualizar?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The label is recomputed when OK is pressed, so it follows
                        // TIPO_CUPOMFISCAL as stored at that moment.
                        String alerta;

                        if (funcoes.localStorage.getInt("TIPO_CUPOMFISCAL",0) == 1) {
                            alerta = "do SAT CF-e";
                        } else {
                            alerta = "da NFC-e";
                        }

                        __alterar_chave(alerta);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        alert.show();
    }

    /**
     * Calls atualizar_chave behind the loader and shows the reply's msg whatever result says; only
     * a missing msg produces the error dialog.
     */
    public void __alterar_chave(String alerta) {
        funcoes.showLoader("Alterando a chave de emissão " + alerta + "...");

        funcoes.atualizar_chave(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                funcoes.hideLoader();

                try {
                    funcoes.mostrar_mensagem("Mensagem", resultado.getString("msg"));
                } catch (JSONException ex) {
                    funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as alterar_chave, with a date question, ending in __atualizar_data.
     */
    public void atualizar_data() {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }

        String alerta;

        if (funcoes.localStorage.getInt("TIPO_CUPOMFISCAL",0) == 1) {
            alerta = "do SAT CF-e";
        } else {
            alerta = "da NFC-e";
        }

        String detalhes = "\n\nNúmero: " + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)) + "\nValor: " + funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))) + "\nData: " + funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        builder.setCancelable(false)
                .setMessage("Deseja realmente atualizar a data de emissão " + alerta + "?" + detalhes)
                .setTitle("Atualizar?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String alerta;

                        if (funcoes.localStorage.getInt("TIPO_CUPOMFISCAL",0) == 1) {
                            alerta = "do SAT CF-e";
                        } else {
                            alerta = "da NFC-e";
                        }

                        __atualizar_data(alerta);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        alert.show();
    }

    /**
     * Like __alterar_chave, but through funcoes.atualizar_data; msg is shown without checking
     * result.
     */
    public void __atualizar_data(String alerta) {
        funcoes.showLoader("Atualizando data de emissão " + alerta + "...");

        funcoes.atualizar_data(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                funcoes.hideLoader();

                try {
                    funcoes.mostrar_mensagem("Mensagem", resultado.getString("msg"));
                } catch (JSONException ex) {
                    funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                }
            }
        });
    }

    /**
     * Collects a supply value and reason in a dialog and sends them with lancar_suprimento; a
     * success leads into the print prompt for type 10. The dialog stays open until the value
     * passes validation.
     */
    public void suprimento() {
        View view = LayoutInflater.from(form_atendimento.this).inflate(R.layout.tela_suprimento, null);

        final EditText edtMotivo = (EditText) view.findViewById(R.id.edtMotivo);
        final EditText edtValor = (EditText) view.findViewById(R.id.edtValor);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        AlertDialog.Builder builder = new AlertDialog.Builder(form_atendimento.this);
        builder.setView(view);
        builder.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = geral.convertDpToPixel(350);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        final AlertDialog loader = builder.create();
        ViewGroup viewGroup = (ViewGroup) loader.getWindow().getDecorView();
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        viewGroup.getChildAt(0).startAnimation(animation);

        // The keyboard is forced visible and focus goes to the value field, so typing starts
        // there.
        loader.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        loader.show();
        loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        edtValor.requestFocus();

        // The width is set 200 ms after show, matching the emission dialog.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.getWindow().setAttributes(lp);
            }
        }, 200);

        Button btnCancelar = (Button) view.findViewById(R.id.btnCancelar);
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.dismiss();
            }
        });

        final Button btnLancar = (Button) view.findViewById(R.id.btnLancar);
        btnLancar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double _valor;

                // Empty text counts as 0.00, so it fails the check below instead of reaching
                // parseDouble.
                if (edtValor.getText().toString().trim().equals("")) {
                    _valor = 0.00;
                } else {
                    // Only the comma is swapped for a dot before parsing; e.g. "12,50" becomes
                    // 12.5.
                    _valor = Double.parseDouble(edtValor.getText().toString().replace(",", "."));
                }

                // Zero and negatives are rejected; the dialog stays open and the value field
                // regains focus.
                if (_valor <= 0.00) {
                    funcoes.mostrar_mensagem("Mensagem", "Valor do suprimento inválido.");
                    edtValor.requestFocus();

                    return;
                }

                // Dismissed only after validation, then the loader covers the server call.
                loader.dismiss();

                funcoes.showLoader("Lançando suprimento...");

                // The reason is trimmed; a false result shows msg and skips printing.
                funcoes.lancar_suprimento(_valor, edtMotivo.getText().toString().trim(), new OnOKJSONObject() {
                    @Override
                    public void onBolleanEntered(JSONObject resultado) {
                        funcoes.hideLoader();

                        try {
                            if (!resultado.getBoolean("result")) {
                                funcoes.mostrar_mensagem("Mensagem de erro", resultado.getString("msg"));
                            } else {
                                imprimir_suprimento_sangria(10);
                            }
                        } catch (JSONException ex) {
                            funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                        }
                    }
                });
            }
        });

        edtValor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter moves focus to the reason field rather than submitting.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    edtMotivo.requestFocus();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Confirms printing of a supply (tipo 10) or, for any other value, a sangria, then calls
     * __imprimir_suprimento_sangria with the same type. tipo is an Integer, and == 10 unboxes it
     * to compare the int value. This dialog gets no custom background.
     */
    public void imprimir_suprimento_sangria(final Integer tipo) {
        String alerta;

        if (tipo == 10) {
            alerta = " o suprimento?";
        } else {
            alerta = " a sangria?";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        builder.setCancelable(false)
                .setMessage("Deseja imprimir".concat(alerta))
                .setTitle("Imprimir?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        __imprimir_suprimento_sangria(tipo);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Fetches the receipt text from impressao_cupom with the given type and prints it through
     * imprimir_texto. TIPO_APP 1, 2, 6 and 9 get texto as an array; other types get a string and
     * may get a posicao. deslocamento stays 0 throughout.
     */
    public void __imprimir_suprimento_sangria(final Integer tipoImpressao) {
        funcoes.impressao_cupom(0, tipoImpressao,1, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                try {
                    if (!resultado.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem", resultado.getString("msg"));
                    } else {
                        Integer posicao = 0;
                        Integer deslocamento = 0;

                        final String texto;

                        if ((funcoes.localStorage.getInt("TIPO_APP", 0) == 1) || (funcoes.localStorage.getInt("TIPO_APP", 0) == 2) ||
                                (funcoes.localStorage.getInt("TIPO_APP", 0) == 6) || (funcoes.localStorage.getInt("TIPO_APP", 0) == 9)) {
                            // Only element 0 of the array is printed; any further elements are
                            // ignored.
                            texto = resultado.getJSONArray("texto").get(0).toString();
                        } else {
                            texto = resultado.getString("texto");

                            // posicao stays 0 when the reply lacks it.
                            if (resultado.has("posicao")) {
                                posicao = resultado.getInt("posicao");
                            }
                        }

                        final String textoImpressao;

                        // TIPO_APP 7 and 11 get a trailing newline, a space and another newline;
                        // e.g. "X" becomes "X\n \n".
                        if ((funcoes.localStorage.getInt("TIPO_APP", 0) == 7) || (funcoes.localStorage.getInt("TIPO_APP", 0) == 11)) {
                            textoImpressao = texto + "\n \n";
                        } else {
                            textoImpressao = texto;
                        }

                        // The QR and footer arguments are passed empty.
                        funcoes.imprimir_texto(textoImpressao,"","",posicao,deslocamento);
                    }
                } catch (JSONException ex) {
                    funcoes.mostrar_dialogo(ex.getMessage());
                }
            }
        });
    }

    /**
     * Confirms leaving the screen: OK starts form_principal and finishes this activity, Cancel
     * only closes the dialog, and because the dialog is not cancelable there is no other way out
     * of it.
     */
    public void onClickVoltar(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        builder.setCancelable(false)
                .setMessage("Deseja realmente sair do atendimento?")
                .setTitle("Sair?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent form_principal = new Intent(form_atendimento.this, form_principal.class);
                        startActivity(form_principal);
                        finish();
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        alert.show();
    }

    /**
     * Opens a side panel for the current coupon (plain keys, not ANTERIOR) with seven actions,
     * each of which dismisses the panel first.
     */
    public void onClickEditar(View view) {
        LayoutInflater inflater = LayoutInflater.from(form_atendimento.this);
        View view2 = inflater.inflate(R.layout.layout_operacoes, null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        TextView lblNumeroCupom = (TextView) view2.findViewById(R.id.lblNumeroCupom);
        lblNumeroCupom.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOM", 0)));

        TextView lblValorCupom = (TextView) view2.findViewById(R.id.lblValorCupom);
        lblValorCupom.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))));

        TextView lblDataCupom = (TextView) view2.findViewById(R.id.lblDataCupom);
        lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOM", ""));

        AlertDialog.Builder builder = new AlertDialog.Builder(form_atendimento.this);
        builder.setView(view2);
        builder.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // 300 dp wide, left-aligned, and as tall as the display minus 200 raw pixels; e.g. a
        // 1920-pixel-high display gives 1720.
        lp.width = geral.convertDpToPixel(300);
        lp.height = displayMetrics.heightPixels - 200;
        lp.gravity = Gravity.LEFT;

        final AlertDialog loader = builder.create();
        ViewGroup viewGroup = (ViewGroup) loader.getWindow().getDecorView();
        // slide_in_left matches the panel's left gravity.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
        viewGroup.getChildAt(0).startAnimation(animation);
        loader.show();
        loader.getWindow().setAttributes(lp);
        loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

        Button btnCancelar = (Button) view2.findViewById(R.id.btnCancelar);
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.dismiss();
                // 0 selects the current coupon in cancelar_cupom.
                cancelar_cupom(0);
            }
        });

        Button btnPesquisar = (Button) view2.findViewById(R.id.btnPesquisar);
        btnPesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.dismiss();

                tela_atendimento tela = (tela_atendimento) getSupportFragmentManager().findFragmentById(R.id.frameAtendimento);
                // Hands operation 2 to the fragment in frameAtendimento.
                tela.setar_operacao(2);
            }
        });

        Button btnImprimir = (Button) view2.findViewById(R.id.btnImprimir);
        btnImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.dismiss();

                imprimir_cupom(1);
            }
        });

        Button btnLimpar = (Button) view2.findViewById(R.id.btnLimpar);
        btnLimpar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.dismiss();

                liberar_cliente(0);
            }
        });

        Button btnLiberar = (Button) view2.findViewById(R.id.btnLiberar);
        btnLiberar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.dismiss();

                // Current coupon, confirmation shown, login kept.
                liberar_cupom(0,1,0);
            }
        });

        Button btnEnviarSMS = (Button) view2.findViewById(R.id.btnEnviarSMS);
        btnEnviarSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.dismiss();

                tela_atendimento tela = (tela_atendimento) getSupportFragmentManager().findFragmentById(R.id.frameAtendimento);
                tela.enviar_sms(0);
            }
        });

        Button btnTabelaPreco = (Button) view2.findViewById(R.id.btnTabelaPreco);
        btnTabelaPreco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.dismiss();

                Intent form_tabela_preco = new Intent(form_atendimento.this, form_tabela_preco.class);
                startActivity(form_tabela_preco);
                finish();
            }
        });
    }

    /**
     * Releases a coupon. leitura 1 picks the previous coupon's keys, any other value the current
     * one; exibir_msg nonzero asks first and routes to __liberar_cupom, zero goes straight to
     * __liberar_cupom_2 with limpar_login. With limpar_login 1 the chain ends at login: e.g.
     * (0,0,1) with current id 7 and previous id 5 releases 7, then calls (1,0,1), releases 5 and
     * clears the login keys.
     */
    public void liberar_cupom(final Integer leitura, final Integer exibir_msg,final Integer limpar_login) {
        final Integer idCupom;

        if (leitura == 1) {
            idCupom = funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0);
        } else {
            idCupom = funcoes.localStorage.getInt("IDCAIXACUPOM", 0);
        }

        // A non-positive id means there is nothing to release.
        if (idCupom > 0) {
            String detalhes;

            if (leitura == 1) {
                detalhes = "\n\nNúmero: " + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)) + "\nValor: " + funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))) + "\nData: " + funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", "");
            } else {
                detalhes = "\n\nNúmero: " + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOM", 0)) + "\nValor: " + funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))) + "\nData: " + funcoes.localStorage.getString("DATACAIXACUPOM", "");
            }

            if (exibir_msg != 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

                builder.setCancelable(false)
                        .setMessage("Deseja realmente liberar este cupom?" + detalhes)
                        .setTitle("Liberar?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // dialog.cancel comes before the call, so the confirmation is gone
                                // before the server replies.
                                dialog.cancel();
                                __liberar_cupom(leitura,idCupom);
                            }
                        })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                alert.show();
            } else {
                __liberar_cupom_2(leitura,idCupom,limpar_login);
            }
        } else {
            // With no coupon: an invalid-operation message when messages are wanted; otherwise,
            // under limpar_login 1, a current-coupon call retries with the previous coupon, and a
            // previous-coupon call clears the login keys and opens form_login. The retry always
            // passes leitura 1, so recursion stops after one step.
            if (exibir_msg != 0) {
                funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
            } else {
                if (limpar_login == 1) {
                    if (leitura == 0) {
                        liberar_cupom(1, 0, 1);
                    } else {
                        SharedPreferences.Editor editor = funcoes.localStorage.edit();

                        editor.putString("EMPRESA", "");
                        editor.putString("VENDEDOR","");
                        editor.putString("CPF_CNPJ","");
                        editor.putString("LOGO","");
                        // produtos is reset to an empty JSON object, not an empty string.
                        editor.putString("produtos","{}");

                        editor.putInt("IDVENDEDOR",0);
                        editor.putInt("IDUSUARIOWEB",0);
                        editor.putInt("IDEMPRESA",0);
                        editor.putInt("IDMATRIZ",0);

                        editor.commit();

                        Intent form_login = new Intent(form_atendimento.this,com.welvano.caixaonlineatendesmartstone.form_login.class);
                        startActivity(form_login);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Calls mudar_cupom with the id and, on success, blanks either the current coupon's keys and
     * delivery data or the previous coupon's keys and QRCODE_VALOR, depending on leitura. The
     * activity then restarts itself so every view reloads from the cleared preferences.
     */
    public void __liberar_cupom(final Integer leitura, Integer idCupom) {
        funcoes.mudar_cupom(0, idCupom, 0, 0, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                try {
                    if (!resultado.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", resultado.getString("msg"));
                    } else {
                        // Any leitura other than 1 clears the current coupon, including
                        // PRAZO_ENTREGA, DATA_ENTREGA, TIPO_ATENDIMENTO and produtos; 1 clears the
                        // previous coupon and QRCODE_VALOR.
                        if (leitura != 1) {
                            editor.putInt("PRAZO_ENTREGA",0);

                            editor.putInt("IDCAIXACUPOM", 0);
                            editor.putInt("NUMCAIXACUPOM", 0);
                            editor.putFloat("VALORCUPOM", 0);
                            editor.putInt("PESSOAID", 0);

                            editor.putString("DATACAIXACUPOM", "");
                            editor.putString("PESSOANOME", "");
                            editor.putString("PESSOACGC", "");
                            editor.putString("DATA_ENTREGA", "");
                            editor.putString("TIPO_ATENDIMENTO","");
                            editor.putString("produtos","{}");
                        } else {
                            editor.putInt("IDCAIXACUPOMANTERIOR", 0);
                            editor.putInt("NUMCAIXACUPOMANTERIOR", 0);
                            editor.putFloat("VALORCAIXACUPOMANTERIOR", 0);
                            editor.putInt("PESSOAIDANTERIOR", 0);

                            editor.putString("DATACAIXACUPOMANTERIOR", "");
                            editor.putString("PESSOANOMEANTERIOR", "");
                            editor.putString("PESSOACGCANTERIOR", "");
                            editor.putString("QRCODE_VALOR","");
                        }

                        editor.commit();
                        // finish followed by startActivity(getIntent()) relaunches this same
                        // screen with its original intent.
                        finish();
                        startActivity(getIntent());
                    }
                } catch (JSONException ex) {
                    funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                }
            }
        });
    }

    /**
     * Silent variant used by the logout chain. A failed reply shows its message only when
     * limpar_login is not 1, and the limpar_login block runs after either outcome, so the chain
     * goes on even when the server refuses.
     */
    public void __liberar_cupom_2(final Integer leitura, Integer idCupom,final Integer limpar_login) {
        funcoes.mudar_cupom(0, idCupom, 0, 0, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                try {
                    if (!resultado.getBoolean("result")) {
                        if (limpar_login != 1) {
                            funcoes.mostrar_mensagem("Mensagem de erro", resultado.getString("msg"));
                        }
                    } else {
                        if (leitura != 1) {
                            editor.putInt("PRAZO_ENTREGA",0);

                            editor.putInt("IDCAIXACUPOM", 0);
                            editor.putInt("NUMCAIXACUPOM", 0);
                            editor.putFloat("VALORCUPOM", 0);
                            editor.putInt("PESSOAID", 0);

                            editor.putString("DATACAIXACUPOM", "");
                            editor.putString("PESSOANOME", "");
                            editor.putString("PESSOACGC", "");
                            editor.putString("DATA_ENTREGA","");
                            editor.putString("TIPO_ATENDIMENTO","");
                            editor.putString("produtos", "{}");
                        } else {
                            editor.putInt("IDCAIXACUPOMANTERIOR", 0);
                            editor.putInt("NUMCAIXACUPOMANTERIOR", 0);
                            editor.putFloat("VALORCAIXACUPOMANTERIOR", 0);
                            editor.putInt("PESSOAIDANTERIOR", 0);

                            editor.putString("DATACAIXACUPOMANTERIOR", "");
                            editor.putString("PESSOANOMEANTERIOR", "");
                            editor.putString("PESSOACGCANTERIOR", "");
                            editor.putString("QRCODE_VALOR","");
                        }

                        // Nothing is restarted here, unlike __liberar_cupom.
                        editor.commit();
                    }

                    // Runs whether or not the reply succeeded.
                    if (limpar_login == 1) {
                        if (leitura == 0) {
                            liberar_cupom(1, 0, 1);
                        } else {
                            // The login keys share the editor; on success the coupon fields were
                            // already committed above, so this commit writes the login reset.
                            editor.putString("EMPRESA", "");
                            editor.putString("VENDEDOR","");
                            editor.putString("CPF_CNPJ","");
                            editor.putString("LOGO","");
                            editor.putString("produtos","{}");

                            editor.putInt("IDVENDEDOR",0);
                            editor.putInt("IDUSUARIOWEB",0);
                            editor.putInt("IDEMPRESA",0);
                            editor.putInt("IDMATRIZ",0);

                            editor.commit();

                            Intent form_login = new Intent(form_atendimento.this, com.welvano.caixaonlineatendesmartstone.form_login.class);
                            startActivity(form_login);
                            finish();
                        }
                    }
                } catch (JSONException ex) {
                    funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                }
            }
        });
    }

    /**
     * Removes the client from the current coupon (leitura not 1) or the previous one (leitura 1)
     * after confirmation. It returns without a message when the matching PESSOAID key is not
     * positive, so a coupon without a client does nothing.
     */
    public void liberar_cliente(final Integer leitura) {
        final Integer idCupom;

        if (leitura != 1) {
            if (funcoes.localStorage.getInt("PESSOAID", 0) <= 0) {
                return;
            }

            idCupom = funcoes.localStorage.getInt("IDCAIXACUPOM", 0);
        } else {
            if (funcoes.localStorage.getInt("PESSOAIDANTERIOR", 0) <= 0) {
                return;
            }

            idCupom = funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        builder.setCancelable(false)
                .setMessage("Deseja realmente remover este cliente do cupom?")
                .setTitle("Remover?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        __liberar_cliente(idCupom,leitura);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        alert.show();
    }

    /**
     * Calls linkar_cliente with 0 and the coupon id, then stores the id, cliente and cgc that the
     * reply returns into the matching keys rather than blanking them locally; the fragment then
     * gets operation 1.
     */
    public void __liberar_cliente(Integer idCupom,final Integer leitura) {
        funcoes.showLoader("Desvinculando cliente do cupom...");

        funcoes.linkar_cliente(0, idCupom, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                funcoes.hideLoader();

                SharedPreferences.Editor editor = funcoes.localStorage.edit();

                try {
                    if (!resultado.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", resultado.getString("msg"));
                    } else {
                        if (leitura != 1) {
                            editor.putInt("PESSOAID", resultado.getInt("id"));

                            editor.putString("PESSOANOME", resultado.getString("cliente"));
                            editor.putString("PESSOACGC", resultado.getString("cgc"));
                        } else {
                            editor.putInt("PESSOAIDANTERIOR", resultado.getInt("id"));

                            editor.putString("PESSOANOMEANTERIOR", resultado.getString("cliente"));
                            editor.putString("PESSOACGCANTERIOR",resultado.getString("cgc"));
                        }

                        editor.commit();

                        tela_atendimento tela = (tela_atendimento) getSupportFragmentManager().findFragmentById(R.id.frameAtendimento);
                        tela.setar_operacao(1);
                    }
                } catch (JSONException ex) {
                    funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                }
            }
        });
    }

    /**
     * Cancels the current coupon (leitura not 1, gated by NUMCAIXACUPOM) or the previous one
     * (leitura 1, gated by NUMCAIXACUPOMANTERIOR) after a confirmation showing number, value and
     * date. A failed register check returns silently; a non-positive number shows an
     * invalid-operation message.
     */
    public void cancelar_cupom(Integer leitura) {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }

        if (leitura != 1) {
            if (funcoes.localStorage.getInt("NUMCAIXACUPOM", 0) > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

                builder.setCancelable(false)
                        .setMessage("Deseja realmente cancelar o cupom?" + "\n\nNúmero: " + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOM", 0)) + "\nValor: " + funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))) + "\nData: " + funcoes.localStorage.getString("DATACAIXACUPOM", ""))
                        .setTitle("Cancelar?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                __cancelar_cupom();
                            }
                        })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                alert.show();
            } else {
                funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
            }
        } else {
            if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0) > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

                builder.setCancelable(false)
                        .setMessage("Deseja realmente cancelar o cupom anterior?" + "\n\nNúmero: " + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)) + "\nValor: " + funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))) + "\nData: " + funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", ""))
                        .setTitle("Cancelar?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The id is read when OK is pressed, not when the dialog opened.
                                __cancelar_cupom_2(funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0));
                            }
                        })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
                alert.show();
            } else {
                funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
            }
        }
    }

    /**
     * Calls funcoes.cancelar_cupom with 1; on success only the previous number and id are zeroed
     * while value and date keys stay, and the panel labels get fixed placeholders. When the
     * reply's imprimir is 1, the print offer uses idCupom and the reply's qrcode.
     */
    public void __cancelar_cupom_2(Integer idCupom) {
        funcoes.cancelar_cupom(1, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                try {
                    if (!resultado.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", resultado.getString("msg"));
                    } else {
                        SharedPreferences.Editor editor = funcoes.localStorage.edit();

                        editor.putInt("NUMCAIXACUPOMANTERIOR", 0);
                        editor.putInt("IDCAIXACUPOMANTERIOR", 0);
                        editor.commit();

                        // These are the panel label fields looked up in onCreate.
                        lblNumeroCupomN.setText("#0000000");
                        lblDataCupomN.setText("N/A");
                        lblValorCupomN.setText("0,00");

                        // getInt throws JSONException when imprimir is missing, which lands in the
                        // catch after keys and labels were already reset.
                        if (resultado.getInt("imprimir") == 1) {
                            impressao_cupom_cancelado(idCupom, resultado.getString("qrcode"));
                        }
                    }
                } catch (JSONException ex) {
                    funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                }
            }
        });
    }

    /**
     * Offers to print the cancelled coupon; OK hands the id and QR text to
     * __impressao_cupom_cancelado. Html.fromHtml is applied to a message with no tags, so it
     * displays as plain text.
     */
    public void impressao_cupom_cancelado(final Integer idCupom,final String qrCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        builder.setCancelable(false)
                .setMessage(Html.fromHtml("Deseja imprimir o cupom cancelado?"))
                .setTitle("Imprimir?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        __impressao_cupom_cancelado(idCupom,qrCode);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Thin wrapper passing both values to geral's method of the same name.
     */
    public void __impressao_cupom_cancelado(Integer idCupom,String qrCode) {
        funcoes.impressao_cupom_cancelado(idCupom, qrCode);
    }

    /**
     * Refreshes the fragment's total from VALORCUPOM and sends operation 3. The fragment in
     * frameAtendimento must be a tela_atendimento; findFragmentById returns null before one is
     * attached.
     */
    public void atualizar_total() {
        tela_atendimento tela = (tela_atendimento) getSupportFragmentManager().findFragmentById(R.id.frameAtendimento);
        tela.pVlrTotalPed.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))));

        tela.setar_operacao(3);
    }

    /**
     * Cancels the current coupon via funcoes.cancelar_cupom(0, ...). On success it starts a new
     * coupon with novo_cupom(null), sends operations 1 and 3 to the fragment, then reads
     * NUMCAIXACUPOM: positive shows the reply's numero and enables the four action images,
     * otherwise the number is blanked and the images disabled. Total and item list are refreshed
     * last.
     */
    public void __cancelar_cupom() {
        funcoes.cancelar_cupom(0, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resultado) {
                try {
                    if (!resultado.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", resultado.getString("msg"));
                    } else {
                        //novo atendimento
                        funcoes.novo_cupom(null);

                        tela_atendimento tela = (tela_atendimento) getSupportFragmentManager().findFragmentById(R.id.frameAtendimento);
                        tela.setar_operacao(1);
                        tela.setar_operacao(3);

                        if (funcoes.localStorage.getInt("NUMCAIXACUPOM",0) > 0) {
                            // The number shown comes from the reply's numero, not from
                            // NUMCAIXACUPOM.
                            tela.numAtendimento.setText("#" + Integer.toString(resultado.getInt("numero")));

                            tela.imgDelivery.setEnabled(true);
                            tela.imgPedido.setEnabled(true);
                            tela.imgPagar.setEnabled(true);
                            tela.imgEdit.setEnabled(true);
                        } else {
                            tela.numAtendimento.setText("");

                            tela.imgDelivery.setEnabled(false);
                            tela.imgPedido.setEnabled(false);
                            tela.imgPagar.setEnabled(false);
                            tela.imgEdit.setEnabled(false);
                        }

                        tela.pVlrTotalPed.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))));

                        funcoes.listar_items();
                    }
                } catch (JSONException ex) {
                    funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                }
            }
        });
    }

    /**
     * Layout click handler that swaps this screen for payment; finish removes this activity once
     * the new one is started.
     */
    public void onClickImgPagar(View view) {
        Intent form_pagamento = new Intent(form_atendimento.this,com.welvano.caixaonlineatendesmartstone.form_pagamento.class);
        startActivity(form_pagamento);
        finish();
    }

    public void onClickImgPedido(View view) {
        Intent form_itens = new Intent(form_atendimento.this,form_itens.class);
        startActivity(form_itens);
        finish();
    }

    /**
     * Prints the current coupon when IDCAIXACUPOM is positive, otherwise the previous one; e.g.
     * current 0 and previous 9 gives tipo 0. With neither, an invalid-operation message appears; a
     * failed register check returns silently.
     */
    public void onClickImprimir(View view) {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }

        if ((funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR",0) > 0) || (funcoes.localStorage.getInt("IDCAIXACUPOM",0) > 0)) {
            Integer tipo;

            if (funcoes.localStorage.getInt("IDCAIXACUPOM",0) > 0) {
                tipo = 1;
            } else {
                tipo = 0;
            }

            imprimir_cupom(tipo);
        } else {
            funcoes.mostrar_mensagem("Mensagem", "Operação inválida.");
        }
    }

    /**
     * Asks whether to print, then calls funcoes.__imprimir_cupom with the coupon id as text, the
     * QR text, the type, 0 and a price flag. tipo 1 uses the current coupon and no QR text; any
     * other value uses the previous coupon with QRCODE_VALOR.
     */
    public void imprimir_cupom(final Integer tipo) {
        final String texto;
        Integer mostrar_preco = 1;
        String qrCode = "";

        if (tipo == 1) {
            // IMPRESSAO_COM_PRECO 2 turns prices off, but only for the current coupon; the
            // previous coupon keeps 1.
            if (funcoes.localStorage.getInt("IMPRESSAO_COM_PRECO", 0) == 2) {
                mostrar_preco = 0;
            }

            texto = "Deseja realmente imprimir o cupom?" + "\n\nNúmero: " + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOM", 0)) + "\nValor: " + funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))) + "\nData: " + funcoes.localStorage.getString("DATACAIXACUPOM", "");
        } else {
            qrCode = funcoes.localStorage.getString("QRCODE_VALOR", "");

            texto = "Deseja realmente imprimir o cupom?" + "\n\nNúmero: " + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)) + "\nValor: " + funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))) + "\nData: " + funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", "");
        }

        // mostrar_preco and qrCode are reassigned above, so final copies are needed for capture by
        // the listeners.
        final Integer iComPreco = mostrar_preco;
        final String finalQrcode = qrCode;
        final Integer finalTipo = tipo;

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        // With IMPRESSAO_COM_PRECO 0 the user chooses: "Sem preço" passes 0 and "Com preço" passes
        // 1. Any other value gives a single "Sim" that passes iComPreco; e.g. setting 2 with tipo
        // 1 passes 0.
        if (funcoes.localStorage.getInt("IMPRESSAO_COM_PRECO",0) == 0) {
            builder.setCancelable(false)
                    .setMessage(texto)
                    .setTitle("Imprimir?")
                    .setNeutralButton("Sem preço", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                            // The id is read at click time; tipo 1 prints IDCAIXACUPOM, anything
                            // else IDCAIXACUPOMANTERIOR.
                            String caixaAnterior = Integer.toString(funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0));
                            String caixaAtual;

                            if (finalTipo == 1) {
                                caixaAtual = Integer.toString(funcoes.localStorage.getInt("IDCAIXACUPOM", 0));
                            } else {
                                caixaAtual = caixaAnterior;
                            }

                            funcoes.__imprimir_cupom(caixaAtual, finalQrcode, finalTipo, 0, 0);
                        }
                    })
                    .setPositiveButton("Com preço", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            String caixaAnterior = Integer.toString(funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0));
                            String caixaAtual;

                            if (finalTipo == 1) {
                                caixaAtual = Integer.toString(funcoes.localStorage.getInt("IDCAIXACUPOM", 0));
                            } else {
                                caixaAtual = caixaAnterior;
                            }

                            funcoes.__imprimir_cupom(caixaAtual, finalQrcode, finalTipo, 0, 1);
                        }
                    })
                    .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        } else {
            builder.setCancelable(false)
                    .setMessage(texto)
                    .setTitle("Imprimir?")
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                            String caixaAnterior = Integer.toString(funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0));
                            String caixaAtual;

                            if (finalTipo == 1) {
                                caixaAtual = Integer.toString(funcoes.localStorage.getInt("IDCAIXACUPOM", 0));
                            } else {
                                caixaAtual = caixaAnterior;
                            }

                            funcoes.__imprimir_cupom(caixaAtual, finalQrcode, finalTipo, 0, iComPreco);
                        }
                    })
                    .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        }

        AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        alert.show();
    }

    /**
     * Sets a button's height in dp; the cast requires a LinearLayout parent. Height 0 collapses a
     * hidden button so it takes no space, and 60 restores it.
     */
    public void preparar_button(Integer height, Button button) {
        LinearLayout.LayoutParams parametros = (LinearLayout.LayoutParams) button.getLayoutParams();

        parametros.height = geral.convertDpToPixel(height);
        button.setLayoutParams(parametros);
    }

    /**
     * Non-negative heights are converted from dp; negative ones are stored unchanged, which lets
     * WRAP_CONTENT (-2) and MATCH_PARENT (-1) through. Negative margins leave that margin as it
     * was, so -1 means keep. E.g. (WRAP_CONTENT,10,10) sets height -2 and both margins to 10 dp in
     * pixels.
     */
    public void preparar_linearLayout(Integer height,Integer margin_top,Integer margin_bottom,LinearLayout layout) {
        LinearLayout.LayoutParams parametros = (LinearLayout.LayoutParams) layout.getLayoutParams();

        if (height >= 0) {
            parametros.height = geral.convertDpToPixel(height);
        } else {
            parametros.height = height;
        }

        if (margin_top >= 0) {
            parametros.topMargin = geral.convertDpToPixel(margin_top);
        }

        if (margin_bottom >= 0) {
            parametros.bottomMargin = geral.convertDpToPixel(margin_bottom);
        }

        layout.setLayoutParams(parametros);
    }

    /**
     * Chains a date picker into a time picker on one shared Calendar and writes the result into
     * the field as dd/MM/yyyy HH:mm; cancelling either picker leaves the field unchanged. Both
     * pickers start from the current date and time.
     */
    private void showDateTimeDialog(final EditText dateTimeIn) {
        final Calendar calendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // DatePicker months are 0-based like Calendar.MONTH, so the value is stored as
                // given.
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);

                        // This pattern puts the day at characters 0-1, month 3-4, year 6-9, hour
                        // 11-12 and minute 14-15, the positions the schedule button slices.
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        dateTimeIn.setText(format.format(calendar.getTime()));
                    }
                };

                // false shows a 12-hour dial, but onTimeSet still reports hourOfDay as 0-23, and
                // HH prints it in 24-hour form.
                new TimePickerDialog(view.getContext(), timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }
        };

        new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Opens the delivery dialog for the current coupon. Every optional block starts hidden with
     * zero height, then the type check shows the right set: DELIVERY shows the deadline block only
     * without a stored DATA_ENTREGA, plus the delivery block and the schedule and cancel buttons;
     * any other type shows only the launch button. Each server call from the dialog repeats the
     * same rendering from the updated preferences.
     */
    public void onClickImgEntrega(View view) {
        LayoutInflater inflater = LayoutInflater.from(form_atendimento.this);
        View view2 = inflater.inflate(R.layout.layout_delivery, null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final LinearLayout edtPrazo = (LinearLayout) view2.findViewById(R.id.edtPrazo);
        // INVISIBLE keeps layout space, so each hide is paired with a zero height from
        // preparar_linearLayout or preparar_button.
        edtPrazo.setVisibility(View.INVISIBLE);
        preparar_linearLayout(0,-1,-1,edtPrazo);

        final LinearLayout edtEntrega = (LinearLayout) view2.findViewById(R.id.edtEntrega);
        edtEntrega.setVisibility(View.INVISIBLE);
        preparar_linearLayout(0,-1,-1,edtEntrega);

        final LinearLayout edtAgendar = (LinearLayout) view2.findViewById(R.id.edtAgendar);
        edtAgendar.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams parametros = (LinearLayout.LayoutParams) edtAgendar.getLayoutParams();
        preparar_linearLayout(0,0,0,edtAgendar);

        final TextView lblPrazoCupom = (TextView) view2.findViewById(R.id.lblPrazoCupom);
        final TextView lblEntregaCupom = (TextView) view2.findViewById(R.id.lblEntregaCupom);
        final TextView lblCupom = (TextView) view2.findViewById(R.id.lblCupom);

        TextView lblCupomView = (TextView) view2.findViewById(R.id.lblNumeroCupom);
        lblCupomView.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOM", 0)));

        TextView lblValorCupom = (TextView) view2.findViewById(R.id.lblValorCupom);
        lblValorCupom.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))));

        TextView lblDataCupom = (TextView) view2.findViewById(R.id.lblDataCupom);
        lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOM", ""));

        // The schedule and cancel buttons start collapsed and the launch button visible; the type
        // check below settles their final state.
        final Button btnAgendarEntrega = (Button) view2.findViewById(R.id.btnAgendarEntrega);
        btnAgendarEntrega.setVisibility(View.INVISIBLE);
        preparar_button(0, btnAgendarEntrega);

        final Button btnCancelarEntrega = (Button) view2.findViewById(R.id.btnCancelarEntrega);
        btnCancelarEntrega.setVisibility(View.INVISIBLE);
        preparar_button(0, btnCancelarEntrega);

        final Button btnLancarEntrega = (Button) view2.findViewById(R.id.btnLancarEntrega);
        btnLancarEntrega.setVisibility(View.VISIBLE);

        final EditText edtDataEntrega = (EditText) view2.findViewById(R.id.edtDataEntrega);
        // TYPE_NULL keeps the keyboard away; a tap opens the date and time pickers instead.
        edtDataEntrega.setInputType(InputType.TYPE_NULL);
        edtDataEntrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimeDialog(edtDataEntrega);
           }
        });

        // Deadline in minutes from PRAZO_ENTREGA, 0 when unset.
        lblPrazoCupom.setText(Integer.toString(funcoes.localStorage.getInt("PRAZO_ENTREGA",0)) + " minutos");
        lblCupom.setText(funcoes.primeiraLetraMaiuscula(funcoes.localStorage.getString("TIPO_ATENDIMENTO","")));

        // DATACAIXACUPOM must have the layout dd/MM/yyyy HH:mm:ss; the substrings read day 0-1,
        // month 3-4, year 6-9, hour 11-12, minute 14-15 and second 17-18, so anything shorter than
        // 19 characters cannot be parsed.
        String dataCupom = funcoes.localStorage.getString("DATACAIXACUPOM", "");

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dataCupom.substring(0, 2)));
        // Subtracts 1 because the text month runs 1-12 while Calendar.MONTH runs 0-11.
        calendar.set(Calendar.MONTH,Integer.parseInt(dataCupom.substring(3, 5)) - 1);
        calendar.set(Calendar.YEAR,Integer.parseInt(dataCupom.substring(6, 10)));
        calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(dataCupom.substring(11, 13)));
        calendar.set(Calendar.MINUTE,Integer.parseInt(dataCupom.substring(14, 16)));
        calendar.set(Calendar.SECOND,Integer.parseInt(dataCupom.substring(17, 19)));

        // Adds PRAZO_ENTREGA minutes; Calendar carries overflow into the hour and day, e.g.
        // 23:50:00 plus 30 minutes shows 00:20:00 of the next day.
        calendar.add(Calendar.MINUTE,funcoes.localStorage.getInt("PRAZO_ENTREGA",0));

        // A stored DATA_ENTREGA wins over the computed time and gets ":00" appended to match the
        // seconds shown by the computed form.
        if (funcoes.localStorage.getString("DATA_ENTREGA","").equals("")) {
            lblEntregaCupom.setText(DateFormat.format("dd/MM/yyyy HH:mm:ss", calendar.getTime()));
        } else {
            lblEntregaCupom.setText(funcoes.localStorage.getString("DATA_ENTREGA","") + ":00");
        }

        // Only the exact text "DELIVERY" counts; any other value, including empty, takes the
        // non-delivery layout.
        if (funcoes.localStorage.getString("TIPO_ATENDIMENTO","").equals("DELIVERY")) {
            if (!funcoes.localStorage.getString("DATA_ENTREGA", "").equals("")) {
                edtPrazo.setVisibility(View.INVISIBLE);
                preparar_linearLayout(0,-1,-1,edtPrazo);
            } else {
                edtPrazo.setVisibility(View.VISIBLE);
                preparar_linearLayout(ViewGroup.LayoutParams.WRAP_CONTENT,-1,-1,edtPrazo);
            }

            edtEntrega.setVisibility(View.VISIBLE);
            preparar_linearLayout(ViewGroup.LayoutParams.WRAP_CONTENT,-1,-1,edtEntrega);

            btnAgendarEntrega.setVisibility(View.VISIBLE);
            preparar_button(60, btnAgendarEntrega);

            btnCancelarEntrega.setVisibility(View.VISIBLE);
            preparar_button(60,btnCancelarEntrega);

            btnLancarEntrega.setVisibility(View.INVISIBLE);
            preparar_button(0, btnLancarEntrega);

            edtAgendar.setVisibility(View.INVISIBLE);
            preparar_linearLayout(0,0,0,edtAgendar);
        } else {
            edtPrazo.setVisibility(View.INVISIBLE);
            preparar_linearLayout(0,-1,-1,edtPrazo);

            edtEntrega.setVisibility(View.INVISIBLE);
            preparar_linearLayout(0,-1,-1,edtEntrega);

            btnCancelarEntrega.setVisibility(View.INVISIBLE);
            preparar_button(0,btnCancelarEntrega);

            btnLancarEntrega.setVisibility(View.INVISIBLE);
            preparar_button(0, btnLancarEntrega);

            edtAgendar.setVisibility(View.INVISIBLE);
            preparar_linearLayout(0,0,0,edtAgendar);

            btnLancarEntrega.setVisibility(View.VISIBLE);
            preparar_button(60, btnLancarEntrega);
        }

        AlertDialog.Builder alertOption = new AlertDialog.Builder(form_atendimento.this);
        alertOption.setView(view2);
        // Not cancelable, so only btnFechar closes the dialog.
        alertOption.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = geral.convertDpToPixel(300);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        final AlertDialog loader = alertOption.create();
        ViewGroup viewGroup = (ViewGroup) loader.getWindow().getDecorView();
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        viewGroup.getChildAt(0).startAnimation(animation);
        loader.show();
        loader.getWindow().setAttributes(lp);
        loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

        // Schedules delivery: a chosen date is reordered from dd/MM/yyyy HH:mm into
        // yyyy-MM-ddTHH:mm by substrings, and the coupon date gets the same treatment without its
        // seconds. A schedule earlier than the coupon is rejected; an empty field skips the check
        // and sends an empty date.
        Button btnVincularEntrega = (Button) view2.findViewById(R.id.btnVincular);
        btnVincularEntrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field holds text written by showDateTimeDialog, or nothing.
                String data_final = edtDataEntrega.getText().toString();

                if (!data_final.trim().equals("")) {
                    data_final = data_final.substring(6, 10) + "-" + data_final.substring(3, 5) + "-" + data_final.substring(0, 2) + "T" + data_final.substring(11, 16);

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                    String dataCupom = funcoes.localStorage.getString("DATACAIXACUPOM", "").toString();
                    String s2 = dataCupom.substring(6, 10) + "-" + dataCupom.substring(3, 5) + "-" + dataCupom.substring(0, 2) + "T" + dataCupom.substring(11, 16);

                    try {
                        Date dataDelivery = format.parse(data_final);
                        Date dataPedido = format.parse(s2);

                        // before is strict, so a schedule in the coupon's own minute passes.
                        if (!data_final.toString().trim().equals("") && dataDelivery.before(dataPedido)) {
                            funcoes.mostrar_mensagem("Mensagem", "Data para agendamento da entrega inválida.");
                            return;
                        }
                    } catch (ParseException ex) {
                        // After a ParseException the message is shown and __lancar_prazo below
                        // still runs.
                        funcoes.mostrar_mensagem("Mensagem de erro", ex.getMessage());
                    }
                }

                // Mode 2 carries the date; the callback ignores its Boolean and always re-renders
                // labels and blocks from preferences.
                funcoes.__lancar_prazo(2, 0, data_final, new OnOKBollean() {
                    @Override
                    public void onBolleanEntered(Boolean resultado) {
                        lblPrazoCupom.setText(Integer.toString(funcoes.localStorage.getInt("PRAZO_ENTREGA", 0)) + " minutos");
                        lblCupom.setText(funcoes.primeiraLetraMaiuscula(funcoes.localStorage.getString("TIPO_ATENDIMENTO", "")));

                        String dataCupom = funcoes.localStorage.getString("DATACAIXACUPOM", "");

                        Calendar calendar = Calendar.getInstance();

                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dataCupom.substring(0, 2)));
                        calendar.set(Calendar.MONTH,Integer.parseInt(dataCupom.substring(3, 5)) - 1);
                        calendar.set(Calendar.YEAR,Integer.parseInt(dataCupom.substring(6, 10)));
                        calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(dataCupom.substring(11, 13)));
                        calendar.set(Calendar.MINUTE,Integer.parseInt(dataCupom.substring(14, 16)));
                        calendar.set(Calendar.SECOND,Integer.parseInt(dataCupom.substring(17, 19)));

                        calendar.add(Calendar.MINUTE,funcoes.localStorage.getInt("PRAZO_ENTREGA",0));

                        if (funcoes.localStorage.getString("DATA_ENTREGA","").equals("")) {
                            lblEntregaCupom.setText(DateFormat.format("dd/MM/yyyy HH:mm:ss", calendar.getTime()));
                        } else {
                            lblEntregaCupom.setText(funcoes.localStorage.getString("DATA_ENTREGA","") + ":00");
                        }

                        if (funcoes.localStorage.getString("TIPO_ATENDIMENTO","").equals("DELIVERY")) {
                            if (!funcoes.localStorage.getString("DATA_ENTREGA", "").equals("")) {
                                edtPrazo.setVisibility(View.INVISIBLE);
                                preparar_linearLayout(0,-1,-1,edtPrazo);
                            } else {
                                edtPrazo.setVisibility(View.VISIBLE);
                                preparar_linearLayout(ViewGroup.LayoutParams.WRAP_CONTENT,-1,-1,edtPrazo);
                            }

                            edtEntrega.setVisibility(View.VISIBLE);
                            preparar_linearLayout(ViewGroup.LayoutParams.WRAP_CONTENT,-1,-1,edtEntrega);

                            btnAgendarEntrega.setVisibility(View.VISIBLE);
                            preparar_button(60,btnAgendarEntrega);

                            btnCancelarEntrega.setVisibility(View.VISIBLE);
                            preparar_button(60,btnCancelarEntrega);

                            btnLancarEntrega.setVisibility(View.INVISIBLE);
                            preparar_button(0,btnLancarEntrega);

                            edtAgendar.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0,0,0,edtAgendar);
                        } else {
                            edtPrazo.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0,-1,-1,edtPrazo);

                            edtEntrega.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0,-1,-1,edtEntrega);

                            btnCancelarEntrega.setVisibility(View.INVISIBLE);
                            preparar_button(0,btnCancelarEntrega);

                            btnLancarEntrega.setVisibility(View.INVISIBLE);
                            preparar_button(0,btnLancarEntrega);

                            edtAgendar.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0,0,0,edtAgendar);

                            btnLancarEntrega.setVisibility(View.VISIBLE);
                            preparar_button(60, btnLancarEntrega);
                        }
                    }
                });
            }
        });

        btnLancarEntrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 with no date, followed by the same re-rendering.
                funcoes.__lancar_prazo(1,0,"",new OnOKBollean() {
                    @Override
                    public void onBolleanEntered(Boolean resultado) {
                        lblPrazoCupom.setText(Integer.toString(funcoes.localStorage.getInt("PRAZO_ENTREGA",0)) + " minutos");
                        lblCupom.setText(funcoes.primeiraLetraMaiuscula(funcoes.localStorage.getString("TIPO_ATENDIMENTO","")));

                        String dataCupom = funcoes.localStorage.getString("DATACAIXACUPOM", "");

                        Calendar calendar = Calendar.getInstance();

                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dataCupom.substring(0, 2)));
                        calendar.set(Calendar.MONTH,Integer.parseInt(dataCupom.substring(3, 5)) - 1);
                        calendar.set(Calendar.YEAR,Integer.parseInt(dataCupom.substring(6, 10)));
                        calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(dataCupom.substring(11, 13)));
                        calendar.set(Calendar.MINUTE,Integer.parseInt(dataCupom.substring(14, 16)));
                        calendar.set(Calendar.SECOND,Integer.parseInt(dataCupom.substring(17, 19)));

                        calendar.add(Calendar.MINUTE,funcoes.localStorage.getInt("PRAZO_ENTREGA",0));

                        if (funcoes.localStorage.getString("DATA_ENTREGA","").equals("")) {
                            lblEntregaCupom.setText(DateFormat.format("dd/MM/yyyy HH:mm:ss", calendar.getTime()));
                        } else {
                            lblEntregaCupom.setText(funcoes.localStorage.getString("DATA_ENTREGA","") + ":00");
                        }

                        if (funcoes.localStorage.getString("TIPO_ATENDIMENTO","").equals("DELIVERY")) {
                            if (!funcoes.localStorage.getString("DATA_ENTREGA", "").equals("")) {
                                edtPrazo.setVisibility(View.INVISIBLE);
                                preparar_linearLayout(0,-1,-1,edtPrazo);
                            } else {
                                edtPrazo.setVisibility(View.VISIBLE);
                                preparar_linearLayout(ViewGroup.LayoutParams.WRAP_CONTENT,-1,-1,edtPrazo);
                            }

                            edtEntrega.setVisibility(View.VISIBLE);
                            preparar_linearLayout(ViewGroup.LayoutParams.WRAP_CONTENT,-1,-1,edtEntrega);

                            btnAgendarEntrega.setVisibility(View.VISIBLE);
                            preparar_button(60,btnAgendarEntrega);

                            btnCancelarEntrega.setVisibility(View.VISIBLE);
                            preparar_button(60,btnCancelarEntrega);

                            btnLancarEntrega.setVisibility(View.INVISIBLE);
                            preparar_button(0,btnLancarEntrega);

                            edtAgendar.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0,0,0,edtAgendar);
                        } else {
                            edtPrazo.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0,-1,-1,edtPrazo);

                            edtEntrega.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0,-1,-1,edtEntrega);

                            btnCancelarEntrega.setVisibility(View.INVISIBLE);
                            preparar_button(0,btnCancelarEntrega);

                            btnLancarEntrega.setVisibility(View.INVISIBLE);
                            preparar_button(0,btnLancarEntrega);

                            edtAgendar.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0,0,0,edtAgendar);

                            btnLancarEntrega.setVisibility(View.VISIBLE);
                            preparar_button(60, btnLancarEntrega);
                        }
                    }
                });
            }
        });

        // Only swaps the schedule button for the date panel with 10 dp margins; nothing is sent
        // until btnVincular is pressed.
        btnAgendarEntrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAgendarEntrega.setVisibility(View.INVISIBLE);
                preparar_button(0,btnAgendarEntrega);

                edtAgendar.setVisibility(View.VISIBLE);
                preparar_linearLayout(ViewGroup.LayoutParams.WRAP_CONTENT,10,10,edtAgendar);
            }
        });

        btnCancelarEntrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 with no date, followed by the same re-rendering.
                funcoes.__lancar_prazo(0, 0, "", new OnOKBollean() {
                    @Override
                    public void onBolleanEntered(Boolean resultado) {
                        lblPrazoCupom.setText(Integer.toString(funcoes.localStorage.getInt("PRAZO_ENTREGA", 0)) + " minutos");
                        lblCupom.setText(funcoes.primeiraLetraMaiuscula(funcoes.localStorage.getString("TIPO_ATENDIMENTO", "")));

                        String dataCupom = funcoes.localStorage.getString("DATACAIXACUPOM", "");

                        Calendar calendar = Calendar.getInstance();

                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dataCupom.substring(0, 2)));
                        calendar.set(Calendar.MONTH, Integer.parseInt(dataCupom.substring(3, 5)) - 1);
                        calendar.set(Calendar.YEAR, Integer.parseInt(dataCupom.substring(6, 10)));
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dataCupom.substring(11, 13)));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(dataCupom.substring(14, 16)));
                        calendar.set(Calendar.SECOND, Integer.parseInt(dataCupom.substring(17, 19)));

                        calendar.add(Calendar.MINUTE, funcoes.localStorage.getInt("PRAZO_ENTREGA", 0));

                        if (funcoes.localStorage.getString("DATA_ENTREGA", "").equals("")) {
                            lblEntregaCupom.setText(DateFormat.format("dd/MM/yyyy HH:mm:ss", calendar.getTime()));
                        } else {
                            lblEntregaCupom.setText(funcoes.localStorage.getString("DATA_ENTREGA", "") + ":00");
                        }

                        if (funcoes.localStorage.getString("TIPO_ATENDIMENTO", "").equals("DELIVERY")) {
                            if (!funcoes.localStorage.getString("DATA_ENTREGA", "").equals("")) {
                                edtPrazo.setVisibility(View.INVISIBLE);
                                preparar_linearLayout(0, -1, -1, edtPrazo);
                            } else {
                                edtPrazo.setVisibility(View.VISIBLE);
                                preparar_linearLayout(ViewGroup.LayoutParams.WRAP_CONTENT, -1, -1, edtPrazo);
                            }

                            edtEntrega.setVisibility(View.VISIBLE);
                            preparar_linearLayout(ViewGroup.LayoutParams.WRAP_CONTENT, -1, -1, edtEntrega);

                            btnAgendarEntrega.setVisibility(View.VISIBLE);
                            preparar_button(60, btnAgendarEntrega);

                            btnCancelarEntrega.setVisibility(View.VISIBLE);
                            preparar_button(60, btnCancelarEntrega);

                            btnLancarEntrega.setVisibility(View.INVISIBLE);
                            preparar_button(0, btnLancarEntrega);

                            edtAgendar.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0, 0, 0, edtAgendar);
                        } else {
                            edtPrazo.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0, -1, -1, edtPrazo);

                            edtEntrega.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0, -1, -1, edtEntrega);

                            btnCancelarEntrega.setVisibility(View.INVISIBLE);
                            preparar_button(0, btnCancelarEntrega);

                            btnLancarEntrega.setVisibility(View.INVISIBLE);
                            preparar_button(0, btnLancarEntrega);

                            edtAgendar.setVisibility(View.INVISIBLE);
                            preparar_linearLayout(0, 0, 0, edtAgendar);

                            btnLancarEntrega.setVisibility(View.VISIBLE);
                            preparar_button(60, btnLancarEntrega);
                        }
                    }
                });
            }
        });

        Button btnFechar = (Button) view2.findViewById(R.id.btnFechar);
        btnFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.dismiss();
            }
        });
    }

    /**
     * A reversal that returns OK without data, or returns anything but OK, shows an error; OK with
     * data shows nothing. A reprint shows an error only when not OK. Other request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REVERSAL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    funcoes.mostrar_dialogo("Não foi possível capturar os dados de retorno do cancelamento da transação");
                }
            } else {
                funcoes.mostrar_dialogo("Não foi possível executar o cancelamento da transação");
            }
        } else if (requestCode == REPRINT_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                funcoes.mostrar_dialogo("Não foi possível executar a reimpressão da transação");
            }
        }
    }

    /**
     * Rebuilds the drawer from scratch: the menu is cleared first because inflateMenu appends to
     * what is there, so each toggle would otherwise stack duplicate items. The base menu comes
     * first, then functions, registrations and sales, each as its visible or invisible resource.
     */
    public void criar_menu() {
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.nav_menu_atendimento);

        if (abaCC) {
            // When expanded, TIPO_MOBILE picks the functions variant: 1 the gaveta one, 3, 6, 7
            // and 8 the pos one, anything else the plain one.
            if (funcoes.localStorage.getInt("TIPO_MOBILE",0) == 1) {
                navigationView.inflateMenu(R.menu.nav_menu_atendimento_funcoes_visivel_com_gaveta);
            } else if ((funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 3) || (funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 6) ||
                      (funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 7) || (funcoes.localStorage.getInt("TIPO_MOBILE", 0) == 8)) {
                navigationView.inflateMenu(R.menu.nav_menu_atendimento_funcoes_visivel_com_pos);
            } else {
                navigationView.inflateMenu(R.menu.nav_menu_atendimento_funcoes_visivel);
            }
        } else {
            navigationView.inflateMenu(R.menu.nav_menu_atendimento_funcoes_invisivel);
        }

        if (abaCad) {
            navigationView.inflateMenu(R.menu.nav_menu_atendimento_cadastros_visivel);
        } else {
            navigationView.inflateMenu(R.menu.nav_menu_atendimento_cadastros_invisivel);
        }

        if (abaVenda) {
            navigationView.inflateMenu(R.menu.nav_menu_atendimento_venda_visivel);
        } else {
            navigationView.inflateMenu(R.menu.nav_menu_atendimento_venda_invisivel);
        }
    }
}
