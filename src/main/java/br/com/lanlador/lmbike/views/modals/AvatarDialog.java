/*
 * Modal that lets the user pick an avatar from the gallery or take one with the camera, then hands
 * the resulting file path to the fragment that opened it. Each button starts an outside activity
 * with its own request code. onActivityResult resolves an image path for that code, passes it
 * through MobileGalleryWrapper.createAvatar and returns the new path. The caller must set a target
 * fragment, because the result is delivered straight to it.
 */
package br.com.lanlador.lmbike.views.modals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.resources.MobileGalleryWrapper;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import butterknife.OnClick;

import java.io.File;

public class AvatarDialog extends BaseDialogFragment {

    /**
     * These request codes are told apart in onActivityResult; any code other than the camera one
     * is treated as a gallery pick.
     */
    private static final int CODE_GALLERY_CHOOSE = 4;
    private static final int CODE_CAMERA_SELECTOR = 5;

    public AvatarDialog() {
        super(R.layout.modal_avatar);
    }

    @Override
    protected void inicializaComponentes(View view) {

    }

    @OnClick(R.id.btnCancelar)
    void cancelaAcao(Button button) {
        dismiss();
    }

    private void sendResult(String foto_path) {
        Intent i = new Intent();
        i.putExtra("foto_path",foto_path);
        // Reuses the caller's own request code with RESULT_OK and puts the path in extra
        // foto_path, then closes the dialog.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        dismiss();
    }

    @OnClick(R.id.btnGaleria)
    void abreGaleria() {
        MobileGalleryWrapper.chooseFromGallery(CODE_GALLERY_CHOOSE, this);
    }

    @OnClick(R.id.btnCamera)
    void abreCamera() {
        MobileGalleryWrapper.acaoTakePicture(CODE_CAMERA_SELECTOR, "LmBike", this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String img_path;
            // The camera returns no data, so the path is the newest picture saved under the same
            // folder name that was given to acaoTakePicture.
            if (CODE_CAMERA_SELECTOR == requestCode) {
                File f = MobileGalleryWrapper.getLastPicture("LmBike");
                img_path = f.getAbsolutePath();
            } else {
                Uri selectedImage = data.getData();
                img_path = Imagem.getRealPathFromURI(getActivity(),selectedImage);
            }
            String file_path = MobileGalleryWrapper.createAvatar(img_path);
            sendResult(file_path);
        }
    }
}
