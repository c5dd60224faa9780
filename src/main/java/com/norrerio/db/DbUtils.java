/*
 * Maps plain entity classes to SQLite tables by reflection, with one cached instance per database
 * path. Writes turn fields into ContentValues and put the new row id back into the entity's id
 * field. Reads build each entity through its no-argument constructor and copy the matching columns
 * into it. A table must exist before writing, while reads and deleteAll on a missing table return
 * empty or do nothing. Every failure is rethrown as a DbException.
 */
package com.norrerio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.norrerio.db.exception.DbException;
import com.norrerio.db.sqlite.Selector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据库（手势密码、联系人、推送消息）。
 * 一个实体类一张表，表名为类名，列为类的非static、非transient字段（int、long、boolean、double、float、String），
 * int/long型的id字段为自增主键。
 */
public class DbUtils {

	/**
	 * Keyed by database path, so every context in the process shares one helper.
	 */
	private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

	private final DbOpenHelper helper;

	private DbUtils(Context context) {
		helper = new DbOpenHelper(context);
	}

	public static synchronized DbUtils create(Context context) {
		// The instance lives in a static map, so it holds the application context rather than the
		// context passed in.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		String path = app.getDatabasePath(DbOpenHelper.DB_NAME).getPath();
		DbUtils dbUtils = INSTANCES.get(path);
		if (dbUtils == null) {
			dbUtils = new DbUtils(app);
			INSTANCES.put(path, dbUtils);
		}
		return dbUtils;
	}

