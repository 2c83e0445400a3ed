// Stand-in for the app's backend database: users, wallets, channels, services, orders and the
// rest, kept in memory by the stand-in servers (backend and monitor share one Store).
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

	public static class User {
		public long uid;
		public String mobile = "", passwd = "", nickname = "", icon = "", sex = "", age = "", height = "", emotion = "",
				prov = "", city = "", token = "", hxPwd = "", qqOpenid = "", wxOpenid = "";
		public int balance, freeCards = 1, scoreSum, scoreNum;
		public long created;
		/** followed uid -> time followed */
		public final Map<Long, Long> cares = new LinkedHashMap<Long, Long>();
		/** contact uid -> shielded */
		public final Map<Long, Boolean> contacts = new LinkedHashMap<Long, Boolean>();
		public final List<Pic> pics = new ArrayList<Pic>(), faces = new ArrayList<Pic>();
		public final Set<String> signDays = new HashSet<String>();
		public final Set<Integer> tasksGot = new HashSet<Integer>();
		public String voiceGreetingUrl = "", bgPicCode = "0", bgMusicCode = "0", redpackClickedDay = "";
		public boolean playBgMusic = true;
		public Pic customBg;
		/** target uid -> end of the trial chat (ms) */
		public final Map<Long, Long> tryChat = new LinkedHashMap<Long, Long>();
	}

	public static class Pic {
		public long picId, time;
		public String picUrl, thumbUrl;
	}

	public static class Topic {
		public String id, name, intro, payer;
		public int category;
		public long ownerUid, time;
		public final Set<Long> carers = new LinkedHashSet<Long>();
	}

	public static class Serve {
		public long id, ownerUid, time, modifyTime, topTime;
		public String topicId = "", title = "", picUrl = "", intro = "", soundIntroUrl = "", fee = "0", duration = "",
				status, category = "", payer = "", province = "", city = "";
		/** uid -> time liked, uid -> time of the last visit */
		public final Map<Long, Long> praisers = new LinkedHashMap<Long, Long>(), visitors = new LinkedHashMap<Long, Long>();
		public final List<Msg> msgs = new ArrayList<Msg>();
	}

	public static class Msg {
		public long id, uid, receiveUid, time;
		public String content, soundContentUrl;
	}

	public static class Order {
		/** the service as it was booked: title, picture, fee, duration, category and payer code */
		public String orderNo, status, complainCode = "", title, picUrl, duration, category, payer;
		public long serveId, bookerUid, ownerUid, time, modifyTime;
		public int fee, escrow;
		public final Set<Long> rated = new HashSet<Long>();
	}

	public static class Reserve {
		public String id, type, status;
		public long uid, time;
		public int minXb, maxXb;
		public final List<Long> users = new ArrayList<Long>();
	}

	public final Map<Long, User> users = new LinkedHashMap<Long, User>();
	public final Map<String, Topic> topics = new LinkedHashMap<String, Topic>();
	public final Map<Long, Serve> serves = new LinkedHashMap<Long, Serve>();
	public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	public final Map<String, Reserve> reserves = new LinkedHashMap<String, Reserve>();
	/** register start token -> profile given at step 1 */
	public final Map<String, Map<String, String>> registerTokens = new LinkedHashMap<String, Map<String, String>>();
	/** scene + mobile -> SMS code; reset-password token -> mobile */
	public final Map<String, String> smsCodes = new LinkedHashMap<String, String>(), resetTokens = new LinkedHashMap<String, String>();
	/** share token -> {serveId|activeId, uid}; recharge trade no -> {uid, xb, paid} */
	public final Map<String, JSONObject> shares = new LinkedHashMap<String, JSONObject>(), recharges = new LinkedHashMap<String, JSONObject>();
	public final List<JSONObject> reports = new ArrayList<JSONObject>();
	/** the newest client release published (Backend.publishRelease), null until one is */
	public JSONObject release;
	/** the client skin the operator runs (upgrade.json chatSkin); the new-year skin has the app check for red packets */
	public String chatSkin = com.zenvetro.V100.VersionType.normal.getCode();
	public final Set<Integer> online = new HashSet<Integer>();

	private long lastTime, lastId = 10000;

	/** strictly increasing time stamps, so paging by time never splits equal times */
	public long now() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
		return lastTime;
	}

	public long nextId() {
		return ++lastId;
	}

	public static String fmt(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}

	public static String day(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	public static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** who pays for an order: the booker when the service is sold, the shop owner when it is a reward */
	public User payer(Order o) {
		return users.get(com.zenvetro.V100.TradeTypeFilter.Sell.getCode().equals(o.payer) ? o.bookerUid : o.ownerUid);
	}

	public User payee(Order o) {
		return users.get(payer(o).uid == o.bookerUid ? o.ownerUid : o.bookerUid);
	}

	/** a service category charged per minute of a call (the monitor bills it) rather than once */
	public boolean instant(String category) {
		JSONObject cate = serveCate(category);
		return cate != null && com.zenvetro.V100.ChargeMode.Instant.getCode().equals(cate.getJSONObject("feeRule").getString("code"));
	}

	// ---- system codes: the tables the app caches from constants/getAll.json ----

	public final JSONObject sysCodes = new JSONObject(true);

	/** filled by Backend once the picture URLs exist */
	void initSysCodes(String icon) {
		JSONArray regions = new JSONArray();
		String[][] regionTable = { { "110000", "北京", "110100", "北京市" }, { "310000", "上海", "310100", "上海市" },
				{ "440000", "广东", "440100", "广州", "440300", "深圳" }, { "330000", "浙江", "330100", "杭州", "330200", "宁波" },
				{ "510000", "四川", "510100", "成都" } };
		for (String[] r : regionTable) {
			JSONArray subs = new JSONArray();
			for (int i = 2; i < r.length; i += 2) {
				subs.add(label(r[i], r[i + 1]));
			}
			regions.add(label(r[0], r[1]).fluentPut("subRegions", subs));
		}
		sysCodes.put("regions", regions);
		sysCodes.put("emotions", labels("1", "单身", "2", "恋爱中", "3", "已婚", "4", "保密"));
		sysCodes.put("ageLimits", labels("18-25", "18-25岁", "25-35", "25-35岁", "35-60", "35岁以上"));
		sysCodes.put("heightLimits", labels("0-160", "160cm以下", "160-170", "160-170cm", "170-180", "170-180cm", "180-250", "180cm以上"));
		sysCodes.put("scores", labels("1", "很差", "2", "一般", "3", "满意", "4", "很满意", "5", "非常满意"));
		sysCodes.put("refundReasons", labels("1", "服务与描述不符", "2", "对方未按约定提供服务", "3", "服务态度差", "4", "其他"));
		sysCodes.put("reportReasons", labels("1", "色情低俗", "2", "欺诈骗钱", "3", "骚扰谩骂", "4", "其他"));
		JSONArray moneys = new JSONArray();
		for (int yuan : new int[] { 1, 6, 30, 98 }) {
			moneys.add(new JSONObject(true).fluentPut("money", (float) yuan).fluentPut("moneyLabel", yuan + "元")
					.fluentPut("xb", yuan * 10).fluentPut("xbLabel", yuan * 10 + "心币"));
		}
		sysCodes.put("moneys", moneys);
		JSONArray payers = new JSONArray();
		payers.add(payer(com.zenvetro.V100.TradeTypeFilter.Sell.getCode(), "出售", "店主出售服务，预约者付费", icon));
		payers.add(payer(com.zenvetro.V100.TradeTypeFilter.Buy.getCode(), "悬赏", "店主悬赏求服务，店主付费", icon));
		sysCodes.put("payers", payers);
		String instant = com.zenvetro.V100.ChargeMode.Instant.getCode(), once = com.zenvetro.V100.ChargeMode.Once.getCode();
		JSONArray cates = new JSONArray();
		cates.add(cate(1, "语音聊天", com.zenvetro.V100.MediaType.voice.getValue(), instant, "分钟", 1, 20, 5, 60, icon));
		cates.add(cate(2, "视频聊天", com.zenvetro.V100.MediaType.video.getValue(), instant, "分钟", 2, 30, 5, 60, icon));
		cates.add(cate(3, "线下陪伴", "", once, "小时", 10, 500, 1, 8, icon));
		cates.add(cate(4, "技能服务", "", once, "次", 5, 200, 1, 10, icon));
		sysCodes.put("serveCates", cates);
		JSONArray contents = new JSONArray();
		for (Object o : cates) {
			JSONObject c = (JSONObject) o;
			JSONArray feeLimits = new JSONArray();
			for (Object p : payers) {
				feeLimits.add(new JSONObject(true).fluentPut("payer", ((JSONObject) p).getString("code"))
						.fluentPut("minFee", c.getIntValue("minXb")).fluentPut("maxFee", c.getIntValue("maxXb")));
			}
			JSONObject content = new JSONObject(true).fluentPut("code", c.getIntValue("code")).fluentPut("name", c.getString("name"))
					.fluentPut("icon", icon).fluentPut("iconActive", icon).fluentPut("descript", c.getString("intro"))
					.fluentPut("feeRule", c.getJSONObject("feeRule").getString("code")).fluentPut("feeLimits", feeLimits)
					.fluentPut("timeUnits", labels("1", c.getString("feeTimeUnit")))
					.fluentPut("transType", transTypes(payers))
					.fluentPut("minFee", c.getIntValue("minXb")).fluentPut("maxFee", c.getIntValue("maxXb"));
			content.put("subContents", new JSONArray().fluentAdd(content.clone()));
			contents.add(content);
		}
		sysCodes.put("serveContents", contents);
		JSONArray quick = new JSONArray();
		for (int[] q : new int[][] { { 1, 5 }, { 5, 10 }, { 10, 30 } }) {
			quick.add(new JSONObject(true).fluentPut("min", q[0]).fluentPut("max", q[1]));
		}
		sysCodes.put("quickReserveXbLimits", quick);
		sysCodes.put("versionFlag", 1L);
	}

	/** online / offline (OnlineFilter codes), offered to each payer */
	static JSONArray transTypes(JSONArray payers) {
		JSONArray list = new JSONArray();
		for (Object p : payers) {
			String payer = ((JSONObject) p).getString("code");
			list.add(label(com.zenvetro.V100.OnlineFilter.Online.getValue(), "线上").fluentPut("payer", payer));
			list.add(label(com.zenvetro.V100.OnlineFilter.Offline.getValue(), "线下").fluentPut("payer", payer));
		}
		return list;
	}

	static JSONObject label(String code, String label) {
		return new JSONObject(true).fluentPut("code", code).fluentPut("name", label);
	}

	static JSONArray labels(String... codeLabel) {
		JSONArray list = new JSONArray();
		for (int i = 0; i < codeLabel.length; i += 2) {
			list.add(label(codeLabel[i], codeLabel[i + 1]));
		}
		return list;
	}

	private static JSONObject payer(String code, String name, String intro, String icon) {
		return new JSONObject(true).fluentPut("code", code).fluentPut("name", name).fluentPut("intro", intro)
				.fluentPut("descript", intro).fluentPut("iconUrl", icon).fluentPut("iconActiveUrl", icon);
	}

	private static JSONObject cate(int code, String name, String flag, String feeRule, String unit, int minXb, int maxXb,
			int minTime, int maxTime, String icon) {
		return new JSONObject(true).fluentPut("code", code).fluentPut("name", name).fluentPut("flag", flag)
				.fluentPut("feeRule", new JSONObject().fluentPut("code", feeRule)).fluentPut("feeTimeUnit", unit)
				.fluentPut("minXb", minXb).fluentPut("maxXb", maxXb).fluentPut("xbInterval", 1f).fluentPut("minTime", minTime)
				.fluentPut("maxTime", maxTime).fluentPut("timeInterval", 1f).fluentPut("intro", name + "，按" + unit + "计费")
				.fluentPut("iconUrl", icon).fluentPut("introPicUrl", icon).fluentPut("introActivePicUrl", icon);
	}

	public JSONObject serveCate(String code) {
		for (Object o : sysCodes.getJSONArray("serveCates")) {
			if (((JSONObject) o).getString("code").equals(code)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	public String regionLabel(String code) {
		for (Object o : sysCodes.getJSONArray("regions")) {
			JSONObject r = (JSONObject) o;
			if (r.getString("code").equals(code)) {
				return r.getString("name");
			}
			for (Object s : r.getJSONArray("subRegions")) {
				if (((JSONObject) s).getString("code").equals(code)) {
					return ((JSONObject) s).getString("name");
				}
			}
		}
		return "";
	}
}
