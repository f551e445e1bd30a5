/*
 * Adds pinch and double-tap zoom, kept between 1 and MAX_ZOOM, to an ImageView, and lets the
 * zoomed image be dragged. Every touch goes to both detectors; pinch and double tap call
 * aplicaZoom, drags translate matriz, and both end in ajustaLimites, which corrects matriz and
 * hands it to the view. Leaving zoom 1 saves the current scale type and image matrix and switches
 * to MATRIX; returning to 1 restores the saved scale type.
 */
package br.com.lanlador.lmbike.utils.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView com zoom (pinça ou toque duplo, até MAX_ZOOM) e arraste da imagem ampliada.
 * Unzoomed it keeps the scale type it was given; zooming switches to a matrix built on top of it.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 3f;

    /**
     * Holds the zoomed image matrix; it is seeded from the view's own matrix on each entry into
     * zoom, so the zoom stacks on the unzoomed layout.
     */
    private final Matrix matriz = new Matrix();
    private final ScaleGestureDetector pinca;
    private final GestureDetector gestos;
    /**
     * Absolute factor over the unzoomed layout, kept in [1, MAX_ZOOM]; exactly 1 means not zoomed.
     */
    private float zoom = 1f;
    private ScaleType tipoOriginal;

    public TouchImageView(Context context) {
        super(context);
        pinca = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector reports the change since the last event, so multiplying by zoom
                // gives the absolute target, e.g. 2 × 1.1 asks for 2.2.
                aplicaZoom(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestos = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                aplicaZoom(isZoomed() ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (isZoomed()) {
                    // dx and dy are the distance scrolled, opposite to the finger's motion, so
                    // they are negated to move the image with the finger.
                    matriz.postTranslate(-dx, -dy);
                    ajustaLimites();
                }
                // Unzoomed the scroll is left unconsumed.
                return isZoomed();
            }
        });
    }

    public boolean isZoomed() {
        return zoom > 1f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinca.onTouchEvent(event);
        gestos.onTouchEvent(event);
        // While zoomed, the parent is kept from taking the drag for itself.
        if (isZoomed() && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void aplicaZoom(float novo, float x, float y) {
        // Clamps the target, e.g. 3.5 becomes 3 and 0.8 becomes 1.
        novo = Math.max(1f, Math.min(MAX_ZOOM, novo));
        if (novo == 1f) {
            zoom = 1f;
            if (tipoOriginal != null) {
                setScaleType(tipoOriginal);
            }
            return;
        }
        if (!isZoomed()) {
            tipoOriginal = getScaleType();
            // Copied before switching to MATRIX, while getImageMatrix still reflects the original
            // scale type.
            matriz.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        // Scales by the ratio to the current zoom around the focus point, e.g. from 2 to 3 by 1.5.
        matriz.postScale(novo / zoom, novo / zoom, x, y);
        zoom = novo;
        ajustaLimites();
    }

    /**
     * Keeps the zoomed image over the view: centred along an axis where it is smaller, with no
     * gap at the edges where it is larger.
     */
    private void ajustaLimites() {
        if (getDrawable() == null) {
            return;
        }
        RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        // Maps the drawable's intrinsic bounds through matriz to get where the image now lies in
        // the view.
        matriz.mapRect(r);
        matriz.postTranslate(desvio(r.left, r.right, getWidth()), desvio(r.top, r.bottom, getHeight()));
        setImageMatrix(matriz);
    }

    /**
     * If the image fits the axis it is centred: size 100, image 0..60 gives (100 − 60) / 2 − 0 =
     * 20. Otherwise a gap at the start or end is closed: image 10..250 gives −10.
     */
    private static float desvio(float inicio, float fim, int tamanho) {
        if (fim - inicio <= tamanho) {
            return (tamanho - (fim - inicio)) / 2 - inicio;
        }
        return inicio > 0 ? -inicio : (fim < tamanho ? tamanho - fim : 0);
    }
}
