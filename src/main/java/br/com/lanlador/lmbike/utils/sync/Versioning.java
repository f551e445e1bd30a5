/*
 * Saves a new version record for each class in the map that has no record yet. Each record gets a
 * sequential id, the class's simple name, the given timestamp, a zero and the map's string value.
 */
package br.com.lanlador.lmbike.utils.sync;

import br.com.lanlador.lmbike.models.ModeloVersao;
import br.com.lanlador.lmbike.utils.Utils;

import java.util.Map;

public class Versioning extends Utils {

    /**
     * Cria versões para as classes que ainda não possuem uma versão registrada.
     */
    public static void createVersions(Map<Class<?>, String> classes, long timestamp) {

        long ids = 0;

        for (Map.Entry<Class<?>, String> entry : classes.entrySet()) {

            if (ModeloVersao.daClasse(entry.getKey().getSimpleName()) == null) {

                // ids restarts at 0 on each call and counts only the records created in that call,
                // so the first new record gets id 1.
                ++ids;
                ModeloVersao versao = new ModeloVersao(ids, entry.getKey().getSimpleName(),
                        timestamp, 0, entry.getValue());
                versao.save();

            }

        }

    }

}
