// Stand-in backend calls for channels (topics), services, service messages, likes and visitors,
// ad banners, search, sharing and click reports.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvetro.V100.AuditStatus;
import com.zenvetro.V100.CareStatus;
import com.zenvetro.V100.JumpTarget;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import standin.backend.Backend.Req;
import standin.backend.Store.Msg;
import standin.backend.Store.Serve;
import standin.backend.Store.Topic;
import standin.backend.Store.User;

class ServeApi {

	static void register(Backend b) {
		Store st = b.store;

		// ---- services ----
		b.on("serve/searchIndexServes.json", r -> b.oldPage(r, "services", openServes(st, s -> homeFilter(st, r, s)),
				s -> s.time, s -> userAndServe(b, s)));
		b.on("v130/serve/getByTopic.json", r -> {
			String topicId = topic(st, r).id;
			return new JSONObject().fluentPut("serves",
					b.page(r, null, openServes(st, s -> s.topicId.equals(topicId)), s -> s.time, s -> serve(b, s, r.me)));
		});
		b.on("v130/serve/getUserServes.json", r -> {
			long owner = r.other("targetUid").uid;
			return new JSONObject().fluentPut("serves",
					b.page(r, null, openServes(st, s -> s.ownerUid == owner), s -> s.time, s -> serve(b, s, r.me)));
		});
		b.on("v130/serve/getMyServes.json", r -> {
			long me = r.user().uid;
			List<Serve> mine = new ArrayList<Serve>();
			for (Serve s : st.serves.values()) {
				if (s.ownerUid == me) {
					mine.add(s);
				}
			}
			return new JSONObject().fluentPut("serves",
					b.page(r, null, Backend.newestFirst(mine, ServeApi::rank), s -> s.time, s -> serve(b, s, r.me)));
		});
		b.on("v130/serve/getDetail.json", r -> {
			Serve s = serve(st, r);
			if (r.me != null && r.me.uid != s.ownerUid) {
				s.visitors.remove(r.me.uid);
				s.visitors.put(r.me.uid, st.now());
			}
			return new JSONObject().fluentPut("serve", serve(b, s, r.me));
		});
		b.on("v130/serve/create.json", r -> {
			User me = r.user();
			Serve s = new Serve();
			s.title = r.need("title");
			if (!r.s("topicId").isEmpty()) {
				Topic t = topic(st, r);
				s.topicId = t.id;
				s.category = String.valueOf(t.category);
				s.payer = t.payer;
				s.picUrl = r.s("picUrl");
				s.soundIntroUrl = r.s("soundIntroUrl");
				s.duration = r.s("time");
			} else {
				s.category = r.need("serve_content");
				s.payer = r.need("payer");
				s.picUrl = r.s("serve_pic_url");
				s.soundIntroUrl = r.s("sound_intro_url");
				s.duration = r.s("serve_time");
				s.province = r.s("province");
				s.city = r.s("city");
			}
			JSONObject cate = st.serveCate(s.category);
			if (cate == null) {
				throw Backend.fail("服务类型不存在");
			}
			s.fee = r.need("fee");
			int fee = Store.num(s.fee);
			if (fee < cate.getIntValue("minXb") || fee > cate.getIntValue("maxXb")) {
				throw Backend.fail("价格须在" + cate.getIntValue("minXb") + "到" + cate.getIntValue("maxXb") + "心币之间");
			}
			s.intro = r.s("intro");
			s.id = st.nextId();
			s.ownerUid = me.uid;
			s.time = s.modifyTime = st.now();
			s.status = AuditStatus.Open.getCode();
			st.serves.put(s.id, s);
			r.msg = "发布成功";
			return null;
		});
		b.on("v130/serve/edit.json", r -> {
			Serve s = myServe(st, r);
			s.title = r.s("title").isEmpty() ? s.title : r.s("title");
			s.picUrl = r.s("picUrl").isEmpty() ? s.picUrl : r.s("picUrl");
			s.intro = r.s("intro").isEmpty() ? s.intro : r.s("intro");
			s.soundIntroUrl = r.s("soundIntroUrl").isEmpty() ? s.soundIntroUrl : r.s("soundIntroUrl");
			s.modifyTime = st.now();
			r.msg = "修改成功";
			return null;
		});
		b.on("v130/serve/updateStatus.json", r -> {
			Serve s = myServe(st, r);
			String status = r.need("status");
			if (!status.equals(AuditStatus.Open.getCode()) && !status.equals(AuditStatus.Pause.getCode())) {
				throw Backend.fail("状态不正确");
			}
			s.status = status;
			s.modifyTime = st.now();
			r.msg = status.equals(AuditStatus.Open.getCode()) ? "服务已开启" : "服务已关闭";
			return null;
		});
		b.on("v130/serve/delete.json", r -> {
			st.serves.remove(myServe(st, r).id);
			r.msg = "服务已删除";
			return null;
		});
		b.on("v130/serve/setTop.json", r -> {
			myServe(st, r).topTime = st.now();
			r.msg = "置顶成功";
			return null;
		});
		b.on("v130/serve/praise.json", r -> {
			Serve s = serve(st, r);
			if (s.praisers.containsKey(r.user().uid)) {
				throw Backend.fail("已经赞过了");
			}
			s.praisers.put(r.me.uid, st.now());
			r.msg = "点赞成功";
			return serve(b, s, r.me);
		});
		b.on("v130/serve/getPraiseUsers.json", r -> users(b, r, serve(st, r).praisers));
		b.on("v130/serve/getVisitUsers.json", r -> users(b, r, serve(st, r).visitors));
		b.on("v130/serve/message/getByServeId.json", r -> new JSONObject().fluentPut("messages", b.page(r, null,
				Backend.newestFirst(serve(st, r).msgs, m -> m.time), m -> m.time, m -> new JSONObject(true)
						.fluentPut("id", m.id).fluentPut("content", m.content).fluentPut("soundContentUrl", m.soundContentUrl)
						.fluentPut("time", Store.fmt(m.time)).fluentPut("user", b.user(st.users.get(m.uid), r.me)))));
		b.on("v130/serve/message/create.json", r -> message(st, r, 0));
		b.on("v130/serve/message/reply.json", r -> message(st, r, r.other("receiveUid").uid));

		// ---- channels ----
		b.on("v130/serve/topic/getHomeTopics.json", r -> {
			List<Topic> all = new ArrayList<Topic>(st.topics.values());
			List<Topic> recom = Backend.newestFirst(all, t -> (long) t.carers.size() * 1000000000000000L + t.time);
			return new JSONObject(true).fluentPut("recomTopics", b.page(r, "推荐频道", recom, t -> t.time, t -> topic(b, t, r.me)))
					.fluentPut("newTopics", b.page(r, "最新频道", Backend.newestFirst(all, t -> t.time), t -> t.time, t -> topic(b, t, r.me)))
					.fluentPut("myTopics", b.page(r, "我的频道", myTopics(st, r.me), t -> t.time, t -> topic(b, t, r.me)));
		});
		b.on("v130/ad/getAdBanners.json", r -> {
			List<Serve> pictured = openServes(st, s -> !s.picUrl.isEmpty());
			JSONArray list = new JSONArray();
			for (Serve s : pictured.subList(0, Math.min(5, pictured.size()))) {
				list.add(new JSONObject(true).fluentPut("id", String.valueOf(s.id)).fluentPut("picUrl", s.picUrl)
						.fluentPut("title", s.title).fluentPut("linkType", JumpTarget.Serve_detail.getCode())
						.fluentPut("linkPoint", String.valueOf(s.id)).fluentPut("headName", s.title).fluentPut("listenClick", true)
						.fluentPut("reportContent", "banner-" + s.id));
			}
			return new JSONObject().fluentPut("adBanners", new JSONObject().fluentPut("list", list));
		});
		b.on("v130/serve/topic/getNewestTopics.json", r -> new JSONObject().fluentPut("topics",
				b.page(r, null, Backend.newestFirst(new ArrayList<Topic>(st.topics.values()), t -> t.time), t -> t.time, t -> topic(b, t, r.me))));
		b.on("v130/serve/topic/getMyTopics.json", r -> new JSONObject().fluentPut("topics",
				b.page(r, null, myTopics(st, r.user()), t -> t.time, t -> topic(b, t, r.me))));
		b.on("v130/serve/topic/getByCategory.json", r -> {
			String cate = r.need("categoryCode");
			return new JSONObject().fluentPut("topics", b.page(r, null, topics(st, t -> String.valueOf(t.category).equals(cate)),
					t -> t.time, t -> topic(b, t, r.me)));
		});
		b.on("v210/search/topics.json", r -> new JSONObject().fluentPut("topics", searchTopics(b, r, null)));
		b.on("v210/search/users.json", r -> new JSONObject().fluentPut("users", searchUsers(b, r, null)));
		b.on("v210/search/fast.json", r -> new JSONObject(true).fluentPut("topics", searchTopics(b, r, "频道"))
				.fluentPut("users", searchUsers(b, r, "用户")));
		b.on("v130/serve/topic/getDetail.json", r -> new JSONObject().fluentPut("topic", topic(b, topic(st, r), r.me)));
		b.on("v130/serve/topic/updateCareStatus.json", r -> {
			Topic t = topic(st, r);
			String status = r.need("careStatus");
			if (status.equals(CareStatus.Cared.getValue())) {
				t.carers.add(r.user().uid);
				r.msg = "关注成功";
			} else if (status.equals(CareStatus.Canceled.getValue())) {
				t.carers.remove(r.user().uid);
				r.msg = "已取消关注";
			} else {
				throw Backend.fail("状态不正确");
			}
			return new JSONObject().fluentPut("topic", topic(b, t, r.me));
		});
		b.on("v130/serve/topic/create.json", r -> {
			User me = r.user();
			String name = r.need("name");
			if (st.serveCate(r.need("categoryCode")) == null) {
				throw Backend.fail("频道分类不存在");
			} else if (!topics(st, t -> t.name.equals(name)).isEmpty()) {
				throw Backend.fail("频道名称已存在");
			}
			Topic t = new Topic();
			t.payer = r.need("payerCode");
			if (!st.sysCodes.getJSONArray("payers").stream().anyMatch(p -> ((JSONObject) p).getString("code").equals(t.payer))) {
				throw Backend.fail("付费方式不正确");
			}
			t.id = String.valueOf(st.nextId());
			t.name = name;
			t.intro = r.s("intro");
			t.category = Store.num(r.s("categoryCode"));
			t.ownerUid = me.uid;
			t.time = st.now();
			t.carers.add(me.uid);
			st.topics.put(t.id, t);
			r.msg = "频道创建成功";
			return new JSONObject().fluentPut("topic", topic(b, t, me));
		});

		// ---- sharing and click reports ----
		b.on("share/getContent.json", r -> share(b, r, "app", "", "一起来约", "发现身边有趣的人和服务", b.defaultPic));
		b.on("share/serve/getContent.json", r -> {
			Serve s = serve(st, r);
			return share(b, r, "serve", String.valueOf(s.id), s.title, s.intro, s.picUrl.isEmpty() ? b.defaultPic : s.picUrl);
		});
		b.on("share/active/getContent.json", r -> share(b, r, "active", r.need("activeId"), "红包活动", "每天签到领心币", b.defaultPic));
		for (String kind : new String[] { "serve", "active", "client" }) {
			String idKey = kind.equals("serve") ? "serveId" : kind.equals("active") ? "activeId" : null;
			b.on("share/" + kind + "/click.json", r -> shareReport(st, r, idKey, "clicks"));
			b.on("share/" + kind + "/success.json", r -> shareReport(st, r, idKey, "successes"));
		}
		b.on("report/ad/banner/click.json", r -> {
			AccountApi.report(st, r, "banner").put("reportContent", r.need("reportContent"));
			return null;
		});
		b.on("report/admin/notify/click.json", r -> {
			String content = r.need("reportContent");
			AccountApi.report(st, r, "notify").put("reportContent", content);
			if (r.me != null && content.startsWith("redpack-")) {
				r.me.redpackClickedDay = content.substring(8);
			}
			return null;
		});
	}

