/*
 * Binds ServeCatesBean categories into list rows in one of two forms, chosen once by the small
 * flag. The compact form shows a name and a remote icon. The full form shows a name, an intro, a
 * picture with a pressed state, and divider lines arranged by position. getView reuses rows
 * through a ServeCatesHolder tag and attaches a ServeCatesClickListener, which reads small again
 * to decide where a tap leads.
 */
package com.zenvetro.V100;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServeCatesAdapter extends BaseDataAdapter<ServeCatesBean> {
	
	/**
	 * Set in the constructor, it selects both the inflated layout and the click target. Rows
	 * inflated in small mode have no line views in their holder, so the flag must stay the same
	 * while rows exist.
	 */
	boolean small;
	
	public ServeCatesAdapter(Context context, List<ServeCatesBean> items, ImageLoader imageLoader, boolean small) {
		super(context, items);
		this.context = context;
		this.small = small; 
	}
	
	/**
	 * StateListDrawable uses the first entry whose states match, so a selected, pressed or focused
	 * view shows the pressed drawable. For example, an idle view fails the first three entries,
	 * matches -state_selected, and shows the normal drawable.
	 */
	public StateListDrawable createStateDrawable(Drawable normal, Drawable pressed) {  
        StateListDrawable drawable = new StateListDrawable();  
        drawable.addState(new int[] { android.R.attr.state_selected },  
                pressed);  
        drawable.addState(new int[] { android.R.attr.state_pressed },  
                pressed);  
        drawable.addState(new int[] { android.R.attr.state_focused },  
                pressed);  
        drawable.addState(new int[] { -android.R.attr.state_selected },  
                normal);  
        drawable.addState(new int[] { -android.R.attr.state_pressed },  
                normal);  
        drawable.addState(new int[] { -android.R.attr.state_focused },  
                normal);  
        return drawable;  
    }
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServeCatesHolder holder;
		if (convertView == null) {
			holder = new ServeCatesHolder(this);
			// Line views are looked up only for the full layout. In small mode they stay null, and
			// only the non-small branch below touches them.
			if(small){
				convertView = inflater.inflate( R.layout.hm_item_create_pindao_small , null);
			}else{
				convertView = inflater.inflate( R.layout.hm_item_create_pindao , null);
				holder.verticalLine = convertView.findViewById( R.id.tv_line_x );
				holder.horizontalLine = convertView.findViewById(R.id.tv_line_h);
			}
			holder.photo = (ImageView) convertView.findViewById( R.id.iv_photo );
			holder.name = (TextView)convertView.findViewById( R.id.tv_name );
			holder.info = (TextView)convertView.findViewById( R.id.tv_info);
			convertView.setTag(holder);
		} else {
			holder = (ServeCatesHolder) convertView.getTag();
		}
		
		final ServeCatesBean bean = items.get(position);
		if( bean != null ){
			if( StringUtils.isNotEmpty(bean.getName()) ){
				holder.name.setText( bean.getName() );
			}else{
				holder.name.setText( "" );
			}
			if( small ){
				holder.info.setVisibility(View.GONE);
			}else{
				holder.info.setVisibility(View.VISIBLE);
				if( StringUtils.isNotEmpty( bean.getIntro() ) ){
					holder.info.setText( bean.getIntro() );
				}else{
					holder.info.setText( "" );
				}
				// Positions 2 and 3 hide the horizontal line, and every other position shows it.
				if( position == 2 || position == 3 ){
					holder.horizontalLine.setVisibility(View.GONE);
				}else{
					holder.horizontalLine.setVisibility(View.VISIBLE);
				}
				//(position % 2 ) == 0) 偶数   ( position % 2 ) == 1奇数  
				if( ( position % 2 ) == 0){
					//横线
					LinearLayout.LayoutParams lineParams= new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, 2 );  
					// Even positions get a 2 px high horizontal line with a 40 px left margin and
					// a visible vertical line. All margins here are raw pixels, not dp.
					lineParams.leftMargin = 40; 
					holder.horizontalLine.setLayoutParams(lineParams);
					//竖线
					LinearLayout.LayoutParams lineParams2= new LinearLayout.LayoutParams( 2, LinearLayout.LayoutParams.FILL_PARENT );
					// The vertical line's 40 px margin is at the bottom for position 2 and at the
					// top for positions such as 0 or 4.
					if( position == 2){
						lineParams2.bottomMargin = 40;
					}else{
						lineParams2.topMargin = 40;
					}
					holder.verticalLine.setLayoutParams(lineParams2);
					holder.verticalLine.setVisibility(View.VISIBLE);
				}else{
					// Odd positions mirror this: the horizontal line gets a 40 px right margin and
					// the vertical line is hidden.
					LinearLayout.LayoutParams lineParams= new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, 2 );  
					lineParams.rightMargin = 40;
					holder.horizontalLine.setLayoutParams(lineParams);
					
					LinearLayout.LayoutParams lineParams2= new LinearLayout.LayoutParams( 2, LinearLayout.LayoutParams.FILL_PARENT );
					lineParams2.bottomMargin = 40;
					holder.verticalLine.setLayoutParams(lineParams2);
					holder.verticalLine.setVisibility(View.GONE);
					
				}
			}
			// Small rows load the remote icon asynchronously. An empty URL leaves whatever image
			// the recycled row had.
			if( small ){
				if( StringUtils.isNotEmpty( bean.getIconUrl() ) ){
					ImageLoader.getInstance().displayImage(bean.getIconUrl(), holder.photo, AppUtil.getImageOptions() );
				}
			}else{
				// The full form builds its picture from two locally saved image paths, used only
				// when both are non-empty, as the normal and pressed backgrounds. Otherwise the
				// previous background stays.
				if ( StringUtils.isNotEmpty( bean.getIntroPicUrlSave()) && StringUtils.isNotEmpty( bean.getIntroActivePicUrlSave() )) {
					BitmapFactory.decodeFile( bean.getIntroPicUrlSave() );
					Drawable normalDrawable = new BitmapDrawable( BitmapFactory.decodeFile( bean.getIntroPicUrlSave() ) );
					Drawable pressedDrawable = new BitmapDrawable( BitmapFactory.decodeFile( bean.getIntroActivePicUrlSave() ));
					StateListDrawable stateListDrawable = createStateDrawable(new BitmapDrawable( BitmapFactory.decodeFile( bean.getIntroPicUrlSave() )),
							new BitmapDrawable( BitmapFactory.decodeFile( bean.getIntroActivePicUrlSave() )) );
					holder.photo.setBackgroundDrawable(stateListDrawable);
				}
			}
			// Each bind attaches a new listener holding the bean now shown, replacing the recycled
			// row's listener. A null bean leaves the old listener in place.
			convertView.setOnClickListener(new ServeCatesClickListener(this, bean));
		}
		return convertView;
	}
}
