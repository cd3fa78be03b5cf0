/*
 * Main screen activity. It checks for a stored web user id and sends the user to form_login when
 * there is none. Otherwise it fills the navigation drawer header with company, seller and logo
 * data read from the geral helper's localStorage preferences. It hosts tela_principal in
 * framePrincipal, releases stored coupon ids through geral, and half a second after start fetches
 * app data whose flag and version can raise an update dialog or close the process. The drawer menu
 * opens an about box, a device dialog guarded by a key and counter-key check, and a reset that
 * blanks the stored session and returns to login. State passes through the localStorage and
 * sessionStorage preferences held by the geral instance, so the keys written here are shared by
 * name with other screens.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the drawer's item listener, so every drawer tap arrives in
 * onNavigationItemSelected below.
 */
public class form_principal extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Shared helper built at the start of onCreate. It holds the localStorage and sessionStorage
     * preferences, the aplicacao and versao values, and the dialog and network calls used here.
     * Every other method depends on it already being set.
     */
    private geral funcoes;

    private DrawerLayout frmPrincipal;

    /**
     * Public fields. lblFone1 starts with fixed support text and is replaced by the server's tel
     * value when capturar_dados_app receives a non-blank one. The three header labels are only
     * looked up when a user is logged in.
     */
    public TextView lblEmpresa, lblIdVendedor, lblVendedor, lblFone1;
    /**
     * Its height is set in onCreate from the screen height, not left to the layout.
     */
    public ScrollView scroll;

    /**
     * Close button. It ends the whole process rather than just this activity.
     */
    private ImageButton btnFechar;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_principal);

        // Created before anything reads preferences, since the layout, login and colour checks
        // below all go through funcoes.
        funcoes = new geral(this.getApplicationContext(), this, "formPrincipal");

        // Ajustar tamanho do painel
        if (!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape")) {
            // Any stored TIPO_PAGINA other than landscape, including a missing one, sets the right
            // panel weight to 0. The panel then takes no share of the leftover width in its
            // LinearLayout.
            LinearLayout llDireita = this.findViewById(R.id.llDireita);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llDireita.getLayoutParams();
            layoutParams.weight = 0;
            llDireita.setLayoutParams(layoutParams);
        }

        lblFone1 = findViewById(R.id.lblFone1);

        // Default footer text, shown until capturar_dados_app replaces it with the server's tel
        // value.
        lblFone1.setText(Html.fromHtml("<strong>Suporte Técnico:</strong>&nbsp;(00) 1111-1111&nbsp;&nbsp;&nbsp;(00) 2222-2222&nbsp;&nbsp;&nbsp;(00) 3333-3333"));

        scroll = findViewById(R.id.scroll);

        int screenHeight = getResources().getConfiguration().screenHeightDp;

        // screenHeightDp is in dp, so 106 dp are taken off before converting to pixels. For
        // example, a 640 dp screen gives the scroll view the pixel size of 534 dp.
        scroll.getLayoutParams().height = geral.convertDpToPixel(screenHeight - 106);

        // Barra de ferramentas e menu lateral
        Toolbar toolbar = findViewById(R.id.toolbar_index);
        setSupportActionBar(toolbar);

        frmPrincipal = findViewById(R.id.frmPrincipal);

        NavigationView navigationView = findViewById(R.id.nav_index);

        navigationView.setNavigationItemSelectedListener(this);

        // The toggle links the toolbar's navigation icon to the drawer. Adding it as a drawer
        // listener and calling syncState keeps the icon in step with the open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, frmPrincipal, toolbar, R.string.topo_login, R.string.topo_login);

        frmPrincipal.addDrawerListener(toggle);
        toggle.syncState();

        // Guardar a tag do fragment atual
        SharedPreferences.Editor editorSessionStorage = funcoes.sessionStorage.edit();
        // The tag is reset to Grupos every time the activity is created. commit writes
        // synchronously, and its result is not checked.
        editorSessionStorage.putString("CURRENT_TAG", "Grupos");
        editorSessionStorage.commit();

        // Verificar se o acesso está liberado
        if (funcoes.localStorage.getInt("IDUSUARIOWEB", 0) <= 0) {
            // Chama o form_login
            startActivity(new Intent(form_principal.this, form_login.class));

            // finish() does not end onCreate, so the button, bar colour and fragment steps below
            // still run before the activity closes. On this path the header labels are never
            // looked up.
            finish();
        } else {
            // A missing IDVENDEDOR shows as 0 in the header.
            int idVendedor = funcoes.localStorage.getInt("IDVENDEDOR", 0);

            lblEmpresa = navigationView.getHeaderView(0).findViewById(R.id.lblEmpresa);
            lblIdVendedor = navigationView.getHeaderView(0).findViewById(R.id.lblIdVendedor);
            lblVendedor = navigationView.getHeaderView(0).findViewById(R.id.lblVendedor);

            lblEmpresa.setText(funcoes.localStorage.getString("EMPRESA", ""));
            lblVendedor.setText(funcoes.localStorage.getString("VENDEDOR", ""));
            lblIdVendedor.setText(Integer.toString(idVendedor));

            // Logo
            String pngLogo = funcoes.localStorage.getString("LOGO", "");

            // An empty LOGO leaves the header's default image. Base64.decode throws
            // IllegalArgumentException on malformed input, and the catch shows that as a toast.
            // Bytes that are not an image make decodeByteArray return null, which clears the
            // ImageView.
            if (!pngLogo.equals("")) {
                try {
                    byte[] decodedString = Base64.decode(pngLogo, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    ImageView logo = navigationView.getHeaderView(0).findViewById(R.id.logo);

                    logo.setImageBitmap(decodedByte);
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

        // Botões

        btnFechar = findViewById(R.id.btnFechar);

        btnFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first, so repeated taps do nothing while the activity is closing.
                view.setEnabled(false);

                try {
                    // Fechar App
                    form_principal.this.finish();
                    // System.exit ends the whole process after finish, not just this screen.
                    System.exit(0);
                } finally {
                    view.setEnabled(true);
                }
            }
        });

        // Colocar a cor todas as barras
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Runs only on Android N and later, because the test is strictly greater than M.
            Window window = getWindow();

            // aplicacao 1 gets black bars. Every other value gets grey bars with the light status
            // and navigation bar flags set, so the system icons are drawn dark on them.
            if (funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

                window.setStatusBarColor(ContextCompat.getColor(this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.cinza5));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Contrast enforcement needs API 29 and the divider colour below needs API 28,
                // hence their own checks inside the outer one.
                window.setNavigationBarContrastEnforced(true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.cinza5));
            }
        }

        // Runs only on first creation. After a configuration change the fragment manager restores
        // tela_principal itself, so replacing it again would rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framePrincipal, new tela_principal()).commit();
            navigationView.setCheckedItem(R.id.nav_index);
        }

        if (funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0) > 0) {
            // The previous coupon id is released with first argument 1, and the current one below
            // with 0. Each call runs only when its stored id is positive.
            funcoes.__liberar_cupom(1, funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0));
        }

        if (funcoes.localStorage.getInt("IDCAIXACUPOM", 0) > 0) {
            funcoes.__liberar_cupom(0, funcoes.localStorage.getInt("IDCAIXACUPOM", 0));
        }

        // Capturar dados do aplicativo
        if (funcoes.localStorage.getInt("IDUSUARIOWEB", 0) > 0) {
            // Handler() binds to the current thread's looper, here the main one, so
            // capturar_dados_app runs on the UI thread 500 ms after onCreate. It is scheduled only
            // when a user is logged in.
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                public void run() {
                    capturar_dados_app();
                }
            }, 500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Ignorar o botão voltar
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so back never closes this screen. Every other
            // key goes to the default handling.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each menu item is tested in its own if. The method always returns false, so the drawer does
     * not mark the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Sobre o Aplicativo
        if (item.getItemId() == R.id.menu_sobre) {
            DisplayMetrics displayMetrics = new DisplayMetrics();

            form_principal.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Only the display width in pixels is passed on to geral.sobre.
            int screenWidth = displayMetrics.widthPixels;

            funcoes.sobre(form_principal.this, screenWidth);
        }

        // Contra chave
        if (item.getItemId() == R.id.menu_dispositivo) {
            LayoutInflater layoutInflater = LayoutInflater.from(form_principal.this);

            View promptView = layoutInflater.inflate(R.layout.tela_dispositivo, null);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(form_principal.this, R.style.AlertDialogCustom));
            alertDialog.setView(promptView);

            EditText edtPrompt      = promptView.findViewById(R.id.edtPrompt);
            EditText edtDispositivo = promptView.findViewById(R.id.edtDispositivo);

            TextView senhaVisivel = promptView.findViewById(R.id.senhaVisivel);

            TextView lblPrompt2 = promptView.findViewById(R.id.lblPrompt2);

            // Prefilled with the stored device value, so the user can keep or edit it.
            edtDispositivo.setText(funcoes.localStorage.getString("DISPOSITIVO", ""));

            // Gerar aleatório
            Double min = Math.ceil(1);
            Double max = Math.floor(99999);

            // numero = floor(random * 99999) + 1, so the challenge runs from 1 to 99999 and has
            // one to five digits.
            Integer numero = (int) (Math.floor(Math.random() * (max - min + 1)) + min);

            final String sChave = numero.toString();

            // Tapping the end drawable of edtPrompt toggles between masked and plain text.
            // senhaVisivel holds the state as 0 (masked) or 1 (plain). Drawable index 2 is the
            // right-hand one, and a tap counts when its raw x falls within that drawable's width
            // of the field's right edge. Other touches return false, so normal editing continues.
            edtPrompt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getRawX() >= (edtPrompt.getRight() - edtPrompt.getCompoundDrawables()[2].getBounds().width())) {
                            if (senhaVisivel.getText().toString().trim().equals("0")) {
                                edtPrompt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                edtPrompt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_senha_acesso, 0);

                                senhaVisivel.setText("1");
                            } else {
                                edtPrompt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                edtPrompt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_senha, 0);

                                senhaVisivel.setText("0");
                            }

                            return true;
                        }
                    }

                    return false;
                }
            });

            // The challenge is shown to the user, and the counter-key typed below is checked
            // against a value derived from it.
            lblPrompt2.setText("( Chave: " + sChave + " )");

            // setup a dialog window
            alertDialog.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Blank input is rejected before any parsing.
                    if (edtPrompt.getText().toString().trim().length() > 0) {
                        Integer numeroChave = Integer.parseInt(edtPrompt.getText().toString());
                        Integer valor = 0;
                        Integer ano = Calendar.getInstance().get(Calendar.YEAR);

                        // Each digit d at 1-based position a adds d * 2a * year. For key 123 and
                        // year Y this gives 1*2*Y + 2*4*Y + 3*6*Y = 28*Y, so the expected
                        // counter-key changes every calendar year.
                        for (int a = 1; a <= sChave.length(); a++) {
                            valor += (Integer.parseInt(sChave.substring(a - 1, a)) * (a * 2) * ano);
                        }

                        // Only when this test passes is the device value stored. Otherwise the
                        // invalid message is shown and the old DISPOSITIVO stays.
                        if ((!numeroChave.equals(valor)) && !((numeroChave == 14012022) && (funcoes.localStorage.getString("LOJA", "").toUpperCase().equals("CWD") || (funcoes.localStorage.getInt("AMB_APP", 0) != 1)))) {
                            funcoes.mostrar_dialogo("Contra chave inválida.");
                        } else {
                            SharedPreferences.Editor editorLocalStorage = funcoes.localStorage.edit();

                            // Saved trimmed. The dialog closes after OK either way, because this
                            // is a standard positive button.
                            editorLocalStorage.putString("DISPOSITIVO", edtDispositivo.getText().toString().trim());
                            editorLocalStorage.commit();
                        }
                    } else {
                        funcoes.mostrar_dialogo("Contra chave inválida.");
                    }
                }
            }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            // create an alert dialog
            AlertDialog alert = alertDialog.create();

            // Asks for the soft keyboard as soon as the dialog shows.
            alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            alert.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);

            alert.show();

            // Focus starts on the device field. Enter there moves to the counter-key field, and
            // Enter there presses OK.
            edtDispositivo.requestFocus();

            edtDispositivo.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        edtPrompt.requestFocus();
                        return true;
                    }

                    return false;
                }
            });

            edtPrompt.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // getButton is called only from a key press, after alert.show() above has
                        // created the dialog's buttons.
                        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                        return true;
                    }

                    return false;
                }
            });
        }

        // Limpar dados
        if (item.getItemId() == R.id.menu_limpar) {
            // Disabled while the reset runs, and re-enabled in finally even if a step throws.
            item.setEnabled(false);

            try {
                // Every session, seller and coupon key is reset to an empty string, 0 or 0f, and
                // produtos becomes the empty JSON object {}. TIPO_PAGINA and the DADOS_APP keys
                // are left as they are.
                SharedPreferences.Editor editorLocalStorage = funcoes.localStorage.edit();

                editorLocalStorage.putString("EMPRESA", "");
                editorLocalStorage.putString("VENDEDOR", "");
                editorLocalStorage.putString("VENDEDOR2", "");
                editorLocalStorage.putString("CPF_CNPJ", "");
                editorLocalStorage.putString("LOGO", "");
                editorLocalStorage.putString("LOJA", "");
                editorLocalStorage.putString("DISPOSITIVO", "");

                editorLocalStorage.putInt("IDVENDEDOR", 0);
                editorLocalStorage.putInt("IDUSUARIOWEB", 0);
                editorLocalStorage.putInt("IDEMPRESA", 0);
                editorLocalStorage.putInt("IDMATRIZ", 0);
                editorLocalStorage.putInt("PRAZO_ENTREGA", 0);

                editorLocalStorage.putInt("IDCAIXACUPOM", 0);
                editorLocalStorage.putInt("NUMCAIXACUPOM", 0);
                editorLocalStorage.putFloat("VALORCUPOM", (float) 0);
                editorLocalStorage.putInt("PESSOAID", 0);
                editorLocalStorage.putString("DATACAIXACUPOM", "");
                editorLocalStorage.putString("PESSOANOME", "");
                editorLocalStorage.putString("PESSOACGC", "");
                editorLocalStorage.putString("DATA_ENTREGA", "");
                editorLocalStorage.putString("TIPO_ATENDIMENTO", "");
                editorLocalStorage.putString("produtos", "{}");

                editorLocalStorage.putInt("IDCAIXACUPOMANTERIOR", 0);
                editorLocalStorage.putInt("NUMCAIXACUPOMANTERIOR", 0);
                editorLocalStorage.putFloat("VALORCAIXACUPOMANTERIOR", (float) 0);
                editorLocalStorage.putInt("PESSOAIDANTERIOR", 0);
                editorLocalStorage.putString("DATACAIXACUPOMANTERIOR", "");
                editorLocalStorage.putString("PESSOANOMEANTERIOR", "");
                editorLocalStorage.putString("PESSOACGCANTERIOR", "");
                editorLocalStorage.putString("QRCODE_VALOR", "");
                editorLocalStorage.commit();

                // IDUSUARIOWEB is now 0, so reopening this screen would again redirect to login.
                startActivity(new Intent(form_principal.this, form_login.class));

                finish();
            } finally {
                item.setEnabled(true);
            }
        }

        return false;
    }

    /**
     * Asks geral for the app's record and, in the callback, stores its fields and decides whether
     * to show the version dialog. The JSON must hold id, flag, nome, versao and tel. A missing or
     * mistyped key throws JSONException before commit, so none of that response's DADOS_APP values
     * are saved, and the message is shown instead.
     */
    public void capturar_dados_app() {
        funcoes.buscar_dados_aplicativo(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject resposta) {
                SharedPreferences.Editor editorLocalStorage = funcoes.localStorage.edit();

                try {
                    // Dados
                    editorLocalStorage.putString("DADOS_APP_ID", Integer.toString(resposta.getInt("id")));
                    editorLocalStorage.putString("DADOS_APP_FLAG", Integer.toString(resposta.getInt("flag")));
                    editorLocalStorage.putString("DADOS_APP_NOME", resposta.getString("nome"));
                    editorLocalStorage.putString("DADOS_APP_VERSAO", resposta.getString("versao"));
                    editorLocalStorage.putString("DADOS_APP_TELEFONES", resposta.getString("tel"));
                    editorLocalStorage.commit();

                    // Fone
                    if (!resposta.getString("tel").trim().equals("")) {
                        lblFone1.setText(Html.fromHtml(resposta.getString("tel").trim()));
                    }

                    // A flag of 0 or 1, or a version string equal to funcoes.versao, shows
                    // nothing. Flag 3 closes the app when Fechar is pressed. Any other flag above
                    // 1, such as 2, only warns and lets work continue.
                    if ((resposta.getInt("flag") > 1) && !resposta.getString("versao").trim().equals(funcoes.versao)) {
                        LayoutInflater layoutInflater = LayoutInflater.from(form_principal.this);
                        View promptView = layoutInflater.inflate(R.layout.tela_versao, null);

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(form_principal.this, R.style.AlertDialogCustom));

                        alertDialog.setView(promptView);

                        final TextView lblVersaoAppValor = promptView.findViewById(R.id.lblVersaoAppValor);
                        final TextView lblVersaoAtualValor = promptView.findViewById(R.id.lblVersaoAtualValor);
                        final TextView lblMsg = promptView.findViewById(R.id.lblMsg);

                        lblVersaoAppValor.setText(funcoes.versao);
                        lblVersaoAtualValor.setText(resposta.getString("versao"));

                        // aplicacao 3, 6, 7 and 8 only get text pointing to the card machine's app
                        // store, with no link. The rest get a support link: clickable on the
                        // message when the flag is not 3, and opened by Fechar when it is.
                        if ((funcoes.aplicacao == 3) || (funcoes.aplicacao == 6) || (funcoes.aplicacao == 7) || (funcoes.aplicacao == 8)) {
                            if (resposta.getInt("flag") != 3) {
                                lblMsg.setText("Por favor entrar em contato com o suporte para atualização da versão ou acesse o aplicativo da loja da maquininha.");
                            } else {
                                lblMsg.setText("Por favor entrar em contato com o suporte para atualização da versão ou acesse o aplicativo da loja da maquininha. O aplicativo será fechado.");
                            }
                        } else {
                            if (resposta.getInt("flag") != 3) {
                                lblMsg.setText("Por favor entrar em contato com o suporte para atualização da versão ou clique aqui.");
                            } else {
                                lblMsg.setText("Por favor entrar em contato com o suporte para atualização da versão. O aplicativo será fechado.");
                            }

                            if (resposta.getInt("flag") != 3) {
                                lblMsg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            Uri uri = Uri.parse("https://vendor.example/suporte");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                            startActivity(intent);
                                        } catch (Exception e) {
                                            // With no app able to handle ACTION_VIEW,
                                            // startActivity throws ActivityNotFoundException. That
                                            // is caught here to show funcoes.msgBrowser.
                                            funcoes.mostrar_dialogo(funcoes.msgBrowser);
                                        }
                                    }
                                });
                            }
                        }

                        // setup a dialog window
                        alertDialog.setCancelable(false).setPositiveButton(Html.fromHtml("<font color=\"red\"><strong>Fechar</strong></font>"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // Worked case: flag 3 with aplicacao 2 opens the support page,
                                    // then finishes and exits. Flag 2 instead calls
                                    // setar_operacao(0) on the hosted tela_principal and keeps the
                                    // app running.
                                    if (resposta.getInt("flag") == 3) {
                                        if (!((funcoes.aplicacao == 3) || (funcoes.aplicacao == 6) || (funcoes.aplicacao == 7) || (funcoes.aplicacao == 8))) {
                                            try {
                                                Uri uri = Uri.parse("https://vendor.example/suporte");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                                startActivity(intent);
                                            } catch (Exception e) {
                                                funcoes.mostrar_dialogo(funcoes.msgBrowser);
                                            }
                                        }

                                        form_principal.this.finish();
                                        System.exit(0);
                                    } else {
                                        // Looked up by container id, so this relies on
                                        // tela_principal still being the fragment in
                                        // framePrincipal.
                                        tela_principal framePrincipal = (tela_principal) getSupportFragmentManager().findFragmentById(R.id.framePrincipal);
                                        framePrincipal.setar_operacao(0);
                                    }
                                } catch (JSONException e) {
                                    funcoes.mostrar_dialogo(e.getMessage());
                                }
                            }
                        });

                        // Obter tamanho da tela
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        form_principal.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                        int screenWidth = displayMetrics.widthPixels;

                        // Full screen width, content height and anchored to the bottom edge, so
                        // the dialog sits along the bottom of the screen.
                        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                        wmlp.width = screenWidth;
                        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        wmlp.gravity = Gravity.BOTTOM;

                        // create an alert dialog
                        AlertDialog alert = alertDialog.create();
                        ViewGroup content = (ViewGroup) alert.getWindow().getDecorView();
                        View vista = content.getChildAt(0);
                        // The slide animation is started on the decor's first child before show,
                        // so it plays as the dialog appears.
                        Animation scaleAnim = AnimationUtils.loadAnimation(form_principal.this, R.anim.slide_bottom);

                        vista.startAnimation(scaleAnim);

                        alert.show();
                        // Size, position and the grey background are applied to the window after
                        // the dialog has been shown.
                        alert.getWindow().setAttributes(wmlp);
                        alert.getWindow().setBackgroundDrawableResource(R.color.cinza4);
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_dialogo(e.getMessage());
                }
            }
        });
    }
}