	public void createTableIfNotExist(Class<?> entityType) throws DbException {
		// Example: PushMessageToHome gives CREATE TABLE IF NOT EXISTS "PushMessageToHome" ("id"
		// INTEGER PRIMARY KEY AUTOINCREMENT, "title" TEXT, "content" TEXT); an existing table is
		// left as it is, so a field added later gets no column.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
				.append(entityType.getSimpleName()).append("\" (");
		for (Field field : columns(entityType)) {
			Class<?> type = field.getType();
			sql.append('"').append(field.getName()).append("\" ")
					.append(type == String.class ? "TEXT" : type == double.class || type == float.class ? "REAL" : "INTEGER")
					.append(isId(field) ? " PRIMARY KEY AUTOINCREMENT, " : ", ");
		}
		// Drops the trailing ", ". A class with no storable field loses " (" instead, and the
		// malformed SQL fails as a DbException.
		sql.setLength(sql.length() - 2);
		try {
			helper.getWritableDatabase().execSQL(sql.append(')').toString());
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	/** 插入一行，自增id写回实体 */
	public void save(Object entity) throws DbException {
		try {
			// With id 0 the values leave it out, the database assigns the key and insertOrThrow
			// returns it for setId; for example, the first save into an empty table leaves id 1 on
			// the entity.
			setId(entity, helper.getWritableDatabase().insertOrThrow(entity.getClass().getSimpleName(), null, values(entity, null)));
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void saveAll(List<?> entities) throws DbException {
		SQLiteDatabase db = helper.getWritableDatabase();
		// One transaction covers the whole list: the first failing save throws before
		// setTransactionSuccessful, so endTransaction rolls back every row, though ids already
		// written into earlier entities stay set.
		db.beginTransaction();
		try {
			for (Object entity : entities) {
				save(entity);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** id为0时插入，否则按id替换原行 */
	public void saveOrUpdate(Object entity) throws DbException {
		try {
			// A nonzero id is included, so REPLACE removes the row with that id and inserts the
			// new values; the returned row id equals id because an INTEGER PRIMARY KEY is the
			// rowid. With id 0 this acts like save.
			setId(entity, helper.getWritableDatabase().replaceOrThrow(entity.getClass().getSimpleName(), null, values(entity, null)));
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** 按条件更新实体的指定列 */
	public void update(Object entity, String[] columnNames, String whereClause, Object... whereArgs) throws DbException {
		// Each argument becomes text through String.valueOf, so a null argument is bound as
		// "null".
		String[] args = new String[whereArgs.length];
		for (int i = 0; i < args.length; i++) {
			args[i] = String.valueOf(whereArgs[i]);
		}
		try {
			// Only the named columns are written, and names that are not columns are ignored; if
			// none match, the values are empty and update fails.
			helper.getWritableDatabase().update(entity.getClass().getSimpleName(), values(entity, columnNames), whereClause, args);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		try {
			if (tableExists(entityType)) {
				helper.getWritableDatabase().delete(entityType.getSimpleName(), null, null);
			}
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return query(entityType, null, null, null);
	}

	/** 第一条符合条件的记录，没有时返回null */
	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		// Without a where call the clause is null, and with no ordering any row may come first;
		// the unchecked cast fails at the call site if the result is assigned to another type.
		List<?> list = query(selector.getEntityType(), selector.getWhereClause(), selector.getWhereArgs(), "1");
		return list.isEmpty() ? null : (T) list.get(0);
	}

	public void close() {
		helper.close();
	}

	private <T> List<T> query(Class<T> entityType, String where, String[] args, String limit) throws DbException {
		List<T> list = new ArrayList<T>();
		Cursor cursor = null;
		try {
			if (!tableExists(entityType)) {
				return list;
			}
			cursor = helper.getReadableDatabase().query(entityType.getSimpleName(), null, where, args, null, null, null, limit);
			List<Field> fields = columns(entityType);
			while (cursor.moveToNext()) {
				// Needs a no-argument constructor, which may be private because it is made
				// accessible.
				Constructor<T> constructor = entityType.getDeclaredConstructor();
				constructor.setAccessible(true);
				T entity = constructor.newInstance();
				for (Field field : fields) {
					int i = cursor.getColumnIndex(field.getName());
					// A column that is missing from the table or holds NULL leaves the field at
					// its default, such as 0 or null.
					if (i >= 0 && !cursor.isNull(i)) {
						field.set(entity, read(cursor, i, field.getType()));
					}
				}
				list.add(entity);
			}
			return list;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private static Object read(Cursor cursor, int i, Class<?> type) {
		if (type == int.class) {
			return cursor.getInt(i);
		} else if (type == long.class) {
			return cursor.getLong(i);
		} else if (type == boolean.class) {
			return cursor.getInt(i) != 0;
		} else if (type == double.class) {
			return cursor.getDouble(i);
		} else if (type == float.class) {
			return cursor.getFloat(i);
		}
		return cursor.getString(i);
	}

	/** 实体的列值；only为null时取全部列（id为0时不写，由数据库生成） */
	private static ContentValues values(Object entity, String[] only) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : columns(entity.getClass())) {
			String name = field.getName();
			Object value = field.get(entity);
			// With only null, id is skipped while it is 0 so the database generates it; with a
			// column list, only listed names pass, and id is included only if it is named.
			boolean skip = only == null ? isId(field) && ((Number) value).longValue() == 0
					: !Arrays.asList(only).contains(name);
			if (skip) {
				continue;
			}
			if (value == null) {
				values.putNull(name);
			} else if (value instanceof Integer) {
				values.put(name, (Integer) value);
			} else if (value instanceof Long) {
				values.put(name, (Long) value);
			} else if (value instanceof Boolean) {
				values.put(name, (Boolean) value);
			} else if (value instanceof Double) {
				values.put(name, (Double) value);
			} else if (value instanceof Float) {
				values.put(name, (Float) value);
			} else {
				values.put(name, (String) value);
			}
		}
		return values;
	}

	private static void setId(Object entity, long rowId) throws IllegalAccessException {
		for (Field field : columns(entity.getClass())) {
			// A row id of -1 leaves the field unchanged; an int id takes the low 32 bits of the
			// row id.
			if (isId(field) && rowId != -1) {
				if (field.getType() == int.class) {
					field.setInt(entity, (int) rowId);
				} else {
					field.setLong(entity, rowId);
				}
			}
		}
	}

	private static boolean isId(Field field) {
		return "id".equals(field.getName()) && (field.getType() == int.class || field.getType() == long.class);
	}

	/** 可存的字段：非static、非transient的int、long、boolean、double、float、String */
	private static List<Field> columns(Class<?> entityType) {
		List<Field> fields = new ArrayList<Field>();
		// Walks up the superclasses, so inherited fields also become columns, after the subclass's
		// own fields.
		for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Class<?> type = field.getType();
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
						|| !(type == String.class || type == int.class || type == long.class || type == boolean.class
						|| type == double.class || type == float.class)) {
					continue;
				}
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private boolean tableExists(Class<?> entityType) {
		// Tables are looked up by simple class name, so two entity classes with the same simple
		// name share one table.
		return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "sqlite_master", "type = 'table' AND name = ?",
				new String[] { entityType.getSimpleName() }) > 0;
	}
}
