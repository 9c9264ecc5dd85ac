/*
 * Room database implementation for the catalogue: it registers the streams and categories tables
 * with the invalidation tracker, hands opening to CatalogueOpenDelegate, and builds its single
 * stream DAO lazily on first access. No auto-migrations or auto-migration specs are declared, and
 * clearing empties both tables.
 */
package com.dorvivel.tv.data.db;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Reflection;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.catalogue.CatalogueDao;
import app.catalogue.CatalogueOpenDelegate;
import app.catalogue.StreamDao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Database implementation for the catalogue DB. */
public final class CatalogueDb_Impl extends CatalogueDb {
    /**
     * Holds one CatalogueDao per database; kotlin's lazy is synchronized by default, so concurrent
     * first calls to streamDao get the same object.
     */
    public final Lazy daoLazy;

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap viewTables = new LinkedHashMap<>();
        // These names match those cleared in clearAllTables; both lists refer to the same two
        // tables, so a new table must be added to each.
        String[] tableNames = {"streams", "categories"};
        return new InvalidationTracker(this, shadowTablesMap, viewTables, tableNames);
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new CatalogueOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverterClasses() {
        LinkedHashMap getter = new LinkedHashMap<>();
        // StreamDao is declared with an empty list, meaning it needs no type converters.
        getter.put(Reflection.getOrCreateKotlinClass(StreamDao.class), EmptyList.INSTANCE);
        return getter;
    }

    /** Lets the open delegate start the invalidation tracker, which RoomDatabase keeps protected. */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        // The false argument tells Room the tables have no foreign keys to account for while
        // clearing.
        performClear(false, "streams", "categories");
    }

    @Override
    public final StreamDao streamDao() {
        return (StreamDao) daoLazy.getValue();
    }

    public CatalogueDb_Impl() {
        daoLazy = LazyKt.lazy(() -> new CatalogueDao(this));
    }
}
