package com.norrerio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norrerio.beans.LockPwd;
import com.norrerio.db.sqlite.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbUtilsTest {

	@Test
	public void savesAndFindsLockPwdByUserId() throws Exception {
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
		db.createTableIfNotExist(LockPwd.class);
		// No row with userId 7 exists before the first save.
		assertNull(db.findFirst(Selector.from(LockPwd.class).where("userId", "=", 7)));

		LockPwd first = lockPwd(7, "13800000007");
		db.save(first);
		db.save(lockPwd(8, "13800000008"));
		// save fills the generated id into the saved object.
		assertTrue(first.getId() > 0);

		LockPwd found = db.findFirst(Selector.from(LockPwd.class).where("userId", "=", 7));
		assertEquals(first.getId(), found.getId());
		assertEquals("13800000007", found.getAccount());
		assertEquals(2, db.findAll(LockPwd.class).size());

		found.setPwd("changed");
		// found already has an id, so saveOrUpdate changes that row in place and the count stays
		// at 2.
		db.saveOrUpdate(found);
		assertEquals(2, db.findAll(LockPwd.class).size());
		LockPwd again = db.findFirst(Selector.from(LockPwd.class).where("userId", "=", 7));
		assertEquals("changed", again.getPwd());
	}

	/**
	 * The password is derived from the id, e.g. userId 7 gives "pwd7".
	 */
	private static LockPwd lockPwd(int userId, String account) {
		LockPwd lockPwd = new LockPwd();
		lockPwd.setUserId(userId);
		lockPwd.setAccount(account);
		lockPwd.setPwd("pwd" + userId);
		return lockPwd;
	}
}
