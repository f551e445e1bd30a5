/*
 * Builds and launches share actions: Facebook through the native share dialog or a web dialog,
 * both fed by a Bundle from createFBBundleParams, and Twitter or e-mail through ACTION_SEND
 * intents that carry a file uri for the image. Calls that take no Activity use the application
 * context from Utils, so Utils.init must have run first.
 */
package br.com.lanlador.lmbike.utils.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import br.com.lanlador.lmbike.utils.Utils;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

import java.io.File;

/**
 * Compartilhamento por Facebook, Twitter e e-mail.
 */
public class ShareUtils {

    /**
     * Package the Twitter intent is pinned to before falling back to a chooser.
     */
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    /**
     * Lets callers choose between openFacebookNativeDialog and openWebNativeDialog.
     */
    public static boolean isFacebookNativePresent() {
        return FacebookDialog.canPresentShareDialog(Utils.getContext());
    }

    /**
     * O resultado volta pelo onActivityResult da activity, que o repassa ao uiHelper.
     */
    public static void openFacebookNativeDialog(Activity activity, UiLifecycleHelper uiHelper, Bundle params) {
        uiHelper.trackPendingDialogCall(new FacebookDialog(activity, params).present());
    }

    public static void openWebNativeDialog(Activity activity, Bundle params) {
        // The outcome is only logged; nothing is returned to the caller.
        new WebDialog(activity, params).setOnCompleteListener(new WebDialog.OnCompleteListener() {
            @Override
            public void onComplete(Bundle values, Exception error) {
                // values is read only when there is no error.
                if (error != null) {
                    Log.e("ShareUtils", "Facebook: " + error.toString());
                } else {
                    Log.i("ShareUtils", "Facebook: compartilhado " + values.getString("name"));
                }
            }
        }).show();
    }

    /**
     * The keys are the feed fields both Facebook dialogs read; a null argument is stored as null.
     */
    public static Bundle createFBBundleParams(String link, String name, String picture, String caption, String description) {
        Bundle params = new Bundle();
        params.putString("link", link);
        params.putString("name", name);
        params.putString("picture", picture);
        params.putString("caption", caption);
        params.putString("description", description);
        return params;
    }

    /**
     * Abre o app do Twitter quando instalado; senão o usuário escolhe o app.
     */
    public static void openTwitterShareDialog(String text, String imagePath) {
        Context context = Utils.getContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        intent.setPackage(TWITTER_PACKAGE);
        // When no installed activity handles the pinned intent, the package is cleared so the
        // chooser lists every app that accepts the share.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = Intent.createChooser(intent.setPackage(null), "Twitter");
        }
        // Required because startActivity runs on the application context, not on an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openEmailDialog(Activity activity, String subject, String imagePath) {
        Intent intent = emailIntent(subject);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        activity.startActivity(Intent.createChooser(intent, "E-mail"));
    }

    public static void openEmailDialogWithText(Activity activity, String subject, String text) {
        Intent intent = emailIntent(subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "E-mail"));
    }

    private static Intent emailIntent(String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to e-mail apps.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return intent;
    }
}
