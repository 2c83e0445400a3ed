// Stand-in for the Easemob demo app's UserDao (as this app changed it): the IM contacts saved in the user's database.
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDao {
	public static final String TABLE_NAME = "uers";
	public static final String COLUMN_NAME_ID = "username";
	public static final String COLUMN_NAME_NICK = "nick";
	public static final String COLUMN_NAME_AVATAR = "avatar";
	public static final String COLUMN_NAME_TYPE = "type";
	public static final String COLUMN_NAME_UID = "uid";
	/** "y" while the contact is shielded (on the blacklist), "n" otherwise. */
	public static final String COLUMN_NAME_SHIELD = "shield";

	private final DbOpenHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	/** Replaces the saved contacts with the list. */
	public void saveContactList(List<User> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(TABLE_NAME, null, null);
			for (User user : contactList) {
				ContentValues values = new ContentValues();
				values.put(COLUMN_NAME_ID, user.getUsername());
				values.put(COLUMN_NAME_NICK, user.getNick());
				values.put(COLUMN_NAME_AVATAR, user.getAvatar());
				values.put(COLUMN_NAME_TYPE, user.getType());
				values.put(COLUMN_NAME_UID, user.getUid());
				values.put(COLUMN_NAME_SHIELD, user.isBlack() ? "y" : "n");
				db.replace(TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public Map<String, User> getContactList() {
		Map<String, User> users = new HashMap<String, User>();
		Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			User user = new User();
			user.setUsername(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID)));
			user.setNick(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NICK)));
			user.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_AVATAR)));
			user.setType(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_TYPE)));
			user.setUid(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_UID)));
			user.setBlack("y".equals(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_SHIELD))));
			users.put(user.getUsername(), user);
		}
		cursor.close();
		return users;
	}

	public void deleteContact(String username) {
		dbHelper.getWritableDatabase().delete(TABLE_NAME, COLUMN_NAME_ID + " = ?", new String[] { username });
	}

	/** Sets one column (the callers pass "shield") of the contact to the value. */
	public void updateContact_isSheild(String username, String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		dbHelper.getWritableDatabase().update(TABLE_NAME, values, COLUMN_NAME_ID + " = ?", new String[] { username });
	}
}
