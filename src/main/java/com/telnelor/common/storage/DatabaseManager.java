package com.telnelor.common.storage;

import android.content.Context;
import android.database.Cursor;

import com.telnelor.tianzicn.ShareApplication;

/**
 * Runs SQL on the app's one CcpDatabase, opened on first use.
 */
public final class DatabaseManager {

	private static CcpDatabase db;
	private static Context owner;

	/**
	 * Opens the database again when the application instance changed or the old one was closed.
	 */
	private static synchronized CcpDatabase get() {
		Context context = ShareApplication.getInstance();
		if (db == null || owner != context || !db.database.isOpen()) {
			db = new CcpDatabase(context);
			owner = context;
		}
		return db;
	}

	public static Cursor query(String sql) {
		return get().database.rawQuery(sql, null);
	}

	public static void execSql(String sql) {
		get().execSql(sql);
	}
}
