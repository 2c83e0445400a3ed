/*
 * Runs the home-screen filter page (gender, age, height, emotion, service type, region) on a
 * two-tier store in AnalyticsHelper: each choice lives under a draft key such as
 * home_user_select_age_code and a confirmed key with the _confim suffix. initViews copies every
 * confirmed value into its draft key and shows the labels, so edits left from an unconfirmed
 * earlier visit are thrown away. Age, height and emotion are picked in bottom dialogs that are
 * given mBaseHandler, and their results are read in handleBaseMessage. Region and service type are
 * picked in separate activities; when their broadcasts arrive, handleCBroadcast turns them into
 * messages that reload the labels from the draft keys. Only the right title button copies the
 * drafts back into the confirmed keys and broadcasts that filtering is done.
 */
package com.zenvetro.hm.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AgeAdapter;
import com.zenvetro.V100.AgeRange;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.EmotionHeightFilter;
import com.zenvetro.V100.HeightRange;
import com.zenvetro.V100.HomeSXAgeAllListener;
import com.zenvetro.V100.HomeSXAgeItemListener;
import com.zenvetro.V100.HomeSXCancelListener;
import com.zenvetro.V100.HomeSXEmotAllListener;
import com.zenvetro.V100.HomeSXAgeCancelListener;
import com.zenvetro.V100.HomeSXEmotItemListener;
import com.zenvetro.V100.HomeSXHeightAllListener;
import com.zenvetro.V100.HomeSXHeightCancelListener;
import com.zenvetro.V100.HomeSXHeightItemListener;
import com.zenvetro.V100.RegionFilter;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.myself.MyServerPublishNew2_provActivity;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.UserAgeBean;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 筛选界面
 * 
 * 性别，年龄，身高，情感，服务类型，地区；
 *
 */
public class HomeSX_Activity extends CBaseActivity	 implements View.OnClickListener
{
	private RelativeLayout sexVLayout;
	private ImageView sexVImg;
	private TextView sexVText;
	
	private RelativeLayout sexNLayout;
	private ImageView sexNImg;
	private TextView sexNText;
	
	private RelativeLayout sexAllLayout;
	private TextView sexAllText;
	
	private LinearLayout ageLayout;
	private TextView ageText;
	
	private LinearLayout heightLayout;
	private TextView heightText;
	
	private LinearLayout emotLayout;
	private TextView emotText;
	
	private LinearLayout serverTypeLayout;
	private TextView serverType1Text;
	private TextView serverType2Text;
	
	private LinearLayout pcityLayout;
	private TextView provText;
	private TextView cityText;
	
	
	/**
	 * Option lists from the system-code map. Each stays null when the map lacks that list, and the
	 * matching row then gets no click listener.
	 */
	private List<CSysCodeLabelBean> ageLimits;
	private List<CSysCodeLabelBean> heightLimits;
	private List<CSysCodeLabelBean> emotions;
	
	/**
	 * Message codes for handleBaseMessage: marker1 region picked, marker2 service type picked,
	 * marker3 age, marker4 height, marker5 emotion. Because they are compile-time char constants,
	 * they can serve as case labels in the int switch on msg.what.
	 */
	private final char marker1 = 701;
	private final char marker2 = 702;
	private final char marker3 = 703; 
	private final char marker4 = 704; 
	private final char marker5 = 705; 
	
	
	/**
	 * Registered in onCreate for the region and service-type broadcast actions, which are the two
	 * actions handleCBroadcast checks, and unregistered in onDestroy.
	 */
	private CBroadcastReceiver pcityReceiver = new CBroadcastReceiver(this);
	private CBroadcastReceiver serverTypeReceiver = new CBroadcastReceiver(this);
    
	/**
	 * Must run after setContentView, since every findViewById here reads the inflated layout.
	 */
	private void initViews() 
	{
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_home_top_right_sx);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		
		// Labelled with the finish string. The confirm logic it leads to is in HandleRightNavBtn.
		showRightTxtBtn(getString(R.string.hms_finish_hint));
		
		
		sexVLayout = (RelativeLayout) findViewById(R.id.sex_v_layout);
		sexVImg = (ImageView) findViewById(R.id.sex_v_img);
		sexVText = (TextView) findViewById(R.id.sex_v);
		
