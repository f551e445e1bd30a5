/*
 * Command-line generator that describes the local SQLite schema with greenDAO's generator and
 * writes entity and DAO sources. main creates the shared static Schema. It then uses reflection to
 * call every public static method whose name equals a public field, and each such method adds one
 * entity to the schema and stores it in that field. Entities extend SynchronizedModel, except
 * ModeloVersao and Notificacao, which extend Model. Once the builders have run, generateAll writes
 * the classes into the models and dao packages.
 */
package br.com.lanlador.lmbike.application;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Schema;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LmBikeDaoGenerator {

    /**
     * Being public matters: main finds builders by matching these field names, so a new entity
     * needs a public static Entity field and a public static no-argument method with exactly the
     * same name.
     */
    public static Entity modeloVersao;
    public static Entity banner;
    public static Entity post;
    public static Entity marca;
    public static Entity grupo;
    public static Entity video;
    public static Entity produto;
    public static Entity codigo;
    public static Entity foto;
    public static Entity notificacao;
    public static Entity pacote;
    public static Entity produtoPacote;

    /**
     * Also public fields, but no method shares their names, so the reflection loop skips them.
     */
    public static int DB_VERSION = 1;
    public static String MODELS_PATH = "br.com.lanlador.lmbike.models";
    public static String DAOS_PATH = "br.com.lanlador.lmbike.dao";

    private static Schema schema;

    /**
     * Every builder reads the static schema, which only main assigns, so calling one before main
     * sets it throws NullPointerException.
     */
    public static void modeloVersao() {
        modeloVersao = schema.addEntity("ModeloVersao");
        modeloVersao.setSuperclass("Model");

        modeloVersao.addLongProperty("id").primaryKey();
        modeloVersao.addStringProperty("modelo");
        modeloVersao.addLongProperty("timestamp");
        modeloVersao.addIntProperty("batch");
        modeloVersao.addStringProperty("url");
    }

    public static void banner() {
        banner = schema.addEntity("Banner");
        banner.setSuperclass("SynchronizedModel");

        banner.addLongProperty("id").primaryKey();
        banner.addStringProperty("imagem_src");
        banner.addLongProperty("object_id");
        banner.addStringProperty("object_type");
    }

    public static void post() {
        post = schema.addEntity("Post");
        post.setSuperclass("SynchronizedModel");

        post.addLongProperty("id").primaryKey();
        post.addStringProperty("titulo");
        post.addStringProperty("texto");
        post.addStringProperty("tipo");
        post.addStringProperty("resumo");
        post.addLongProperty("criado_em");
        post.addStringProperty("imagem_src");
    }

    public static void marca() {
        marca = schema.addEntity("Marca");
        marca.setSuperclass("SynchronizedModel");

        marca.addLongProperty("id").primaryKey();
        marca.addStringProperty("nome");
        marca.addStringProperty("imagem_src");
    }

    public static void grupo() {
        grupo = schema.addEntity("Grupo");
        grupo.setSuperclass("SynchronizedModel");

        grupo.addLongProperty("id").primaryKey();
        grupo.addStringProperty("nome");
        grupo.addStringProperty("imagem_src");
        grupo.addLongProperty("grupo_id");
    }

    public static void video() {
        video = schema.addEntity("Video");
        video.setSuperclass("SynchronizedModel");

        video.addLongProperty("id").primaryKey();
        video.addStringProperty("nome");
        video.addStringProperty("url");
        video.addStringProperty("tipo");
        video.addStringProperty("descricao");
        video.addLongProperty("criado_em");
    }

    public static void produto() {
        produto = schema.addEntity("Produto");
        produto.setSuperclass("SynchronizedModel");

        produto.addLongProperty("id").primaryKey();
        // grupo_id, marca_id and subgrupo_id are plain long properties with no toOne relation
        // declared, so the generated entity exposes only the raw id values.
        produto.addLongProperty("grupo_id");
        produto.addLongProperty("marca_id");
        produto.addStringProperty("descricao");
        produto.addStringProperty("informacoes_adicionais");
        produto.addStringProperty("codigo");
        produto.addLongProperty("subgrupo_id");
        produto.addLongProperty("data_lancamento");
        produto.addIntProperty("validade_lancamento");
        produto.addBooleanProperty("mais_pedido");
        produto.addStringProperty("thumbnail_src");
    }

    public static void codigo() {
        codigo = schema.addEntity("Codigo");
        codigo.setSuperclass("SynchronizedModel");

        codigo.addLongProperty("id").primaryKey();
        codigo.addStringProperty("cod");
        codigo.addLongProperty("produto_id");
        codigo.addStringProperty("fabricante");
    }

    public static void foto() {
        foto = schema.addEntity("Foto");
        foto.setSuperclass("SynchronizedModel");

        foto.addLongProperty("id").primaryKey();
        foto.addStringProperty("imagem_src");
        foto.addLongProperty("produto_id");
    }

    public static void notificacao() {
        notificacao = schema.addEntity("Notificacao");
        notificacao.setSuperclass("Model");

        notificacao.addStringProperty("conteudo");
        notificacao.addLongProperty("criada_em");
        // The only key declared with autoincrement, so SQLite never reuses the id of a deleted
        // Notificacao row.
        notificacao.addLongProperty("id").primaryKey().autoincrement();
        notificacao.addBooleanProperty("vista");
    }

    public static void pacote() {
        pacote = schema.addEntity("Pacote");
        pacote.setSuperclass("SynchronizedModel");

        pacote.addLongProperty("id").primaryKey();
        pacote.addStringProperty("nome");
        pacote.addStringProperty("descricao");
        pacote.addStringProperty("imagem_src");
    }

    public static void produtoPacote() {
        produtoPacote = schema.addEntity("ProdutoPacote");
        produtoPacote.setSuperclass("SynchronizedModel");

        produtoPacote.addLongProperty("id").primaryKey();
        produtoPacote.addLongProperty("produto_id");
        produtoPacote.addLongProperty("pacote_id");
    }



    public static void main(String[] args) throws Exception {
        schema = new Schema(DB_VERSION, MODELS_PATH);
        schema.setDefaultJavaPackageDao(DAOS_PATH);

        // Active entities get update, delete and refresh methods bound to a DAO session, and keep
        // sections preserve hand-written code between KEEP markers when sources are regenerated.
        schema.enableActiveEntitiesByDefault();
        schema.enableKeepSectionsByDefault();

        List<String> fields = new ArrayList<>();

        // getFields returns only public fields, including the three configuration fields.
        for(Field field : LmBikeDaoGenerator.class.getFields()) {
            fields.add(field.getName());
        }

        // Each public entity field has a static method of the same name that builds it
        for (Method method : LmBikeDaoGenerator.class.getMethods()) {

            // getMethods also lists inherited Object methods and main itself, none of which share
            // a field name; its order is unspecified, so entities are not guaranteed to be added
            // in source order.
            if(fields.contains(method.getName())) {
                System.out.println(method.getName());

                // The target argument is ignored for static methods; passing the class object just
                // fills the slot.
                method.invoke(LmBikeDaoGenerator.class);
            }

        }

        // The output path is relative to the working directory, so main must be run from the
        // module root.
        new DaoGenerator().generateAll(schema, "./src/");
    }
}
