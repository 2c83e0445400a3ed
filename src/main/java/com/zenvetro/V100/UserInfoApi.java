/*
 * Turns raw JSON response strings for user profile, photo, balance, recharge, payment, withdrawal
 * and follow-list requests into typed ResponseVO objects. Every public method follows the same
 * path. It logs the raw string with a label through the inherited logDecodedParam and creates an
 * empty default response. When the string is non-empty, it replaces that default with the result
 * of fastjson's parseObject, using a TypeReference subclass that fixes the generic payload type.
 * Parse exceptions are printed and swallowed, so a caller gets the default object back both for
 * empty input and for input that fails to parse.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.bean.KitRuleBean;
import com.zenvetro.hm.model.bean.PhotoBean;
import com.zenvetro.hm.model.myself.PayMoneyBO;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.myself.ShareContentBO;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.model.server.ServiceHomeVO;
import com.zenvetro.hm.model.shop.ShopPhotoVO;
import com.zenvetro.hm.model.user.BaseUserBO;
import com.zenvetro.hm.model.user.MyCareUserVO;
import com.zenvetro.hm.model.user.UserVO;

public class UserInfoApi extends ParseLogger {

	/**
	 * UserInfoApi declares no fields of its own; the Context goes only to the ParseLogger
	 * constructor.
	 */
	public UserInfoApi(Context context) {
		super(context);
	}
	
	/** 我的服务信息 */
	public ResponseVO<ServiceHomeVO> parseServiceInfo(String jsonString) {
		// Logging happens before the emptiness check, so even a null or empty string reaches
		// logDecodedParam with this label.
		logDecodedParam(jsonString, "我的服务信息");
		// This default instance is what the caller receives when the input is empty or parsing
		// throws, so neither path returns null from this method.
		ResponseVO<ServiceHomeVO> retMessage = new ResponseVO<ServiceHomeVO>();

		// Only input that StringUtils.isNotEmpty accepts reaches fastjson; anything else skips
		// parsing entirely.
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				// ServiceHomeType keeps the ServiceHomeVO argument of ResponseVO at runtime, which
				// a plain class literal would lose to erasure, so the nested payload is built as
				// ServiceHomeVO rather than untyped JSON.
				retMessage = JSONObject.parseObject(jsonString,
						new ServiceHomeType(this));
			}
			catch(Exception e)
			{
				// The exception is only printed; retMessage still holds the default from above
				// because the assignment never completed.
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 使用第三方登录 纯粹绑定手机号 */
	public ResponseVO<BaseUserBO> parseThirdPartyLogin(String jsonString) {
		logDecodedParam(jsonString, "使用第三方登录 纯粹绑定手机号");
		ResponseVO<BaseUserBO> retMessage = new ResponseVO<BaseUserBO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				// Example: an empty string skips this block, and the method returns the freshly
				// constructed ResponseVO<BaseUserBO> unchanged.
				retMessage = JSONObject.parseObject(jsonString,
						new ThirdPartyLoginType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 修改密码 */
	public ResponseVO<CBaseUserBean> parsePasswordChange(String jsonString) {
		logDecodedParam(jsonString, "修改密码");
		ResponseVO<CBaseUserBean> retMessage = new ResponseVO<CBaseUserBean>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				// PasswordChangeType, ProfileUpdateType and WithdrawRequestType all capture
				// ResponseVO<CBaseUserBean>, so these three methods decode the same JSON shape the
				// same way.
				retMessage = JSONObject.parseObject(jsonString,
						new PasswordChangeType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 我的基本资料信息 */
	public ResponseVO<UserVO> parseBasicInfo(String jsonString) {
		logDecodedParam(jsonString, "我的基本资料信息");
		ResponseVO<UserVO> retMessage = new ResponseVO<UserVO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				// Each call builds a new TypeReference instance, passing this; nothing keeps it
				// after parseObject returns.
				retMessage = JSONObject.parseObject(jsonString,
						new BasicInfoType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 分享的资料 */
	public ResponseVO<ShareContentBO> parseShareContent(String jsonString) {
		logDecodedParam(jsonString, "分享的资料");
		ResponseVO<ShareContentBO> retMessage = new ResponseVO<ShareContentBO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new ShareContentType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 我的基本资料信息、删除服务  修改	 */
	public ResponseVO<CBaseUserBean> parseProfileUpdate(String jsonString) {
		logDecodedParam(jsonString, "我的基本资料信息、删除服务  修改");
		ResponseVO<CBaseUserBean> retMessage = new ResponseVO<CBaseUserBean>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new ProfileUpdateType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 我 照片列表	 */
	public ResponseVO<ShopPhotoVO> parsePhotoList(String jsonString) {
		logDecodedParam(jsonString, "我 照片列表");
		ResponseVO<ShopPhotoVO> retMessage = new ResponseVO<ShopPhotoVO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				// The three photo methods each expect a different payload type: ShopPhotoVO here,
				// PhotoBO for save and PhotoBean for delete.
				retMessage = JSONObject.parseObject(jsonString,
						new PhotoListType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 我 照片保存	 */
	public ResponseVO<PhotoBO> parsePhotoSave(String jsonString) {
		logDecodedParam(jsonString, "我 照片保存");
		ResponseVO<PhotoBO> retMessage = new ResponseVO<PhotoBO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new PhotoSaveType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 我 照片删除	 */
	public ResponseVO<PhotoBean> parsePhotoDelete(String jsonString) {
		logDecodedParam(jsonString, "我 照片删除");
		ResponseVO<PhotoBean> retMessage = new ResponseVO<PhotoBean>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new PhotoDeleteType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}

	/** 我的余额 */
	public ResponseVO<ServerTypeContentBO> parseBalance(String jsonString) {
		logDecodedParam(jsonString, "我的余额");
		ResponseVO<ServerTypeContentBO> retMessage = new ResponseVO<ServerTypeContentBO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				// The balance is decoded as ServerTypeContentBO through ServerTypeContentType; no
				// balance-specific payload type is used.
				retMessage = JSONObject.parseObject(jsonString,
						new ServerTypeContentType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 我的充值选择条目 */
	public ResponseVO<PayMoneyBO> parseRechargeItems(String jsonString) {
		logDecodedParam(jsonString, "我的充值选择条目");
		ResponseVO<PayMoneyBO> retMessage = new ResponseVO<PayMoneyBO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				// RechargeItemsType, PayMethodType, AlipayInfoType and WeixinPayType all capture
				// ResponseVO<PayMoneyBO>, so the four payment methods differ only in the logged
				// label and the TypeReference class passed here.
				retMessage = JSONObject.parseObject(jsonString,
						new RechargeItemsType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 充值方式 */
	public ResponseVO<PayMoneyBO> parsePayMethods(String jsonString) {
		logDecodedParam(jsonString, "充值方式");
		ResponseVO<PayMoneyBO> retMessage = new ResponseVO<PayMoneyBO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new PayMethodType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 充值方式  支付宝的信息 */
	public ResponseVO<PayMoneyBO> parseAlipayInfo(String jsonString) {
		logDecodedParam(jsonString, "充值方式  支付宝的信息");
		ResponseVO<PayMoneyBO> retMessage = new ResponseVO<PayMoneyBO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new AlipayInfoType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 充值方式  微信 */
	public ResponseVO<PayMoneyBO> parseWeixinPay(String jsonString) {
		logDecodedParam(jsonString, "充值方式  微信");
		ResponseVO<PayMoneyBO> retMessage = new ResponseVO<PayMoneyBO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new WeixinPayType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 提现申请  规则 */
	public ResponseVO<KitRuleBean> parseWithdrawRules(String jsonString) {
		logDecodedParam(jsonString, "提现申请  规则");
		ResponseVO<KitRuleBean> retMessage = new ResponseVO<KitRuleBean>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new KitRuleType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 提现申请 */
	public ResponseVO<CBaseUserBean> parseWithdrawRequest(String jsonString) {
		logDecodedParam(jsonString, "提现申请");
		ResponseVO<CBaseUserBean> retMessage = new ResponseVO<CBaseUserBean>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new WithdrawRequestType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 关注列表 */
	public ResponseVO<MyCareUserVO> parseCareList(String jsonString) {
		logDecodedParam(jsonString, "关注列表");
		ResponseVO<MyCareUserVO> retMessage = new ResponseVO<MyCareUserVO>();
		
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new CareListType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		// Callers cannot tell a parse failure from empty input by the return value alone, since
		// both paths yield a default-constructed ResponseVO<MyCareUserVO>.
		return retMessage;
	}

}
