package br.com.lanlador.lmbike.utils.storage;

import android.os.Environment;

import br.com.lanlador.lmbike.utils.Utils;

import java.io.File;
import java.util.Vector;

/**
 * Rotinas para trabalhar com arquivos de expansão (OBB) do Android
 */
public class ExpansionFiles extends Utils {

    public static final String EXP_PATH = "/Android/obb/";


    /**
     * Extrai o arquivo de expansão principal na pasta configurada
     * por parametro
     *
     * @param destino - Caminho para colocar o arquivo extraido do arquivo zip
     */
    public static void criaAssetsIniciais(String destino) {
        int versionCode = getPackageInfo().versionCode;
        // With patch version 0 only the main OBB is searched, so obb[0] is the main file. Without
        // the OBB folder (expansion not downloaded yet) there is nothing to extract.
        String[] obb = getAPKExpansionFiles(getContext().getPackageName(), versionCode, 0);
        if (obb.length == 0) {
            return;
        }

        File desc = new File(destino);
        ZipHelper z = new ZipHelper();
        z.unzip(obb[0], desc);
    }


    /**
     * Function for finding the OBB files for the given application.
     * Will search for both main and patch OBB files in that order.
     *
     * @param packageName The package name, used to find the OBB directory
     * @param mainVer     The main version number; set to zero if you don't want
     *                    the primary OBB
     * @param patchVer    the patch file number; set to zero if you only want the
     *                    main OBB
     * @return The paths of the main and patch OBB files
     */
    public static String[] getAPKExpansionFiles(String packageName,
                                                int mainVer,
                                                int patchVer) {
        Vector<String> ret = new Vector<String>();
        File root;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStorageDirectory();
        } else {
            // When external storage is not mounted, the OBB folder is looked for under the system
            // root instead.
            root = Environment.getRootDirectory();
        }
        File expPath = new File(root.toString() + EXP_PATH + packageName);
        if (expPath.exists()) {
            if (mainVer > 0) {
                String strMainPath;
                File main;
                // Counts mainVer down until a file exists. For example, mainVer 5 with only main.3
                // on disk tries 5, 4 and 3, and returns main.3. If no version exists, the loop
                // stops at version 1 and that path is returned unchecked.
                do {
                    strMainPath = expPath + File.separator + "main." +
                            mainVer + "." + packageName + ".obb";
                    main = new File(strMainPath);
                } while (--mainVer > 0 && !main.exists());
                ret.add(strMainPath);
            }
            if (patchVer > 0) {
                String strPatchPath = expPath + File.separator + "patch." +
                        patchVer + "." + packageName + ".obb";
                File main = new File(strPatchPath);
                // Unlike the main path, the patch path is added only when it is an existing
                // regular file.
                if (main.isFile()) {
                    ret.add(strPatchPath);
                }
            }
        }
        // The array holds the main path first and then the patch path, so its length is 0 to 2.
        String[] retArray = new String[ret.size()];
        ret.toArray(retArray);
        return retArray;
    }


}
