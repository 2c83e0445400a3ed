/*
 * Read-only lookups over the system code map: service categories, payers, scores, emotions,
 * regions, reasons and quick-reserve limits. Each list getter calls getSysCodeMap, which returns
 * the AppSession copy or parses the JSON stored in SysCodeCache and stores the result back in
 * AppSession. Label and item lookups scan the list in order and return the first code match. It
 * also caches the categories' intro pictures as files and decides from a stored time whether the
 * cached codes are out of date.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.QuickReserveXbBean;
import com.zenvetro.hm.model.bean.RegionBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;

import java.io.File;
import java.util.Date;
import java.util.List;

public class SysCodeHelper {

	/**
	 * getCode is turned into text with String.valueOf before comparing, so a null code argument
	 * finds nothing and returns null.
	 */
	public static ServeCatesBean findServeCate(Context context, String code) {
		List<ServeCatesBean> serveCates = getServeCates(context);
		if (serveCates != null && !serveCates.isEmpty()) {
			for (ServeCatesBean serveCatesBean : serveCates) {
				if (String.valueOf(serveCatesBean.getCode()).equals(code)) {
					return serveCatesBean;
				}
			}
		}

		return null;
	}

	/**
	 * 读取 syscode 数据, 优先使用 AppSession 中的缓存
	 * 
	 * @return
	 */
	public static SysCodeMapBO getSysCodeMap(Context context) {
		SysCodeMapBO sysCodeMap = null;
		try {
			// The in-memory AppSession copy wins. Only when it is null is the JSON in SysCodeCache
			// parsed again.
			if (AppSession.getInstance().sysCodeMap != null) {// AppSession
				// 已经有值
				sysCodeMap = AppSession.getInstance().sysCodeMap;
			} else {
				String sysCodeJson = (String) SysCodeCache.get(context, "Key_syscodemap", "");
				if (StringUtils.isNotEmpty(sysCodeJson)) {

					ResponseVO<SysCodeMapBO> responseVO = new ResponseVO<SysCodeMapBO>();

					SysCodeRequest commonApi = new SysCodeRequest(context);

					responseVO = commonApi.getSysCodeMap(sysCodeJson);

					// Only a Success status with data counts; any other response leaves the result
					// null.
					if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()
							&& responseVO.getData() != null) {
						sysCodeMap = responseVO.getData();
					}
				}

				// Stored even when null, so an empty cache or a rejected response is read again on
				// the next call instead of being remembered.
				AppSession.getInstance().sysCodeMap = sysCodeMap;
			}
		} catch (Exception e) {
			// A parse failure returns null and skips the AppSession assignment.
			sysCodeMap = null;
		}

		return sysCodeMap;
	}

	/**
	 * A readable regular file already at the derived path is used at once; otherwise
	 * PicDownloadTask2 fetches it and sets the same fields later, only on success. A null URL does
	 * nothing.
	 */
	public static void cacheIntroPic(Context context, String picUrl, int index, List<ServeCatesBean> list) {
		if (picUrl == null) {
			return;
		}

		String savePath = AppUtil.getPicSavePath(context, picUrl);
		File file = new File(savePath);
		if (!file.exists() || (!file.isFile()) || (!file.canRead())) {
			// 下载图片
			PicDownloadTask2 task = new PicDownloadTask2(context, picUrl, list, index, savePath);

			// execute returns at once, so in this branch the save path is still unset when the
			// method returns.
			task.execute();
		} else {
			if (picUrl.equals(list.get(index).getIntroPicUrl())) {
				list.get(index).setIntroPicUrlSave(savePath);
			}

			if (picUrl.equals(list.get(index).getIntroActivePicUrl())) {
				list.get(index).setIntroActivePicUrlSave(savePath);
			}
		}
	}

	/**
	 * cache the intro pictures of all serve cates
	 * 
	 */
	public static void cacheAllIntroPics(Context context) {

		List<ServeCatesBean> list = SysCodeHelper.getServeCates(context);

		if (list != null) {
			// index follows the loop so each bean's pictures are written back to its own list
			// slot; with three categories up to six checks or downloads start.
			int index = 0;
			for (ServeCatesBean serveCatesBean : list) {
				String introPicUrlOnly = serveCatesBean.getIntroPicUrl();
				String introActivePicUrlOnly = serveCatesBean.getIntroActivePicUrl();

				cacheIntroPic(context, introPicUrlOnly, index, list);
				cacheIntroPic(context, introActivePicUrlOnly, index, list);
				index++;
			}

		}

	}

	public static PayerBean findPayer(Context context, String code) {
		List<PayerBean> payers = getPayers(context);
		if (payers != null && !payers.isEmpty()) {
			for (PayerBean payerBean : payers) {
				// A payer with a null code throws NullPointerException here; unlike the region
				// lookups, nothing catches it.
				if (payerBean.getCode().equals(code)) {
					return payerBean;
				}
			}
		}

		return null;
	}

	// --------------------------------------------------------sub level code --------------------------------------------

	public static List<ServeCatesBean> getServeCates(Context context) {
		SysCodeMapBO map = getSysCodeMap(context);
		return map != null ? map.getServeCates() : null;
	}

	public static String getScoreLabel(Context context, String code) {
		List<CSysCodeLabelBean> scores = getScores(context);
		if (scores != null && !scores.isEmpty()) {
			for (CSysCodeLabelBean sc : scores) {
				// First match wins; no map, list or match gives null.
				if (sc.getCode().equals(code)) {
					return sc.getLabel();
				}
			}
		}

		return null;
	}

	public static List<PayerBean> getPayers(Context context) {
		SysCodeMapBO map = getSysCodeMap(context);
		return map != null ? map.getPayers() : null;
	}

	public static String getEmotionLabel(Context context, String code) {
		// Starts as an empty string, so unlike the other label lookups no match gives "" rather
		// than null.
		String semotionLabel = "";
		SysCodeMapBO map = getSysCodeMap(context);
		if (map != null) {
			List<CSysCodeLabelBean> emotions = map.getEmotions();

			if (emotions != null && !emotions.isEmpty()) {
				for (CSysCodeLabelBean sc : emotions) {
					if (sc.getCode().equals(code)) {
						semotionLabel = sc.getLabel();
						break;
					}
				}
			}
		}

		return semotionLabel;
	}

	public static List<CSysCodeLabelBean> getScores(Context context) {
		SysCodeMapBO map = getSysCodeMap(context);
		return map != null ? map.getScores() : null;
	}

	public static String getRegionLabel(Context context, String code) {
		// Any exception, for example a region with a null code, is swallowed and gives null.
		try {
			List<RegionBean> regions = getRegions(context);
			if (regions != null && !regions.isEmpty()) {
				for (RegionBean region : regions) {
					if (region.getCode().equals(code)) {
						return region.getLabel();
					}
				}
			}
		} catch (Exception e) {

		}

		return null;
	}

	/**
	 * 查询所有退款理由
	 * 
	 * @return
	 */
	public static List<CSysCodeLabelBean> getRefundReasons(Context context) {
		SysCodeMapBO map = getSysCodeMap(context);
		return map != null ? map.getRefundReasons() : null;
	}

	/**
	 * 查询所有举报理由
	 * 
	 * @return
	 */
	public static List<CSysCodeLabelBean> getReportReasons(Context context) {
		SysCodeMapBO map = getSysCodeMap(context);
		return map != null ? map.getReportReasons() : null;
	}

	public static List<RegionBean> getSubRegions2(Context context, String code) {
		List<RegionBean> coyList = null;
		try {
			List<RegionBean> regions = getRegions(context);

			if (regions != null && !regions.isEmpty()) {
				int index = -1;
				RegionBean region = null;
				// The first top-level region whose code matches is taken and its getSubRegions()
				// is returned; no match or any exception gives null.
				for (int i = 0; i < regions.size(); i++) {
					region = regions.get(i);
					if (region.getCode().equals(code)) {
						index = i;
						break;
					}
				}

				if (index != -1) {
					coyList = regions.get(index).getSubRegions();
				}
			}
		} catch (Exception e) {

		}

		return coyList;
	}

	/**
	 * 
	 * @param context
	 * @param subcode
	 * @return 2 level region
	 */
	public static String getSubRegionLabel(Context context, String subcode) {
		String slabel = null;
		try {
			List<RegionBean> regions = getRegions(context);

			if (regions != null && !regions.isEmpty()) {
				boolean isExist = false;
				RegionBean region = null;
				List<RegionBean> coyList = null;
				RegionBean subRegion = null;

				// Nested scan over every sub-region of each region in turn, with isExist ending
				// the outer loop after the first sub-code match. A region whose sub-region list is
				// null, or a null subcode, throws inside the try and yields null.
				for (int i = 0; i < regions.size(); i++) {
					region = regions.get(i);

					coyList = region.getSubRegions();

					for (int j = 0; j < coyList.size(); j++) {
						subRegion = coyList.get(j);

						if (subcode.equals(subRegion.getCode())) {
							isExist = true;
							slabel = subRegion.getLabel();
							break;
						}

					}

					if (isExist) {
						break;
					}

				}
			}
		} catch (Exception e) {

		}

		return slabel;
	}

	public static List<CSysCodeLabelBean> getEmotions(Context context) {
		SysCodeMapBO map = getSysCodeMap(context);
		return map != null ? map.getEmotions() : null;
	}

	public static List<ServerTypeContentBO> getServeContents(Context context) {
		SysCodeMapBO map = getSysCodeMap(context);
		return map != null ? map.getServeContents() : null;
	}

	public static List<RegionBean> getRegions(Context context) {
		List<RegionBean> regionBeans = null;
		// Catches anything thrown while reading the map so region callers get null instead of an
		// exception.
		try {
			SysCodeMapBO map = getSysCodeMap(context);
			regionBeans = map != null ? map.getRegions() : null;
		} catch (Exception e) {

		}

		return regionBeans;
	}

	public static List<QuickReserveXbBean> getQuickReserveXbLimits(Context context) {
		SysCodeMapBO map = getSysCodeMap(context);
		return map != null ? map.getQuickReserveXbLimits() : null;
	}

	public static boolean isSysCodeExpired(Context context) {
		boolean isExpired = false;

		// The configured start time, parsed as yyyy-MM-dd HH:mm:ss, is the lower bound of the
		// valid period.
		Date dt = DateFormatUtil.parseDate(RefreshDateConfig.RefreshDate_StartTime.getValue(), "yyyy-MM-dd HH:mm:ss");

		// 读取时间值
		String date = String.valueOf(SysCodeCache.get(context, "Key_syscodemap_time",
				RefreshDateConfig.RefreshDate_StartTime.getValue()));
		// 是否为有效时间点
		if (StringUtils.isNotEmpty(date)) {

			Date sreverDate = new Date();

			// 是否超过缓存失效日期
			AppSession.getInstance();
			// Expired when the stored time plus addOffset's 3 is already past, or now is before
			// the start time; a time never stored falls back to the start time string.
			Date cacheExpiredDate = DateFormatUtil.addOffset(date, 3L);
			// 缓存已失效 或 当前时间在设置的时间段外
			if (cacheExpiredDate.before(sreverDate) || sreverDate.before(dt)) {
				isExpired = true;
			}

		} else {
			// 系统缓存从来没有写过 即缓存失效
			isExpired = true;
		}

		return isExpired;
	}

}
