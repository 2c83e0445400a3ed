package com.easemob.hx.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.modutil.DateUtils;
import com.zenvetro.R;
import com.zenvetro.V100.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * userList is the same list handed to ArrayAdapter, so the filter's edits to it change what is
 * shown. getSections builds the section maps that the other SectionIndexer methods read.
 */
public class ModContactAdapter extends ArrayAdapter<User> implements SectionIndexer {
    private static final String TAG = "ContactAdapter";
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;
    private int res;
    private LayoutInflater layoutInflater;
    private ModContactAdapter$MyFilter myFilter;
    List<String> list;
    List<User> userList;
    /**
     * A separate copy of all users; the filter restores from it when the search text is cleared.
     */
    List<User> copyUserList;	/**备份数据*/
    /**
     * True only while the filter publishes results, so the backup is not overwritten by the
     * filtered subset.
     */
    boolean notiyfyByFilter;

    public ModContactAdapter(Context context, int resource, List<User> objects) {
        super(context, resource, objects);
        res = resource;
        userList = objects;
        copyUserList = new ArrayList<User>();
        copyUserList.addAll(objects);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
    	return super.getCount();
    }
    
    @Override
    public Filter getFilter() {
        if(myFilter==null){
            myFilter = new ModContactAdapter$MyFilter(this, userList);
        }
        return myFilter;
    }
    @Override
    public User getItem(int position) {
        return super.getItem(position);
    }
    @Override
    public int getPositionForSection(int section) {
        // Reads the maps built by getSections, which must run first; a section missing from the
        // map yields 0.
        return positionOfSection.get(section);
    }
    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }
    @Override
    public Object[] getSections() {
        // Both maps are rebuilt on every call. Position 0 always sits in section 0 under the
        // search header, and the loop starts at 1. Example: headers "A","A","B" at positions 1-3
        // give sections [search, A, B], positionOfSection {0:0, 1:1, 2:3} and sectionOfPosition
        // {0:0, 1:1, 2:1, 3:2}.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        list = new ArrayList<String>();
        list.add(getContext().getString(R.string.search_header));
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        for (int i = 1; i < count; i++) {
            String letter = getItem(i).getHeader();
            System.err.println("contactadapter getsection getHeader:" + letter + " name:" + getItem(i).getUsername());
            int section = list.size() - 1;
            String lastLetter = list.get(list.size() - 1);
            // A section opens only when the header differs from the previous one, so users must be
            // grouped by header; a header that reappears later opens a second section.
            if (list.get(section) != null && !lastLetter.equals(letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModContactAdapter$ViewHolder holder;
        if (convertView == null) {
        	holder = new ModContactAdapter$ViewHolder();
            convertView = layoutInflater.inflate(res, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.unreadMsgView = (TextView) convertView.findViewById(R.id.unread_msg_number);
            holder.nameTextview = (TextView) convertView.findViewById(R.id.name);
            holder.tvHeader = (TextView) convertView.findViewById(R.id.header);
            holder.message=(TextView)convertView.findViewById(R.id.message);
            holder.time=(TextView)convertView.findViewById(R.id.time);
            holder.msgState=convertView.findViewById(R.id.msg_state);
            holder.unreadMsgViewBak = (TextView) convertView.findViewById(R.id.unread_msg_number_bak);
            convertView.setTag(holder);
        }else {
            holder = (ModContactAdapter$ViewHolder) convertView.getTag();
        }
        User user = getItem(position);
        if(user == null) {
            Log.d("ContactAdapter", "" + position);
        }
        EMConversation item=user.getUserEMConversation();
        String username = user.getUsername();
        String nick = user.getNick();
        String header = user.getHeader();
        
        // 设置分组标题
        if (position == 0 || (header != null && !header.equals(getItem(position - 1).getHeader()))) {
            if (!StringUtils.isNotEmpty(header)) {
                holder.tvHeader.setVisibility(View.GONE);
            } else {
                holder.tvHeader.setVisibility(View.VISIBLE);
                holder.tvHeader.setText(header);
            }
        } else {
            holder.tvHeader.setVisibility(View.GONE);
        }
        
        // Two special usernames get fixed icons and nick labels; every other user is shown as a
        // contact row.
        if (username.equals("item_new_friends")) { // 申请与通知
            holder.nameTextview.setText(user.getNick());
            holder.avatar.setImageResource(R.drawable.hx_new_friends_icon);
            int count = user.getUnreadMsgCount();
            if (count > 0) {
            	holder.unreadMsgView.setVisibility(View.VISIBLE);
                holder.unreadMsgView.setText(count + "");
            } else {
            	holder.unreadMsgView.setVisibility(View.INVISIBLE);
            }
        }else if(username.equals("item_groups")) { // 群组
            holder.nameTextview.setText(user.getNick());
            holder.avatar.setImageResource(R.drawable.hx_groups_icon);
        }else{ // 个人
            // 设置显示昵称
            if(StringUtils.isNotEmpty(nick)){
                holder.nameTextview.setText(nick);
            }else{
                holder.nameTextview.setText(username);
            }
            // 设置头像
            UserUtils.setUserAvatar(getContext(), username, holder.avatar);

            // 设置未读消息
            if(holder.unreadMsgView != null){
                // Hidden first so a recycled row does not keep the previous user's unread count.
                holder.unreadMsgView.setVisibility(View.INVISIBLE);
            }
            
            // 设置是否在黑名单的状态
            if (user.isBlack())
            	holder.unreadMsgViewBak.setVisibility(View.VISIBLE);
            else
            	holder.unreadMsgViewBak.setVisibility(View.INVISIBLE);
            
            if(item!=null){
                // 与此人的未读消息数
            	if (item.getUnreadMsgCount() > 0) {
                    holder.unreadMsgView.setText(String.valueOf(item.getUnreadMsgCount()));
                    holder.unreadMsgView.setVisibility(View.VISIBLE);
                } else {
                    holder.unreadMsgView.setVisibility(View.INVISIBLE);
                }
                // 和某人的聊天记录条数
                if (item.getMsgCount() != 0) {
                    //获取与此人的聊天信息
                    EMMessage lastMessage = item.getLastMessage();
                    holder.message.setText(SmileUtils.getSmiledText(getContext(), CommonUtils.getMessageDigest(lastMessage, (getContext()))), TextView.BufferType.SPANNABLE);
                    holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));   //时间
                    // The failure mark shows only for sent messages whose status is FAIL.
                    if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {  //如果发送失败，显示感叹号
                        holder.msgState.setVisibility(View.VISIBLE);
                    } else {
                        holder.msgState.setVisibility(View.GONE);
                    }
                }
            } else { //没记录
                // 隐藏与此用户的消息未读数
            	holder.unreadMsgView.setVisibility(View.INVISIBLE);
                //上次说的什么
                holder.message.setText("", TextView.BufferType.SPANNABLE);
                holder.time.setText("");
                holder.msgState.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    
    @Override
    public void notifyDataSetChanged() {
    	// After any change not made by the filter, the backup is re-copied from userList, so it
    	// follows outside edits.
    	super.notifyDataSetChanged();
    	
    	/**将原有数据进行备份*/
    	if(!notiyfyByFilter){
    		copyUserList.clear();
    		copyUserList.addAll(userList);
    	}
    }
    
    /** 
     * 移除会话
     */
    public void removeConversationItem(User u) {
    	// Only drops the conversation link; the user stays in the list and nothing is refreshed
    	// here. Null is ignored.
    	if(u != null){
    		u.setUserEMConversation(null);
        }
    }
}
