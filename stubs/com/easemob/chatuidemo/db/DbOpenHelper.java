// Stand-in for the Easemob demo app's DbOpenHelper (as this app changed it): the signed-in IM user's database, with
// the contact table, the friend-invitation table and the app's IM_Notice_LeaveMsg table of admin notices and leave messages.
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easemob.applib.controller.HXSDKHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	public static DbOpenHelper instance;

	private DbOpenHelper(Context context) {
		super(context, HXSDKHelper.getInstance().getHXId() + "_demo.db", null, DATABASE_VERSION);
	}

	public static DbOpenHelper getInstance(Context context) {
		if (instance == null)
			instance = new DbOpenHelper(context.getApplicationContext());
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + UserDao.TABLE_NAME + " (" + UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
				+ UserDao.COLUMN_NAME_NICK + " TEXT, " + UserDao.COLUMN_NAME_AVATAR + " TEXT, "
				+ UserDao.COLUMN_NAME_TYPE + " TEXT, " + UserDao.COLUMN_NAME_UID + " TEXT, "
				+ UserDao.COLUMN_NAME_SHIELD + " TEXT)");
		db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " (" + InviteMessgeDao.COLUMN_NAME_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + InviteMessgeDao.COLUMN_NAME_FROM + " TEXT, "
				+ InviteMessgeDao.COLUMN_NAME_REASON + " TEXT)");
		db.execSQL("CREATE TABLE IM_Notice_LeaveMsg (key_id INTEGER PRIMARY KEY AUTOINCREMENT, ctime TEXT, "
				+ "fromUsername TEXT, isRead TEXT, msgid TEXT UNIQUE, msgTime TEXT, uid TEXT, id TEXT, template TEXT, "
				+ "linkType TEXT, linkPoint TEXT, isListen TEXT, title TEXT, picUrl TEXT, item1 TEXT, item2 TEXT, item3 TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
