package com.telnelor.common.storage;

import android.database.Cursor;

import com.telnelor.tianzicn.ShareApplication;

/**
 * Runs SQL on the app's one CcpDatabase, opened on first use.
 */
public final class DatabaseManager {

	private static CcpDatabase db;

	/**
	 * Synchronized, so concurrent first calls open only one database.
	 */
	private static synchronized CcpDatabase get() {
		if (db == null) {
			db = new CcpDatabase(ShareApplication.getInstance());
		}
		return db;
	}

	public static Cursor query(String sql) {
		// Takes no bind arguments, so sql must be complete as given. The caller closes the cursor.
		return get().database.rawQuery(sql, null);
	}

	public static void execSql(String sql) {
		get().execSql(sql);
	}
}