	static long rank(Serve s) {
		return Math.max(s.time, s.topTime);
	}

	/** open services passing the filter, topped and newest first */
	static List<Serve> openServes(Store st, Predicate<Serve> filter) {
		List<Serve> list = new ArrayList<Serve>();
		for (Serve s : st.serves.values()) {
			if (AuditStatus.Open.getCode().equals(s.status) && filter.test(s)) {
				list.add(s);
			}
		}
		return Backend.newestFirst(list, ServeApi::rank);
	}

	static List<Topic> topics(Store st, Predicate<Topic> filter) {
		List<Topic> list = new ArrayList<Topic>();
		for (Topic t : st.topics.values()) {
			if (filter.test(t)) {
				list.add(t);
			}
		}
		return Backend.newestFirst(list, t -> t.time);
	}

	static List<Topic> myTopics(Store st, User me) {
		return me == null ? new ArrayList<Topic>() : topics(st, t -> t.ownerUid == me.uid || t.carers.contains(me.uid));
	}

	static Topic topic(Store st, Req r) {
		Topic t = st.topics.get(r.need("topicId"));
		if (t == null) {
			throw Backend.fail("频道不存在");
		}
		return t;
	}

	static Serve serve(Store st, Req r) {
		Serve s = st.serves.get((long) Store.num(r.need("serveId")));
		if (s == null) {
			throw Backend.fail("服务不存在");
		}
		return s;
	}

