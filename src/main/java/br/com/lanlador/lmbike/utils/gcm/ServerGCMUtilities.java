package br.com.lanlador.lmbike.utils.gcm;

import android.app.Activity;

import br.com.lanlador.lmbike.application.LmBikeApp;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.utils.net.RestHelper;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Registra o aparelho para receber push (GCM) e envia o id de registro ao servidor.
 */
public class ServerGCMUtilities {

    /** Número do projeto de push que envia as mensagens. */
    public static final String SENDER_ID = "100000000000";

    public static final String PREF_REG_ID = "gcm_registration_id";

    /**
     * Roda fora da thread de UI. O id só é guardado depois que o servidor o aceita, então um envio
     * que falhou é refeito na próxima abertura; com o id guardado nada é enviado de novo.
     */
    public void registrarAppGCM(Activity activity) {
        if (!"".equals(PreferencesWrapper.get(PREF_REG_ID))) {
            return;
        }
        try {
            String regId = GoogleCloudMessaging.getInstance(activity).register(SENDER_ID);

            Map<String, Object> data = new HashMap<String, Object>();
            data.put("registration_id", regId);
            data.put("plataforma", "android");

            if (RestHelper.sendPost(LmBikeApp.DEVICES_URL, data)) {
                PreferencesWrapper.put(PREF_REG_ID, regId);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
