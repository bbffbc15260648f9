/*
 * Reads and writes key_map rows through DatabaseManager, building the SQL by string concatenation
 * with single quotes doubled.
 */
package com.telnelor.common.storage;

import android.database.Cursor;
import android.text.TextUtils;

public final class KeyValueStore {

	private static final String TABLE_KEY_MAP = "key_map";
	private static final String COLUMN_NAME = "_name";
	private static final String COLUMN_VALUE = "_value";

	/**
	 * 获取键的值
	 * 
	 * @param name
	 *            键
	 * @return 值
	 */
	public static String getValue(final String name) {
		if (name == null) {
			return null;
		}
		// 单引号转义，避免拼接SQL时被注入
		String key = name.trim().replace("'", "''") + "'";
		String value = null;
		final StringBuilder builder = new StringBuilder();
		builder.append("select *  from " + TABLE_KEY_MAP + " where " + COLUMN_NAME
				+ " = '" + key);

		Cursor cursor = DatabaseManager.query(builder.toString());
		if (cursor != null) {
			// Only the first matching row is read; if there is no row, the method returns null.
			if (cursor.moveToNext()) {
				value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
			}
			if (cursor != null && (!cursor.isClosed())) {
				cursor.close();
			}
		}
		return value;
	}

	/**
	 * 添加键值
	 * 
	 * @param name
	 *            键
	 * @param value
	 *            值
	 */
	public static void putValue(final String name, final String value) {
		if (name == null) {
			return;
		}
		// 单引号转义，避免拼接SQL时被注入
		String key = name.trim().replace("'", "''");

		// Deleting first and then inserting replaces any existing value without breaking the
		// UNIQUE constraint on _name.
		DatabaseManager.execSql("delete from " + TABLE_KEY_MAP + " where " + COLUMN_NAME + "='"
				+ key + "';");
		
		// Inserts through a SELECT of two literals; a null or empty value is stored as an empty
		// string.
		DatabaseManager.execSql(new StringBuilder("insert into ").append(
				TABLE_KEY_MAP + "(_name, _value)").append(
				new StringBuilder(" select '").append(
						 key + "','")
						.append(
								TextUtils
										.isEmpty(value) ? "" : value.replace("'", "''"))
						.append("'").toString()).toString());
	}

}
