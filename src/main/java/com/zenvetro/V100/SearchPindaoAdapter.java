/*
 * Binds SearchPindaoUserVBO search results into hm_item_pindao rows. Each entry is treated as a
 * pindao or a user according to whether its tagMore equals the ContactType.pindao or the
 * ContactType.user code. getView reuses recycled rows through a SearchPindaoHolder stored as the
 * view tag. It then fills the title, section header, divider, picture, payer badge and detail text
 * from the entry. Taps on a row go to SearchPindaoClickListener for pindao entries and to
 * SearchUserClickListener for user entries, and both read the context from this adapter.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserVBO;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchPindaoAdapter extends BaseDataAdapter<SearchPindaoUserVBO>{

	/**
	 * Stores the context, which getView and both click listeners read for code lookups and for
	 * starting activities.
	 */
	public SearchPindaoAdapter( Context context, List<SearchPindaoUserVBO> items, ImageLoader imageLoader, boolean hasMoreFooterView) {
		super(context, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchPindaoHolder holder;
		// A new row is inflated only when no recycled view is given. Its child views are found
		// once and cached in the holder set as the tag, which the else branch reads back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hm_item_pindao, null);
			holder = new SearchPindaoHolder(this);
			
			holder.tagLayout = (RelativeLayout)convertView.findViewById( R.id.rl_tag );
			holder.photo = (ImageView)convertView.findViewById( R.id.iv_photo );
			holder.title = (TextView)convertView.findViewById( R.id.tv_title );
			holder.detail = (TextView)convertView.findViewById( R.id.tv_detail);
			holder.tag = (TextView)convertView.findViewById( R.id.tv_tag);
			holder.itemLayout = (RelativeLayout)convertView.findViewById( R.id.rl_item );
			holder.more = (TextView)convertView.findViewById( R.id.tv_more);
			holder.type = (TextView)convertView.findViewById( R.id.tv_type);
			holder.line = convertView.findViewById( R.id.tv_line );
			convertView.setTag(holder);
		} else {
			holder = (SearchPindaoHolder) convertView.getTag();
		}
		
		// A null entry leaves the row showing whatever a recycled view last displayed.
		SearchPindaoUserVBO vbo = items.get(position);
		if( vbo != null ){
			holder.title.setText( vbo.getName() );
			// The section header shows only when the entry has a tag name, and its more label
			// shows only when tagMore is also non-empty.
			if( !TextUtils.isEmpty( vbo.getTagName() ) ){
				holder.tagLayout.setVisibility( View.VISIBLE );
				holder.tag.setText( vbo.getTagName() );
				if( !TextUtils.isEmpty( vbo.getTagMore() )){
					holder.more.setVisibility( View.VISIBLE );
					holder.more.setText( "更多" );
				}else{
					holder.more.setVisibility( View.GONE );
				}
			}else{
				holder.tagLayout.setVisibility( View.GONE );
			}
			// isLine true hides the divider and false shows it.
			if( vbo.isLine() ){
				holder.line.setVisibility( View.GONE );
			}else{
				holder.line.setVisibility( View.VISIBLE );
			}
			// For a pindao entry, the category code is looked up with SysCodeHelper.findServeCate
			// and the found entry's icon URL is loaded asynchronously by ImageLoader. A missing
			// category, entry or URL shows the hm_dialog_bad drawable instead. For a user entry,
			// the avatar URL is loaded with avatar options, or hm_menu_unlogin is shown. For any
			// other tagMore the picture is not touched, so a recycled row keeps its old image.
			if( ContactType.pindao.getCode().equals( vbo.getTagMore() ) ){
				if( vbo.getCategory() != null){
					int categoryCode = vbo.getCategory().getCode();
					if( StringUtils.isNotEmpty( String.valueOf( categoryCode ) ) ){
						ServeCatesBean beanServe = SysCodeHelper.findServeCate( context, String.valueOf( categoryCode ) );
						if( beanServe != null ){
							if( StringUtils.isNotEmpty( beanServe.getIconUrl() )  ){
								ImageLoader.getInstance().displayImage(beanServe.getIconUrl() , holder.photo, AppUtil.getImageOptions());
							}else{
								holder.photo.setImageResource(R.drawable.hm_dialog_bad);
							}
						}else{
							holder.photo.setImageResource(R.drawable.hm_dialog_bad);
						}
					}else{
						holder.photo.setImageResource(R.drawable.hm_dialog_bad);
					}
				}else{
					holder.photo.setImageResource(R.drawable.hm_dialog_bad);
				}
			}else if( ContactType.user.getCode().equals( vbo.getTagMore() ) ){
				if( StringUtils.isNotEmpty( vbo.getIcon() ) ){
					ImageLoader.getInstance().displayImage( vbo.getIcon(), holder.photo, AppUtil.getAvatarOptions(context) );
				}else{
					holder.photo.setImageResource(R.drawable.hm_menu_unlogin);
				}
			}
			
			
			// The type badge is hidden first so that a recycled row does not keep a badge from an
			// earlier pindao entry. It is shown again only when the payer code resolves through
			// SysCodeHelper.findPayer to a PayerBean whose code equals TradeTypeFilter.Buy's code.
			holder.type.setVisibility(View.GONE);
			if( ContactType.pindao.getCode().equals( vbo.getTagMore() ) ){
				if( vbo.getPayer() != null ){
					String code = vbo.getPayer().getCode();
					if(StringUtils.isNotEmpty(code)){
						PayerBean bean = SysCodeHelper.findPayer(context, code);
						if( bean != null ){
							if( TradeTypeFilter.Buy.getCode().equals( bean.getCode())){
								holder.type.setBackgroundResource(R.drawable.hm_edittext_round_com_red);
								holder.type.setTextColor(context.getResources().getColor( R.color.hm_main_color ));
								holder.type.setVisibility(View.VISIBLE);
							}else{
								holder.type.setVisibility(View.GONE);
							}
							// The badge text is set from the payer name even when the badge stays
							// hidden. An empty name leaves the previous text in place.
							if(StringUtils.isNotEmpty(bean.getName())){
								holder.type.setText( bean.getName() );
							}
						}
					}
				}
			}
			// Pindao entries show a count built from the report's open-serve number, and user
			// entries show the account label followed by the account. A pindao entry without a
			// report keeps the previous detail text.
			if( ContactType.pindao.getCode().equals( vbo.getTagMore() )){
				if( vbo.getReport() != null ){
					if( StringUtils.isNotEmpty( String.valueOf(vbo.getReport().getOpenServenum()) ) ){
						holder.detail.setText( "已经产生"+ vbo.getReport().getOpenServenum() + "条服务" );
					}else{
						holder.detail.setText( "" );
					}
				}
			}else if( ContactType.user.getCode().equals( vbo.getTagMore() )){
				if( StringUtils.isNotEmpty( vbo.getAccount() ) ){
					holder.detail.setText( context.getString(R.string.hm_account) + "："+ vbo.getAccount() );
				}else{
					holder.detail.setText( "" );
				}
			}
			
			// A new listener bound to this entry is attached on every bind, replacing the one a
			// recycled row carried. Entries of any other tagMore keep the old listener.
			if( ContactType.pindao.getCode().equals( vbo.getTagMore() )){
				holder.itemLayout.setOnClickListener(new SearchPindaoClickListener(this, vbo));
			}else if( ContactType.user.getCode().equals( vbo.getTagMore() )){
				holder.itemLayout.setOnClickListener(new SearchUserClickListener(this, vbo));
			}
		}
		return convertView;
	}
}