	static Serve myServe(Store st, Req r) {
		Serve s = serve(st, r);
		if (s.ownerUid != r.user().uid) {
			throw Backend.fail("只能操作自己的服务");
		}
		return s;
	}

	/** a filter value of "", "0" or "-1" means any; ranges are the "min-max" codes of the system codes */
	static boolean homeFilter(Store st, Req r, Serve s) {
		User u = st.users.get(s.ownerUid);
		return any(r, "sex", u.sex) && any(r, "emotion", u.emotion) && any(r, "serve_content", s.category)
				&& any(r, "payer", s.payer) && any(r, "province", s.province.isEmpty() ? u.prov : s.province)
				&& any(r, "city", s.city.isEmpty() ? u.city : s.city) && inRange(r.s("age"), u.age) && inRange(r.s("height"), u.height);
	}

	private static boolean any(Req r, String key, String value) {
		String want = r.s(key);
		return want.isEmpty() || want.equals("0") || want.equals("-1") || want.equals(value);
	}

	private static boolean inRange(String range, String value) {
		int dash = range.indexOf('-');
		if (dash <= 0) {
			return true;
		}
		int v = Store.num(value);
		return v >= Store.num(range.substring(0, dash)) && v < Store.num(range.substring(dash + 1));
	}

	static JSONObject users(Backend b, Req r, Map<Long, Long> times) {
		return new JSONObject().fluentPut("users", b.page(r, null, Backend.newestFirst(new ArrayList<Long>(times.keySet()), times::get),
				times::get, uid -> b.user(b.store.users.get(uid), r.me)));
	}

