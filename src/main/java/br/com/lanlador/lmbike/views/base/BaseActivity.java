/*
 * A plain Activity subclass with no added behavior.
 */
package br.com.lanlador.lmbike.views.base;

import android.app.Activity;

public class BaseActivity extends Activity {

}
