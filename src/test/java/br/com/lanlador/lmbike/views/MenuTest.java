package br.com.lanlador.lmbike.views;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.catalogo.CatalogoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuOpensCatalogue() throws Exception {
        ContainerActivity activity = TestApp.container();
        TestApp.clica(activity.getWindow().getDecorView(), R.id.btnCatalogo);
        assertTrue(TestApp.atual(activity) instanceof CatalogoFragment);
    }
}
