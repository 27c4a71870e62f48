/*
 * Defines the concrete coupon database. It builds the SQLite open helper, whose callback creates,
 * drops, validates and opens seven tables: Coupon, Campaign, Business, CompleteBusiness,
 * BusinessCoupon, IvaType and Invoice. It also registers those same tables with the invalidation
 * tracker, empties them on request and hands out one lazily built DAO object per DAO interface.
 * The table lists in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables must stay in step. A table left out of one list would go uncreated,
 * unchecked, untracked or uncleared, while the others still expect it.
 */
package com.alletia.mobappi.datamanager.room.cupons;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alletia.mobappi.datamanager.room.cupons.dao.BusinessCouponDao;
import com.alletia.mobappi.datamanager.room.cupons.dao.BusinessCouponDao_Impl;
import com.alletia.mobappi.datamanager.room.cupons.dao.BusinessDao;
import com.alletia.mobappi.datamanager.room.cupons.dao.BusinessDao_Impl;
import com.alletia.mobappi.datamanager.room.cupons.dao.CampaignDao;
import com.alletia.mobappi.datamanager.room.cupons.dao.CampaignDao_Impl;
import com.alletia.mobappi.datamanager.room.cupons.dao.CompleteBusinessDao;
import com.alletia.mobappi.datamanager.room.cupons.dao.CompleteBusinessDao_Impl;
import com.alletia.mobappi.datamanager.room.cupons.dao.CouponDao;
import com.alletia.mobappi.datamanager.room.cupons.dao.CouponDao_Impl;
import com.alletia.mobappi.datamanager.room.cupons.dao.InvoiceDao;
import com.alletia.mobappi.datamanager.room.cupons.dao.InvoiceDao_Impl;
import com.alletia.mobappi.datamanager.room.cupons.dao.IvaTypeDao;
import com.alletia.mobappi.datamanager.room.cupons.dao.IvaTypeDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every DAO getter below passes this object to its implementation, so all DAOs share the one open
 * helper and invalidation tracker built here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CuponsDB_Impl extends CuponsDB {
  // The DAO fields start null and are filled at most once, inside synchronized(this) in their
  // getters; volatile makes a non-null value read on the unlocked fast path refer to a fully
  // constructed object.
  private volatile CouponDao _couponDao;

  private volatile CampaignDao _campaignDao;

  private volatile BusinessDao _businessDao;

  private volatile CompleteBusinessDao _completeBusinessDao;

  private volatile BusinessCouponDao _businessCouponDao;

  private volatile IvaTypeDao _ivaTypeDao;

  private volatile InvoiceDao _invoiceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) gives the schema version that the helper compares with the version stored in the
    // database file to choose between creating, migrating or just opening; the two strings passed
    // after the delegate are checked against the identity hash kept in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, and id is a plain INTEGER primary key without AUTOINCREMENT,
        // so SQLite treats it as the rowid and callers supply or reuse ids themselves.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Coupon` (`id` INTEGER NOT NULL, `idCampaign` INTEGER NOT NULL, `strBarcode` TEXT NOT NULL, `strName` TEXT NOT NULL, `strDNI` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, `discAmount` INTEGER NOT NULL, `isValidated` INTEGER NOT NULL, `isInvoiced` INTEGER NOT NULL, `strDateExpiration` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The index name, uniqueness (none) and column must match the Index built for Coupon in
        // onValidateSchema, otherwise the next open reports a schema mismatch.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Coupon_idCampaign` ON `Coupon` (`idCampaign`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Campaign` (`id` INTEGER NOT NULL, `strName` TEXT NOT NULL, `strDescription` TEXT NOT NULL, `strDateBegin` TEXT NOT NULL, `strDateEnd` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Business` (`id` INTEGER NOT NULL, `strName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompleteBusiness` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `taxName` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // BusinessCoupon is keyed by idCoupon, so it can hold at most one row per coupon id; what
        // a second insert with the same id does depends on the DAO's conflict handling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BusinessCoupon` (`idCoupon` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `idCampaign` INTEGER NOT NULL, `strDni` TEXT NOT NULL, `strDateValidated` TEXT NOT NULL, `discAmount` INTEGER NOT NULL, `isInvoiced` INTEGER NOT NULL, PRIMARY KEY(`idCoupon`))");
        // Mirrors the index expected for BusinessCoupon in onValidateSchema; renaming it here
        // alone would make validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BusinessCoupon_idCampaign` ON `BusinessCoupon` (`idCampaign`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IvaType` (`idIva` INTEGER NOT NULL, `title` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`idIva`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Invoice` (`idInvoice` INTEGER NOT NULL, `strDate` TEXT NOT NULL, `importe` INTEGER NOT NULL, `strNumSerie` TEXT NOT NULL, `pdf` TEXT NOT NULL, PRIMARY KEY(`idInvoice`))");
        // room_master_table holds a single row whose identity hash the helper reads on later opens
        // to detect a schema that changed without a version change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 overwrites the one row instead of adding another
        // each time the tables are created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd590a186afe40cf8c626b768d854fe7')");
      }

      // Runs when the helper falls back to destroying the schema instead of migrating; no table
      // declares a foreign key, so the drop order does not matter.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `Campaign`");
        _db.execSQL("DROP TABLE IF EXISTS `Business`");
        _db.execSQL("DROP TABLE IF EXISTS `CompleteBusiness`");
        _db.execSQL("DROP TABLE IF EXISTS `BusinessCoupon`");
        _db.execSQL("DROP TABLE IF EXISTS `IvaType`");
        _db.execSQL("DROP TABLE IF EXISTS `Invoice`");
        // mCallbacks is null when no callbacks were registered, hence the guard; each registered
        // callback is told about the destructive migration after all tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called only when the database file is new, after createAllTables, so registered callbacks
      // can seed data into tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be set before the invalidation tracker is initialised, because the tracker
      // works through this database; user callbacks run last so they see a fully wired database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before any migration runs; none of the tables
        // created here is a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in turn by building the expected TableInfo and comparing it with what
      // TableInfo.read finds on disk. The first mismatch returns failure, and the tables after it
      // are not checked. Each Column gives name, type, NOT NULL flag, primary-key position and
      // default; for Coupon, id has position 1 and every other column 0, matching PRIMARY
      // KEY(`id`).
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCoupon = new HashMap<String, TableInfo.Column>(10);
        _columnsCoupon.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("idCampaign", new TableInfo.Column("idCampaign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("strBarcode", new TableInfo.Column("strBarcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("strName", new TableInfo.Column("strName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("strDNI", new TableInfo.Column("strDNI", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("strUrlImg", new TableInfo.Column("strUrlImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("discAmount", new TableInfo.Column("discAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("isValidated", new TableInfo.Column("isValidated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("isInvoiced", new TableInfo.Column("isInvoiced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("strDateExpiration", new TableInfo.Column("strDateExpiration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, so a table on disk that declares one fails the equality
        // check below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoupon = new HashSet<TableInfo.Index>(1);
        // Expects the non-unique ascending index on idCampaign that createAllTables builds.
        _indicesCoupon.add(new TableInfo.Index("index_Coupon_idCampaign", false, Arrays.asList("idCampaign"), Arrays.asList("ASC")));
        final TableInfo _infoCoupon = new TableInfo("Coupon", _columnsCoupon, _foreignKeysCoupon, _indicesCoupon);
        final TableInfo _existingCoupon = TableInfo.read(_db, "Coupon");
        // equals compares columns, foreign keys and indices; for example, an older Coupon table
        // where strBarcode allowed NULL would differ in the NOT NULL flag and fail here.
        if (!_infoCoupon.equals(_existingCoupon)) {
          // The message names the table and its model class and prints both descriptions; the
          // helper raises an error carrying this text instead of opening the database.
          return new RoomOpenHelper.ValidationResult(false, "Coupon(com.alletia.mobappi.datamanager.model.Coupon).\n"
                  + " Expected:\n" + _infoCoupon + "\n"
                  + " Found:\n" + _existingCoupon);
        }
        final HashMap<String, TableInfo.Column> _columnsCampaign = new HashMap<String, TableInfo.Column>(6);
        _columnsCampaign.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("strName", new TableInfo.Column("strName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("strDescription", new TableInfo.Column("strDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("strDateBegin", new TableInfo.Column("strDateBegin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("strDateEnd", new TableInfo.Column("strDateEnd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("strUrlImg", new TableInfo.Column("strUrlImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCampaign = new HashSet<TableInfo.ForeignKey>(0);
        // Campaign expects no indices, so an index added to it outside this schema would make
        // validation fail.
        final HashSet<TableInfo.Index> _indicesCampaign = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCampaign = new TableInfo("Campaign", _columnsCampaign, _foreignKeysCampaign, _indicesCampaign);
        final TableInfo _existingCampaign = TableInfo.read(_db, "Campaign");
        if (!_infoCampaign.equals(_existingCampaign)) {
          return new RoomOpenHelper.ValidationResult(false, "Campaign(com.alletia.mobappi.datamanager.model.Campaign).\n"
                  + " Expected:\n" + _infoCampaign + "\n"
                  + " Found:\n" + _existingCampaign);
        }
        // Business is checked the same way: only id (primary key) and strName, no foreign keys or
        // indices.
        final HashMap<String, TableInfo.Column> _columnsBusiness = new HashMap<String, TableInfo.Column>(2);
        _columnsBusiness.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusiness.put("strName", new TableInfo.Column("strName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusiness = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusiness = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusiness = new TableInfo("Business", _columnsBusiness, _foreignKeysBusiness, _indicesBusiness);
        final TableInfo _existingBusiness = TableInfo.read(_db, "Business");
        if (!_infoBusiness.equals(_existingBusiness)) {
          return new RoomOpenHelper.ValidationResult(false, "Business(com.alletia.mobappi.datamanager.model.Business).\n"
                  + " Expected:\n" + _infoBusiness + "\n"
                  + " Found:\n" + _existingBusiness);
        }
        // CompleteBusiness columns are compared with the same rules; status is the one INTEGER
        // column besides the key.
        final HashMap<String, TableInfo.Column> _columnsCompleteBusiness = new HashMap<String, TableInfo.Column>(6);
        _columnsCompleteBusiness.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompleteBusiness.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompleteBusiness.put("taxName", new TableInfo.Column("taxName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompleteBusiness.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompleteBusiness.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompleteBusiness.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompleteBusiness = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompleteBusiness = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompleteBusiness = new TableInfo("CompleteBusiness", _columnsCompleteBusiness, _foreignKeysCompleteBusiness, _indicesCompleteBusiness);
        final TableInfo _existingCompleteBusiness = TableInfo.read(_db, "CompleteBusiness");
        if (!_infoCompleteBusiness.equals(_existingCompleteBusiness)) {
          return new RoomOpenHelper.ValidationResult(false, "CompleteBusiness(com.alletia.mobappi.datamanager.model.CompleteBusiness).\n"
                  + " Expected:\n" + _infoCompleteBusiness + "\n"
                  + " Found:\n" + _existingCompleteBusiness);
        }
        final HashMap<String, TableInfo.Column> _columnsBusinessCoupon = new HashMap<String, TableInfo.Column>(7);
        // idCoupon, not an id column, is the primary key here, matching PRIMARY KEY(`idCoupon`) in
        // createAllTables.
        _columnsBusinessCoupon.put("idCoupon", new TableInfo.Column("idCoupon", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessCoupon.put("businessId", new TableInfo.Column("businessId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessCoupon.put("idCampaign", new TableInfo.Column("idCampaign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessCoupon.put("strDni", new TableInfo.Column("strDni", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessCoupon.put("strDateValidated", new TableInfo.Column("strDateValidated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessCoupon.put("discAmount", new TableInfo.Column("discAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessCoupon.put("isInvoiced", new TableInfo.Column("isInvoiced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusinessCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusinessCoupon = new HashSet<TableInfo.Index>(1);
        // The name, column and ASC order must match the CREATE INDEX statement for BusinessCoupon
        // exactly.
        _indicesBusinessCoupon.add(new TableInfo.Index("index_BusinessCoupon_idCampaign", false, Arrays.asList("idCampaign"), Arrays.asList("ASC")));
        final TableInfo _infoBusinessCoupon = new TableInfo("BusinessCoupon", _columnsBusinessCoupon, _foreignKeysBusinessCoupon, _indicesBusinessCoupon);
        final TableInfo _existingBusinessCoupon = TableInfo.read(_db, "BusinessCoupon");
        if (!_infoBusinessCoupon.equals(_existingBusinessCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "BusinessCoupon(com.alletia.mobappi.datamanager.model.BusinessCoupon).\n"
                  + " Expected:\n" + _infoBusinessCoupon + "\n"
                  + " Found:\n" + _existingBusinessCoupon);
        }
        // IvaType is keyed by idIva, and its value column is expected as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsIvaType = new HashMap<String, TableInfo.Column>(3);
        _columnsIvaType.put("idIva", new TableInfo.Column("idIva", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIvaType.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIvaType.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIvaType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIvaType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIvaType = new TableInfo("IvaType", _columnsIvaType, _foreignKeysIvaType, _indicesIvaType);
        final TableInfo _existingIvaType = TableInfo.read(_db, "IvaType");
        if (!_infoIvaType.equals(_existingIvaType)) {
          return new RoomOpenHelper.ValidationResult(false, "IvaType(com.alletia.mobappi.datamanager.model.IvaType).\n"
                  + " Expected:\n" + _infoIvaType + "\n"
                  + " Found:\n" + _existingIvaType);
        }
        // Invoice is the last table checked; importe is expected as INTEGER, with strNumSerie and
        // pdf as TEXT.
        final HashMap<String, TableInfo.Column> _columnsInvoice = new HashMap<String, TableInfo.Column>(5);
        _columnsInvoice.put("idInvoice", new TableInfo.Column("idInvoice", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("strDate", new TableInfo.Column("strDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("importe", new TableInfo.Column("importe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("strNumSerie", new TableInfo.Column("strNumSerie", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("pdf", new TableInfo.Column("pdf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvoice = new TableInfo("Invoice", _columnsInvoice, _foreignKeysInvoice, _indicesInvoice);
        final TableInfo _existingInvoice = TableInfo.read(_db, "Invoice");
        if (!_infoInvoice.equals(_existingInvoice)) {
          return new RoomOpenHelper.ValidationResult(false, "Invoice(com.alletia.mobappi.datamanager.model.Invoice).\n"
                  + " Expected:\n" + _infoInvoice + "\n"
                  + " Found:\n" + _existingInvoice);
        }
        // Reached only when all seven tables matched, so the helper may go on to open the
        // database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed after a migration, so this is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "cd590a186afe40cf8c626b768d854fe7", "ccf6de35a6e0c2915712fde4b1775b79");
    // configuration.name becomes the database file name; with a null name the SQLite helper keeps
    // the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration picks the SQLite implementation, and the callback above
    // runs when the returned helper first opens the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views; the tracker
    // watches the seven tables by name, so observed queries on them are re-run after writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Coupon","Campaign","Business","CompleteBusiness","BusinessCoupon","IvaType","Invoice");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, unless main-thread queries were allowed, since
    // the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so either every table is emptied or, on an
      // exception, none are; the tables themselves stay in place.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Coupon`");
      _db.execSQL("DELETE FROM `Campaign`");
      _db.execSQL("DELETE FROM `Business`");
      _db.execSQL("DELETE FROM `CompleteBusiness`");
      _db.execSQL("DELETE FROM `BusinessCoupon`");
      _db.execSQL("DELETE FROM `IvaType`");
      _db.execSQL("DELETE FROM `Invoice`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, rolling back if setTransactionSuccessful was not reached.
      super.endTransaction();
      // A full WAL checkpoint moves logged changes into the main file so the VACUUM that follows
      // can shrink it; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller already had a transaction open, endTransaction above only closed the inner
      // level; VACUUM cannot run inside a transaction, so it is skipped then.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converters its implementation reports needing, so the
  // database can check them against the converters it was configured with.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CouponDao.class, CouponDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CampaignDao.class, CampaignDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusinessDao.class, BusinessDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CompleteBusinessDao.class, CompleteBusinessDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusinessCouponDao.class, BusinessCouponDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IvaTypeDao.class, IvaTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InvoiceDao.class, InvoiceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist, so moving from an older version depends on Migration objects
    // given to the builder or on destructive fallback.
    return Arrays.asList();
  }

  @Override
  public CouponDao couponDao() {
    // Fast path without locking once the DAO exists.
    if (_couponDao != null) {
      return _couponDao;
    } else {
      synchronized(this) {
        // The null check is repeated under the lock so that two threads that both saw null on the
        // fast path create only one instance.
        if(_couponDao == null) {
          _couponDao = new CouponDao_Impl(this);
        }
        return _couponDao;
      }
    }
  }

  @Override
  public CampaignDao campaignDao() {
    // Same lazy single-instance pattern as couponDao, here for CampaignDao_Impl.
    if (_campaignDao != null) {
      return _campaignDao;
    } else {
      synchronized(this) {
        if(_campaignDao == null) {
          _campaignDao = new CampaignDao_Impl(this);
        }
        return _campaignDao;
      }
    }
  }

  @Override
  public BusinessDao businessDao() {
    // Same double-checked creation as above; later calls always return the first BusinessDao_Impl
    // created.
    if (_businessDao != null) {
      return _businessDao;
    } else {
      synchronized(this) {
        if(_businessDao == null) {
          _businessDao = new BusinessDao_Impl(this);
        }
        return _businessDao;
      }
    }
  }

  @Override
  public CompleteBusinessDao completeBusinessDao() {
    // Lazy single instance of CompleteBusinessDao_Impl, built under the same lock as the other
    // DAOs.
    if (_completeBusinessDao != null) {
      return _completeBusinessDao;
    } else {
      synchronized(this) {
        if(_completeBusinessDao == null) {
          _completeBusinessDao = new CompleteBusinessDao_Impl(this);
        }
        return _completeBusinessDao;
      }
    }
  }

  @Override
  public BusinessCouponDao businessCouponDao() {
    // Lazy single instance of BusinessCouponDao_Impl, built under the same lock as the other DAOs.
    if (_businessCouponDao != null) {
      return _businessCouponDao;
    } else {
      synchronized(this) {
        if(_businessCouponDao == null) {
          _businessCouponDao = new BusinessCouponDao_Impl(this);
        }
        return _businessCouponDao;
      }
    }
  }

  @Override
  public IvaTypeDao ivaTypeDao() {
    // Lazy single instance of IvaTypeDao_Impl, built under the same lock as the other DAOs.
    if (_ivaTypeDao != null) {
      return _ivaTypeDao;
    } else {
      synchronized(this) {
        if(_ivaTypeDao == null) {
          _ivaTypeDao = new IvaTypeDao_Impl(this);
        }
        return _ivaTypeDao;
      }
    }
  }

  @Override
  public InvoiceDao invoiceDao() {
    // Lazy single instance of InvoiceDao_Impl, built under the same lock as the other DAOs.
    if (_invoiceDao != null) {
      return _invoiceDao;
    } else {
      synchronized(this) {
        if(_invoiceDao == null) {
          _invoiceDao = new InvoiceDao_Impl(this);
        }
        return _invoiceDao;
      }
    }
  }
}
