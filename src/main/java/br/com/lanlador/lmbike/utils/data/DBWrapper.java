/*
 * Static access point to the greenDAO database. init opens the named database and creates the
 * single session and the DAO cache, so it must run before any other method. Insert, update and
 * replace pick a DAO from the class of the first object, run the whole list in one transaction and
 * then call afterSave on every object, except in the WithoutCallbacks variants. DAOs are found by
 * reflection and cached by simple class name.
 */
package br.com.lanlador.lmbike.utils.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.lanlador.lmbike.dao.DaoMaster;
import br.com.lanlador.lmbike.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DBWrapper {
	private static DaoMaster.DevOpenHelper helper;
	private static SQLiteDatabase db;
	private static DaoMaster daoMaster;
	private static DaoSession daoSession;

	/**
	 * Keyed by getSimpleName(); for example, Produto is stored under "Produto".
	 */
	private static Map<String, AbstractDao<Model,Long>> daos;

	public static void init(String dbName,Context contexto) {
		helper = new DaoMaster.DevOpenHelper(contexto, dbName, null);
		db = helper.getWritableDatabase();
		daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
		daos = new HashMap<String,AbstractDao<Model,Long>>();
	}

	/**
	 * Insere uma lista de objetos
	 */
	public static void insert (Model... objs) {
		insert(Arrays.asList(objs));
	}

	public static void insert (List<Model> objs) {
		// afterSave runs only after the transaction returns, so an exception from insertInTx skips
		// every callback.
		getDao(objs).insertInTx(objs);
		afterSave(objs);
	}

	/**
	 * Alterada um lista de objetos
	 */
	public static void update (Model... objs) {
		update(Arrays.asList(objs));
	}

	public static void update (List<Model> objs) {
		getDao(objs).updateInTx(objs);
		afterSave(objs);
	}

	/**
	 * Insere ou atualiza uma lista de objetos
	 */
	public static void replace(Model... objs) {
		replace(Arrays.asList(objs));
	}

	public static void replaceWithoutCallbacks (List<Model> objs) {
		// Does the same upsert as replace, but afterSave is never called on the objects.
		getDao(objs).insertOrReplaceInTx(objs);
	}

	public static void insertWithoutCallbacks (List<Model> objs) {
		getDao(objs).insertInTx(objs);
	}

	public static void replace(List<Model> objs) {
		getDao(objs).insertOrReplaceInTx(objs);
		afterSave(objs);
	}

	/**
	 * Agrupa os dados agrupando pela variável selecionada
	 */
	public static Map<Object, List<Object>> groupBy (List<Object> objs, String variavelAgrupamento) {
		Map<Object, List<Object>> data = new HashMap<Object, List<Object>>();
		for (Object m:objs) {
			try {
				// getField finds only public fields, inherited ones included. An object without
				// the field is logged and left out of the result. Objects whose values are equal
				// share one list, and a null value becomes its own key.
				Field f = m.getClass().getField(variavelAgrupamento);
				f.setAccessible(true);
				Object valor = f.get(m);
				if (!data.containsKey(valor)) {
					data.put(valor,new ArrayList<Object>());
				}
				data.get(valor).add(m);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	//RETURN OBJ
	public static <T extends Model> List<T> loadAll(Class<T> clazz) {
		return (List<T>) getDao(clazz).loadAll();
	}
	public static <T extends Model> QueryBuilder<T> queryBuilder(Class<T> clazz) {
		return (QueryBuilder<T>) getDao(clazz).queryBuilder();
	}

	//PRIVATE

	private static void afterSave(List<Model> objs) {
		for (Model obj:objs) {
			obj.afterSave();
		}
	}

	private static AbstractDao<Model,Long> getDao(List<Model> objs) {
		// Only the class of element 0 picks the DAO, so the list is expected to hold one model
		// type. An empty list throws IndexOutOfBoundsException.
		return getDao(objs.get(0).getClass());
	}

	private static AbstractDao<Model,Long> getDao(Class<? extends Model> clazz) {
		String className  = clazz.getSimpleName();
		// A failed lookup stores null, so later calls for that class get null without retrying the
		// reflection.
		if (! daos.containsKey(className)) {
			daos.put(className, getSessionDao(className));
		}
		return daos.get(className);
	}

	// busca o DAO na sessão pelo método get<Classe>Dao
	private static AbstractDao<Model,Long> getSessionDao(String className) {
		AbstractDao<Model, Long> dao;
		try {
			// For a class named Produto this invokes daoSession.getProdutoDao().
			String methodName = "get" + className + "Dao";
			dao = (AbstractDao) daoSession.getClass().getMethod(methodName).invoke(daoSession);
		} catch (Exception e) {
			e.printStackTrace();
			dao = null;
		}
		return dao;
	}
}
