/*
 * Gallery of home banners. Each banner becomes a center-cropped image that Picasso loads from the
 * banner's image path, and auto flipping turns on once there are two or more. A click opens the
 * screen for the banner's linked object through a transaction on the given fragment's manager.
 */
package br.com.lanlador.lmbike.utils.ui.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import br.com.lanlador.lmbike.models.Banner;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;

import com.squareup.picasso.Picasso;

import java.io.File;

public class HomeGalleryFlipper extends GalleryFlipper {

    Fragment mFragment;

    public HomeGalleryFlipper(ViewFlipper mViewFliper, Fragment mFragment) {
        super(mViewFliper);
        this.mFragment = mFragment;
    }

    public void insertImage(Banner banner) {
        this.insertImageDrawable(banner);
        // The path is stored after the view is added, keeping list and child indexes aligned.
        this.images.add(banner.obterPathImagem());

        // With one banner nothing flips; the second banner turns auto start on, and each later one
        // sets it again with no further change.
        if (this.images.size() > 1) {
            this.autoStart();
        }
    }

    /**
     * This overload takes a Banner, so it does not replace the parent's File version, and it
     * attaches no touch listener from setListenerView.
     */
    protected void insertImageDrawable(Banner banner) {
        ImageView image = new ImageView(mContext);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Each image gets its own listener that holds its banner.
        image.setOnClickListener(new ClickImageListener(banner));

        this.mViewFliper.addView(image);

        File f = new File(banner.obterPathImagem());

        Picasso.with(mContext).
                load(f).into(image);

    }

    private class ClickImageListener implements View.OnClickListener {

        private Banner banner;

        public ClickImageListener(Banner banner) {
            this.banner = banner;
        }

        @Override
        public void onClick(View v) {

            // The transaction is begun before the id check, so for a banner without a valid id it
            // is left uncommitted.
            FragmentTransaction ft = mFragment.getFragmentManager().beginTransaction();

            // A null, zero or negative object id means the banner links nowhere, so the click does
            // nothing.
            if (banner.getObject_id() == null || banner.getObject_id() <= 0) {
                return;
            }

            // Matching ignores case, so "Produto" opens a product; a type not listed here does
            // nothing.
            if (banner.getObject_type().toLowerCase().equals("produto")) {
                CustomUtilsApp.abreProduto(ft, banner.getObject_id());
            } else if (banner.getObject_type().toLowerCase().equals("noticia")) {
                CustomUtilsApp.abreNoticia(ft, banner.getObject_id());
            } else if (banner.getObject_type().toLowerCase().equals("pacote")) {
                CustomUtilsApp.abrePacote(ft, banner.getObject_id());
            } else if (banner.getObject_type().toLowerCase().equals("grupo")) {
                CustomUtilsApp.abreSubgrupo(ft, banner.getObject_id());
            } else if (banner.getObject_type().toLowerCase().equals("marca")) {
                // Brands open the product catalogue, with the literal type "marca" passed
                // alongside the id.
                CustomUtilsApp.abreProdutosCatalogo(ft, banner.getObject_id(), "marca");
            }

        }

    }

}
