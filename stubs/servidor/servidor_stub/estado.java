/*
 * Stand-in backend state and handlers (see servidor.java): stores, operators, registers,
 * catalogue, coupons, payments, cash movements, clients, fiscal data and printable texts,
 * in memory for one run, seeded from /dados.json. Field names and packed "a||b||c" rows
 * follow the app's readers.
 */
package servidor_stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class estado {
    static class erro extends RuntimeException {
        erro(String msg) {
            super(msg);
        }
    }

    static class loja {
        int idweb, idempresa, idmatriz, idvendedor;
        String loja, usuario, senha, nome, documento, uf, logo;
    }

    static class operador {
        int idvendedor;
        String usuario, senha, nome;
    }

    static class caixa {
        int id, pdv, vendedor, turno;
        double troco;
        boolean aberto = true;
        String abertura, fechamento = "";
    }

    static class subgrupo {
        int id, grupo;
        String nome;
    }

    static class produto {
        int id, grupo, subgrupo, unidade, cfop;
        String nome, codigo, info = "", imagem = "", ncm = "", cest = "", icms_cst = "", pis_cst = "", cofins_cst = "";
        double embalagem = 1, preco, icms, pis, cofins;
        Map<Integer, Double> precos = new LinkedHashMap<>();
    }

    static class numerario {
        int id, tipoTEF, tipoNumerario, operacao;
        String nome;
    }

    static class cliente {
        int id;
        String nome, cgc, celular;
        Map<String, String> dados = new LinkedHashMap<>();
    }

    static class item {
        int id, produto, unidade;
        String nome, sigla, imagem;
        double qtde, embal, unitario_bruto, unitario, desconto;

        double bruto() {
            return r2(qtde * unitario);
        }

        double liquido() {
            return r2(bruto() - desconto);
        }
    }

    static class pagamento {
        int id, numerario, parcelas, tipoTEF;
        String nome, rrn = "", nsu = "", json = "", data;
        double valor;
    }

    static class cupom {
        int id, numero, caixa, vendedor, pessoa, prazo, segura, nfce, sat;
        boolean sangria;
        String status = "aberto", data, entrega = "", atendimento = "PEDIDO", motivo = "";
        String chave = "", qrcode = "", protocolo = "", url_chave = "", codigo_sefaz = "", data_nfce = "", documento = "";
        double troco;
        List<item> itens = new ArrayList<>();
        List<pagamento> pagamentos = new ArrayList<>();

        double total() {
            double t = 0;
            for (item i : itens) t += i.liquido();
            return r2(t);
        }

        double pago() {
            double t = 0;
            for (pagamento p : pagamentos) t += p.valor;
            return r2(t);
        }
    }

    static class suprimento {
        int id, caixa;
        double valor;
        String motivo, data;
    }

    static class transacao {
        int id, caixa, cupom, pagamento;
        double valor;
        String data, status = "Aprovado", numero, rede, texto, tipo;
    }

    final String base, csc;
    final JSONObject aplicativo;
    final int prazo_padrao;
    final List<loja> lojas = new ArrayList<>();
    final List<operador> operadores = new ArrayList<>();
    final Map<Integer, String> turnos = new LinkedHashMap<>(), vendedores = new LinkedHashMap<>(),
            tabelas = new LinkedHashMap<>(), unidades = new LinkedHashMap<>(), cfops = new LinkedHashMap<>(),
            grupos = new LinkedHashMap<>();
    final Map<Integer, subgrupo> subgrupos = new LinkedHashMap<>();
    final Map<Integer, produto> produtos = new LinkedHashMap<>();
    final Map<Integer, numerario> numerarios = new LinkedHashMap<>();
    final Map<Integer, cliente> clientes = new LinkedHashMap<>();
    final Map<String, JSONObject> ceps = new LinkedHashMap<>();
    final Map<String, Integer> pdvs = new LinkedHashMap<>();
    final Map<Integer, caixa> caixas = new LinkedHashMap<>();
    final Map<Integer, cupom> cupons = new LinkedHashMap<>();
    final List<suprimento> suprimentos = new ArrayList<>();
    final List<transacao> transacoes = new ArrayList<>();
    final Map<String, Integer> seq = new LinkedHashMap<>();

    estado(String json, String base) throws Exception {
        this.base = base;
        JSONObject d = new JSONObject(json);
        aplicativo = d.getJSONObject("aplicativo");
        prazo_padrao = d.optInt("prazo_entrega", 40);
        csc = d.optString("csc", "");
        for (JSONObject o : objetos(d, "lojas")) {
            loja l = new loja();
            l.loja = o.getString("loja");
            l.usuario = o.getString("usuario");
            l.senha = o.getString("senha");
            l.nome = o.getString("empresa");
            l.documento = o.getString("documento");
            l.uf = o.optString("uf", "SP");
            l.logo = o.optString("logo", "");
            l.idweb = o.getInt("idweb");
            l.idempresa = o.getInt("idempresa");
            l.idmatriz = o.getInt("idmatriz");
            l.idvendedor = o.getInt("idvendedor");
            lojas.add(l);
        }
        for (JSONObject o : objetos(d, "operadores")) {
            operador op = new operador();
            op.usuario = o.getString("usuario");
            op.senha = o.getString("senha");
            op.nome = o.getString("nome");
            op.idvendedor = o.getInt("idvendedor");
            operadores.add(op);
        }
        tabela(d, "turnos", "descricao", turnos);
        tabela(d, "vendedores", "nome", vendedores);
        tabela(d, "tabelas", "nome", tabelas);
        tabela(d, "unidades", "sigla", unidades);
        tabela(d, "cfops", "descricao", cfops);
        for (JSONObject o : objetos(d, "grupos")) {
            grupos.put(o.getInt("id"), o.getString("nome"));
            for (JSONObject s : objetos(o, "subgrupos")) {
                subgrupo sg = new subgrupo();
                sg.id = s.getInt("id");
                sg.nome = s.getString("nome");
                sg.grupo = o.getInt("id");
                subgrupos.put(sg.id, sg);
            }
        }
        for (JSONObject o : objetos(d, "produtos")) {
            produto p = new produto();
            p.id = o.getInt("id");
            p.nome = o.getString("nome");
            p.codigo = o.getString("codigo");
            p.grupo = o.getInt("grupo");
            p.subgrupo = o.getInt("subgrupo");
            p.unidade = o.getInt("unidade");
            p.embalagem = o.optDouble("embalagem", 1);
            p.info = o.optString("info", "");
            p.imagem = o.optString("imagem", "");
            p.ncm = o.optString("ncm", "");
            p.cest = o.optString("cest", "");
            p.icms_cst = o.optString("icms_cst", "");
            p.pis_cst = o.optString("pis_cst", "");
            p.cofins_cst = o.optString("cofins_cst", "");
            p.icms = o.optDouble("icms", 0);
            p.pis = o.optDouble("pis", 0);
            p.cofins = o.optDouble("cofins", 0);
            p.cfop = o.optInt("cfop", 0);
            JSONObject pr = o.getJSONObject("precos");
            for (Iterator<String> k = pr.keys(); k.hasNext(); ) {
                String t = k.next();
                p.precos.put(Integer.parseInt(t), pr.getDouble(t));
            }
            p.preco = p.precos.values().iterator().next();
            produtos.put(p.id, p);
        }
        for (JSONObject o : objetos(d, "numerarios")) {
            numerario n = new numerario();
            n.id = o.getInt("id");
            n.nome = o.getString("nome");
            n.tipoTEF = o.getInt("tipoTEF");
            n.tipoNumerario = o.getInt("tipoNumerario");
            n.operacao = o.optInt("operacao", 0);
            numerarios.put(n.id, n);
        }
        for (JSONObject o : objetos(d, "clientes")) {
            cliente c = new cliente();
            c.id = o.getInt("id");
            c.nome = o.getString("nome");
            c.cgc = o.getString("cgc");
            c.celular = o.optString("celular", "");
            for (Iterator<String> k = o.keys(); k.hasNext(); ) {
                String n = k.next();
                c.dados.put(n, o.getString(n));
            }
            clientes.put(c.id, c);
        }
        for (JSONObject o : objetos(d, "ceps")) ceps.put(o.getString("cep"), o);
        seq.put("produto", maximo(produtos.keySet()));
        seq.put("grupo", maximo(grupos.keySet()));
        seq.put("subgrupo", maximo(subgrupos.keySet()));
        seq.put("cliente", maximo(clientes.keySet()));
    }

    private static List<JSONObject> objetos(JSONObject d, String k) throws Exception {
        List<JSONObject> r = new ArrayList<>();
        JSONArray a = d.optJSONArray(k);
        for (int i = 0; a != null && i < a.length(); i++) r.add(a.getJSONObject(i));
        return r;
    }

    private static void tabela(JSONObject d, String k, String campo, Map<Integer, String> m) throws Exception {
        for (JSONObject o : objetos(d, k)) m.put(o.getInt("id"), o.getString(campo));
    }

    private static int maximo(Iterable<Integer> ids) {
        int m = 0;
        for (int i : ids) m = Math.max(m, i);
        return m;
    }

    int proximo(String k) {
        int n = seq.getOrDefault(k, 0) + 1;
        seq.put(k, n);
        return n;
    }

    // ---------------------------------------------------------------- small helpers

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static double d(Map<String, String> p, String k) {
        try {
            double v = Double.parseDouble(s(p, k).replace(',', '.'));
            return Double.isNaN(v) || Double.isInfinite(v) ? 0 : v;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(Map<String, String> p, String k) {
        return (int) d(p, k);
    }

    static int inteiro(String v) {
        return (int) d(Map.of("v", v), "v");
    }

    static String digitos(String v) {
        return v == null ? "" : v.replaceAll("\\D", "");
    }

    static String agora() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    }

    static String num(double v) {
        return BigDecimal.valueOf(Math.round(v * 1000) / 1000.0).toPlainString();
    }

    static String moeda(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v).replace('.', ',');
    }

    /** One packed row: fields joined by "||"; ";" and "||" inside a field would shift the split. */
    static String linha(Object... campos) {
        StringBuilder b = new StringBuilder();
        for (Object c : campos) {
            if (b.length() > 0) b.append("||");
            b.append(c instanceof Double ? num((Double) c) : String.valueOf(c).replace(";", ",").replace("||", "|"));
        }
        return b.toString();
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("result", true).put("msg", "");
    }

    static JSONObject lista(List<String> linhas) throws Exception {
        JSONArray a = new JSONArray();
        for (String l : linhas) a.put(l);
        return ok().put("total", linhas.size()).put("dados", a);
    }

    loja empresa(Map<String, String> p) {
        for (loja l : lojas) if (l.idempresa == i(p, "empresa")) return l;
        throw new erro("Empresa não encontrada.");
    }

    caixa caixa(int id, boolean aberto) {
        caixa c = caixas.get(id);
        if (c == null) throw new erro("Caixa não encontrado.");
        if (aberto && !c.aberto) throw new erro("O caixa está fechado.");
        return c;
    }

    cupom cupom(int id) {
        cupom c = cupons.get(id);
        if (c == null || id <= 0) throw new erro("Cupom não encontrado.");
        return c;
    }

    cupom aberto(int id) {
        cupom c = cupom(id);
        if (c.status.equals("cancelado")) throw new erro("O cupom está cancelado.");
        if (!c.status.equals("aberto")) throw new erro("O cupom já foi finalizado.");
        return c;
    }

    item item(cupom c, int id) {
        for (item i : c.itens) if (i.id == id) return i;
        throw new erro("Item não encontrado no cupom.");
    }

    double preco(produto p, int tabela) {
        return p.precos.getOrDefault(tabela, p.preco);
    }

    // ---------------------------------------------------------------- routing

    JSONObject tratar(String script, Map<String, String> p) throws Exception {
        if (script.equals("baixar_login")) return baixar_login(p);
        if (script.equals("capturar_dados_aplicativo")) {
            return new JSONObject(aplicativo.toString()).put("result", true).put("msg", "");
        }
        switch (script) {
            case "verificar_caixa": case "buscar_turno": case "abrir_caixa": case "fechar_caixa":
            case "buscar_numerarios": case "imprimir_fechamento": case "buscar_grupos": case "buscar_subgrupos":
            case "buscar_produtos": case "pesquisar_produto": case "buscar_cfop": case "inserir_produto":
            case "inserir_grupo": case "buscar_tabelas": case "buscar_vendedores": case "mudar_cupom":
            case "abrir_cupom": case "lancar_produto": case "mudar_qtde_item_cupom": case "mudar_preco_item_cupom":
            case "mudar_desconto_item_cupom": case "deletar_item_cupom": case "buscar_cupom": case "buscar_cupons":
            case "cancelar_cupom": case "vincular_cliente": case "lancar_prazo": case "buscar_clientes":
            case "inserir_cliente": case "buscar_celular": case "buscar_forma_pagamento": case "buscar_pagamentos":
            case "salvar_nsu_tef": case "inserir_pagamento": case "deletar_pagamento": case "gerar_NFCe":
            case "buscar_qrcode": case "atualizar_chave": case "atualizar_data": case "imprimir_cupom":
            case "lancar_suprimento": case "lancar_sangria": case "buscar_transacao":
                break;
            default:
                return null;
        }
        loja l = empresa(p);
        switch (script) {
            case "verificar_caixa": return verificar_caixa(p);
            case "buscar_turno": return lista(linhas(turnos));
            case "abrir_caixa": return abrir_caixa(p);
            case "fechar_caixa": return fechar_caixa(p);
            case "buscar_numerarios": return buscar_numerarios(caixa(i(p, "caixaId"), false));
            case "imprimir_fechamento": return textos.fechamento(this, l, p);
            case "buscar_grupos": return buscar_grupos(p);
            case "buscar_subgrupos": return buscar_subgrupos(p);
            case "buscar_produtos": return buscar_produtos(p);
            case "pesquisar_produto": return pesquisar_produto(p);
            case "buscar_cfop": return lista(linhas(cfops));
            case "inserir_produto": return inserir_produto(p);
            case "inserir_grupo": return inserir_grupo(p);
            case "buscar_tabelas": return lista(linhas(tabelas));
            case "buscar_vendedores": return lista(linhas(vendedores));
            case "mudar_cupom": return mudar_cupom(p);
            case "abrir_cupom": return abrir_cupom(p);
            case "lancar_produto": return lancar_produto(p);
            case "mudar_qtde_item_cupom": return mudar_item(p, 'q');
            case "mudar_preco_item_cupom": return mudar_item(p, 'p');
            case "mudar_desconto_item_cupom": return mudar_item(p, 'd');
            case "deletar_item_cupom": return mudar_item(p, 'x');
            case "buscar_cupom": return buscar_cupom(p);
            case "buscar_cupons": return buscar_cupons(p);
            case "cancelar_cupom": return cancelar_cupom(p);
            case "vincular_cliente": return vincular_cliente(p);
            case "lancar_prazo": return lancar_prazo(p);
            case "buscar_clientes": return buscar_clientes(p);
            case "inserir_cliente": return inserir_cliente(p);
            case "buscar_celular": return buscar_celular(p);
            case "buscar_forma_pagamento": return buscar_forma_pagamento(p);
            case "buscar_pagamentos": return buscar_pagamentos(p);
            case "salvar_nsu_tef": return salvar_nsu_tef(p);
            case "inserir_pagamento": return inserir_pagamento(p);
            case "deletar_pagamento": return deletar_pagamento(p);
            case "gerar_NFCe": return gerar_nfce(l, p);
            case "buscar_qrcode": return fiscal(cupom(i(p, "cupom")));
            case "atualizar_chave": return atualizar(p, true);
            case "atualizar_data": return atualizar(p, false);
            case "imprimir_cupom": return textos.cupom(this, l, p);
            case "lancar_suprimento": return lancar_suprimento(p);
            case "lancar_sangria": return lancar_sangria(p);
            default: return buscar_transacao(p);
        }
    }

    static List<String> linhas(Map<Integer, String> m) {
        List<String> r = new ArrayList<>();
        for (Map.Entry<Integer, String> e : m.entrySet()) r.add(linha(e.getKey(), e.getValue()));
        return r;
    }

    // ---------------------------------------------------------------- session and register

    JSONObject baixar_login(Map<String, String> p) throws Exception {
        for (loja l : lojas) {
            if (!l.loja.equalsIgnoreCase(s(p, "loja"))) continue;
            if (!l.usuario.equalsIgnoreCase(s(p, "usuario")) || !l.senha.equals(p.getOrDefault("senha", ""))) {
                throw new erro("Usuário ou senha inválidos.");
            }
            String vend = vendedores.getOrDefault(l.idvendedor, "");
            return ok().put("idweb", l.idweb).put("empresa", l.nome).put("vendedor", vend).put("vendedor2", vend)
                    .put("documento", l.documento).put("logo", l.logo).put("idvendedor", l.idvendedor)
                    .put("idempresa", l.idempresa).put("idmatriz", l.idmatriz);
        }
        throw new erro("Loja não encontrada.");
    }

    JSONObject verificar_caixa(Map<String, String> p) throws Exception {
        operador op = null;
        for (operador o : operadores) {
            String u = s(p, "usuario");
            boolean mesmo = o.usuario.equalsIgnoreCase(u) || (!digitos(o.usuario).isEmpty() && digitos(o.usuario).equals(digitos(u)));
            if (mesmo && o.senha.equals(p.getOrDefault("senha", ""))) op = o;
        }
        if (op == null) throw new erro("Usuário ou senha inválidos.");
        String disp = s(p, "dispositivo");
        Integer pdv = pdvs.get(disp);
        if (pdv == null) {
            pdv = pdvs.size() + 1;
            pdvs.put(disp, pdv);
        }
        int aberto = 0;
        for (caixa c : caixas.values()) if (c.aberto && c.pdv == pdv) aberto = c.id;
        return ok().put("codigo", Integer.toString(pdv)).put("vendedor", vendedores.getOrDefault(op.idvendedor, op.nome))
                .put("vendedor2", op.nome).put("documento", op.usuario).put("caixa", aberto)
                .put("idweb", empresa(p).idweb).put("idvendedor", op.idvendedor).put("pdv", pdv);
    }

    JSONObject abrir_caixa(Map<String, String> p) throws Exception {
        int pdv = i(p, "pdv");
        if (!pdvs.containsValue(pdv)) throw new erro("PDV não encontrado.");
        if (!turnos.containsKey(i(p, "turno"))) throw new erro("Turno não encontrado.");
        if (d(p, "troco") < 0) throw new erro("Troco inicial inválido.");
        for (caixa c : caixas.values()) if (c.aberto && c.pdv == pdv) throw new erro("Já existe um caixa aberto neste PDV.");
        caixa c = new caixa();
        c.id = proximo("caixa");
        c.pdv = pdv;
        c.vendedor = i(p, "vendedor");
        c.turno = i(p, "turno");
        c.troco = r2(d(p, "troco"));
        c.abertura = agora();
        caixas.put(c.id, c);
        return ok().put("caixa", c.id).put("msg", "Caixa aberto com sucesso.");
    }

    JSONObject fechar_caixa(Map<String, String> p) throws Exception {
        caixa c = caixa(i(p, "caixaId"), true);
        c.aberto = false;
        c.fechamento = agora();
        for (cupom k : cupons.values()) {
            if (k.segura == c.id) k.segura = 0;
            if (k.sangria && k.caixa == c.id && k.status.equals("aberto")) k.status = "cancelado";
        }
        return ok().put("msg", "Caixa fechado com sucesso.");
    }

    /** Closing figures; per tender the sales received (change taken off the tender that closed the coupon). */
    Map<String, Object> resumo(caixa c) {
        double recebido = 0, sangria = 0, suprimento = 0, notas = 0, dinheiro = 0;
        Map<Integer, Double> por = new LinkedHashMap<>();
        int fechados = 0, cancelados = 0;
        for (cupom k : cupons.values()) {
            if (k.caixa != c.id || !k.status.equals("fechado")) {
                if (k.caixa == c.id && !k.sangria && k.status.equals("cancelado")) cancelados++;
                continue;
            }
            if (k.sangria) {
                sangria += k.pago();
                for (pagamento g : k.pagamentos) if (numerarios.get(g.numerario).tipoNumerario == 1) dinheiro -= g.valor;
                continue;
            }
            fechados++;
            recebido += k.total();
            if (k.nfce > 0) notas += k.total();
            for (int n = 0; n < k.pagamentos.size(); n++) {
                pagamento g = k.pagamentos.get(n);
                double v = g.valor - (n == k.pagamentos.size() - 1 ? k.troco : 0);
                por.merge(g.numerario, v, Double::sum);
                if (numerarios.get(g.numerario).tipoNumerario == 1) dinheiro += v;
            }
        }
        for (suprimento s : suprimentos) if (s.caixa == c.id) suprimento += s.valor;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("trocoInicial", c.troco);
        r.put("recebido", r2(recebido));
        r.put("convenio", 0.0);
        r.put("suprimento", r2(suprimento));
        r.put("pagamento", 0.0);
        r.put("sangria", r2(sangria));
        r.put("totalCaixa", r2(c.troco + recebido + suprimento - sangria));
        r.put("devido", r2(c.troco + dinheiro + suprimento));
        r.put("notas", r2(notas));
        r.put("fechados", fechados);
        r.put("cancelados", cancelados);
        r.put("por", por);
        return r;
    }

    @SuppressWarnings("unchecked")
    JSONObject buscar_numerarios(caixa c) throws Exception {
        Map<String, Object> r = resumo(c);
        JSONObject o = ok();
        for (String k : new String[]{"trocoInicial", "recebido", "convenio", "suprimento", "pagamento", "sangria", "totalCaixa", "devido", "notas"}) {
            o.put(k, (double) (Double) r.get(k));
        }
        List<String> l = new ArrayList<>();
        for (Map.Entry<Integer, Double> e : ((Map<Integer, Double>) r.get("por")).entrySet()) {
            l.add(linha(e.getKey(), numerarios.get(e.getKey()).nome, r2(e.getValue())));
        }
        JSONObject t = lista(l);
        return o.put("total", t.getInt("total")).put("dados", t.getJSONArray("dados"));
    }

    // ---------------------------------------------------------------- catalogue

    JSONObject buscar_grupos(Map<String, String> p) throws Exception {
        int g = i(p, "grupo");
        if (g > 0 && !grupos.containsKey(g)) throw new erro("Grupo não encontrado.");
        List<String> l = new ArrayList<>();
        if (g > 0) l.add(linha(g, grupos.get(g)));
        for (Map.Entry<Integer, String> e : grupos.entrySet()) if (e.getKey() != g) l.add(linha(e.getKey(), e.getValue()));
        return lista(l);
    }

    JSONObject buscar_subgrupos(Map<String, String> p) throws Exception {
        int g = i(p, "id");
        if (g > 0 && !grupos.containsKey(g)) throw new erro("Grupo não encontrado.");
        List<String> l = new ArrayList<>();
        for (subgrupo s : subgrupos.values()) if (s.grupo == g) l.add(linha(s.id, s.nome));
        return lista(l);
    }

    String linha_produto(produto p, int tabela) {
        return linha(p.id, p.nome, p.codigo, preco(p, tabela), p.info, p.imagem, p.unidade, unidades.getOrDefault(p.unidade, "UN"),
                p.embalagem, p.ncm, p.cest, p.icms_cst, p.icms, p.pis_cst, p.pis, p.cofins_cst, p.cofins, p.cfop, p.grupo, p.subgrupo);
    }

    JSONObject buscar_produtos(Map<String, String> p) throws Exception {
        int g = i(p, "grupo"), sg = i(p, "subgrupo"), t = i(p, "tabela");
        String codigo = s(p, "codigo"), nome = s(p, "produto").toLowerCase();
        List<String> l = new ArrayList<>();
        for (produto x : produtos.values()) if (!codigo.isEmpty() && x.codigo.equals(codigo)) l.add(linha_produto(x, t));
        for (produto x : produtos.values()) {
            if ((g > 0 && x.grupo != g) || (sg > 0 && x.subgrupo != sg) || x.codigo.equals(codigo)) continue;
            if (!codigo.isEmpty() && !x.codigo.contains(codigo)) continue;
            if (!nome.isEmpty() && !x.nome.toLowerCase().contains(nome)) continue;
            l.add(linha_produto(x, t));
        }
        return lista(l);
    }

    JSONObject pesquisar_produto(Map<String, String> p) throws Exception {
        String codigo = s(p, "codigo");
        for (produto x : produtos.values()) {
            if (!x.codigo.equals(codigo)) continue;
            return ok().put("idProduto", x.id).put("unidade", x.unidade).put("nome", x.nome).put("codigo", x.codigo)
                    .put("sigla", unidades.getOrDefault(x.unidade, "UN")).put("imagem", x.imagem).put("quantidade", 1.0)
                    .put("embalagem", x.embalagem).put("valor", preco(x, i(p, "tabela")));
        }
        return ok().put("idProduto", 0);
    }

    JSONObject inserir_produto(Map<String, String> p) throws Exception {
        String codigo = s(p, "codigo");
        int g = i(p, "grupo"), sg = i(p, "subgrupo"), cfop = i(p, "cfop");
        if (codigo.isEmpty()) throw new erro("Informe o código de barras.");
        if (s(p, "nome").isEmpty()) throw new erro("Informe o nome do produto.");
        if (!grupos.containsKey(g)) throw new erro("Grupo não encontrado.");
        if (!subgrupos.containsKey(sg) || subgrupos.get(sg).grupo != g) throw new erro("Subgrupo não encontrado neste grupo.");
        if (cfop != 0 && !cfops.containsKey(cfop)) throw new erro("CFOP não encontrado.");
        if (d(p, "preco") <= 0) throw new erro("Preço inválido.");
        produto x = null;
        for (produto y : produtos.values()) if (y.codigo.equals(codigo)) x = y;
        if (x == null) {
            x = new produto();
            x.id = proximo("produto");
            x.codigo = codigo;
            x.unidade = unidades.keySet().iterator().next();
            produtos.put(x.id, x);
        }
        x.nome = s(p, "nome");
        x.ncm = s(p, "ncm");
        x.cest = s(p, "cest");
        x.icms_cst = s(p, "csticms");
        x.pis_cst = s(p, "cstpis");
        x.cofins_cst = s(p, "cstcofins");
        x.grupo = g;
        x.subgrupo = sg;
        x.cfop = cfop;
        x.preco = r2(d(p, "preco"));
        x.precos.put(tabelas.keySet().iterator().next(), x.preco);
        x.icms = d(p, "aliqicms");
        x.pis = d(p, "aliqpis");
        x.cofins = d(p, "aliqcofins");
        return ok().put("idProduto", x.id).put("msg", "Produto salvo com sucesso.");
    }

    JSONObject inserir_grupo(Map<String, String> p) throws Exception {
        int g = i(p, "grupoCod");
        String nome = s(p, "grupo");
        if (nome.isEmpty()) throw new erro("Informe o nome do grupo.");
        if (g > 0 && !grupos.containsKey(g)) throw new erro("Grupo não encontrado.");
        for (Map.Entry<Integer, String> e : grupos.entrySet()) {
            if (e.getKey() != g && e.getValue().equalsIgnoreCase(nome)) throw new erro("Já existe um grupo com este nome.");
        }
        String[] nomes = s(p, "subgrupo").split(";"), cods = s(p, "subCod").split(";");
        for (int n = 0; n < nomes.length; n++) {
            int cod = n < cods.length ? inteiro(cods[n]) : 0;
            if (cod > 0 && (!subgrupos.containsKey(cod) || subgrupos.get(cod).grupo != g)) throw new erro("Subgrupo " + cod + " não pertence ao grupo.");
        }
        if (g == 0) g = proximo("grupo");
        grupos.put(g, nome);
        for (int n = 0; n < nomes.length; n++) {
            if (nomes[n].trim().isEmpty()) continue;
            int cod = n < cods.length ? inteiro(cods[n]) : 0;
            subgrupo sg = cod > 0 ? subgrupos.get(cod) : new subgrupo();
            if (cod == 0) {
                sg.id = proximo("subgrupo");
                sg.grupo = g;
                subgrupos.put(sg.id, sg);
            }
            sg.nome = nomes[n].trim();
        }
        return ok().put("idGrupo", g).put("msgSub", "").put("msgCod", "").put("msgNome", "");
    }

    // ---------------------------------------------------------------- coupons

    JSONObject mudar_cupom(Map<String, String> p) throws Exception {
        int cx = i(p, "caixaId"), novo = i(p, "novo");
        for (String k : new String[]{"anterior", "anterior2"}) {
            cupom c = cupons.get(i(p, k));
            if (c != null && (c.segura == cx || c.segura == 0 || !caixas.get(c.segura).aberto)) c.segura = 0;
        }
        if (novo > 0) {
            caixa(cx, true);
            cupom c = cupom(novo);
            if (c.segura > 0 && c.segura != cx && caixas.get(c.segura).aberto) throw new erro("O cupom está em uso em outro caixa.");
            c.segura = cx;
        }
        return ok();
    }

    JSONObject abrir_cupom(Map<String, String> p) throws Exception {
        caixa cx = caixa(i(p, "caixaId"), true);
        cupom ant = cupons.get(i(p, "anterior"));
        if (ant != null && ant.segura == cx.id) ant.segura = 0;
        cupom c = new cupom();
        c.id = proximo("cupom");
        c.numero = proximo("numero");
        c.caixa = cx.id;
        c.segura = cx.id;
        c.vendedor = i(p, "vendId");
        c.data = agora();
        cupons.put(c.id, c);
        return ok().put("cupom", c.id).put("numero", c.numero).put("data", c.data);
    }

    JSONObject lancar_produto(Map<String, String> p) throws Exception {
        caixa(i(p, "caixaId"), true);
        cupom c = aberto(i(p, "cupom"));
        produto x = produtos.get(i(p, "prodId"));
        if (x == null) throw new erro("Produto não encontrado.");
        double q = d(p, "qtde"), u = d(p, "unitario");
        if (q <= 0) throw new erro("Quantidade inválida.");
        if (u < 0) throw new erro("Valor unitário inválido.");
        item it = new item();
        it.id = proximo("item");
        it.produto = x.id;
        it.unidade = unidades.containsKey(i(p, "unidade")) ? i(p, "unidade") : x.unidade;
        it.sigla = unidades.getOrDefault(it.unidade, "UN");
        it.nome = x.nome;
        it.imagem = x.imagem;
        it.qtde = q;
        it.embal = d(p, "embal") > 0 ? d(p, "embal") : x.embalagem;
        it.unitario = it.unitario_bruto = u;
        c.itens.add(it);
        if (c.pessoa == 0 && i(p, "pessoa") > 0 && clientes.containsKey(i(p, "pessoa"))) c.pessoa = i(p, "pessoa");
        return ok().put("idCupomItem", it.id).put("total", c.total());
    }

    JSONObject mudar_item(Map<String, String> p, char op) throws Exception {
        cupom c = aberto(i(p, "cupom"));
        item it = item(c, i(p, "item"));
        if (op == 'q') {
            double q = d(p, "qtde");
            if (q <= 0 || q >= 999) throw new erro("Quantidade inválida.<br>Informe um valor entre 0 e 999.");
            it.qtde = q;
            it.desconto = 0;
        } else if (op == 'p') {
            if (d(p, "valor") < 0) throw new erro("Valor unitário inválido.");
            it.unitario = r2(d(p, "valor"));
            it.desconto = 0;
        } else if (op == 'd') {
            double ds = r2(d(p, "desconto"));
            if (ds < 0 || ds > it.bruto()) throw new erro("Desconto inválido.<br>O desconto não pode ser maior que o total do item.");
            it.desconto = ds;
        } else {
            c.itens.remove(it);
        }
        return ok().put("total", c.total());
    }

    JSONObject buscar_cupom(Map<String, String> p) throws Exception {
        cupom c = cupom(i(p, "cupom"));
        List<String> l = new ArrayList<>();
        for (item it : c.itens) {
            double du = it.qtde > 0 ? r2(it.desconto / it.qtde) : 0;
            String row = linha(it.id, it.nome, it.liquido(), it.qtde, it.desconto, r2(it.unitario - du), it.bruto(),
                    it.unitario_bruto, it.unitario, "", 0.0, it.produto, 0, du);
            l.add(it.imagem.isEmpty() ? row : row + "||" + it.imagem);
        }
        return lista(l);
    }

    JSONObject buscar_cupons(Map<String, String> p) throws Exception {
        int cx = i(p, "caixaId");
        String st = i(p, "cancel") == 1 ? "cancelado" : i(p, "aberto") == 1 ? "aberto" : "fechado";
        List<String> l = new ArrayList<>();
        List<cupom> lista = new ArrayList<>(cupons.values());
        for (int n = lista.size() - 1; n >= 0; n--) {
            cupom c = lista.get(n);
            if (c.sangria || !c.status.equals(st) || (!st.equals("aberto") && c.caixa != cx)) continue;
            cliente cl = clientes.get(c.pessoa);
            StringBuilder itens = new StringBuilder();
            for (item it : c.itens) {
                if (itens.length() > 0) itens.append('_');
                itens.append(it.nome.replaceAll("[=_]", " ")).append('=').append(num(it.qtde)).append('=').append(moeda(it.liquido()));
            }
            l.add(linha(c.id, c.numero, cl == null ? "" : cl.nome, c.total(), c.data, cl == null ? "" : cl.cgc, c.pessoa,
                    c.qrcode, c.prazo, c.entrega, c.atendimento, itens.toString()));
        }
        return lista(l);
    }

    JSONObject cancelar_cupom(Map<String, String> p) throws Exception {
        cupom c = cupom(i(p, "cupom"));
        if (c.sangria) throw new erro("Cupom não encontrado.");
        if (c.status.equals("cancelado")) throw new erro("O cupom já está cancelado.");
        boolean fechado = c.status.equals("fechado");
        c.status = "cancelado";
        c.segura = 0;
        for (transacao t : transacoes) if (t.cupom == c.id) t.status = "Cancelado";
        String msg = c.nfce > 0 ? "Cupom e NFC-e nº " + c.nfce + " cancelados com sucesso." : "Cupom cancelado com sucesso.";
        return ok().put("msg", msg).put("numero", c.numero).put("imprimir", fechado ? 1 : 0).put("qrcode", c.qrcode);
    }

    JSONObject vincular_cliente(Map<String, String> p) throws Exception {
        cupom c = cupom(i(p, "cupom"));
        if (c.status.equals("cancelado")) throw new erro("O cupom está cancelado.");
        int id = i(p, "pessoa");
        cliente cl = clientes.get(id);
        if (id != 0 && cl == null) throw new erro("Cliente não encontrado.");
        c.pessoa = id;
        return ok().put("id", id).put("cliente", cl == null ? "" : cl.nome).put("cgc", cl == null ? "" : cl.cgc);
    }

    JSONObject lancar_prazo(Map<String, String> p) throws Exception {
        cupom c = aberto(i(p, "cupom"));
        int tipo = i(p, "tipo");
        SimpleDateFormat saida = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        if (tipo == 0) {
            c.atendimento = "PEDIDO";
            c.prazo = 0;
            c.entrega = "";
        } else if (tipo == 1) {
            c.atendimento = "DELIVERY";
            c.prazo = prazo_padrao;
            c.entrega = "";
        } else if (tipo == 2) {
            Date quando;
            try {
                quando = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s(p, "entrega").replace('T', ' '));
            } catch (java.text.ParseException e) {
                throw new erro("Data de entrega inválida.");
            }
            c.atendimento = "DELIVERY";
            c.prazo = (int) Math.max(0, (quando.getTime() - System.currentTimeMillis()) / 60000);
            c.entrega = saida.format(quando);
        } else {
            throw new erro("Tipo de atendimento inválido.");
        }
        return ok().put("prazo", Integer.toString(c.prazo)).put("data", c.data).put("entrega", c.entrega).put("atendimento", c.atendimento);
    }

    // ---------------------------------------------------------------- clients

    JSONObject buscar_clientes(Map<String, String> p) throws Exception {
        String q = s(p, "pesq").toLowerCase(), dq = digitos(q);
        if (q.isEmpty()) throw new erro("Informe o nome ou o documento do cliente.");
        List<String> l = new ArrayList<>();
        for (cliente c : clientes.values()) {
            if (c.nome.toLowerCase().contains(q) || (!dq.isEmpty() && digitos(c.cgc).contains(dq))) l.add(linha(c.id, c.cgc, c.nome));
        }
        return lista(l);
    }

    JSONObject inserir_cliente(Map<String, String> p) throws Exception {
        String doc = digitos(s(p, "CPF_CNPJ"));
        if (s(p, "NOME").isEmpty()) throw new erro("Informe o nome do cliente.");
        if (doc.length() != 11 && doc.length() != 14) throw new erro("CPF/CNPJ inválido.");
        for (cliente c : clientes.values()) if (digitos(c.cgc).equals(doc)) throw new erro("Já existe um cliente com este CPF/CNPJ.");
        cliente c = new cliente();
        c.id = proximo("cliente");
        c.nome = s(p, "NOME");
        c.cgc = doc;
        c.celular = digitos(s(p, "CELULAR"));
        c.dados.putAll(p);
        clientes.put(c.id, c);
        return ok().put("id", c.id).put("msg", "Cliente cadastrado com sucesso.");
    }

    JSONObject buscar_celular(Map<String, String> p) throws Exception {
        cliente c = clientes.get(i(p, "pessoa"));
        if (c == null) throw new erro("Cliente não encontrado.");
        if (c.celular.isEmpty()) throw new erro("Cliente sem celular.");
        return ok().put("celular", c.celular);
    }

    /**
     * Answers from the ceps table seeded from dados.json, never from the ViaCEP service. Replies
     * differ from ViaCEP in three ways. A malformed CEP gets an "erro" message here, where ViaCEP
     * replies with HTTP 400. An unknown CEP gets a message text, where ViaCEP gives an erro flag.
     * complemento is always empty, and fields ViaCEP returns, such as ddd and siafi, are left out.
     */
    JSONObject viacep(String cep) throws Exception {
        JSONObject o = ceps.get(digitos(cep));
        if (digitos(cep).length() != 8) return new JSONObject().put("erro", "CEP inválido.");
        if (o == null) return new JSONObject().put("erro", "CEP não encontrado.");
        String c = o.getString("cep");
        return new JSONObject().put("cep", c.substring(0, 5) + "-" + c.substring(5)).put("logradouro", o.getString("logradouro"))
                .put("complemento", "").put("bairro", o.getString("bairro")).put("localidade", o.getString("localidade"))
                .put("uf", o.getString("uf")).put("ibge", o.optString("ibge", ""));
    }

    // ---------------------------------------------------------------- payments

    JSONObject buscar_forma_pagamento(Map<String, String> p) throws Exception {
        JSONObject r = ok();
        if (i(p, "sangria") == 1) {
            caixa cx = caixa(i(p, "caixaId"), true);
            cupom c = cupons.get(i(p, "cupom"));
            if (c == null || !c.sangria || !c.status.equals("aberto") || c.caixa != cx.id) {
                c = new cupom();
                c.id = proximo("cupom");
                c.sangria = true;
                c.caixa = cx.id;
                c.data = agora();
                cupons.put(c.id, c);
            }
            r.put("cupom", c.id);
        }
        List<String> l = new ArrayList<>();
        for (numerario n : numerarios.values()) l.add(linha(n.id, n.nome, n.tipoTEF, n.tipoNumerario, n.operacao));
        JSONObject t = lista(l);
        return r.put("total", t.getInt("total")).put("dados", t.getJSONArray("dados"));
    }

    JSONObject buscar_pagamentos(Map<String, String> p) throws Exception {
        cupom c = cupom(i(p, "cupom"));
        List<String> l = new ArrayList<>();
        for (pagamento g : c.pagamentos) {
            l.add(g.rrn.isEmpty() && g.nsu.isEmpty() ? linha(g.id, g.nome, g.valor, g.tipoTEF) : linha(g.id, g.nome, g.valor, g.tipoTEF, g.rrn, g.nsu));
        }
        double pago = c.pago();
        return lista(l).put("valor", pago).put("troco", c.sangria ? 0 : r2(Math.max(0, pago - c.total()))).put("cupom", c.sangria ? 0 : c.total());
    }

    JSONObject salvar_nsu_tef(Map<String, String> p) throws Exception {
        caixa(i(p, "caixaId"), true);
        aberto(i(p, "cupom"));
        return ok().put("nsu", Integer.toString(proximo("nsu")));
    }

    JSONObject inserir_pagamento(Map<String, String> p) throws Exception {
        caixa cx = caixa(i(p, "caixaId"), true);
        cupom c = aberto(i(p, "cupom"));
        numerario n = numerarios.get(i(p, "numerario"));
        if (n == null) throw new erro("Forma de pagamento não encontrada.");
        boolean tef = p.containsKey("json");
        double valor = d(p, "valor");
        JSONObject js = new JSONObject();
        if (tef) {
            try {
                js = new JSONObject(s(p, "json"));
            } catch (Exception e) {
                throw new erro("Dados da transação inválidos.");
            }
        }
        valor = r2(valor);
        if (valor <= 0) throw new erro("Valor inválido.");
        if (c.sangria != (i(p, "sangria") == 1 && !tef)) throw new erro("Cupom não encontrado.");
        double falta = r2(c.total() - c.pago());
        if (!c.sangria) {
            if (c.itens.isEmpty()) throw new erro("O cupom não tem itens.");
            if (n.tipoNumerario != 1 && valor > falta) throw new erro("O valor é maior que o restante do cupom (" + moeda(falta) + ").");
        }
        pagamento g = new pagamento();
        g.id = proximo("pagamento");
        g.numerario = n.id;
        g.nome = n.nome;
        g.tipoTEF = n.tipoTEF;
        g.valor = valor;
        g.parcelas = Math.max(i(p, "parcelas"), n.tipoNumerario == 3 ? 1 : 0);
        g.data = agora();
        if (tef) {
            g.json = js.toString();
            g.rrn = js.optString("rrn", js.optString("stan", ""));
            // f5 of buscar_pagamentos: the order id (Stone, POS7), else the NSU (Rede sends id "").
            g.nsu = js.optString("id", "").isEmpty() ? js.optString("stan", "") : js.optString("id");
            transacao t = new transacao();
            t.id = proximo("transacao");
            t.caixa = cx.id;
            t.cupom = c.id;
            t.pagamento = g.id;
            t.valor = valor;
            t.data = g.data;
            t.numero = g.rrn;
            t.rede = js.optString("prefname", js.optString("version", ""));
            t.texto = js.optString("cardholder", "");
            t.tipo = n.nome;
            transacoes.add(t);
        }
        c.pagamentos.add(g);
        int concluido = 0;
        if (!c.sangria && c.pago() >= c.total()) {
            c.status = "fechado";
            c.troco = r2(c.pago() - c.total());
            concluido = 1;
        }
        return ok().put("concluido", concluido).put("troco", c.troco).put("msg", concluido == 1 ? "Cupom finalizado." : "Pagamento lançado.");
    }

    JSONObject deletar_pagamento(Map<String, String> p) throws Exception {
        cupom c = aberto(i(p, "cupom"));
        int id = i(p, "item");
        pagamento g = null;
        for (pagamento x : c.pagamentos) if (x.id == id) g = x;
        if (g == null) throw new erro("Pagamento não encontrado.");
        c.pagamentos.remove(g);
        for (transacao t : transacoes) if (t.pagamento == g.id) t.status = "Cancelado";
        return ok().put("msg", "Pagamento removido.");
    }

    JSONObject buscar_transacao(Map<String, String> p) throws Exception {
        int cx = i(p, "caixa");
        List<String> l = new ArrayList<>();
        for (transacao t : transacoes) {
            if (t.caixa != cx) continue;
            l.add(linha(t.id, t.data, cupons.get(t.cupom).numero, t.valor, t.status, t.numero, t.rede, t.texto, t.tipo));
        }
        return lista(l);
    }

    // ---------------------------------------------------------------- cash movements

    JSONObject lancar_suprimento(Map<String, String> p) throws Exception {
        caixa cx = caixa(i(p, "caixaId"), true);
        if (d(p, "valor") <= 0) throw new erro("Valor inválido.");
        suprimento s = new suprimento();
        s.id = proximo("suprimento");
        s.caixa = cx.id;
        s.valor = r2(d(p, "valor"));
        s.motivo = s(p, "motivo");
        s.data = agora();
        suprimentos.add(s);
        return ok().put("msg", "Suprimento lançado com sucesso.");
    }

    JSONObject lancar_sangria(Map<String, String> p) throws Exception {
        caixa(i(p, "caixaId"), true);
        cupom c = aberto(i(p, "cupom"));
        if (!c.sangria) throw new erro("Sangria não encontrada.");
        if (i(p, "cancelar") == 1) {
            c.status = "cancelado";
            return ok().put("msg", "Sangria cancelada.");
        }
        if (c.pago() <= 0) throw new erro("Informe os valores da sangria.");
        c.status = "fechado";
        c.motivo = s(p, "motivo");
        c.data = agora();
        return ok().put("msg", "Sangria lançada com sucesso.");
    }

    // ---------------------------------------------------------------- fiscal

    static int uf_codigo(String uf) {
        String[] ufs = {"RO11", "AC12", "AM13", "RR14", "PA15", "AP16", "TO17", "MA21", "PI22", "CE23", "RN24", "PB25", "PE26", "AL27",
                "SE28", "BA29", "MG31", "ES32", "RJ33", "SP35", "PR41", "SC42", "RS43", "MS50", "MT51", "GO52", "DF53"};
        for (String u : ufs) if (u.startsWith(uf)) return Integer.parseInt(u.substring(2));
        return 35;
    }

    static String sha1(String v) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-1").digest(v.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
        return b.toString();
    }

    /**
     * Issues the fiscal document entirely in memory. The access key, protocol and QR code are
     * built here and status "100" comes back on every call that numbers a coupon. A real NFC-e is
     * instead sent to the issuing state's SEFAZ web service, which may reject it and which assigns
     * the authorization protocol. A CF-e SAT is likewise produced here rather than by a SAT
     * device.
     */
    JSONObject gerar_nfce(loja l, Map<String, String> p) throws Exception {
        cupom c = cupom(i(p, "cupom"));
        if (c.sangria || c.status.equals("aberto")) throw new erro("O cupom ainda não foi finalizado.");
        if (c.status.equals("cancelado")) throw new erro("O cupom está cancelado.");
        String doc = digitos(s(p, "documento"));
        if (!doc.isEmpty() && doc.length() != 11 && doc.length() != 14) throw new erro("CPF/CNPJ inválido.");
        if (c.nfce > 0) return fiscal(c).put("codigo", c.codigo_sefaz).put("msg", "Documento fiscal já emitido (nº " + c.nfce + ").");
        int sat = i(p, "sat");
        if (sat == 2) return fiscal(c).put("codigo", "").put("msg", "Cupom sem documento fiscal.");
        c.nfce = proximo("nfce");
        c.sat = sat;
        c.documento = doc;
        c.data_nfce = agora();
        String aamm = c.data_nfce.substring(8, 10) + c.data_nfce.substring(3, 5);
        // Both models follow the 44-digit NFC-e key layout, but the eight-digit code field holds
        // the zero-padded coupon id. The NFC-e layout expects a random numeric code chosen by the
        // issuer there. For sat 1, the CF-e SAT key layout is not followed; that layout carries
        // the SAT serial number and six-digit number and code fields.
        String chave = uf_codigo(l.uf) + aamm + String.format("%14s", digitos(l.documento)).replace(' ', '0')
                + (sat == 1 ? "59" : "65") + "001" + String.format("%09d", c.nfce) + "1" + String.format("%08d", c.id);
        int soma = 0, peso = 2;
        for (int n = chave.length() - 1; n >= 0; n--, peso = peso == 9 ? 2 : peso + 1) soma += (chave.charAt(n) - '0') * peso;
        int dv = 11 - soma % 11;
        c.chave = chave + (dv >= 10 ? 0 : dv);
        // The consultation URL points at this server's base, where a real NFC-e carries the
        // consultation address published by the issuing state.
        c.url_chave = base + "nfce/consulta";
        if (sat == 1) {
            c.protocolo = "";
            // The last field is an upper-case SHA-1 hex digest of the key. A CF-e SAT QR code ends
            // instead with the base64 signature that the SAT device produces.
            c.qrcode = c.chave + "|" + c.data_nfce.replaceAll("\\D", "") + "|" + num(c.total()) + "|" + doc + "|" + sha1(c.chave);
        } else {
            c.protocolo = "135" + c.data_nfce.substring(8, 10) + String.format("%010d", c.nfce);
            String par = c.chave + "|2|2|1";
            // The hash is the SHA-1 of the parameters followed by the CSC, as in the NFC-e QR
            // code. The address, however, is this server's own base instead of the issuing state's
            // QR code address.
            c.qrcode = base + "nfce/qrcode?p=" + par + "|" + sha1(par + csc);
        }
        c.codigo_sefaz = "100";
        return fiscal(c).put("codigo", "100").put("msg", (sat == 1 ? "CF-e SAT" : "NFC-e") + " nº " + c.nfce + " autorizada com sucesso.");
    }

    JSONObject fiscal(cupom c) throws Exception {
        return ok().put("qrcode", c.qrcode).put("protocolo", c.protocolo).put("chaveNFe", c.chave).put("urlChave", c.url_chave);
    }

    JSONObject atualizar(Map<String, String> p, boolean chave) throws Exception {
        cupom c = cupom(i(p, "cupom"));
        if (c.nfce == 0) throw new erro("O cupom não tem documento fiscal.");
        if (chave) return ok().put("msg", "Chave de acesso atualizada: " + c.chave);
        c.data_nfce = agora();
        return ok().put("msg", "Data de emissão atualizada: " + c.data_nfce);
    }
}
