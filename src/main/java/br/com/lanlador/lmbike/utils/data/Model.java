/*
 * Base for persisted entities: save() upserts this object through DBWrapper.replace, which then
 * calls its afterSave.
 */
package br.com.lanlador.lmbike.utils.data;

public abstract class Model {

	public abstract String baseUrl();
	public abstract String objectId();
	public abstract void afterSave();

	public Model() {
		super();
	}

	public void save() {
		DBWrapper.replace(this);
	}
}
