// Stand-in for the Easemob demo app's InviteMessgeDao: friend invitations saved in the user's database.
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class InviteMessgeDao {
	public static final String TABLE_NAME = "new_friends_msgs";
	public static final String COLUMN_NAME_ID = "id";
	public static final String COLUMN_NAME_FROM = "username";
	public static final String COLUMN_NAME_REASON = "reason";

	private final DbOpenHelper dbHelper;

	public InviteMessgeDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	/** Each invitation as "from: reason", newest first. */
	public List<String> getMessagesList() {
		List<String> messages = new ArrayList<String>();
		Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null,
				COLUMN_NAME_ID + " desc");
		while (cursor.moveToNext())
			messages.add(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FROM)) + ": "
					+ cursor.getString(cursor.getColumnIndex(COLUMN_NAME_REASON)));
		cursor.close();
		return messages;
	}

	public void deleteMessage(String from) {
		dbHelper.getWritableDatabase().delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[] { from });
	}
}