		sexNLayout = (RelativeLayout) findViewById(R.id.sex_n_layout);
		sexNImg = (ImageView) findViewById(R.id.sex_n_img);
		sexNText = (TextView) findViewById(R.id.sex_n);
		
		sexAllLayout = (RelativeLayout) findViewById(R.id.sex_all_layout);
		sexAllText = (TextView) findViewById(R.id.sex_all);
		
		ageLayout = (LinearLayout) findViewById(R.id.age_layout);
		ageText = (TextView) findViewById(R.id.age_td);
		
		heightLayout = (LinearLayout) findViewById(R.id.height_layout);
		heightText = (TextView) findViewById(R.id.height_td);
		
		emotLayout = (LinearLayout) findViewById(R.id.emot_layout);
		emotText = (TextView) findViewById(R.id.emot_td);
		
		serverTypeLayout = (LinearLayout) findViewById(R.id.server_type_layout);
		serverType1Text = (TextView) findViewById(R.id.server_type1_td);
		serverType2Text = (TextView) findViewById(R.id.server_type2_td);
		
		pcityLayout = (LinearLayout) findViewById(R.id.pcity_layout);
        provText = (TextView) findViewById(R.id.prov_td);
        cityText = (TextView) findViewById(R.id.city_td);
		
		// The service type, age, height, emotion and region rows become tappable only when the
		// system-code map has a non-empty list for them. With a null map none of them respond, and
		// the dialogs build from whatever list was stored here.
		SysCodeMapBO sysCodeMapBO = SysCodeHelper.getSysCodeMap(mContext);
		if(sysCodeMapBO != null) 
		{
			if(sysCodeMapBO.getServeContents() != null && !sysCodeMapBO.getServeContents().isEmpty()) 
			{
				serverTypeLayout.setOnClickListener(this);
			}
			
			if(sysCodeMapBO.getAgeLimits() != null && !sysCodeMapBO.getAgeLimits().isEmpty()) 
			{
				ageLayout.setOnClickListener(this);
				ageLimits = sysCodeMapBO.getAgeLimits();
			}
			
            if(sysCodeMapBO.getHeightLimits() != null && !sysCodeMapBO.getHeightLimits().isEmpty())
            {
                heightLayout.setOnClickListener(this);
                heightLimits = sysCodeMapBO.getHeightLimits();
            }
			
			if(sysCodeMapBO.getEmotions() != null && !sysCodeMapBO.getEmotions().isEmpty()) 
			{
                emotLayout.setOnClickListener(this);
				emotions = sysCodeMapBO.getEmotions();
			}
			
			if(sysCodeMapBO.getRegions() != null && !sysCodeMapBO.getRegions().isEmpty()) 
			{
			    pcityLayout.setOnClickListener(this);
			}
			
			
		}
		
		// The gender listeners must be set before the performClick calls below, because
		// performClick reaches onClick only through a registered listener.
		sexVLayout.setOnClickListener(this);
        sexNLayout.setOnClickListener(this);
        sexAllLayout.setOnClickListener(this);
		
		
		// Replays the confirmed gender as a click, so the normal onClick path both highlights the
		// button and rewrites the draft sex code. A stored code that matches none of the three
		// leaves every button unhighlighted and the draft untouched.
		String code = (String) AnalyticsHelper.get(mContext, "home_user_select_sex_code_confim", GenderFilter.ALL.getCode());
		