	static Object message(Store st, Req r, long receiveUid) {
		Serve s = serve(st, r);
		Msg m = new Msg();
		m.uid = r.user().uid;
		m.content = r.s("content");
		m.soundContentUrl = r.s("soundContentUrl");
		if (m.content.isEmpty() && m.soundContentUrl.isEmpty()) {
			throw Backend.fail("留言内容不能为空");
		}
		m.id = st.nextId();
		m.time = st.now();
		m.receiveUid = receiveUid;
		s.msgs.add(m);
		r.msg = receiveUid == 0 ? "留言成功" : "回复成功";
		return null;
	}

	/** ServiceHomeBO */
	static JSONObject serve(Backend b, Serve s, User viewer) {
		Topic t = b.store.topics.get(s.topicId);
		JSONObject cate = b.store.serveCate(s.category);
		User owner = b.store.users.get(s.ownerUid);
		return new JSONObject(true).fluentPut("id", s.id).fluentPut("title", s.title).fluentPut("picUrl", s.picUrl)
				.fluentPut("intro", s.intro).fluentPut("soundIntroUrl", s.soundIntroUrl).fluentPut("fee", s.fee)
				.fluentPut("time", s.duration).fluentPut("status", s.status).fluentPut("modifyTime", Store.fmt(s.modifyTime))
				.fluentPut("praise", viewer != null && s.praisers.containsKey(viewer.uid))
				.fluentPut("report", new JSONObject(true).fluentPut("praiseNum", s.praisers.size()).fluentPut("allMsgNum", s.msgs.size())
						.fluentPut("visitNum", s.visitors.size()))
				.fluentPut("topic", t == null ? null : new JSONObject(true).fluentPut("id", t.id).fluentPut("name", t.name))
				.fluentPut("category", new JSONObject(true).fluentPut("code", Store.num(s.category)).fluentPut("name",
						cate == null ? "" : cate.getString("name")))
				.fluentPut("payer", new JSONObject(true).fluentPut("code", s.payer))
				.fluentPut("city", Backend.code(s.city, b.store.regionLabel(s.city))).fluentPut("user", b.user(owner, viewer))
				.fluentPut("shield", viewer != null && Boolean.TRUE.equals(viewer.contacts.get(owner.uid)));
	}

