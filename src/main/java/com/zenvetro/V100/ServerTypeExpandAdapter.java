/*
 * Feeds an expandable list in which each group is a service-type entry and its sub-entries are
 * packed three per child row. getChildrenCount turns a group's sub-entry count into a row count,
 * and getChildView maps a child row back to up to three sub-entry indices. For each cell it binds
 * the icon, the label and a ServerTypeExpandItemClickListener carrying the group, the entry and
 * its icon view. Group rows show only the label. Group and child views share the
 * ServerTypeViewHolder type, and group rows fill just its icon and name.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务类型
 * 显示-适配器
 *
 */
public class ServerTypeExpandAdapter extends BaseExpandableListAdapter {

	/**
	 * The constructor replaces this with the caller's list, so clear empties that same list
	 * object.
	 */
	private List<ServerTypeContentBO> contents=new ArrayList<ServerTypeContentBO>();
	Activity activity;

	/**
	 * 构造
	 * @param activity
	 * @param contents
	 */
	public ServerTypeExpandAdapter(Activity activity,List<ServerTypeContentBO> contents){
		this.activity=activity;
		this.contents=contents;
	}
	
	/**
	 * 清空
	 */
	public void clear(){
		if(contents!=null){
			contents.clear();
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition){
		return contents.get(groupPosition).getSubContents().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition){
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition,
			int childPosition,
			boolean isLastChild,
			View convertView,
			ViewGroup parent){
        ServerTypeContentBO group=(ServerTypeContentBO) getGroup(groupPosition);
        if(group!=null){
        	
        	ServerTypeViewHolder contentHolder;
            // Only a newly inflated row copies the widgets out of its ServerTypeBodyInflater into
            // the holder; recycled rows get them back from the tag.
            if (convertView == null) {
            	contentHolder=new ServerTypeViewHolder(this);
            	ServerTypeBodyInflater inflater=new ServerTypeBodyInflater();
            	convertView=inflater.inflate(activity);
            	contentHolder.icon=inflater.icon;
            	contentHolder.name=inflater.name;
            	
            	contentHolder.icon2=inflater.icon2;
            	contentHolder.name2=inflater.name2;
            	
            	contentHolder.icon3=inflater.icon3;
            	contentHolder.name3=inflater.name3;
            	
            	contentHolder.layout=inflater.layout;
            	contentHolder.layout2=inflater.layout2;
            	contentHolder.layout3=inflater.layout3;
                convertView.setTag(contentHolder);
            }else{
            	contentHolder=(ServerTypeViewHolder) convertView.getTag();
            }
            // 每行显示三项
            ServerTypeContentBO lisItem=null;
    		ServerTypeContentBO lisItem2=null;
    		ServerTypeContentBO lisItem3=null;
    		// A full row needs index childPosition*3+2 inside the list; otherwise the list size
    		// picks one or two cells. With 5 sub-entries, row 1 would need index 5, so it falls
    		// through. 4 differs from 5, but 1*3+2 = 5 matches, binding entries 3 and 4 and
    		// leaving the third cell INVISIBLE.
    		if(childPosition*3+3 <= contents.get(groupPosition).getSubContents().size()){
    			lisItem=contents.get(groupPosition).getSubContents().get(childPosition*3);
    			lisItem2=contents.get(groupPosition).getSubContents().get(childPosition*3+1);
    			lisItem3=contents.get(groupPosition).getSubContents().get(childPosition*3+2);
    		}else{
    			int upper=childPosition*3+1;
    			if(upper ==  contents.get(groupPosition).getSubContents().size()){
    				lisItem=contents.get(groupPosition).getSubContents().get(childPosition*3);
    			}else if((childPosition*3+2) ==  contents.get(groupPosition).getSubContents().size()){
    				lisItem=contents.get(groupPosition).getSubContents().get(childPosition*3);
    				lisItem2=contents.get(groupPosition).getSubContents().get(childPosition*3+1);
    			}
    		}
    		if(lisItem!= null){
    			contentHolder.layout.setVisibility(View.VISIBLE);
    			if(StringUtils.isNotEmpty(lisItem.getIcon())){
    				ImageLoader.getInstance().displayImage(lisItem.getIcon(), contentHolder.icon,AppUtil.getDisplayOptions());
        			// Records the icon URL on the view that is handed to the click listener along
        			// with the entry.
        			contentHolder.icon.setTag(lisItem.getIcon());
        		}
    			if(StringUtils.isNotEmpty(lisItem.getLabel())){
    				contentHolder.name.setText(lisItem.getLabel());
    			}
    			// Listeners are rebuilt on every bind, so a recycled row reports the group and
    			// entry it now shows.
    			contentHolder.layout.setOnClickListener(new  ServerTypeExpandItemClickListener(this,group,lisItem,contentHolder.icon));
    		}
    		if(lisItem2!= null){
    			contentHolder.layout2.setVisibility(View.VISIBLE);
    			if(StringUtils.isNotEmpty(lisItem2.getIcon())){
    				ImageLoader.getInstance().displayImage(lisItem2.getIcon(), contentHolder.icon2,AppUtil.getDisplayOptions());
        			contentHolder.icon2.setTag(lisItem2.getIcon());
        		}
    			if(StringUtils.isNotEmpty(lisItem2.getLabel())){
    				contentHolder.name2.setText(lisItem2.getLabel());
    			}
    			contentHolder.layout2.setOnClickListener(new  ServerTypeExpandItemClickListener(this,group,lisItem2,contentHolder.icon2));
    		}else{
    			// INVISIBLE, unlike GONE, keeps the empty cell's space in the row.
    			contentHolder.layout2.setVisibility(View.INVISIBLE);
    		}
    		if(lisItem3!= null){
    			contentHolder.layout3.setVisibility(View.VISIBLE);
    			if(StringUtils.isNotEmpty(lisItem3.getIcon())){
    				ImageLoader.getInstance().displayImage(lisItem3.getIcon(), contentHolder.icon3,AppUtil.getDisplayOptions());
        			contentHolder.icon3.setTag(lisItem3.getIcon());
        		}
    			if(StringUtils.isNotEmpty(lisItem3.getLabel())){
    				contentHolder.name3.setText(lisItem3.getLabel());
    			}
    			contentHolder.layout3.setOnClickListener(new  ServerTypeExpandItemClickListener(this,group,lisItem3,contentHolder.icon3));
    		}else{
    			contentHolder.layout3.setVisibility(View.INVISIBLE);
    		}
        }
        return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// 行数：每行三项
		int number=0;
		if(contents.get(groupPosition).getSubContents().size()<3){
			number=contents.get(groupPosition).getSubContents().size()>0?1:0;
		}else{
			number=contents.get(groupPosition).getSubContents().size()/3;
			int last=contents.get(groupPosition).getSubContents().size()%3;
			if(last != 0){
				number+=1;
			}
		}
		return number;
	}

	@Override
	public Object getGroup(int groupPosition){
		return contents.get(groupPosition);
	}

	@Override
	public int getGroupCount(){
		return contents.size();
	}

	@Override
	public long getGroupId(int groupPosition){
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition,
			boolean isExpanded,
			View convertView,
			ViewGroup parent){
		ServerTypeViewHolder parentHolder;
        if (convertView == null) {
        	// Group rows use the title inflater, whose icon is already hidden; only the label
        	// changes from group to group.
        	parentHolder = new ServerTypeViewHolder(this);
        	//文件中动态创建
        	ServerTypeTitleInflater inflater=new ServerTypeTitleInflater();
        	convertView=inflater.inflate(activity);
        	parentHolder.icon=inflater.icon;
        	parentHolder.name=inflater.name;
            convertView.setTag(parentHolder);
        } else {
        	parentHolder = (ServerTypeViewHolder) convertView.getTag();
        }
        ServerTypeContentBO group=(ServerTypeContentBO) getGroup(groupPosition);
        if(group!=null){
        	parentHolder.name.setText(group.getLabel());
        	parentHolder.icon.setVisibility(View.GONE);
        }
        return convertView;
	}

	@Override
	public boolean hasStableIds(){
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition){
		// Every child row accepts selection, while taps on its cells go to the per-cell listeners.
		return true;
	}
}
