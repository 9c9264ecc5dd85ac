package com.dorvivel.tv.data.db;

import results.SearchResult;

import collections.EmptyLists;

import runtime.ReflectionUtils;

import helpers.OpenHelper;

import app.catalogue.CatalogueOpenDelegate;
import app.catalogue.LazyInitializer;
import app.catalogue.StreamDao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import persistence.InvalidationTracker;

/** Database implementation for the catalogue DB. */
public final class CatalogueDb_Impl extends CatalogueDb {
    public final SearchResult daoLazy;

    @Override
    public final List autoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No auto migrations are declared, so the list is empty.
        return new ArrayList<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap viewTables = new LinkedHashMap<>();
        // Only changes to these two tables reach the invalidation tracker.
        String[] tableNames = {"streams", "categories"};
        return new InvalidationTracker(this, shadowTablesMap, viewTables, tableNames);
    }

    @Override
    public final OpenHelper createOpenHelper() {
        return new CatalogueOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverters() {
        LinkedHashMap getter = new LinkedHashMap<>();
        // StreamDao is registered with an empty list of type converters.
        getter.put(ReflectionUtils.kotlinClass(StreamDao.class), EmptyLists.EMPTY);
        return getter;
    }

    @Override
    public final StreamDao streamDao() {
        return (StreamDao) daoLazy.getValue();
    }

    /**
     * daoLazy must be assigned here, before streamDao() can be called.
     */
    public CatalogueDb_Impl() {
        LazyInitializer dsl = new LazyInitializer(0, this);
        daoLazy = new SearchResult(dsl);
    }
}
