package com.dorvivel.tv.data.db;

import app.catalogue.StreamDao;

import androidx.room.RoomDatabase;

/** Local catalogue database with the tables streams and categories. */
public abstract class CatalogueDb extends RoomDatabase {
    /**
     * Volatile, so every thread sees an instance once it has been stored.
     */
    public static volatile CatalogueDb instance;

    public abstract StreamDao streamDao();
}
