/*
 * Base for screens that show one post in a WebView with optional previous, next and share buttons.
 * Subclasses supply prevNews and nextNews. botoesNavegacao dispatches a button tap by its id to
 * them or to shareThis, and setNavigate shows or hides the whole navigation bar.
 */
package br.com.lanlador.lmbike.views.main.midia;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.base.BaseFragment;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

public abstract class PostBaseFragment extends BaseFragment {

    protected abstract void prevNews();

    protected abstract void nextNews();

    @InjectView(R.id.contentView)
    WebView content;

    @InjectView(R.id.navNews)
    LinearLayout mNavNews;


    @InjectView(R.id.btnNext)
    @Optional
    public ImageButton btnNext;

    @InjectView(R.id.btnPrev)
    @Optional
    public ImageButton btnPrev;

    public PostBaseFragment() {
        super(R.layout.fragment_post);
    }

    public PostBaseFragment(int title) {
        super(R.layout.fragment_post, title);
    }

    @Override
    protected void inicializaComponents(View parent, View view) {

    }

    protected WebView getWebView(){
        // Each call makes the WebView background transparent before returning it, so content
        // loaded through this getter shows over a transparent background.
        content.setBackgroundColor(Color.TRANSPARENT);
        return content;
    }

    protected void setNavigate(boolean nav){
        if(nav){
            mNavNews.setVisibility(View.VISIBLE);
        }
        else{
            // GONE, unlike INVISIBLE, also frees the bar's space in the layout.
            mNavNews.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnPrev, R.id.btnNext, R.id.btnShare})
    @Optional
    void botoesNavegacao(ImageButton button) {
        // A button with any other id matches no case and does nothing.
        switch (button.getId()) {
            case R.id.btnPrev:
                prevNews();
                break;
            case R.id.btnNext:
                nextNews();
                break;
            case R.id.btnShare:
                shareThis();
                break;
        }
    }

    private void shareThis() {
        Toast.makeText(getActivity(), "Share this", Toast.LENGTH_SHORT).show();
    }
}
