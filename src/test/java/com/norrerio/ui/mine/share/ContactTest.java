/*
 * Tests the invite-contacts screen against a fake contacts ContentProvider registered under the
 * contacts authority. The provider serves four people, and the screen must list only the three
 * with phone numbers, in sort order, with a formatted number reduced to digits. The list must also
 * be saved to the local store and come back when the screen opens again. Search by sort-key
 * letters, name or number, the side bar's letter jump, and the SMS invite are each checked on a
 * freshly opened screen.
 */
package com.norrerio.ui.mine.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.content.Intent;

import com.norrerio.P2PApplication;
import com.norrerio.R;
import com.norrerio.TestApplication;
import com.norrerio.beans.Contact;
import com.norrerio.db.DbUtils;
import com.norrerio.utils.TokenUtils;
import com.norrerio.widgets.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** 邀请通讯录好友：读手机通讯录、存入本地库、搜索与字母索引、短信邀请 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ContactTest {

	/** 手机通讯录：id、姓名、排序键、电话（空为没有电话） */
	static final String[][] PEOPLE = { { "1", "Alice", "Alice", "13900000003" }, { "2", "李四", "LI 李 SI 四", "+86 138-0000-0002" },
			{ "3", "No Phone", "No Phone", "" }, { "4", "王五", "WANG 王 WU 五", "13700000001" } };

	/**
	 * Answers two kinds of query. A path starting with /contacts gets one row per person with the
	 * requested columns. Any other URI is treated as a phone lookup whose selection must be
	 * exactly "contact_id=" plus an id; the matching person's number comes back in one column.
	 */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The cursor's columns follow the caller's projection, in its order.
			MatrixCursor c = new MatrixCursor(projection);
			for (String[] p : PEOPLE) {
				if (uri.getPath().startsWith("/contacts")) {
					// Column name and value pairs; any requested column not listed stays null. A
					// projection {display_name, _id} gives Alice the row {"Alice", "1"}.
					String[] v = { "_id", p[0], "has_phone_number", p[3].isEmpty() ? "0" : "1", "display_name", p[1], "sort_key", p[2] };
					Object[] row = new Object[projection.length];
					for (int i = 0; i < projection.length; i++)
						for (int j = 0; j < v.length; j += 2)
							if (v[j].equals(projection[i]))
								row[i] = v[j + 1];
					c.addRow(row);
				} else if (selection.equals("contact_id=" + p[0]))
					c.addRow(new Object[] { p[3] });
			}
			return c;
		}

		/**
		 * The other operations change nothing; the screen only queries.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() {
		// Registers the fake provider before each test, so the screen's queries reach PEOPLE.
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		TokenUtils.setToken(P2PApplication.getInstance(), TestApplication.server.issueToken(10001));
		// Account info loads through the looper, so the test waits until the user info is set.
		P2PApplication.getInstance().getAccountinfo();
		TestApplication.idleUntil(() -> P2PApplication.getInstance().getUserInfo() != null);
	}

	static ContactActivity open() {
		ContactActivity a = Robolectric.buildActivity(ContactActivity.class).setup().get();
		// Returns only after the activity has set contactAdapter.
		TestApplication.idleUntil(() -> a.contactAdapter != null);
		return a;
	}

	/**
	 * Names in adapter order, separated by single spaces.
	 */
	static String names(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			s.append(((Contact) list.getAdapter().getItem(i)).getName()).append(' ');
		return s.toString().trim();
	}

	@Test
	public void contactsWithPhonesAreListedSavedAndLoadedAgainFromTheStore() throws Exception {
		ContactActivity a = open();
		// No Phone, which has an empty number, must be left out.
		assertEquals("Alice 李四 王五", names(a.contactList));
		// "+86 138-0000-0002" must become 13800000002.
		assertEquals("13800000002", ((Contact) a.contactList.getAdapter().getItem(1)).getPhoneNumbers());
		TestApplication.idleUntil(() -> {
			try {
				// The local store must end up holding exactly the three listed contacts.
				return DbUtils.create(a).findAll(Contact.class).size() == 3;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		a.finish();
		// A second screen opened after the first finishes must list the same names.
		assertEquals("Alice 李四 王五", names(open().contactList));
	}

	@Test
	public void searchBoxAndSideBarFindContacts() {
		ContactActivity a = open();
		EditText search = (EditText) a.findViewById(R.id.mine_et_search_content);
		// "ww" matches the sort key of 王五, "138" matches a number, and "ali" matches Alice in any
		// case. Clearing the box hides the result list.
		search.setText("ww");
		assertEquals(View.VISIBLE, a.searchResultList.getVisibility());
		assertEquals("王五", names(a.searchResultList));
		search.setText("138");
		assertEquals("李四", names(a.searchResultList));
		search.setText("ali");
		assertEquals("Alice", names(a.searchResultList));
		search.setText("");
		assertEquals(View.GONE, a.searchResultList.getVisibility());

		SideBar bar = (SideBar) a.findViewById(R.id.sidebar);
		// Aims at the middle of slot 22 of 27 equal slots, counting from 0: a height of 540 gives
		// y 450.
		float y = bar.getHeight() * (22 + 0.5f) / 27; // "W"
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		// Runs posted tasks so the selection change takes effect before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The letter jump must select position 2, 王五.
		assertEquals(2, a.contactList.getSelectedItemPosition());
	}

	@Test
	public void inviteSendsTheSmsWithTheInviteLink() {
		ContactActivity a = open();
		((EditText) a.findViewById(R.id.mine_et_search_content)).setText("李");
		View row = a.searchResultList.getAdapter().getView(0, null, a.searchResultList);
		row.findViewById(R.id.inviteButton).performClick();
		Intent sms = shadowOf(a).getNextStartedActivity();
		// The invite must start a SENDTO intent to the normalized number, with a body ending in
		// the invite link and code.
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800000002", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").endsWith("http://www.invite-portal.example/wap/invite/reg.html?inviteCode=ZS0001"));
	}
}
