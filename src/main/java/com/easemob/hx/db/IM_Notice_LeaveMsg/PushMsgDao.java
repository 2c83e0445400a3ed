/*
 * Reads and writes rows of the IM_Notice_LeaveMsg SQLite table, which holds two kinds of pushed
 * items. Leave messages are picked out by a uid equal to the Admin_Leave_Message value and a
 * linkType equal to the Serve_message code. Notices are addressed by msgid, uid or fromUsername.
 * saveBo flattens a PushMsgVO and its optional content bean into one row, and getList_LeaveMsg
 * rebuilds VOs from rows, one per linkPoint. Every method fetches the database from the shared
 * helper on each call and does nothing, or returns an empty or default result, when that database
 * is not open.
 */
package com.easemob.hx.db.IM_Notice_LeaveMsg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.db.DbOpenHelper;
import com.zenvetro.V100.AdminMessageType;
import com.zenvetro.V100.DateFormatUtil;
import com.zenvetro.V100.JumpTarget;
import com.zenvetro.V100.YesNoFlag;
import com.zenvetro.V100.YesNoLetter;
import com.zenvetro.hm.model.IMSG.PushMsgVO;
import com.zenvetro.hm.model.bean.PushMsgContentBean;

import java.util.ArrayList;
import java.util.List;

public class PushMsgDao {
	
	/**
	 * Obtained once in the constructor; each method asks it for a readable or writable database on
	 * every call instead of keeping a database open.
	 */
	private DbOpenHelper dbHelper;
	public static final String TABLE_NAME = "IM_Notice_LeaveMsg";