	/** CBaseUserAndServerBean, the older home list row */
	static JSONObject userAndServe(Backend b, Serve s) {
		User u = b.store.users.get(s.ownerUid);
		JSONObject cate = b.store.serveCate(s.category);
		JSONObject row = b.baseUser(u, null);
		row.fluentPut("serveId", s.id).fluentPut("title", s.title).fluentPut("pic", s.picUrl).fluentPut("fee", s.fee)
				.fluentPut("content", cate == null ? "" : cate.getString("name")).fluentPut("intro", s.intro)
				.fluentPut("soundIntroUrl", s.soundIntroUrl).fluentPut("payerCode", s.payer).fluentPut("payerName", payerName(b, s.payer))
				.fluentPut("serveTime", s.duration).fluentPut("status", s.status).fluentPut("time", Store.fmt(s.modifyTime))
				.fluentPut("visitNum", String.valueOf(s.visitors.size()))
				.fluentPut("city", b.store.regionLabel(s.city.isEmpty() ? u.city : s.city));
		return row;
	}

	static String payerName(Backend b, String code) {
		for (Object o : b.store.sysCodes.getJSONArray("payers")) {
			if (((JSONObject) o).getString("code").equals(code)) {
				return ((JSONObject) o).getString("name");
			}
		}
		return "";
	}

	/** PindaoHomeBO */
	static JSONObject topic(Backend b, Topic t, User viewer) {
		JSONObject cate = b.store.serveCate(String.valueOf(t.category));
		return new JSONObject(true).fluentPut("id", t.id).fluentPut("name", t.name).fluentPut("intro", t.intro)
				.fluentPut("care", viewer != null && t.carers.contains(viewer.uid))
				.fluentPut("payer", new JSONObject(true).fluentPut("code", t.payer).fluentPut("name", payerName(b, t.payer)))
				.fluentPut("category", new JSONObject(true).fluentPut("code", t.category).fluentPut("name",
						cate == null ? "" : cate.getString("name")))
				.fluentPut("report", new JSONObject().fluentPut("openServenum",
						String.valueOf(openServes(b.store, s -> s.topicId.equals(t.id)).size())))
				.fluentPut("user", b.user(b.store.users.get(t.ownerUid), viewer));
	}

	static JSONObject searchTopics(Backend b, Req r, String name) {
		String q = r.s("content");
		// create: no channel has this name yet, so the app offers to create it
		return b.page(r, name, topics(b.store, t -> t.name.contains(q) || t.intro.contains(q)), t -> t.time, t -> topic(b, t, r.me))
				.fluentPut("create", !q.isEmpty() && topics(b.store, t -> t.name.equals(q)).isEmpty());
	}

	static JSONObject searchUsers(Backend b, Req r, String name) {
		String q = r.s("content");
		List<User> found = new ArrayList<User>();
		for (User u : b.store.users.values()) {
			if (!u.nickname.isEmpty() && (u.nickname.contains(q) || String.valueOf(u.uid).equals(q))) {
				found.add(u);
			}
		}
		return b.page(r, name, Backend.newestFirst(found, u -> u.created), u -> u.created, u -> b.baseUser(u, r.me));
	}

	static JSONObject share(Backend b, Req r, String kind, String id, String title, String content, String pic) {
		String token = UUID.randomUUID().toString().replace("-", "");
		String page = b.saveFile(("<html><body><h3>" + title + "</h3><p>" + content + "</p></body></html>")
				.getBytes(StandardCharsets.UTF_8), ".html");
		b.store.shares.put(token, new JSONObject(true).fluentPut("kind", kind).fluentPut("id", id)
				.fluentPut("uid", r.me == null ? 0 : r.me.uid).fluentPut("clicks", new JSONArray()).fluentPut("successes", new JSONArray()));
		return new JSONObject().fluentPut("shareContent", new JSONObject(true).fluentPut("title", title).fluentPut("content", content)
				.fluentPut("jumpUrl", page).fluentPut("pic", pic).fluentPut("token", token));
	}

	static Object shareReport(Store st, Req r, String idKey, String list) {
		JSONObject share = st.shares.get(r.need("shareToken"));
		if (share == null || (idKey != null && !share.getString("id").equals(r.need(idKey)))) {
			throw Backend.fail("分享已失效");
		}
		share.getJSONArray(list).add(r.need("shareType"));
		return null;
	}
}
