package br.com.lanlador.lmbike.utils.sync;

import android.content.res.AssetManager;

import br.com.lanlador.lmbike.utils.Utils;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.data.Model;
import br.com.lanlador.lmbike.utils.resources.FileUtils;
import br.com.lanlador.lmbike.utils.ui.Imagem;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Popula o banco com os seeds iniciais
 */
public final class ResourceSeed extends Utils {

    /**
     * Each model class is read from its own seed file and inserted without model callbacks.
     */
    public static void carregaSeeds(Class<? extends SynchronizedModel>[] models, boolean isGeral) throws IOException, ClassNotFoundException{
        for (Class<?> classe : models) {
           List<Model> objs = parseSeedClasse(classe,isGeral);
           DBWrapper.insertWithoutCallbacks(objs);
        }
    }


    public static String loadJSONFromAsset(String arquivo, AssetManager mng) {
        String json = null;
        try {
            InputStream is = mng.open(arquivo);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Converte o JSON para um Array de Model`s
     *
     * @param classe - Classe que vai representar o Model
     * @return - Retorna um array de Model`s com objetos do tipo da classe
     * @throws IOException - Se o arquivo de seed não puder ser lido
     */
    public static <T> List<T> parseSeedClasse(Class<?> classe, boolean isGeral) throws IOException, ClassNotFoundException {
        List<Object> objs = new ArrayList<>();

        Gson g = new Gson();
        // The path is seed/geral/<Class>.json, or seed/<screen size>/<Class>.json, for example
        // seed/800/Foto.json.
        JsonReader reader = new JsonReader(new InputStreamReader(getContext().getAssets().open("seed/"+ (isGeral ? "geral" : ViewHelper.getScreenSize()) + "/" + classe.getSimpleName() + ".json")));
        JsonParser parser = new JsonParser();
        JsonArray dados = parser.parse(reader).getAsJsonArray();
        reader.close();

        for (JsonElement data : dados) {
            Object obj = g.fromJson(data, classe);
            objs.add(obj);
        }

        // Unchecked cast. Every element is an instance of classe.
        return (List<T>) objs;
    }


    /**
     * Copia imagens do assets para o nível de armazenamento correto
     */
    public static void copyAssetsFromClass(Class<? extends SynchronizedModel> klass, SynchronizedModel obj) {
        AssetManager assetManager = getContext().getAssets();
        try {
            for (String campo : obj.getImageFields()) {
                Field f = obj.getClass().getDeclaredField(campo);
                f.setAccessible(true);

                // A null image field throws here. The catch below then skips all remaining fields.
                String url = f.get(obj).toString();

                File output = new File(Imagem.obtemPathImagem(obj.baseUrl(), url, obj.getClass().getSimpleName(), obj.objectId()));

                // Every file in images/<baseUrl>/<objectId> is copied under its own name beside the
                // output path, so the field's file is the asset of the same name.
                for (String file : assetManager.list("images/" + obj.baseUrl() + "/" + obj.objectId())) {
                    InputStream in = assetManager.open("images/" + obj.baseUrl() + "/" + obj.objectId() + "/" + file);
                    OutputStream out = new FileOutputStream(new File(output.getParentFile(), file));
                    try {
                        FileUtils.copyFile(in, out);
                        out.flush();
                    } finally {
                        out.close();
                        in.close();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure stops the copy and is only logged.
            e.printStackTrace();
        }
    }
}
