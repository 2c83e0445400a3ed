/*
 * Binds SearchPindaoUserVBO search results into hm_item_pindao rows, treating each entry as a
 * pindao or a user by comparing its tagMore with the ContactType codes. It also keeps the current
 * search keyword for the more action. getView reuses rows through a PindaoViewHolder tag and fills
 * the title, section header, divider, picture, payer badge and detail text. It also resizes the
 * picture for each kind of entry. Both the row and its more label get click listeners, and
 * SearchResultMoreClickListener reads the keyword from this adapter when tapped.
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

public class SearchResultAdapter extends BaseDataAdapter<SearchPindaoUserVBO>{

	/**
	 * Search text forwarded by SearchResultMoreClickListener. It is read at click time, so a
	 * setKeyword call made after binding still reaches rows already shown.
	 */
	private String keyword;

	/**
	 * Only the context and items reach BaseDataAdapter. The keyword stays null until setKeyword is
	 * called.
	 */
	public SearchResultAdapter( Context context, List<SearchPindaoUserVBO> items, ImageLoader imageLoader, boolean hasMoreFooterView) {
		super(context, items);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PindaoViewHolder holder;
		if (convertView == null) {
			// The holder's field names differ from the view ids they cache: time holds tv_tag,
			// voiceLayout holds rl_item, voiceLabel holds tv_more, divider holds tv_type, and
			// lineView holds tv_line.
			convertView = inflater.inflate(R.layout.hm_item_pindao, null);
			holder = new PindaoViewHolder(this);

			holder.tagLayout = (RelativeLayout)convertView.findViewById( R.id.rl_tag );
			holder.photo = (ImageView)convertView.findViewById( R.id.iv_photo );
			holder.title = (TextView)convertView.findViewById( R.id.tv_title );
			holder.detail = (TextView)convertView.findViewById( R.id.tv_detail);
			holder.time = (TextView)convertView.findViewById( R.id.tv_tag);
			holder.voiceLayout = (RelativeLayout)convertView.findViewById( R.id.rl_item );
			holder.voiceLabel = (TextView)convertView.findViewById( R.id.tv_more);
			holder.divider = (TextView)convertView.findViewById( R.id.tv_type);
			holder.lineView = convertView.findViewById( R.id.tv_line );
			convertView.setTag(holder);
		} else {
			holder = (PindaoViewHolder) convertView.getTag();
		}

		SearchPindaoUserVBO vbo = items.get(position);
		if( vbo != null ){
			holder.title.setText( vbo.getName() );
			if( !TextUtils.isEmpty( vbo.getTagName() ) ){
				holder.tagLayout.setVisibility( View.VISIBLE );
				holder.time.setText( vbo.getTagName() );
				// Unlike the header text, the more label also requires isShowTagMore to be true.
				if( !TextUtils.isEmpty( vbo.getTagMore() ) && vbo.isShowTagMore()){
					holder.voiceLabel.setVisibility( View.VISIBLE );
					holder.voiceLabel.setText( "更多" );
				}else{
					holder.voiceLabel.setVisibility( View.GONE );
				}
			}else{
				holder.tagLayout.setVisibility( View.GONE );
			}
			// isLine true hides the divider view and false shows it.
			if( vbo.isLine() ){
				holder.lineView.setVisibility( View.GONE );
			}else{
				holder.lineView.setVisibility( View.VISIBLE );
			}
			// The picture comes from the category code: it is looked up with
			// SysCodeHelper.findServeCate and the found entry's icon URL is loaded. hm_dialog_bad
			// is shown when the category, the entry or the URL is missing.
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
				// Pindao pictures are sized from the hm_item_pic_WH dimension, truncated to whole
				// pixels, with a 25.6 dp left margin, aligned left and centred. The user branch
				// below sets a fixed 40 dp square with the same margin and rules. Each branch sets
				// the layout itself because a recycled row may have shown the other kind.
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams( (int)context.getResources().getDimension(R.dimen.hm_item_pic_WH), (int)context.getResources().getDimension(R.dimen.hm_item_pic_WH) );
				param.setMargins(AppUtil.dipToPx(context, 25.6f), 0, 0, 0);
				param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				param.addRule(RelativeLayout.CENTER_IN_PARENT);
				holder.photo.setLayoutParams(param);
			}else if( ContactType.user.getCode().equals( vbo.getTagMore() ) ){
				if( StringUtils.isNotEmpty( vbo.getIcon() ) ){
					ImageLoader.getInstance().displayImage( vbo.getIcon(), holder.photo, AppUtil.getAvatarOptions(context) );
				}else{
					holder.photo.setImageResource(R.drawable.hm_menu_unlogin);
				}
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams( AppUtil.dipToPx(context, 40f), AppUtil.dipToPx(context, 40f) );
				param.setMargins(AppUtil.dipToPx(context, 25.6f), 0, 0, 0);
				param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				param.addRule(RelativeLayout.CENTER_IN_PARENT);
				holder.photo.setLayoutParams(param);
			}


			// Hidden before the payer lookup so that a recycled row does not keep an old badge. It
			// is shown only for a payer that resolves to the buy trade type, and its text is set
			// to the payer's name when that name is non-empty.
			holder.divider.setVisibility(View.GONE);
			if( ContactType.pindao.getCode().equals( vbo.getTagMore() ) ){
				if( vbo.getPayer() != null ){
					String code = vbo.getPayer().getCode();
					if(StringUtils.isNotEmpty(code)){
						PayerBean bean = SysCodeHelper.findPayer(context, code);
						if( bean != null ){
							if( TradeTypeFilter.Buy.getCode().equals( bean.getCode())){
								holder.divider.setBackgroundResource(R.drawable.hm_edittext_round_com_red);
								holder.divider.setTextColor(context.getResources().getColor( R.color.hm_main_color ));
								holder.divider.setVisibility(View.VISIBLE);
							}else{
								holder.divider.setVisibility(View.GONE);
							}
							if(StringUtils.isNotEmpty(bean.getName())){
								holder.divider.setText( bean.getName() );
							}
						}
					}
				}
			}
			// A pindao entry without a report, or an entry of neither kind, keeps the detail text
			// from a recycled row.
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

			// For pindao rows, a tap on the row opens the service page and a tap on the more label
			// opens the keyword search list. User rows get SearchUserShopClickListener and
			// PindaoMoreClickListener2 instead. For either kind, the listeners are replaced on
			// each bind, so they hold the entry now shown.
			if( ContactType.pindao.getCode().equals( vbo.getTagMore() )){
				holder.voiceLayout.setOnClickListener(new SearchResultServiceClickListener(this, vbo));
				holder.voiceLabel.setOnClickListener(new SearchResultMoreClickListener(this, vbo));
			}else if( ContactType.user.getCode().equals( vbo.getTagMore() )){
				holder.voiceLayout.setOnClickListener(new SearchUserShopClickListener(this, vbo));
				holder.voiceLabel.setOnClickListener(new PindaoMoreClickListener2(this, vbo));
			}
		}
		return convertView;
	}
}
