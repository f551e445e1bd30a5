// Stand-in for the PDF renderer's page: knows the page's size from its /MediaBox; getImage gives a
// plain white bitmap of the asked size (the page content is not drawn). The Bitmap class comes from
// the caller's class loader, since Robolectric loads com.sun.* outside its sandbox (see PDFFile).
package com.sun.pdfview;

public class PDFPage {

    private final ClassLoader callerLoader;
    private final float width;
    private final float height;

    PDFPage(ClassLoader callerLoader, float width, float height) {
        this.callerLoader = callerLoader;
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Returns an android.graphics.Bitmap; clip, drawbg and wait change nothing here. */
    @SuppressWarnings("unchecked")
    public <T> T getImage(int width, int height, Object clip, boolean drawbg, boolean wait) {
        try {
            Class<?> bitmap = callerLoader.loadClass("android.graphics.Bitmap");
            Class config = callerLoader.loadClass("android.graphics.Bitmap$Config");
            Object image = bitmap.getMethod("createBitmap", int.class, int.class, config)
                    .invoke(null, width, height, Enum.valueOf(config, "ARGB_8888"));
            bitmap.getMethod("eraseColor", int.class).invoke(image, 0xFFFFFFFF);
            return (T) image;
        } catch (Exception e) {
            throw new IllegalStateException("Could not make the page bitmap", e);
        }
    }
}
