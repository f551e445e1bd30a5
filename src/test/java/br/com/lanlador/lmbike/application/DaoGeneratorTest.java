/*
 * Runs LmBikeDaoGenerator in a separate JVM inside a temporary folder. It then checks that one
 * entity class and one DAO are written for each public Entity field, plus DaoMaster and
 * DaoSession.
 */
package br.com.lanlador.lmbike.application;

import de.greenrobot.daogenerator.Entity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DaoGeneratorTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void writesAnEntityAndADaoForEveryEntityOfItsSchema() throws Exception {
        File raiz = pasta.getRoot();
        // The generated sources are looked for under src, relative to the working directory, so
        // src is created first.
        new File(raiz, "src").mkdir();
        // Uses the test's own classpath and the temporary folder as working directory; output goes
        // to log.txt and the exit code must be 0.
        Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), LmBikeDaoGenerator.class.getName())
                .directory(raiz).redirectErrorStream(true).redirectOutput(new File(raiz, "log.txt")).start();
        assertEquals(0, p.waitFor());

        List<String> entidades = new ArrayList<>();
        for (Field f : LmBikeDaoGenerator.class.getFields()) {
            if (f.getType() == Entity.class) {
                // Capitalises the field name into the class name, e.g. produtoPacote becomes
                // ProdutoPacote.
                entidades.add(Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1));
            }
        }
        assertEquals(12, entidades.size());
        File base = new File(raiz, "src/br/com/lanlador/lmbike");
        for (String e : entidades) {
            assertTrue(e, new File(base, "models/" + e + ".java").isFile());
            assertTrue(e + "Dao", new File(base, "dao/" + e + "Dao.java").isFile());
        }
        assertTrue(new File(base, "dao/DaoMaster.java").isFile());
        assertTrue(new File(base, "dao/DaoSession.java").isFile());
    }
}
