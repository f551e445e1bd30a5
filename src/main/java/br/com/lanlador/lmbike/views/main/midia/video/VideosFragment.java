package br.com.lanlador.lmbike.views.main.midia.video;

import android.view.View;
import android.widget.AdapterView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Video;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.utils.resources.DateUtils;
import br.com.lanlador.lmbike.views.adapters.VideosAdapter;
import br.com.lanlador.lmbike.views.main.midia.MidiaBaseFragment;

import java.sql.Timestamp;
import java.util.HashMap;

/**
 * Fragment que lista todos os videos
 * <p/>
 * ela extende de {@link br.com.lanlador.lmbike.views.main.midia.MidiaBaseFragment}
 */
public class VideosFragment extends MidiaBaseFragment {


    private VideosAdapter mAdapter;
    /**
     * The data map of the last clicked row. It is only read inside eventoItemList.
     */
    private HashMap<String, Object> mClickedElement;

    /*
     * #################################################
     * ############ CONSTRUTOR ##############
     * #################################################
     */


    public VideosFragment() {
        super(R.string.videos);
    }

    /*
     * #################################################
     * ############ MÉTODOS PERSONALIZADOS ##############
     * #################################################
     */


    /**
     * Este método é responsável pela inicialização dos componentes do fragment:
     * cria o adapter, o atribui à lista e o preenche com os vídeos.
     *
     * @param views <code>root</code> a view raiz.
     * @param view a view do fragment.
     */
    @Override
    protected void inicializaComponentsMidia(View views, View view) {
        mAdapter = new VideosAdapter(getActivity());
        getListMidia().setAdapter(mAdapter);
        // Runs after the adapter is created and attached, since seed adds every item through
        // mAdapter.
        seed();
    }

    private void seed() {
        for (final Video video : Video.obterVideosPorDataDesc()) {
            // criado_em is in seconds and Timestamp expects milliseconds. For example,
            // 1,500,000,000 s becomes 1,500,000,000,000 ms before being formatted as dd/MM/yyyy.
            mAdapter.addItem(video.getId(), video.getThumbUrl(), video.getUrl(), video.getNome(),
                    video.getDescricao(), DateUtils.formatTimestamp(new Timestamp(video.getCriado_em() * 1000), "dd/MM/yyyy"),
                    video.getTipo());
        }
    }

    /**
     * Abre o vídeo do item clicado na lista.
     *
     * @see <code>ListView.setOnItemClickListener</code>
     */
    @Override
    protected void eventoItemList(final AdapterView<?> adapter, final View view, final int position, final long obj) {
        mClickedElement = mAdapter.getItem(position);
        // The row's "video" entry holds the URL that VideoFragment loads.
        String url = (String) mClickedElement.get("video");
        CustomUtilsApp.abreVideo(getFragmentManager().beginTransaction(), url);
    }
}
