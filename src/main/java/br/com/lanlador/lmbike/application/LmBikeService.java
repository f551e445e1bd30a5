/*
 * Holds a lazily created, process-wide AuthenticatedWebService built over the Retrofit WebService
 * interface. init picks the development or production endpoint on its first call and returns that
 * same instance afterwards. LmBikeApp calls it during startup and hands the result to
 * ResourceSync.
 */
package br.com.lanlador.lmbike.application;

import br.com.lanlador.lmbike.models.Banner;
import br.com.lanlador.lmbike.models.Codigo;
import br.com.lanlador.lmbike.models.Foto;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.models.ProdutoPacote;
import br.com.lanlador.lmbike.models.Video;
import br.com.lanlador.lmbike.utils.resources.AppEnvironment;
import br.com.lanlador.lmbike.utils.sync.AuthenticatedWebService;

import java.util.List;

import retrofit.http.GET;

/**
 *
 * Serviço de acesso aos dados na API REST
 *
 */
public class LmBikeService {

    private static AuthenticatedWebService<WebService> ws;

    private static final String PRIVATE_KEY = "KEY";

    /**
     *
     * Inicializar o Singleton da API
     *
     * @return Instância de AuthenticatedWebService
     */
    public static AuthenticatedWebService<WebService> init() {

        // The endpoint is fixed when the instance is first created; a later change in
        // AppEnvironment does not affect the returned instance.
        if(ws == null) {
            String url = AppEnvironment.isDevelopment() ? WebService.ENDPOINT_DEV : WebService.ENDPOINT_PROD;

            ws = new AuthenticatedWebService<>(WebService.class, url, PRIVATE_KEY);
        }

        return ws;
    }

    /**
     *
     * Definição da interface de acesso
     *
     */
    public interface WebService {

        /**
         * LmBikeApp.DEVICES_URL is built on this same production host.
         */
        String ENDPOINT_PROD = "https://sync.catalog.example";
        String ENDPOINT_DEV = "http://localhost:3000";

        /**
         * All ten list methods share this template and take no arguments, so they differ only in
         * the element type they return.
         */
        String LIST = "/ws/{tipo}/{device}/{timestamp}/{token}";

        @GET(LIST)
        List<Banner> getBanner();

        @GET(LIST)
        List<Post> getPost();

        @GET(LIST)
        List<Marca> getMarca();

        @GET(LIST)
        List<Grupo> getGrupo();

        @GET(LIST)
        List<Video> getVideo();

        @GET(LIST)
        List<Produto> getProduto();

        @GET(LIST)
        List<Codigo> getCodigo();

        @GET(LIST)
        List<Foto> getFoto();

        @GET(LIST)
        List<Pacote> getPacote();

        @GET(LIST)
        List<ProdutoPacote> getProdutoPacote();
    }

}
