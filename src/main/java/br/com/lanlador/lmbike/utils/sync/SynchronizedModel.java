/*
 * Base for models synced from the server: it keeps the server's validation errors and, through
 * syncCallbacks, queues missing images before the subclass's afterSync. baixaImagens reads each
 * field named by getImageFields by reflection and asks ImageSync to download it unless the marker
 * file destino_ exists, which ImageSync creates only after saving the image.
 */
package br.com.lanlador.lmbike.utils.sync;

import br.com.lanlador.lmbike.utils.data.Model;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public abstract class SynchronizedModel extends Model {

    private Map<String, List<String>> errors;

    public Map<String, List<String>> getErrors() {
        return errors;
    }

    public void setErrors(Map<String, List<String>> errors) {
        this.errors = errors;
    }

    public boolean anyErrors() {
        return (errors != null) && (errors.size() > 0);
    }

    /**
     * Para cada campo em `getImageFields` ele verifica se o arquivo de validação
     * da imagem existe, senão existir chama a sincronização da imagem
     */
    public final void baixaImagens() {
        try {
            for (String campo : getImageFields()) {
                // getDeclaredField looks only at the runtime class, not its superclasses; a
                // missing name throws, and the catch below skips the remaining fields.
                Field f = getClass().getDeclaredField(campo);
                f.setAccessible(true);
                if (f.get(this) != null && !f.get(this).toString().isEmpty()) {

                    String url = f.get(this).toString();

                    String destino = Imagem.obtemPathImagem(baseUrl(), url, this.getClass().getSimpleName(), objectId());

                    File valImg = new File(destino + "_");
                    if (!valImg.exists()) {
                        ImageSync.downloadImagem(url, destino);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void syncCallbacks() {
        baixaImagens();
        afterSync();
    }

    public abstract String[] getImageFields();

    public abstract void afterSync();

    @Override
    public abstract void afterSave();
}
