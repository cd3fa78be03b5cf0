/*
 * Collects store, user, password, environment, printer and screen format, then signs in and stores
 * the session. onCreate fills the spinners from funcoes.impressoras and from string arrays, wires
 * the password eye icon and the Enter key, and colours the system bars. onClickAcessar checks the
 * text fields and, when the environment is "Produção", runs funcoes.contra_chave before
 * __verificar_caixa. __verificar_caixa calls funcoes.baixar_login; on a valid reply it writes the
 * session keys to funcoes.localStorage and opens form_principal. Choosing a format in sprFormato
 * switches the requested orientation and the width of the right-hand panel.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class form_login extends Activity implements AdapterView.OnItemSelectedListener {
    public geral funcoes;
    public EditText edtLoja, edtUsuario, edtSenha, edtDispositivo;
    public ImageView btnFecharDireita;
    public Spinner sprAmbiente, sprAparelho, sprImpressora, sprFormato;
    public Boolean senhaVisivel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_login);
        funcoes = new geral(this, form_login.this, "formLogin");
        // When created in landscape the right panel starts collapsed; onItemSelected widens it
        // again once the format spinner reports a non-zero position.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout linearDireita = findViewById(R.id.llDireita);
            LinearLayout.LayoutParams paramsDiv = (LinearLayout.LayoutParams)linearDireita.getLayoutParams();
            paramsDiv.weight = 0.0f;
            linearDireita.setLayoutParams(paramsDiv);
        }
        btnFecharDireita = findViewById(R.id.btnFecharDireita);
        // The close button ends the activity and then the whole process with System.exit(0).
        btnFecharDireita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                v.setEnabled(false);
                try {
                    finish();
                    System.exit(0);
                } finally {
                    v.setEnabled(true);
                }
            }
        });
        // Names are copied in list order, so a spinner position is also an index into
        // funcoes.impressoras. The login callback relies on this to read the chosen printer's
        // getPosicao.
        String values[] = new String[funcoes.impressoras.size()];
        for (int i = 0; i <= funcoes.impressoras.size() - 1; i++) values[i] = funcoes.impressoras.get(i).getNome();
        sprImpressora = findViewById(R.id.edtImpressora);
        sprImpressora.setOnItemSelectedListener(this);

        ArrayAdapter adptImpressora = new ArrayAdapter<>(this, R.layout.layout_spinner, values);
        adptImpressora.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        sprImpressora.setAdapter(adptImpressora);
        // funcoes.impressora_padrao is used as a position in that same list.
        sprImpressora.setSelection(funcoes.impressora_padrao);

        sprAmbiente = findViewById(R.id.edtAmbiente);
        sprAmbiente.setOnItemSelectedListener(this);
        String[] valuesAmb = getResources().getStringArray(R.array.lista_ambiente);
        ArrayAdapter adptAmbiente = new ArrayAdapter<>(this, R.layout.layout_spinner, valuesAmb);
        adptAmbiente.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        sprAmbiente.setAdapter(adptAmbiente);

        sprFormato = findViewById(R.id.edtFormato);
        sprFormato.setOnItemSelectedListener(this);
        String[] valuesFormato = getResources().getStringArray(R.array.lista_formato);
        ArrayAdapter adptFormato = new ArrayAdapter<>(this, R.layout.layout_spinner, valuesFormato);
        adptFormato.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        sprFormato.setAdapter(adptFormato);
        // In landscape, aplicacao 1 or 2 starts on format position 1. Any other aplicacao is
        // locked to position 0, which the login saves as "portrait".
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && (funcoes.aplicacao == 1 || funcoes.aplicacao == 2)) sprFormato.setSelection(1);
        if (funcoes.aplicacao != 1 && funcoes.aplicacao != 2) {
            sprFormato.setSelection(0);
            sprFormato.setEnabled(false);
        }

        sprAparelho = findViewById(R.id.edtAparelho);
        sprAparelho.setOnItemSelectedListener(this);
        String[] valuesMob = getResources().getStringArray(R.array.lista_aparelho);
        ArrayAdapter adptMob = new ArrayAdapter<>(this, R.layout.layout_spinner, valuesMob);
        adptMob.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        sprAparelho.setAdapter(adptMob);
        // The device type follows aplicacao as a spinner position and can't be changed, so the
        // TIPO_MOBILE saved on login equals that position.
        sprAparelho.setSelection(funcoes.aplicacao);
        sprAparelho.setEnabled(false);

        edtLoja = findViewById(R.id.edtLoja);
        edtUsuario = findViewById(R.id.edtUsuario);
        edtSenha = findViewById(R.id.edtSenha);
        edtDispositivo = findViewById(R.id.edtDispositivo);

        Button btnAcessar = findViewById(R.id.btnAcessar);
        // Enter on the device field, on key down only, acts as a click on the access button; other
        // keys go through unchanged.
        edtDispositivo.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    btnAcessar.performClick();
                    return true;
                }
                return false;
            }
        });

        edtSenha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the end icon when its raw X lies within the
                    // icon's width of the field's right edge. With the right edge at 1000 and a 60
                    // px icon, X from 940 is accepted. The field needs an end drawable, since
                    // index 2 is read here without a null check.
                    if(event.getRawX() >= (edtSenha.getRight() - edtSenha.getCompoundDrawables()[2].getBounds().width()) ) {
                        // Each tap flips between plain text with ic_senha_acesso and masked text
                        // with ic_senha, and the event is consumed. Other touches return false so
                        // normal editing goes on.
                        if (senhaVisivel == false) {
                            edtSenha.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edtSenha.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_senha_acesso, 0);
                        } else {
                            edtSenha.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            edtSenha.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_senha, 0);
                        }
                        senhaVisivel = !senhaVisivel;
                        return true;
                    }
                }
                return false;
            }
        });

        // Bar colours are set only on API 24 and up. aplicacao 1 gets black bars; every other
        // value gets light bars in the fundo colour with dark icons.
        if (Build.VERSION.SDK_INT > 23) {
            Window window = getWindow();

            if (funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this,R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this,R.color.black));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fundo));
                window.setNavigationBarColor(ContextCompat.getColor(this,R.color.fundo));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                window.setNavigationBarContrastEnforced(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                window.setNavigationBarDividerColor(ContextCompat.getColor(this,R.color.fundo));
        }
        // Focus and the keyboard are forced only on a fresh start, not when the activity is
        // recreated, for instance after the orientation change that onItemSelected requests.
        if (savedInstanceState == null) {
            edtLoja.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
        // Only the format spinner changes the layout; selections in the other spinners are
        // ignored.
        if (parent.getId() == R.id.edtFormato) {
            LinearLayout linearDireita = findViewById(R.id.llDireita);
            LinearLayout.LayoutParams paramsDireita = (LinearLayout.LayoutParams)linearDireita.getLayoutParams();
            RelativeLayout.LayoutParams paramsBtnDireita = (RelativeLayout.LayoutParams)btnFecharDireita.getLayoutParams();

            // A non-zero position means landscape. The right panel gets weight 3, and the close
            // button's end margin is the display width divided by 2.3, so 1280 px gives 556 px.
            if (position != 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                paramsDireita.weight = 3.0f;
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                paramsBtnDireita.setMarginEnd((int)(metrics.widthPixels / 2.3));
            } else {
                // Position 0 means portrait: the panel collapses and the margin goes back to 15
                // dp.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                paramsDireita.weight = 0.0f;
                paramsBtnDireita.setMarginEnd(geral.convertDpToPixel(15));
            }
            btnFecharDireita.setLayoutParams(paramsBtnDireita);
            linearDireita.setLayoutParams(paramsDireita);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) { }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the screen can be left only through the close button or a
        // successful login.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        return super.onKeyDown(keyCode, event);
    }

    public void onClickAcessar(View view) {
        // The button is disabled while the checks run and enabled again in finally, even if a step
        // throws.
        view.setEnabled(false);
        try {
            String loja = edtLoja.getText().toString();
            String usuario = edtUsuario.getText().toString();
            String senha = edtSenha.getText().toString();
            String ambiente = sprAmbiente.getSelectedItem().toString();

            // Fields are checked in the order store, user, password. The first one that is blank
            // after trimming gets a message and focus, and nothing more happens.
            if (loja.trim().isEmpty()) {
                funcoes.mostrar_mensagem("Mensagem", "Loja inválida");
                edtLoja.requestFocus();
            } else {
                if (usuario.trim().isEmpty()) {
                    funcoes.mostrar_mensagem("Mensagem", "Usuário inválido");
                    edtUsuario.requestFocus();
                } else {
                    if (senha.trim().isEmpty()) {
                        funcoes.mostrar_mensagem("Mensagem", "Senha inválida");
                        edtSenha.requestFocus();
                    } else {
                        // Only "Produção" goes through contra_chave, with LOJA committed
                        // beforehand; any other environment calls __verificar_caixa directly. A
                        // false result from the key check stops the login with a message.
                        if (ambiente.equals("Produção")) {
                            SharedPreferences.Editor editor = funcoes.localStorage.edit();
                            editor.putString("LOJA", loja);
                            editor.commit();
                            funcoes.contra_chave(new OnOKBollean() {
                                @Override
                                public void onBolleanEntered(Boolean result) {
                                    if (result) {
                                        __verificar_caixa();
                                    } else {
                                        funcoes.mostrar_mensagem("Mensagem", "Contra chave inválida. Tente novamente!");
                                    }
                                }
                            });
                        } else __verificar_caixa();
                    }
                }
            }
        } finally {
            view.setEnabled(true);
        }
    }

    public void __verificar_caixa() {
        // The fields are read again here, so the values sent are those on screen when this runs,
        // after the key check.
        final String loja = edtLoja.getText().toString();
        final String usuario = edtUsuario.getText().toString();
        final String senha = edtSenha.getText().toString();
        final String ambiente = sprAmbiente.getSelectedItem().toString();
        final String dispositivo = edtDispositivo.getText().toString();
        funcoes.baixar_login(loja, usuario, senha, ambiente, new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject result) {
                // All keys are put on one editor and committed together after the last one, so a
                // JSONException from a missing key leaves none of these values saved.
                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                try {
                    if (!result.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", result.getString("msg"));
                    } else {
                        // A successful reply with idweb 0 or less saves nothing and stays on this
                        // screen without any message.
                        if (result.getInt("idweb") > 0) {
                            editor.putString("LOJA", loja);
                            editor.putString("DISPOSITIVO", dispositivo);
                            editor.putString("EMPRESA", result.getString("empresa"));
                            editor.putString("VENDEDOR", result.getString("vendedor"));
                            editor.putString("VENDEDOR2", result.getString("vendedor2"));
                            editor.putString("CPF_CNPJ", result.getString("documento"));
                            editor.putString("LOGO", result.getString("logo"));
                            editor.putInt("IDVENDEDOR", result.getInt("idvendedor"));
                            editor.putInt("IDUSUARIOWEB", result.getInt("idweb"));
                            editor.putInt("IDEMPRESA", result.getInt("idempresa"));
                            editor.putInt("IDMATRIZ", result.getInt("idmatriz"));
                            editor.putInt("TIPO_MOBILE", sprAparelho.getSelectedItemPosition());
                            // Format position 0 is stored as "portrait" and any other position as
                            // "landscape"; form_itens reads this TIPO_PAGINA value.
                            if (sprFormato.getSelectedItemPosition() == 0) editor.putString("TIPO_PAGINA", "portrait");
                            else editor.putString("TIPO_PAGINA", "landscape");
                            // AMB_APP is 1 for "Produção" and 0 for any other environment.
                            if (ambiente.equals("Produção")) editor.putInt("AMB_APP", 1);
                            else editor.putInt("AMB_APP", 0);
                            // TIPO_APP is the chosen printer's getPosicao, looked up with the
                            // spinner position as the list index.
                            editor.putInt("TIPO_APP", funcoes.impressoras.get(sprImpressora.getSelectedItemPosition()).getPosicao());

                            editor.commit();

                            // The next screen opens only after the commit, and this one finishes.
                            startActivity(new Intent(form_login.this, form_principal.class));
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }
}
