package br.com.lanlador.lmbike.utils.ui.gallery;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Auto-flipping gallery with a progress bar. interval is in milliseconds and sets both the flip
 * interval and the progress period.
 */
public class ProgressBarGalleryFlipper extends GalleryFlipper {

    private int interval;
    private Handler mHandler = new Handler();
    private ProgressBar mProgressSlide;
    private Timer timer;
    private ProgressTimerTask mProgressTask = new ProgressTimerTask();

    public ProgressBarGalleryFlipper(ViewFlipper mViewFliper, int interval) {
        super(mViewFliper);
        this.setInterval(interval);
        this.interval = interval;
        this.autoStart();
    }

    public ProgressBarGalleryFlipper(ViewFlipper mViewFliper, int interval, ProgressBar mProgressBar) {
        super(mViewFliper);
        this.setInterval(interval);
        this.interval = interval;
        this.autoStart();
        this.mProgressSlide = mProgressBar;
        this.counter();
    }

    @Override
    public int goTo(int position) {
        return super.goTo(position);
    }

    @Override
    public int nextImage() {
        // Without a progress bar the task is never scheduled and the reset does nothing. The bar
        // and the flip timer restart together so they stay in step.
        this.mProgressTask.reset();
        this.resetAutoStart();
        return super.nextImage();
    }

    @Override
    public int prevImage() {
        this.mProgressTask.reset();
        this.resetAutoStart();
        return super.prevImage();
    }

    /**
     * Roda o contador de progresso da Janela. Chama a task para calcular o progresso do loader.
     */
    private void counter() {
        this.timer = new Timer();
        this.mProgressTask = new ProgressTimerTask();
        // Ticks every millisecond after a 1 ms delay, so counter roughly counts milliseconds since
        // the last reset.
        this.timer.scheduleAtFixedRate(this.mProgressTask, 1, 1);
    }

    /**
     * Mata o progresso do loader de progresso.
     */
    public void killProgressBar() {
        // A cancelled Timer cannot be scheduled again.
        timer.cancel();
    }

    /**
     * Seta o progresso no ProgressBar recebido pelo construtor.
     */
    private void setTimeProgress(final int time) {
        // Timer threads cannot touch views, so the update is posted to the thread that created
        // this gallery.
        mHandler.post(new Runnable() {
            public void run() {
                mProgressSlide.setProgress(time);
            }
        });
    }

    private class ProgressTimerTask extends TimerTask {
        protected int counter;

        public ProgressTimerTask() {
            this.counter = 0;
        }

        @Override
        public void run() {
            if (this.counter < interval) {
                this.counter += 1;
            } else {
                this.counter = 0;
            }

            // Percent of the interval elapsed: interval 5000 at counter 2500 gives 50. It returns
            // to 0 after reaching the interval.
            int percentual = (this.counter * 100) / interval;
            setTimeProgress(percentual);
        }

        public void reset() {
            this.counter = 0;
        }
    }

}
