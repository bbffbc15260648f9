/*
 * Opens or creates ccp.db in the app's data directory. When the stored schema version is not 1, it
 * creates the tables inside one transaction. KeyValueStore reads and writes the key_map table,
 * while the guess and feedback tables are created here.
 */
package com.telnelor.common.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telnelor.util.Logger;

public final class CcpDatabase {

	private static final String CCP_DATABASE_FILE = "/ccp.db";
	SQLiteDatabase database;
	private static final String TABLE_KEY_MAP = "key_map";
	private static final String GUESS_TABLE = "guess";
	private static final String COLUMN_NAME = "_name";
	private static final String COLUMN_VALUE = "_value";
	private static final String FEEDBACK_TABLE = "feedback";

	public CcpDatabase(Context context) {
		database = SQLiteDatabase.openOrCreateDatabase(context
				.getApplicationInfo().dataDir + CCP_DATABASE_FILE, null);
		int version = database.getVersion();
		Logger.debug("CCPDatabase", "create or upgrade ask database error-version: "+version);
		if (version != 1) {
			database.beginTransaction();
			try {
				// Only version 0 creates tables; any other version except 1 skips the switch and
				// is simply stamped as 1.
				switch (version) {
				case 0:
					//键值表
					String keyMapSql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(TABLE_KEY_MAP).append("(").append(
					COLUMN_NAME+" Varchar(128) UNIQUE,").append(COLUMN_VALUE+" Varchar(512)").append(")").toString();
					database.execSQL(keyMapSql);
					//关卡表
					String guessSql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(GUESS_TABLE).append("(").append(
					"_level integer UNIQUE,")
					.append("_answer Varchar(32),")
					.append("_question Varchar(32),")
					.append("_text Varchar(64),")
					.append("_finish integer,")
					.append("_pay integer,")
					.append("_pay_amount integer,")
					.append("_desc Varchar(128)")
					.append(")").toString();
					database.execSQL(guessSql);
					//反馈表
					StringBuilder fbdsql = new StringBuilder();
					fbdsql.append("CREATE TABLE IF NOT EXISTS ")
					.append(FEEDBACK_TABLE).append("(")
					.append("_id integer primary key,")
					.append("_name varchar(32),")
					.append("_message varchar(128),")
					.append("_date varchar(20),")
					.append("_status integer,")
					.append("_time long")
					.append(");");
					execSql(fbdsql.toString());
					break;
				}

				// The version is stamped inside the transaction, so a failed CREATE rolls the
				// version back too and the next open retries from 0.
				database.setVersion(1);
				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.debug("ILook", "create or upgrade ask database error: "+e);
			} finally {
				// Commits only if setTransactionSuccessful was reached; otherwise everything since
				// beginTransaction is rolled back.
				database.endTransaction();
			}
		}
	}

	final void execSql(String sql) {
		database.execSQL(sql);
	}

}
