/*
 * Runs a network call as an AsyncTask and turns Retrofit failures into an alert. Subclasses
 * implement the three onNetwork hooks, and callers chain on, withProgress and with404 before
 * execute. on must be given an activity, since onPreExecute uses it and doInBackground skips the
 * call without it. The progress bar is shown before the call and hidden after it, and a
 * RetrofitError is stored. When the result is null, a Portuguese title and message are chosen and
 * shown in a dialog before onNetworkPostExecute receives the result, null or not.
 */
package br.com.lanlador.lmbike.utils.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.net.SocketTimeoutException;

import retrofit.RetrofitError;
import retrofit.client.Response;

@SuppressWarnings("WeakerAccess")
public abstract class RemoteTask<X, Y, Z> extends AsyncTask<X, Y, Z> {

    private Context activity = null;
    private RetrofitError error = null;
    private AlertDialog errorDialog = null;
    private ProgressBar progress = null;

    private String notFoundTitle;
    private String notFoundMsg;

    protected abstract void onNetworkPreExecute();

    protected abstract Z doNetworkInBackground(X... params);

    protected abstract void onNetworkPostExecute(Z arg);

    public RemoteTask<X, Y, Z> on(Activity activity) {
        this.activity = activity;
        return this;
    }

    public RemoteTask<X, Y, Z> withProgress(ProgressBar progress) {
        this.progress = progress;
        return this;
    }

    public RemoteTask<X, Y, Z> with404(String title, String message) {
        this.notFoundTitle = title;
        this.notFoundMsg = message;
        return this;
    }

    protected Context getActivity() {
        return activity;
    }

    protected RetrofitError getError() {
        return error;
    }

    @Override
    protected final void onPreExecute() {
        // Throws if on() was never called, before the progress bar is shown or the hook runs.
        activity.getApplicationContext();
        if (progress != null) {
            progress.setVisibility(ProgressBar.VISIBLE);
        }

        onNetworkPreExecute();
    }

    @Override
    protected final Z doInBackground(X... params) {
        Z arg = null;

        try {
            if (getActivity() != null) {
                arg = doNetworkInBackground(params);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            this.error = error;
        }

        return arg;
    }

    @Override
    protected final void onPostExecute(Z arg) {
        String title = null;
        String message = null;

        if (progress != null) {
            progress.setVisibility(ProgressBar.GONE);
        }

        // A null result with no stored error, such as a hook returning null or a skipped call,
        // ends in the generic Falha inesperada dialog.
        if (arg == null) {
            if ((getError() != null) && getError().isNetworkError()) {
                Throwable cause = getError().getCause();
                if (cause instanceof SocketTimeoutException) {
                    title = "O servidor demorou demais para responder";
                    message = "Infelizmente, não podemos processar sua requisição, tente novamente mais tarde.";
                } else {
                    title = "Falha na conexão";
                    message = "Você possui uma internet ativa?";
                }
            }

            // Status checks run in order and later ones override: a 404 gets the with404 text when
            // set, otherwise Falha no processamento; a 503 gets Falha no servidor.
            if ((getError() != null) && (getError().getResponse() != null)) {
                Response response = getError().getResponse();

                if (response.getStatus() >= 500) {
                    title = "Falha no servidor";
                    message = "Infelizmente, não podemos processar sua requisição, tente novamente mais tarde.";
                }

                if (response.getStatus() < 500) {
                    title = "Falha no processamento";
                    message = "Infelizmente, não podemos processar sua requisição, tente novamente mais tarde.";
                }

                if (response.getStatus() == 404 && notFoundTitle != null) {
                    title = notFoundTitle;
                    message = notFoundMsg;
                }

                if (response.getStatus() == 408 && notFoundTitle != null) {
                    title = "O servidor do estabelecimento não está respondendo";
                    message = "Infelizmente, não podemos processar sua requisição, tente novamente mais tarde.";
                }
            }

            if (title == null) {
                title = "Falha inesperada";
                message = "Infelizmente, não podemos processar sua requisição, tente novamente mais tarde.";
            }
        }

        // A non-null result leaves title null, so no dialog appears.
        if ((activity != null) && (title != null)) {
            errorDialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .show();
        }

        // Runs after the dialog is shown, with null on failure, so implementations must handle a
        // null argument.
        onNetworkPostExecute(arg);
    }
}
