/*
 * Connects the app with the camera, the gallery and the public Pictures folder, and prepares
 * 150×150 avatar images. The picking methods only start activities from a Fragment with a request
 * code chosen by the caller, so their results arrive in that fragment's onActivityResult.
 * acaoTakePicture relies on getOutputMediaFile for its target file. The avatar methods write into
 * a hidden ".lmbike" folder on external storage. One resizes a local image through Imagem; the
 * other downloads on an AsyncTask and shows the result with Picasso.
 */
package br.com.lanlador.lmbike.utils.resources;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;

import br.com.lanlador.lmbike.utils.Utils;
import br.com.lanlador.lmbike.utils.storage.FileDir;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class MobileGalleryWrapper extends Utils {
    private static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * imagePath is a file path. If the extension is unknown the MIME type is null.
     */
    public static void openInGallery(String imagePath) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW);

        File file = new File(imagePath);

        //get the extension of the file and create a mimetype from it.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        //set the data and type, now android knows which program is the right program to launch the file with.
        myIntent.setDataAndType(Uri.fromFile(file), mimetype);
        // getContext() is the application context, so the activity needs a task of its own.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getContext().startActivity(myIntent);
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for any image a picker can open as a stream.
     * The chosen item comes back in the fragment's onActivityResult under code.
     */
    public static void chooseFromGallery(int code, Fragment mFrag) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        mFrag.startActivityForResult(gallery, code);
    }

    /**
     * The camera writes the full-size photo to the EXTRA_OUTPUT Uri, so the returned Uri is how
     * the caller finds the photo afterwards. The extra "path" entry carries the same file as an
     * absolute path.
     */
    public static Uri acaoTakePicture(int code, String folder_save, Fragment mFrag){
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mediaFile = getOutputMediaFile(MEDIA_TYPE_IMAGE, folder_save);
        Uri fileUri = Uri.fromFile(mediaFile);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set the image file name
        camera.putExtra("path", mediaFile.getAbsolutePath());
        mFrag.startActivityForResult(camera, code);
        return fileUri;
    }

    private static Uri getOutputMediaFileUri(int type, String app_name){
        return Uri.fromFile(getOutputMediaFile(type, app_name));
    }

    /**
     * Photos go in Pictures/app_name. null is returned only when that folder is missing and cannot
     * be created.
     */
    public static File getOutputMediaFile(int type, String app_name)
    {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app_name);

        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                return null;
            }
        }

        // Names have one-second resolution, so two calls within the same second give the same
        // file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
    }

    /**
     * Returns the final element of the folder listing, or null when the folder is missing or
     * empty.
     */
    public static File getLastPicture(String app_name){
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app_name);
        File lastFile = null;
        File[] files = mediaStorageDir.listFiles();
        // listFiles() devolve null quando a pasta ainda não existe
        if (files != null) {
            for (File file : files) {
                lastFile = file;
            }
        }
        return lastFile;
    }

    /**
     * The folder is passed to FileDir.deleteDir before the new timestamped file is named inside
     * it. The result of Imagem.resizeImageBy at 150×150 is returned as the avatar path.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static String createAvatar(String img_path) {
        File dir = Environment.getExternalStoragePublicDirectory(".lmbike");
        if (dir != null) {
            FileDir.deleteDir(dir);
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File resized = new File(dir, "IMG_"+ timeStamp + ".jpg");
        return Imagem.resizeImageBy(img_path, 150, 150, resized);
    }

    /**
     * Returns at once with the path the background task will write, avatar-fb.jpg in the .lmbike
     * folder, so the file may not exist yet when the caller reads it. The ImageButton is filled
     * later, on the UI thread.
     */
    public static String downloadFromWebAvatar(String img_path, final ImageButton target) {
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Runs on the UI thread once the file is written; null when nothing was written.
                if (result != null) {
                    Picasso.with(MobileGalleryWrapper.getContext()).load(new File(result)).into(target);
                }
            }

            @Override
            protected String doInBackground(String... args) {
                URL myFileUrl = null ;
                try {
                    myFileUrl = new URL(args[0]);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                InputStream is = null;
                try {
                    HttpURLConnection conn= (HttpURLConnection)myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File dir = Environment.getExternalStoragePublicDirectory(".lmbike");
                // Goes on only if the download opened and the folder exists or could be created.
                if (is != null && !(!dir.exists() && !dir.mkdirs())) {
                    BufferedInputStream buf = new BufferedInputStream(is);
                    Bitmap decoded = BitmapFactory.decodeStream(buf);
                    // The image is forced to 150×150 without keeping its aspect ratio and without
                    // filtering.
                    Bitmap scaled = Bitmap.createScaledBitmap(decoded, 150, 150, false);

                    // Every download writes to the same avatar-fb.jpg, replacing the previous one.
                    File file = new File(dir, "avatar-fb.jpg");
                    try {
                        FileOutputStream fOut = new FileOutputStream(file);
                        // JPEG quality 100 is the highest setting. Both bitmaps are recycled after
                        // the stream is closed, which frees their pixel memory.
                        scaled.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                        fOut.close();

                        decoded.recycle();
                        scaled.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return file.getAbsolutePath();
                }

                return null;
            }
        };
        task.execute(img_path);

        // Built the same way as the path in doInBackground, so it names the file the task writes.
        return Environment.getExternalStoragePublicDirectory(".lmbike").getAbsolutePath() + File.separator + "avatar-fb.jpg";
    }
}
