/*
 * Ties the twelve table DAOs into one schema at version 1. The static methods create or drop every
 * table, the OpenHelper classes plug them into SQLiteOpenHelper's create and upgrade callbacks,
 * and a DaoMaster instance registers each DAO class so that sessions can be built from the shared
 * config map. The expected order is to open a database through a helper, wrap it in a DaoMaster,
 * then call newSession.
 */
package br.com.lanlador.lmbike.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this value with the version stored in the database file. Raising
     * it sends an existing database through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // A new table needs an entry here, in dropAllTables and among the constructor's
        // registrations. A class missing from any one of these lists would be left with no table,
        // or with no config.
        ModeloVersaoDao.createTable(db, ifNotExists);
        BannerDao.createTable(db, ifNotExists);
        PostDao.createTable(db, ifNotExists);
        MarcaDao.createTable(db, ifNotExists);
        GrupoDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        ProdutoDao.createTable(db, ifNotExists);
        CodigoDao.createTable(db, ifNotExists);
        FotoDao.createTable(db, ifNotExists);
        NotificacaoDao.createTable(db, ifNotExists);
        PacoteDao.createTable(db, ifNotExists);
        ProdutoPacoteDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ModeloVersaoDao.dropTable(db, ifExists);
        BannerDao.dropTable(db, ifExists);
        PostDao.dropTable(db, ifExists);
        MarcaDao.dropTable(db, ifExists);
        GrupoDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
        ProdutoDao.dropTable(db, ifExists);
        CodigoDao.dropTable(db, ifExists);
        FotoDao.dropTable(db, ifExists);
        NotificacaoDao.dropTable(db, ifExists);
        PacoteDao.dropTable(db, ifExists);
        ProdutoPacoteDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it does not implement onUpgrade, which SQLiteOpenHelper requires of
     * every subclass.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a database that has no schema yet, so plain CREATE TABLE is
            // used here. A table that already existed would make it throw.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in all twelve tables is lost. ifExists true lets the drop go through even
            // when some tables are absent, and onCreate then rebuilds them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig for that class to daoConfigMap, which newSession
        // hands to every session it builds.
        registerDaoClass(ModeloVersaoDao.class);
        registerDaoClass(BannerDao.class);
        registerDaoClass(PostDao.class);
        registerDaoClass(MarcaDao.class);
        registerDaoClass(GrupoDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(ProdutoDao.class);
        registerDaoClass(CodigoDao.class);
        registerDaoClass(FotoDao.class);
        registerDaoClass(NotificacaoDao.class);
        registerDaoClass(PacoteDao.class);
        registerDaoClass(ProdutoPacoteDao.class);
    }
    
    public DaoSession newSession() {
        // With Session scope, loading the same key twice in one session returns the same cached
        // entity instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
