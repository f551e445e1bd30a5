/*
 * Creates Retrofit proxies for a service interface whose requests are signed. Each call to a with*
 * method builds a fresh RestAdapter. Its interceptor collects the entity type, a timestamp and an
 * optional id into a parameter map and sends the ordinary entries as query parameters. It then
 * signs the map's values plus the private key with SHA-256, sending the result as an AUTHORIZATION
 * header and as path parameters. Timestamps come from the Joda clock, whose offset is set from the
 * server's last-update endpoint: the constructor starts an asynchronous sync, and a request made
 * before any sync succeeded runs a blocking one.
 */
package br.com.lanlador.lmbike.utils.sync;

import android.util.Log;

import br.com.lanlador.lmbike.utils.resources.AppEnvironment;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;

public class AuthenticatedWebService<T> {

    private String endpoint;
    private String privateKey;
    private Class<?> webservice;
    /**
     * False until updateTimeOffset runs, and set back to false by a failed asynchronous sync, so
     * the next getCurrentTime fetches the server time synchronously.
     */
    private boolean timeSynced;

    public AuthenticatedWebService(Class<T> webservice, String endpoint, String privateKey) {
        super();
        this.endpoint = endpoint;
        this.privateKey = privateKey;
        this.webservice = webservice;
        // The timestamp client is itself built with this constructor, so skipping the sync here
        // keeps each timestamp client from starting another sync without end.
        if (webservice != TimestampWebservice.class) {
            setCurrentTime();
        }
    }

    public T withGET(String entity) {
        return withGET(entity, null, null);
    }

    public T withGET(String entity, String id) {
        return withGET(entity, id, null);
    }

    public T withGET(String entity, Map<String, String> query) {
        return withGET(entity, null, query);
    }

    public T withGET(String entity, String id, Map<String, String> query) {
        return with("GET", entity, id, query);
    }

    public T withPOST(String entity, Map<String, String> body) {
        return with("POST", entity, null, body);
    }

    public T withPOST(String entity, String id, Map<String, String> body) {
        return with("POST", entity, id, body);
    }

    /**
     * A null map becomes an empty one. The interceptor captures this map and writes into it on
     * every request made through the returned proxy.
     */
    private T with(String method, String entity, String id, Map<String, String> query) {
        query = (query != null ? query : new HashMap<String, String>());
        RestAdapter restAdapter = restAdapter(requestParams(method, entity, id, query));
        return (T) restAdapter.create(webservice);
    }

    private RestAdapter restAdapter(RequestInterceptor interceptor) {
        final RestAdapter.LogLevel logLevel = (AppEnvironment.isDevelopment() ? RestAdapter.LogLevel.NONE : RestAdapter.LogLevel.BASIC);
        return new RestAdapter.Builder()
                .setConverter(new GsonConverter(jsonParser()))
                .setClient(httpClient())
                .setEndpoint(endpoint)
                .setRequestInterceptor(interceptor)
                .setLogLevel(logLevel)
                .build();
    }

    private Client httpClient() {
        final OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(45, TimeUnit.SECONDS);

        return new OkClient(client);
    }

    private Gson jsonParser() {
        // Java fields map to snake_case keys, so a lastUpdate field reads last_update; dates must
        // look like yyyy-MM-dd HH:mm:ss followed by a zone offset.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd HH:mm:ssZ")
                .create();
    }

    private RequestInterceptor requestParams(final String method, final String entity, final String id, final Map<String, String> params) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                Map<String, String> defaultParams = params;
                // For POST the parameters start in a new map, so the caller's body values are not
                // sent as query parameters; they are still signed, because the built entries are
                // then merged into the body map that the token is computed over.
                if (method.equals("POST"))
                    defaultParams = new HashMap<String, String>();

                defaultParams.put("tipo", entity);
                // A caller-supplied timestamp wins, and the timestamp service's own requests carry
                // none; calling getCurrentTime here may block on a server round trip.
                if ((webservice != TimestampWebservice.class) && !defaultParams.containsKey("timestamp"))
                    defaultParams.put("timestamp", "" + getCurrentTime());
                if (id != null) {
                    defaultParams.put("id", id);
                    request.addPathParam("codigo", defaultParams.get("id"));
                }

