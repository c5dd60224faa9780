/*
 * Builds the table and at most one condition for a DbUtils.findFirst call.
 */
package com.norrerio.db.sqlite;

/**
 * 查询条件：Selector.from(LockPwd.class).where("userId", "=", userId)
 */
public class Selector {

	private final Class<?> entityType;
	private String whereClause;
	private String[] whereArgs;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String columnName, String op, Object value) {
		// Each call replaces the previous condition; the operator goes into the SQL as given and
		// the value is bound as text, e.g. where("userId", "=", 7) gives "userId" = ? bound to
		// "7".
		whereClause = "\"" + columnName + "\" " + op + " ?";
		whereArgs = new String[] { String.valueOf(value) };
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public String getWhereClause() {
		return whereClause;
	}

	public String[] getWhereArgs() {
		return whereArgs;
	}
}
