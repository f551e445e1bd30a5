/*
 * Drives a ViewFlipper as an image gallery. Each inserted image becomes a full-size child view
 * loaded by Picasso, a parallel list keeps the inserted sources in the same order, and atualPos
 * tracks the shown index. Next and previous move one child with direction-specific slide
 * animations and stop at the ends, while goTo jumps directly. Automatic flipping and its interval
 * are passed through to the ViewFlipper. A list given to the constructor is used as it is, and no
 * views are created for its entries.
 */
package br.com.lanlador.lmbike.utils.ui.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.Utils;
import br.com.lanlador.lmbike.utils.ui.TouchImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class GalleryFlipper extends Utils {

    protected ViewFlipper mViewFliper;
    /**
     * nextImage and getSizeGallery count this list's entries, not the flipper's children.
     */
    protected List<Object> images;
    protected Context mContext;
    /**
     * Updated only by goTo, nextImage and prevImage; automatic flips by the ViewFlipper do not
     * change it.
     */
    protected int atualPos;
    /**
     * Attached only to images inserted after it is set; images inserted earlier keep no touch
     * listener.
     */
    protected View.OnTouchListener listenerView;

    public GalleryFlipper(ViewFlipper mViewFliper) {
        this.mViewFliper = mViewFliper;
        this.mContext = getContext();
        this.images = new ArrayList<>();
        this.setup();
    }

    public GalleryFlipper(ViewFlipper mViewFliper, List<Object> images) {
        this.mViewFliper = mViewFliper;
        this.mContext = getContext();
        this.images = images;
        this.setup();
    }

    private void setup() {
        this.atualPos = 0;
        // Default transitions are the forward ones that nextImage uses.
        this.mViewFliper.setInAnimation(this.mContext, R.anim.transition_left_in);
        this.mViewFliper.setOutAnimation(this.mContext, R.anim.transition_out_left);
    }

    public void setListenerView(View.OnTouchListener listenerView){
        this.listenerView = listenerView;
    }

    public void autoStart() {
        // Flipping starts when the flipper becomes attached to a window; a flipper that is already
        // attached is not started by this call.
        this.mViewFliper.setAutoStart(true);
    }

    public void stopAutoStart() {
        this.mViewFliper.setAutoStart(false);
    }

    public void setInterval(int milliseconds) {
        this.mViewFliper.setFlipInterval(milliseconds);
    }

    public void insertImage(String filepath) {
        this.insertImageDrawable(new File(filepath));
        // The view is added before the path is recorded, so both stay at the same index.
        this.images.add(filepath);
    }

    protected void insertImageDrawable(File drawable) {
        TouchImageView image = new TouchImageView(mContext);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if(this.listenerView != null){
            image.setOnTouchListener(this.listenerView);
        }

        this.mViewFliper.addView(image);

        // Picasso loads the file asynchronously, so the image may be blank at first.
        Picasso.with(mContext).
                load(drawable).into(image);

    }

    /**
     * Define a animação de entrada dos slides.
     */
    public void setInAnimation(int anim) {
        this.mViewFliper.setInAnimation(mContext, anim);
    }

    /**
     * Define a animação de saída dos slides.
     */
    public void setOutAnimation(int anim) {
        this.mViewFliper.setOutAnimation(mContext, anim);
    }

    /**
     * Reseta o AutoStart do ViewFlipper para a aplicação poder voltar a ficar passando os slides após a interação por parte do usuário.
     */
    public void resetAutoStart() {
        // Stopping and then starting restarts the countdown, so the next automatic flip comes a
        // full interval later. startFlipping also turns flipping on even if auto start was off.
        this.mViewFliper.stopFlipping();
        this.mViewFliper.startFlipping();
    }

    public int goTo(int position) {
        this.mViewFliper.setDisplayedChild(position);
        // position is stored as given, and the transition used is whichever was set last.
        this.atualPos = position;
        return this.atualPos;

    }

    public int nextImage() {

        // atualPos advances up to images.size() - 1. At the last image nothing moves and size - 1
        // is returned.
        if (this.atualPos < this.images.size() - 1) {
            // Forward transitions are set again each time, since setInAnimation or setOutAnimation
            // may have replaced them.
            this.mViewFliper.setInAnimation(this.mContext, R.anim.transition_left_in);
            this.mViewFliper.setOutAnimation(this.mContext, R.anim.transition_out_left);

            this.mViewFliper.showNext();
            // Example: with 3 images at index 1, the gallery moves to index 2 and returns 2.
            ++this.atualPos;
            return this.atualPos;

        } else {
            return this.images.size() - 1;
        }
    }

    public int prevImage() {
        if (this.atualPos > 0) {
            // Backward transitions apply only to this one step.
            this.mViewFliper.setInAnimation(this.mContext, R.anim.transition_in_right);
            this.mViewFliper.setOutAnimation(this.mContext, R.anim.transition_out_right);
            this.mViewFliper.showPrevious();

            // Forward transitions are restored so that automatic flips and later calls slide
            // forward again.
            this.mViewFliper.setInAnimation(this.mContext, R.anim.transition_left_in);
            this.mViewFliper.setOutAnimation(this.mContext, R.anim.transition_out_left);

            // atualPos goes down to 0. At the first image nothing moves and 0 is returned.
            --this.atualPos;
            return this.atualPos;

        } else {
            return 0;
        }

    }

    public int getSizeGallery() {
        return this.images.size();
    }

    public int getAtualPos() {
        return this.atualPos;
    }

    public Object getView(int pos) {
        // Returns the stored source at pos, such as a file path, not a view.
        return this.images.get(pos);
    }

}
