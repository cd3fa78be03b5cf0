/*
 * Stand-in backend (see servidor.java): printable texts of imprimir_cupom.php and
 * imprimir_fechamento.php, built from the stored coupon, cash movements and closing figures.
 * TIPO_APP 0 gets HTML (<pre>) for the WebView; the others plain lines; 1, 2, 6 and 9 get
 * "texto" as a one-element array.
 */
package servidor_stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class textos {
    private final List<String> l = new ArrayList<>();
    private final int col;
    private final String moeda;

    private textos(Map<String, String> p) {
        col = estado.i(p, "colunas") > 0 ? estado.i(p, "colunas") : 32;
        moeda = estado.s(p, "moeda").isEmpty() ? "R$" : estado.s(p, "moeda");
    }

    private void t(String s) {
        l.add(s);
    }

    private void c(String s) {
        l.add(s.length() >= col ? s : " ".repeat((col - s.length()) / 2) + s);
    }

    private void lr(String a, String b) {
        int n = col - a.length() - b.length();
        l.add(n >= 1 ? a + " ".repeat(n) + b : a + " " + b);
    }

    private void tr() {
        l.add("-".repeat(col));
    }

    private String m(double v) {
        return moeda + " " + estado.moeda(v);
    }

    private void topo(estado.loja lj) {
        c(lj.nome);
        c("CNPJ: " + lj.documento);
        tr();
    }

    private static JSONObject saida(Map<String, String> p, List<String> texto, List<String> aut) throws Exception {
        int app = estado.i(p, "app");
        String t = String.join("\n", texto), a = String.join("\n", aut);
        if (app == 0) {
            t = "<pre>" + html(t) + "</pre>";
            a = a.isEmpty() ? "" : "<pre>" + html(a) + "</pre>";
        }
        JSONObject r = estado.ok().put("aut", a);
        return app == 1 || app == 2 || app == 6 || app == 9 ? r.put("texto", new JSONArray().put(t)) : r.put("texto", t);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JSONObject cupom(estado e, estado.loja lj, Map<String, String> p) throws Exception {
        textos x = new textos(p);
        int tipo = estado.i(p, "tipo");
        estado.caixa cx = tipo >= 10 ? e.caixa(estado.i(p, "caixaId"), false) : null;
        x.topo(lj);
        if (tipo == 10) {
            estado.suprimento s = null;
            for (estado.suprimento y : e.suprimentos) if (y.caixa == cx.id) s = y;
            if (s == null) throw new estado.erro("Nenhum suprimento lançado neste caixa.");
            x.c("COMPROVANTE DE SUPRIMENTO");
            x.t("Caixa: " + cx.pdv + "  " + s.data);
            x.lr("Valor", x.m(s.valor));
            if (!s.motivo.isEmpty()) x.t("Motivo: " + s.motivo);
            x.t("");
            x.t("Assinatura: " + "_".repeat(Math.max(1, x.col - 12)));
            return saida(p, x.l, List.of());
        }
        if (tipo == 11) {
            estado.cupom s = null;
            for (estado.cupom y : e.cupons.values()) if (y.sangria && y.caixa == cx.id && y.status.equals("fechado")) s = y;
            if (s == null) throw new estado.erro("Nenhuma sangria lançada neste caixa.");
            x.c("COMPROVANTE DE SANGRIA");
            x.t("Caixa: " + cx.pdv + "  " + s.data);
            for (estado.pagamento g : s.pagamentos) x.lr(g.nome, x.m(g.valor));
            x.tr();
            x.lr("TOTAL", x.m(s.pago()));
            if (!s.motivo.isEmpty()) x.t("Motivo: " + s.motivo);
            x.t("");
            x.t("Assinatura: " + "_".repeat(Math.max(1, x.col - 12)));
            return saida(p, x.l, List.of());
        }
        estado.cupom k = e.cupom(estado.i(p, "cupom"));
        if (k.sangria) throw new estado.erro("Cupom não encontrado.");
        boolean preco = estado.i(p, "preco") == 1;
        if (k.status.equals("cancelado")) x.c("*** CUPOM CANCELADO ***");
        if (tipo == 1 || k.status.equals("aberto")) x.c("CONFERÊNCIA - SEM VALOR FISCAL");
        else if (k.nfce > 0 && k.sat == 1) x.c("Extrato CF-e SAT nº " + k.nfce);
        else if (k.nfce > 0) x.c("DANFE NFC-e - Documento Auxiliar da Nota Fiscal de Consumidor Eletrônica");
        else x.c("CUPOM NÃO FISCAL");
        x.t("Cupom #" + k.numero + "  " + k.data);
        estado.cliente cl = e.clientes.get(k.pessoa);
        if (cl != null) x.t("Cliente: " + cl.nome + " - " + cl.cgc);
        else if (!k.documento.isEmpty()) x.t("Consumidor: " + k.documento);
        if (k.atendimento.equals("DELIVERY")) x.t("DELIVERY - entrega: " + k.entrega);
        x.tr();
        int n = 0;
        for (estado.item it : k.itens) {
            x.t(String.format("%03d %s", ++n, it.nome));
            if (preco) {
                x.lr("    " + estado.num(it.qtde) + " " + it.sigla + " x " + estado.moeda(it.unitario), estado.moeda(it.bruto()));
                if (it.desconto > 0) x.lr("    Desconto", "-" + estado.moeda(it.desconto));
            } else {
                x.t("    " + estado.num(it.qtde) + " " + it.sigla);
            }
        }
        x.tr();
        x.lr("Qtde. total de itens", Integer.toString(n));
        if (preco) {
            x.lr("VALOR TOTAL", x.m(k.total()));
            for (estado.pagamento g : k.pagamentos) x.lr(g.nome + (g.parcelas > 1 ? " " + g.parcelas + "x" : ""), x.m(g.valor));
            if (k.troco > 0) x.lr("Troco", x.m(k.troco));
        }
        x.t("Vendedor: " + e.vendedores.getOrDefault(k.vendedor, Integer.toString(k.vendedor)));
        List<String> aut = new ArrayList<>();
        if (tipo == 0 && k.nfce > 0) {
            x.t((k.sat == 1 ? "CF-e SAT" : "NFC-e") + " nº " + k.nfce + " Série 001 " + k.data_nfce);
            aut.add("Consulte pela Chave de Acesso em");
            aut.add(k.url_chave);
            aut.add(k.chave.replaceAll("(.{4})", "$1 ").trim());
            if (!k.protocolo.isEmpty()) aut.add("Protocolo de autorização: " + k.protocolo);
        }
        return saida(p, x.l, aut);
    }

    @SuppressWarnings("unchecked")
    static JSONObject fechamento(estado e, estado.loja lj, Map<String, String> p) throws Exception {
        textos x = new textos(p);
        estado.caixa cx = e.caixa(estado.i(p, "caixaId"), false);
        Map<String, Object> r = e.resumo(cx);
        x.topo(lj);
        x.c("FECHAMENTO DE CAIXA");
        x.t("Caixa: " + cx.pdv + "  Turno: " + e.turnos.getOrDefault(cx.turno, ""));
        x.t("Operador: " + e.vendedores.getOrDefault(cx.vendedor, Integer.toString(cx.vendedor)));
        x.t("Abertura: " + cx.abertura);
        if (!cx.aberto) x.t("Fechamento: " + cx.fechamento);
        x.tr();
        String[][] campos = {{"trocoInicial", "Troco inicial"}, {"recebido", "Recebimento vendas"}, {"convenio", "Recebimento convênio"},
                {"suprimento", "Suprimento"}, {"pagamento", "Pagamento de contas"}, {"sangria", "Sangria"}, {"totalCaixa", "Total do caixa"},
                {"devido", "Total devido (dinheiro)"}, {"notas", "Total em notas fiscais"}};
        for (String[] c : campos) x.lr(c[1], x.m((Double) r.get(c[0])));
        x.tr();
        x.c("RECEBIMENTOS POR FORMA");
        for (Map.Entry<Integer, Double> g : ((Map<Integer, Double>) r.get("por")).entrySet()) {
            x.lr(e.numerarios.get(g.getKey()).nome, x.m(g.getValue()));
        }
        x.tr();
        x.lr("Cupons finalizados", r.get("fechados").toString());
        x.lr("Cupons cancelados", r.get("cancelados").toString());
        return saida(p, x.l, List.of());
    }
}