                for (Map.Entry<String, String> entry : defaultParams.entrySet()) {
                    // id and tipo travel only as path parameters, and entries with null values are
                    // sent nowhere.
                    if (!entry.getKey().equals("id") && !entry.getKey().equals("tipo") && entry.getValue() != null)
                        request.addQueryParam(entry.getKey(), entry.getValue());
                }

                params.putAll(defaultParams);
                String tokenized = authorizationToken(entity, id, params);
                request.addHeader("AUTHORIZATION", "Token token=\"" + tokenized + "\"");
                // The timestamp service gets only tipo; other services also get device, timestamp
                // and the token whenever they are present.
                request.addPathParam("tipo", params.get("tipo"));
                if (webservice != TimestampWebservice.class) {
                    if (params.get("device") != null)
                        request.addPathParam("device", params.get("device"));
                    if (params.get("timestamp") != null)
                        request.addPathParam("timestamp", params.get("timestamp"));
                    if (tokenized != null)
                        request.addPathParam("token", tokenized);
                }
            }
        };
    }

    /**
     * Example: with params {tipo=bike, timestamp=1700} the sorted keys give the string 1700bike,
     * the private key is appended, and the SHA-256 digest is returned as 64 lowercase hex
     * characters.
     */
    private String authorizationToken(String entity, String id, Map<String, String> query) {
        String token = getParamsToken(entity, id, query);
        token += privateKey;

        byte[] encoded = DigestUtils.sha256(token);
        return new String(Hex.encodeHex(encoded));
    }

    private String getParamsToken(String entity, String id, Map<String, String> query) {
        String params = "";
        // Keys are sorted so the string does not depend on HashMap iteration order; only values
        // are joined, without separators, and null values are skipped.
        Set<String> keys = new TreeSet<String>(query.keySet());
        for (String key : keys) {
            if (query.get(key) != null)
                params += query.get(key);
        }

        return params;
    }

    private void setCurrentTime() {
        TimestampWebservice ws = new AuthenticatedWebService<TimestampWebservice>(TimestampWebservice.class, endpoint, privateKey).withGET("timestamp");
        ws.getTimestampAsync(new Callback<Object>() {
            @Override
            public void success(Object obj, Response response) {
                // The response is parsed as an untyped Gson map, where JSON numbers arrive as
                // Double; last_update is in seconds.
                long timestamp = ((Double) ((LinkedTreeMap) obj).get("last_update")).longValue();
                updateTimeOffset(timestamp);
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                Log.e("=======", "TIME SYNC FAIL");
                timeSynced = false;
            }
        });
    }

    /**
     * Blocking variant, run on whichever thread builds the request; a failure here throws out of
     * the interceptor instead of leaving timeSynced false.
     */
    private void setCurrentTimeNow() {
        TimestampWebservice ws = new AuthenticatedWebService<TimestampWebservice>(TimestampWebservice.class, endpoint, privateKey).withGET("timestamp");
        updateTimeOffset(((Double) ((LinkedTreeMap) ws.getTimestamp()).get("last_update")).longValue());
    }

    private interface TimestampWebservice {
        @GET("/ws/last-update")
        void getTimestampAsync(Callback<Object> callback);

        @GET("/ws/last-update")
        Object getTimestamp();
    }

    private long getCurrentTime() {
        if (!timeSynced) {
            setCurrentTimeNow();
        }

        DateTime date = new DateTime();
        return date.getMillis() / 1000L;
    }

    private void updateTimeOffset(long timestamp) {
        // Example: the server says 1000 s while the device reads 999500 ms, so the offset is +500
        // ms. The offset is process-wide and shifts every later Joda DateTime, not only this
        // class's timestamps.
        long offset = (timestamp * 1000L) - System.currentTimeMillis();
        DateTimeUtils.setCurrentMillisOffset(offset);
        timeSynced = true;
    }
}
