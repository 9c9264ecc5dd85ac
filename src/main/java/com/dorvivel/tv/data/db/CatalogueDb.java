package com.dorvivel.tv.data.db;

import app.catalogue.StreamDao;

import app.dispatch.DispatchEntry;

import persistence.BaseDatabase;

/** Local catalogue database with the tables streams and categories. */
public abstract class CatalogueDb extends BaseDatabase {
    /**
     * Volatile, so every thread sees an instance once it has been stored.
     */
    public static volatile CatalogueDb instance;
    public static final DispatchEntry factory = new DispatchEntry(28);

    public abstract StreamDao streamDao();
}
