/*
 * A checked wrapper around whatever failed in a database call; the original error is its cause.
 */
package com.norrerio.db.exception;

/**
 * 本地数据库操作失败
 */
public class DbException extends Exception {

	private static final long serialVersionUID = 1L;

	public DbException(Throwable cause) {
		super(cause);
	}
}
