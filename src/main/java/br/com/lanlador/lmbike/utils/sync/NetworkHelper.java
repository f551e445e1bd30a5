/*
 * Answers whether the device has a connected network, using the application context from Utils.
 */
package br.com.lanlador.lmbike.utils.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import br.com.lanlador.lmbike.utils.Utils;

public class NetworkHelper extends Utils {

    /**
     * True when the system reports a connected active network.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo rede = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return rede != null && rede.isConnected();
    }
}