	public PushMsgDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}
	
	/**
	 * Alias for the COUNT(1) results in getList_LeaveMsg and getIsRead_Notif_NoReadNums; it is not
	 * a stored column.
	 */
	public static final String Total_Nums="nums";
	/**
	 * Row key used only by getList_LeaveMsg, which takes its MAX per linkPoint to choose one row
	 * from each group.
	 */
	public static final String COLUMN_NAME_Key_Id = "key_id";
	/** 创建时间 */
	public static final String COLUMN_NAME_ctime = "ctime";
	
	
	/** 留言 用户id */
	public static final String COLUMN_NAME_fromUsername = "fromUsername";
	/** 是否已读  */
	public static final String COLUMN_NAME_isRead = "isRead";
	
	
	/** 通知:消息的id sid */
	public static final String COLUMN_NAME_msgid = "msgid";
	/** 通知:时间 */
	public static final String COLUMN_NAME_msgTime = "msgTime";
	/** 通知:消息聚合Id uid */
	public static final String COLUMN_NAME_uid = "uid";
	/** 通知:消息id */
	public static final String COLUMN_NAME_id = "id";
	/** 通知:模板 */
	public static final String COLUMN_NAME_template = "template";
	/** 通知:跳转链接 */
	public static final String COLUMN_NAME_linkType = "linkType";
	/** 通知:跳转目标 */
	public static final String COLUMN_NAME_linkPoint = "linkPoint";
	/** 通知:是否可以点击聆听i回复 */
	public static final String COLUMN_NAME_isListen = "isListen";
	
	/** 通知:内容-标题 */
	public static final String COLUMN_NAME_title = "title";
	/** 通知:内容-图片地址 */
	public static final String COLUMN_NAME_picUrl = "picUrl";
	/** 通知:内容-item1 */
	public static final String COLUMN_NAME_item1 = "item1";
	/** 通知:内容-item2 */
	public static final String COLUMN_NAME_item2 = "item2";
	/** 通知:内容-item3 */
	public static final String COLUMN_NAME_item3 = "item3";
	
	
	/**
	 * 全部删除
	 */
	public void deleteALL(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db.isOpen()){
			// The where clause 1=1 matches every row, so all rows of both kinds are removed.
			db.delete(TABLE_NAME," 1=1 ", new String[]{});
		}
	}
	
	/**
	 * 删除--留言--特定留言
	 */
	public void deleteBo_LeaveMsg(String linkPoint){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db.isOpen()){
			// The uid and linkType values are appended as quoted literals from the two enums, and
			// only linkPoint is bound as a ? argument; the same leave-message filter recurs in
			// every _LeaveMsg method.
			StringBuilder sb=new StringBuilder();
			sb.append(" 1=1 ");
			sb.append(" and ");
			sb.append("uid" );
			sb.append("='");
			sb.append(AdminMessageType.Admin_Leave_Message.getValue());
			sb.append("' ");
			sb.append(" and ");
			sb.append("linkType" );
			sb.append("='");
			sb.append(JumpTarget.Serve_message.getCode());
			sb.append("' ");
			sb.append(" and ");
			sb.append(COLUMN_NAME_linkPoint);
			sb.append("=?");
			
			// Removes every leave-message row sharing that linkPoint, not just one row.
			db.delete(TABLE_NAME,sb.toString(), new String[]{linkPoint});
		}
	}
	
	/**
	 * 删除--留言
	 */
	public void deleteList_LeaveMsg(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db.isOpen()){
			StringBuilder sb=new StringBuilder();
			sb.append(" 1=1 ");
			sb.append(" and ");
			sb.append("uid" );
			sb.append("='");
			sb.append(AdminMessageType.Admin_Leave_Message.getValue());
			sb.append("' ");
			sb.append(" and ");
			sb.append("linkType" );
			sb.append("='");
			sb.append(JumpTarget.Serve_message.getCode());
			sb.append("' ");
			
			// Same filter without linkPoint, so all leave-message rows are removed while notice
			// rows stay.
			db.delete(TABLE_NAME,sb.toString() , new String[]{});
		}
	}
	
	/**
	 * 删除-通知-uid
	 */
	public void deleteList_Notif(String uid){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db.isOpen()){
			StringBuilder sb=new StringBuilder();
			sb.append(" 1=1 ");
			sb.append(" and ");
			sb.append("uid" );
			sb.append("=? ");
			// String.valueOf turns a null uid into the text null, so such a call matches rows
			// whose uid is that four-letter text, not rows holding SQL NULL.
			db.delete(TABLE_NAME,sb.toString() , new String[]{String.valueOf(uid)});
		}
	}
	
	/**
	 * 删除--通知--特定消息id sid
	 */
	public void deleteBo_Notif(String msgId){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db.isOpen()){
			StringBuilder sb=new StringBuilder();
			sb.append(" 1=1 ");
			sb.append(" and ");
			sb.append(COLUMN_NAME_msgid);
			sb.append("=?");
			// Matches on msgid alone, with no uid or linkType filter, so a leave-message row
			// carrying that msgid is deleted as well.
			db.delete(TABLE_NAME,sb.toString(), new String[]{msgId});
		}
	}
	
	/**
	 * 保存BO
	 */
	public void saveBo(PushMsgVO pushMsgVO) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The values are built before the isOpen check, so the VO is read even when nothing is
		// then written.
		ContentValues values = new ContentValues();
		// ctime is set to the save time rather than taken from the VO; the list queries sort on
		// it.
		values.put(COLUMN_NAME_ctime, DateFormatUtil.getCurrentTime());
		values.put(COLUMN_NAME_fromUsername, pushMsgVO.getFromUsername());
		values.put(COLUMN_NAME_msgid, pushMsgVO.getMsgid());
		values.put(COLUMN_NAME_msgTime, pushMsgVO.getMsgTime());
		values.put(COLUMN_NAME_uid, pushMsgVO.getUid());
		values.put(COLUMN_NAME_id, pushMsgVO.getId());
		values.put(COLUMN_NAME_template, pushMsgVO.getTemplate());
		values.put(COLUMN_NAME_linkType, pushMsgVO.getLinkType());
		values.put(COLUMN_NAME_linkPoint, pushMsgVO.getLinkPoint());
		
		// isListen keeps the click flag as a YesNoLetter value, which getList_LeaveMsg compares
		// against Yes to restore it.
		if(pushMsgVO.isListenClick()){
			values.put(COLUMN_NAME_isListen, YesNoLetter.Yes.getValue());
		}else{
			values.put(COLUMN_NAME_isListen, YesNoLetter.No.getValue());
		}
		// isRead is stored inverted from isListenRead: true stores YesNoFlag.No and false stores
		// Yes. getIsRead_Notif_NoReadNums counts the No rows as unread.
		if(pushMsgVO.isListenRead()){
			values.put(COLUMN_NAME_isRead, YesNoFlag.No.getValue());
		}else{
			values.put(COLUMN_NAME_isRead, YesNoFlag.Yes.getValue());
		}
		// The five content columns are set only when a content bean is present; otherwise they are
		// left out of the values, and the row gets the table's defaults for them.
		if(pushMsgVO.getContent()!=null){
			PushMsgContentBean contentBean = pushMsgVO.getContent();
			values.put(COLUMN_NAME_title, contentBean.getTitle());
			values.put(COLUMN_NAME_picUrl, contentBean.getPicUrl());
			values.put(COLUMN_NAME_item1, contentBean.getItem1());
			values.put(COLUMN_NAME_item2, contentBean.getItem2());
			values.put(COLUMN_NAME_item3, contentBean.getItem3());
		}
		if(db.isOpen()){
			// replace runs an INSERT OR REPLACE. A row that clashes with a unique constraint on
			// the table is removed and this one is inserted. Without a clash it acts as a plain
			// insert.
			db.replace(TABLE_NAME, null, values);
		}
	}
	
	
	/**
	 * BO修改--留言--更新 某类型isListen等
	 * --留言
	 */
	public void updateBo_LeaveMsg(String linkPoint,String column,String value){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db.isOpen()){
			ContentValues values = new ContentValues();
			// column is used as the key exactly as given, so it must name a column of the table,
			// such as one of the COLUMN_NAME_ constants; value is stored as text.
			values.put(column, value);
			StringBuilder sb=new StringBuilder();
			sb.append(" 1=1 ");
			sb.append(" and ");
			sb.append("uid" );
			sb.append("='");
			sb.append(AdminMessageType.Admin_Leave_Message.getValue());
			sb.append("' ");
			sb.append(" and ");
			sb.append("linkType" );
			sb.append("='");
			sb.append(JumpTarget.Serve_message.getCode());
			sb.append("' ");
			sb.append(" and ");
			sb.append(COLUMN_NAME_linkPoint);
			sb.append("=?");
			// Updates every leave-message row sharing that linkPoint.
			db.update(TABLE_NAME, values,sb.toString(), new String[]{linkPoint});
		}
	}
	
	/**
	 * BO修改--通知--更新 某类型isListen等
	 * --某消息
	 */
	public void updateBo_Notif(String msgId,String column,String value){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db.isOpen()){
			ContentValues values = new ContentValues();
			values.put(column, value);
			StringBuilder sb=new StringBuilder();
			sb.append(" 1=1 ");
			sb.append(" and ");
			sb.append(COLUMN_NAME_msgid);
			sb.append("=?");
			// Matches on msgid alone, as deleteBo_Notif does, so the row's kind is not checked.
			db.update(TABLE_NAME, values,sb.toString(), new String[]{msgId});
		}
	}
	
	/**
	 * 获取--特定留言Id集合
	 */
	public List<String> getMsgIds_LeaveMsg(String linkPoint) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<String> result = new ArrayList<String>();
		if(db.isOpen()){
			StringBuilder sb=new StringBuilder();
			sb.append("SELECT ");
			sb.append(COLUMN_NAME_msgid);
			sb.append(" FROM ");
			sb.append(TABLE_NAME);
			sb.append(" where 1=1 ");
			sb.append(" and ");
			sb.append("uid" );
			sb.append("='");
			sb.append(AdminMessageType.Admin_Leave_Message.getValue());
			sb.append("' ");
			sb.append(" and ");
			sb.append("linkType" );
			sb.append("='");
			sb.append(JumpTarget.Serve_message.getCode());
			sb.append("' ");
			sb.append(" and ");
			sb.append(COLUMN_NAME_linkPoint);
			sb.append("=? ");
			sb.append(" order by ");
			sb.append(COLUMN_NAME_ctime);
			sb.append(" desc");
			// Yields the msgids of the leave-message rows for linkPoint, newest ctime first. The
			// list is empty when nothing matches or the database is not open.
			Cursor cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(linkPoint)});
			while (cursor.moveToNext()) {
				String msgid = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_msgid));
				result.add(msgid);
			}
			cursor.close();
		}
		return result;
	}
	
	/**
	 * 获取--留言-集合
	 */
	public List<PushMsgVO> getList_LeaveMsg() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<PushMsgVO> result = new ArrayList<PushMsgVO>();
		if(db.isOpen()){
		
			StringBuilder sb=new StringBuilder();
			
			sb.append("SELECT ");
			sb.append("ct.");
			sb.append(Total_Nums);//nums
			
			sb.append(", ");
			sb.append("temp.");
			sb.append("*");//*
			
			sb.append("  FROM ");
			sb.append("( ");//ct
			
			
		    //ct(key_id,linkPoint)
			sb.append(" SELECT ");
			sb.append(COLUMN_NAME_linkPoint);
			sb.append(",");
			
			sb.append("MAX(");
			sb.append(COLUMN_NAME_Key_Id);//key_id
			sb.append(") ");
			sb.append(COLUMN_NAME_Key_Id);
			sb.append(",");
			
			sb.append("COUNT(");
			sb.append("1");
			sb.append(") ");
			sb.append(Total_Nums);
			
			
			sb.append("  FROM ");
			sb.append(TABLE_NAME);
			
			sb.append(" where ");
			sb.append("uid" );
			sb.append("='");
			sb.append(AdminMessageType.Admin_Leave_Message.getValue());
			sb.append("' ");
			sb.append(" and ");
			sb.append("linkType" );
			sb.append("='");
			sb.append(JumpTarget.Serve_message.getCode());
			sb.append("' ");
			
			sb.append(" GROUP BY ");
			sb.append(COLUMN_NAME_linkPoint);//GROUP BY linkPoint
			sb.append(" ) ");
			sb.append("ct");
			
			// Joining back on key_id brings in the full row that has the largest key_id. Example:
			// rows for linkPoint A with key_id 3, 5 and 9 plus one row for B with key_id 7 give
			// two results: A's row 9 with nums 3 and B's row 7 with nums 1.
			sb.append("  LEFT JOIN ");
			sb.append(TABLE_NAME);
			sb.append(" ");
			sb.append("temp");//temp
			sb.append(" ON ");
			sb.append("ct.");
			sb.append(COLUMN_NAME_Key_Id);
			sb.append("=");
			sb.append("temp.");
			sb.append(COLUMN_NAME_Key_Id);
			
			// ctime exists only in temp, so groups are sorted by the ctime of their chosen row,
			// newest first.
			sb.append("  order by ");
			sb.append(COLUMN_NAME_ctime);
			sb.append(" desc");
			
			Cursor cursor = db.rawQuery(sb.toString(), null);
			while (cursor.moveToNext()) {
				String isRead = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_isRead));
				// nums holds the group's COUNT and is read as text, which SQLite converts from the
				// integer.
				String nums = cursor.getString(cursor.getColumnIndex(Total_Nums));
				String fromUsername = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_fromUsername));
				String msgid = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_msgid));
				String msgTime = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_msgTime));
				String uid = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_uid));
				String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_id));
				String template = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_template));
				String linkType = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_linkType));
				String linkPoint = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_linkPoint));
				String isListen = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_isListen));
				String title = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_title));
				String picUrl = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_picUrl));
				String item1 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_item1));
				String item2 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_item2));
				String item3 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_item3));
				PushMsgVO pushMsgVO =new PushMsgVO();
				// isRead is copied as the stored flag text, not turned back into a boolean.
				pushMsgVO.setIsRead(isRead);
				pushMsgVO.setNums(nums);
				pushMsgVO.setFromUsername(fromUsername);
				pushMsgVO.setMsgid(msgid);
				pushMsgVO.setMsgTime(msgTime);
				pushMsgVO.setUid(uid);
				pushMsgVO.setId(id);
				pushMsgVO.setTemplate(template);
				pushMsgVO.setLinkType(linkType);
				pushMsgVO.setLinkPoint(linkPoint);
				// Any isListen other than the Yes letter, including null, restores as false.
				if(YesNoLetter.Yes.getValue().equals(isListen)){
					pushMsgVO.setListenClick(true);
				}else{
					pushMsgVO.setListenClick(false);
				}
				
				// A content bean is always attached, even when all five content columns are null.
				PushMsgContentBean contentBean=new PushMsgContentBean();
				contentBean.setTitle(title);
				contentBean.setPicUrl(picUrl);
				contentBean.setItem1(item1);
				contentBean.setItem2(item2);
				contentBean.setItem3(item3);
				pushMsgVO.setContent(contentBean);
				result.add(pushMsgVO);
			}
			cursor.close();
		}
		return result;
	}
	
	/**
	 * 获取-isRead
	 * 通知
	 */
	public String getIsRead_Notif(String msgId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String isRead = null;
		if(db.isOpen()){
		
			StringBuilder sb=new StringBuilder();
			
			sb.append("SELECT ");
			sb.append(COLUMN_NAME_isRead);
			sb.append(" FROM ");
			sb.append(TABLE_NAME);
			sb.append(" where 1=1 ");
			sb.append(" and ");
			sb.append(COLUMN_NAME_msgid);
			sb.append("=? ");
			// If several rows share msgId, the loop keeps the last row's isRead. With no match, or
			// a closed database, the result stays null.
			Cursor cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(msgId)});
			while (cursor.moveToNext()) {
				isRead = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_isRead));
			}
			cursor.close();
		}
		return isRead;
	}
	
	
	/**
	 * 获取--通知--特定来源 fromUsername,then count(1) 未读消息总数
	 */
	public int getIsRead_Notif_NoReadNums(String fromUsername) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		int isReadNums=0;
		if(db.isOpen()){
			StringBuilder sb=new StringBuilder();
			
			sb.append("SELECT ");
			sb.append("count(");
			sb.append("1");
			sb.append(") as ");
			sb.append(Total_Nums);
			
			sb.append(" FROM ");
			sb.append(TABLE_NAME);
			sb.append(" where 1=1 ");
			sb.append(" and ");
			sb.append(COLUMN_NAME_fromUsername);
			sb.append("=? ");
			
			// Counts rows from that sender whose isRead equals YesNoFlag.No, across both kinds of
			// rows.
			sb.append(" and ");
			sb.append(COLUMN_NAME_isRead);
			sb.append("='");
			sb.append(YesNoFlag.No.getValue());
			sb.append("' ");
			
			Cursor cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(fromUsername)});
			// COUNT always returns one row, so the loop runs once; the result is 0 when the
			// database is not open or nothing matches.
			while (cursor.moveToNext()) {
				isReadNums = cursor.getInt(cursor.getColumnIndex(Total_Nums));
			}
			cursor.close();
		}
		return isReadNums;
	}
	
	
	
	
	
	
}
