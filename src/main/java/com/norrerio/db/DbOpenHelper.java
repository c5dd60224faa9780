/*
 * Creates no tables itself, and both callbacks are empty, so raising the version number changes no
 * table.
 */
package com.norrerio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开本地数据库；表由DbUtils.createTableIfNotExist按实体类建立
 */
class DbOpenHelper extends SQLiteOpenHelper {

	/**
	 * DbUtils also uses this name to get the file path that keys its instance cache.
	 */
	static final String DB_NAME = "norrerio.db";

	DbOpenHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