		if(code.equals(GenderFilter.Girl.getCode())) 
		{
			sexVLayout.performClick();
		}
		else if(code.equals(GenderFilter.Boy.getCode())) 
		{
			sexNLayout.performClick();
		}
		else if(code.equals(GenderFilter.ALL.getCode())) 
		{
			sexAllLayout.performClick();
		}
		
				
		// Each block below shows the confirmed label and copies the confirmed code and label into
		// the draft keys, falling back to the ALL entry of its enum. For example, with nothing
		// confirmed the age row shows AgeRange.ALL's label and the draft age code becomes
		// AgeRange.ALL's code.
		String ageLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_age_label_confim", AgeRange.ALL.getLabel());
		ageText.setText(ageLabel);
		AnalyticsHelper.put(mContext, "home_user_select_age_code", AnalyticsHelper.get(mContext, "home_user_select_age_code_confim", AgeRange.ALL.getCode()));
		AnalyticsHelper.put(mContext, "home_user_select_age_label", ageLabel);
		
		
		String heightLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_height_label_confim", HeightRange.ALL.getLabel());
        heightText.setText(heightLabel);
        AnalyticsHelper.put(mContext, "home_user_select_height_code", AnalyticsHelper.get(mContext, "home_user_select_height_code_confim", HeightRange.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_height_label", heightLabel);
        
        String emotLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_emot_label_confim", EmotionHeightFilter.ALL.getLabel());
        emotText.setText(emotLabel);
        AnalyticsHelper.put(mContext, "home_user_select_emot_code", AnalyticsHelper.get(mContext, "home_user_select_emot_code_confim", EmotionHeightFilter.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_emot_label", emotLabel);
        
        // Both service-type levels are restored. Their codes come from ChatTypeOption.getValue
        // rather than a getCode method.
        String serverType1Label = (String) AnalyticsHelper.get(mContext, "home_user_select_servertype1_label_confim", ChatTypeOption.ALL.getLabel());
        serverType1Text.setText(serverType1Label);
        AnalyticsHelper.put(mContext, "home_user_select_servertype1_code", AnalyticsHelper.get(mContext, "home_user_select_servertype1_code_confim", ChatTypeOption.ALL.getValue()));
        AnalyticsHelper.put(mContext, "home_user_select_servertype1_label", serverType1Label);
        
        String serverType2Label = (String) AnalyticsHelper.get(mContext, "home_user_select_servertype2_label_confim", ChatTypeOption.ALL.getLabel());
        serverType2Text.setText(serverType2Label);
        AnalyticsHelper.put(mContext, "home_user_select_servertype2_code", AnalyticsHelper.get(mContext, "home_user_select_servertype2_code_confim", ChatTypeOption.ALL.getValue()));
        AnalyticsHelper.put(mContext, "home_user_select_servertype2_label", serverType2Label);
        
        // Region codes live under keys with the _NEW suffix while the labels do not, so both
        // spellings must stay in step with restoreProvCityLabels and HandleRightNavBtn.
        String provLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_prov_label_confim", RegionFilter.All_prov.getLabel());
        provText.setText(provLabel);
        AnalyticsHelper.put(mContext, "home_user_select_prov_code_NEW", AnalyticsHelper.get(mContext, "home_user_select_prov_code_confim_NEW", RegionFilter.All_prov.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_prov_label", provLabel);
        
        String cityLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_city_label_confim", RegionFilter.All_city.getLabel());
        cityText.setText(cityLabel);
        AnalyticsHelper.put(mContext, "home_user_select_city_code_NEW", AnalyticsHelper.get(mContext, "home_user_select_city_code_confim_NEW", RegionFilter.All_city.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_city_label", cityLabel);
	}
	
	/**
	 * Reloads the region draft after the picker broadcasts. The code is kept as the TextView tag,
	 * and a missing label falls back to a single space, not to RegionFilter's label.
	 */
	private void restoreProvCityLabels() 
	{
	    String provCode = (String) AnalyticsHelper.get(mContext, "home_user_select_prov_code_NEW", RegionFilter.All_prov.getCode());
	    String provLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_prov_label", " ");
	    provText.setTag(provCode);
	    provText.setText(provLabel);
	    
	    
	    String cityCode = (String) AnalyticsHelper.get(mContext, "home_user_select_city_code_NEW", RegionFilter.All_city.getCode());
        String cityLabel = (String) AnalyticsHelper.get(mContext, "home_user_select_city_label", " ");
        cityText.setTag(cityCode);
        cityText.setText(cityLabel);
	}
	
	/**
	 * Reloads both service-type draft labels, which HomeSX_server_typeActivity writes before it
	 * broadcasts. A missing label shows as an empty string. Only the labels are refreshed; the
	 * codes stay in the store.
	 */
	private void restoreServerTypeLabels() 
	{
	    String serverTypeLabel1 = (String) AnalyticsHelper.get(mContext, "home_user_select_servertype1_label", "");
	    String serverTypeLabel2 = (String) AnalyticsHelper.get(mContext, "home_user_select_servertype2_label", "");
	    
	    serverType1Text.setText(serverTypeLabel1);
	    serverType2Text.setText(serverTypeLabel2);
	}
	
	/**
	 * Opens the province/city picker with the HomeSX_pcity request code under the Pageid key. The
	 * choice comes back by broadcast, not as an activity result.
	 */
	private void startPcityActivity() 
    {
        Intent pcityIntent = new Intent(mContext, MyServerPublishNew2_provActivity.class);
        pcityIntent.putExtra(ParamKey2.Pageid.getKey(), RequestCode.HomeSX_pcity.getCode());
        CStartActivity(mContext, pcityIntent);
    }
	
	/**
	 * No extras are passed. The picker writes the service-type draft keys itself and signals back
	 * with HM_ACTION_Home_SX_ServerType_Select.
	 */
	private void startServerTypeActivity() 
	{
	    Intent serverTypeIntent = new Intent(mContext, HomeSX_server_typeActivity.class);
	    CStartActivity(mContext, serverTypeIntent);
	}
	
	
	/**
	 * Each selectSex method writes the draft sex code and label, then restyles all three buttons
	 * so that exactly one has the highlight background and white text.
	 */
	private void selectSexGirl() 
	{
		AnalyticsHelper.put(mContext, "home_user_select_sex_code", GenderFilter.Girl.getCode());
		AnalyticsHelper.put(mContext, "home_user_select_sex_label", GenderFilter.Girl.getCode());
		
		sexVLayout.setBackgroundResource(R.drawable.hm_btn_common_highlight);
		sexVText.setTextColor(mContext.getResources().getColor(R.color.hm_white_best));
		
		
		sexNLayout.setBackgroundResource(R.drawable.hm_edittext_round);
		sexNText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
		
		// Only the other button's icon is reset here; the chosen button's icon is left as it is.
		sexNImg.setImageResource(R.drawable.hm_home_man);
		
		sexAllLayout.setBackgroundResource(R.drawable.hm_edittext_round);
		sexAllText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
	}
	
	private void selectSexBoy() 
	{
		AnalyticsHelper.put(mContext, "home_user_select_sex_code", GenderFilter.Boy.getCode());
        AnalyticsHelper.put(mContext, "home_user_select_sex_label", GenderFilter.Boy.getCode());
        
        sexVLayout.setBackgroundResource(R.drawable.hm_edittext_round);
        sexVText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
        
        // As in selectSexGirl, only the unchosen button's icon is reset.
        sexVImg.setImageResource(R.drawable.hm_home_woman);
        
        
        sexNLayout.setBackgroundResource(R.drawable.hm_btn_common_highlight);
        sexNText.setTextColor(mContext.getResources().getColor(R.color.hm_white_best));
        
        sexAllLayout.setBackgroundResource(R.drawable.hm_edittext_round);
        sexAllText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
	}
	
	
	private void selectSexAll() 
	{
		AnalyticsHelper.put(mContext, "home_user_select_sex_code", GenderFilter.ALL.getCode());
        AnalyticsHelper.put(mContext, "home_user_select_sex_label", GenderFilter.ALL.getCode());
        
        sexVLayout.setBackgroundResource(R.drawable.hm_edittext_round);
        sexVText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
        sexVImg.setImageResource(R.drawable.hm_home_woman);
        
        sexNLayout.setBackgroundResource(R.drawable.hm_edittext_round);
        sexNText.setTextColor(mContext.getResources().getColor(R.color.hm_black_best));
        sexNImg.setImageResource(R.drawable.hm_home_man);
        
        
        sexAllLayout.setBackgroundResource(R.drawable.hm_btn_common_highlight);
        sexAllText.setTextColor(mContext.getResources().getColor(R.color.hm_white_best));
	}
	
	/**
	 * Promotes every draft key to its confirmed key, defaulting to the ALL entry when a draft is
	 * missing, then broadcasts HM_ACTION_Home_SX_Finish and closes. Leaving by the back button
	 * skips this, so the confirmed filters stay as they were.
	 */
	@Override
	protected void HandleRightNavBtn() 
	{
		
		AnalyticsHelper.put(mContext, "home_user_select_sex_code_confim", AnalyticsHelper.get(mContext, "home_user_select_sex_code", GenderFilter.ALL.getCode()));
		AnalyticsHelper.put(mContext, "home_user_select_sex_label_confim", AnalyticsHelper.get(mContext, "home_user_select_sex_label", GenderFilter.ALL.getLabel()));
		
		
		AnalyticsHelper.put(mContext, "home_user_select_age_code_confim", AnalyticsHelper.get(mContext, "home_user_select_age_code", AgeRange.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_age_label_confim", AnalyticsHelper.get(mContext, "home_user_select_age_label", AgeRange.ALL.getLabel()));
        
        
        AnalyticsHelper.put(mContext, "home_user_select_height_code_confim", AnalyticsHelper.get(mContext, "home_user_select_height_code", HeightRange.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_height_label_confim", AnalyticsHelper.get(mContext, "home_user_select_height_label", HeightRange.ALL.getLabel()));

        
        AnalyticsHelper.put(mContext, "home_user_select_emot_code_confim", AnalyticsHelper.get(mContext, "home_user_select_emot_code", EmotionHeightFilter.ALL.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_emot_label_confim", AnalyticsHelper.get(mContext, "home_user_select_emot_label", EmotionHeightFilter.ALL.getLabel()));
        
        
        // The combined service-type key takes the second-level draft, so after this method it
        // holds the same value as servertype2_code_confim.
        AnalyticsHelper.put(mContext, "home_user_select_servertype_code_confim", AnalyticsHelper.get(mContext, "home_user_select_servertype2_code", ChatTypeOption.ALL.getValue()));
        AnalyticsHelper.put(mContext, "home_user_select_servertype_label_confim", AnalyticsHelper.get(mContext, "home_user_select_servertype2_label", ChatTypeOption.ALL.getLabel()));
        
        AnalyticsHelper.put(mContext, "home_user_select_servertype1_code_confim", AnalyticsHelper.get(mContext, "home_user_select_servertype1_code", ChatTypeOption.ALL.getValue()));
        AnalyticsHelper.put(mContext, "home_user_select_servertype1_label_confim", AnalyticsHelper.get(mContext, "home_user_select_servertype1_label", ChatTypeOption.ALL.getLabel()));
        
        AnalyticsHelper.put(mContext, "home_user_select_servertype2_code_confim", AnalyticsHelper.get(mContext, "home_user_select_servertype2_code", ChatTypeOption.ALL.getValue()));
        AnalyticsHelper.put(mContext, "home_user_select_servertype2_label_confim", AnalyticsHelper.get(mContext, "home_user_select_servertype2_label", ChatTypeOption.ALL.getLabel()));
        
        AnalyticsHelper.put(mContext, "home_user_select_prov_code_confim_NEW", AnalyticsHelper.get(mContext, "home_user_select_prov_code_NEW", RegionFilter.All_prov.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_prov_label_confim", AnalyticsHelper.get(mContext, "home_user_select_prov_label", RegionFilter.All_prov.getLabel()));
        
        AnalyticsHelper.put(mContext, "home_user_select_city_code_confim_NEW", AnalyticsHelper.get(mContext, "home_user_select_city_code_NEW", RegionFilter.All_city.getCode()));
        AnalyticsHelper.put(mContext, "home_user_select_city_label_confim", AnalyticsHelper.get(mContext, "home_user_select_city_label", RegionFilter.All_city.getLabel()));
        
		
        // The broadcast goes out only after all confirmed keys are written, so a receiver that
        // reads them sees the new filter.
        AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_Home_SX_Finish.getValue(), "");
		this.finish();
	}
	
	//显示年龄选择框
    public void showAgeDialog(Activity act, final Handler handler) 
    {
        
        // The dialog is shown first and filled afterwards. The layout's cancel button is
        // relabelled as the "all" choice. The item and all listeners receive this activity, the
        // dialog and the handler, and the age result is read in handleBaseMessage's marker3 case.
        final Dialog dialog = new Dialog(act, R.style.CommonDialogStyle);
        View view = View.inflate(act, R.layout.hm_dialog_bottom_userinfo_age, null);
        dialog.setContentView(view);
            
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();                    
        dialog.setOnCancelListener(new HomeSXCancelListener(this, dialog));
            
        ListView mListView = (ListView) view.findViewById(R.id.hm_user_age_lv);
        Button all = (Button) view.findViewById(R.id.vs_cannel_btn);
        all.setText(act.getString(R.string.hm_all));
            
        List<UserAgeBean> ageBeans = new ArrayList<UserAgeBean>();
            
        // With a null or empty list the dialog still opens, showing only the all button.
        if(ageLimits != null && !ageLimits.isEmpty()) 
        {
            for(CSysCodeLabelBean bean : ageLimits) 
            {
                UserAgeBean ageBean = new UserAgeBean();
                ageBean.code =  bean.getCode();
                ageBean.label = bean.getLabel();
                ageBeans.add(ageBean);
            }
        }

        AgeAdapter ageAdapter = new AgeAdapter(act, ageBeans);
            
        mListView.setAdapter(ageAdapter);
        mListView.setOnItemClickListener( new HomeSXAgeItemListener(this, dialog, handler));       
        
        all.setOnClickListener(new HomeSXAgeAllListener(this, dialog, handler));
    }
    
    //显示身高选择框
    public void showHeightDialog(Activity act, final Handler handler) 
    {
        
        // Uses the same layout and widget ids as the age dialog; only the source list and the
        // listener classes differ. The height result is read in the marker4 case.
        final Dialog dialog = new Dialog(act, R.style.CommonDialogStyle);
        View view = View.inflate(act, R.layout.hm_dialog_bottom_userinfo_age, null);
        dialog.setContentView(view);
            
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();                    
        dialog.setOnCancelListener(new HomeSXHeightCancelListener(this, dialog));
            
        ListView mListView = (ListView) view.findViewById(R.id.hm_user_age_lv);
        Button all = (Button) view.findViewById(R.id.vs_cannel_btn);
        all.setText(act.getString(R.string.hm_all));
            
        List<UserAgeBean> heightBeans = new ArrayList<UserAgeBean>();
            
        if(heightLimits != null && !heightLimits.isEmpty()) 
        {
            for(CSysCodeLabelBean bean : heightLimits) 
            {
                UserAgeBean ageBean = new UserAgeBean();
                ageBean.code =  bean.getCode();
                ageBean.label = bean.getLabel();
                heightBeans.add(ageBean);
            }
        }

        AgeAdapter heightAdapter = new AgeAdapter(act, heightBeans);
            
        mListView.setAdapter(heightAdapter);
        mListView.setOnItemClickListener( new HomeSXHeightItemListener(this, dialog, handler));       
        
        all.setOnClickListener(new HomeSXHeightAllListener(this, dialog, handler));
    }
	
    
  //显示情感选择框
    public void showEmotionDialog(Activity act, final Handler handler) 
    {
        
        // Same layout again, built from the emotion list; the result is read in the marker5 case.
        final Dialog dialog = new Dialog(act, R.style.CommonDialogStyle);
        View view = View.inflate(act, R.layout.hm_dialog_bottom_userinfo_age, null);
        dialog.setContentView(view);
            
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();                    
        dialog.setOnCancelListener(new HomeSXAgeCancelListener(this, dialog));
            
        ListView mListView = (ListView) view.findViewById(R.id.hm_user_age_lv);
        Button all = (Button) view.findViewById(R.id.vs_cannel_btn);
        all.setText(act.getString(R.string.hm_all));
            
        List<UserAgeBean> emotBeans = new ArrayList<UserAgeBean>();
            
        if(emotions != null && !emotions.isEmpty()) 
        {
            for(CSysCodeLabelBean bean : emotions) 
            {
                UserAgeBean ageBean = new UserAgeBean();
                ageBean.code =  String.valueOf(bean.getCode());
                ageBean.label = bean.getLabel();
                emotBeans.add(ageBean);
            }
        }

        AgeAdapter emotAdapter = new AgeAdapter(act, emotBeans);
            
        mListView.setAdapter(emotAdapter);
        mListView.setOnItemClickListener( new HomeSXEmotItemListener(this, dialog, handler));       
        
        all.setOnClickListener(new HomeSXEmotAllListener(this, dialog, handler));
    }
    
	/**
	 * Every message dismisses the progress dialog before dispatch, including the what-0 messages
	 * from unmatched broadcasts.
	 */
	@Override
	protected void handleBaseMessage(Message msg) 
	{
		super.handleBaseMessage(msg);
		
		dismissProgressDialog();
		
		switch (msg.what) 
		{
		// The age, height and emotion results arrive in the message Bundle under the
		// ParamKey2 keys; only draft keys are written here, and confirmation happens in
		// HandleRightNavBtn.
		case marker3: 
		{
			Bundle b = msg.getData();
			String ageCode = b.getString(ParamKey2.Age_Code.getKey());
			String ageLabel = b.getString(ParamKey2.Age_Label.getKey());
			ageText.setText(ageLabel);
			
			AnalyticsHelper.put(mContext, "home_user_select_age_code", ageCode);
			AnalyticsHelper.put(mContext, "home_user_select_age_label", ageLabel);
		}
			break;
		case marker4:
			{
                Bundle b = msg.getData();
                
                String heightCode = b.getString(ParamKey2.Height_Code.getKey());
                String heightLabel = b.getString(ParamKey2.Height_Label.getKey());
                heightText.setText(heightLabel);
                
                AnalyticsHelper.put(mContext, "home_user_select_height_code", heightCode);
                AnalyticsHelper.put(mContext, "home_user_select_height_label", heightLabel); 
            }
			break;
		case marker5:
		{
			Bundle b = msg.getData();
			
			String emotCode = b.getString(ParamKey2.Emot_Code.getKey());
            String emotLabel = b.getString(ParamKey2.Emot_Label.getKey());
            emotText.setText(emotLabel);
            
            AnalyticsHelper.put(mContext, "home_user_select_emot_code", emotCode);
            AnalyticsHelper.put(mContext, "home_user_select_emot_label", emotLabel);	
		}
			break;
		// Region and service-type messages carry an empty Bundle, so the values are reloaded from
		// the draft keys instead.
		case marker1:
		    restoreProvCityLabels();
		    break;
		case marker2: 
		    restoreServerTypeLabels();
		    break;
		}
	}
	
	/**
	 * Turns the two picker broadcasts into handler messages, so the label refresh runs in
	 * handleBaseMessage. Any other action still sends a message, with what left at obtainMessage's
	 * default of 0, which matches no case.
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent intent) 
	{
		super.handleCBroadcast(context, intent);
		
		String action = intent.getAction();
		
		Message msg = mBaseHandler.obtainMessage();
		Bundle b = new Bundle();
		
		if(HmAction.HM_ACTION_Server_pub_pcity_select.getValue().equals(action)) 
		{
			msg.what = marker1;
		}
		else if(HmAction.HM_ACTION_Home_SX_ServerType_Select.getValue().equals(action)) 
		{
		    msg.what = marker2;
		}
		
		msg.setData(b);
		mBaseHandler.sendMessage(msg);
	}
	
	@Override
	public void onClick(View v) 
	{
		
		// Drops taps that come too soon after the previous one. This check also runs for the
		// performClick replays in initViews.
		if(AppUtil.isFastDoubleClick())
        {
            return;
        }

		switch (v.getId()) 
		{
		case R.id.sex_v_layout: 
			selectSexGirl();
			break;
			
		case R.id.sex_n_layout: 
			selectSexBoy();
			break;
		case R.id.sex_all_layout: 
			selectSexAll();
			break;
			
		case R.id.server_type_layout:
		    startServerTypeActivity();
		    break;
		
		case R.id.age_layout: 
			// Each dialog is given mBaseHandler, the handler whose messages handleBaseMessage
			// serves.
			showAgeDialog(mContext, mBaseHandler);
			break;
		case R.id.height_layout: 
			showHeightDialog(mContext, mBaseHandler);
			break;
		case R.id.emot_layout: 
			showEmotionDialog(mContext, mBaseHandler);
			break;
			
		case R.id.pcity_layout: 
		    startPcityActivity();
		    break;
			
		default:
			break;
		}
	}
	
	/**
	 * Registers the activity with AppSession, inflates the layout that initViews looks up, and
	 * registers both picker receivers before the views are set up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppSession.getInstance().addActivity(this);
		
		setContentView(R.layout.hm_activity_home_sx);
		
		initBroadcastReceiver2(pcityReceiver, HmAction.HM_ACTION_Server_pub_pcity_select.getValue());
		initBroadcastReceiver2(serverTypeReceiver, HmAction.HM_ACTION_Home_SX_ServerType_Select.getValue());
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Unregisters the two receivers that onCreate registered.
		unregisterCBroadcast2(pcityReceiver);
		unregisterCBroadcast2(serverTypeReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
