// Stand-in backend calls for accounts: system codes, app version, red packet, SMS codes, register,
// login, passwords, profile, photos, follows, IM account and contacts, chat settings, sign-in.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvetro.V100.SmsScene;
import com.zenvetro.V100.SwitchState;
import com.zenvetro.V100.TaskStatus;
import com.zenvetro.V100.VersionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.backend.Backend.Req;
import standin.backend.Store.Pic;
import standin.backend.Store.User;

class AccountApi {

	/** sign-in tasks: id, consecutive days needed, reward in coins */
	static final int[][] TASKS = { { 1, 3, 10 }, { 2, 7, 30 }, { 3, 15, 80 } };
	/** the days on the sign-in screen's strip (dayNum); signNum is the streak's days on it, a new strip after each full one */
	static final int SIGN_STRIP_DAYS = 10;
	static final long TRY_CHAT_MS = 3 * 60 * 1000;
	static final Random random = new Random();

	static void register(Backend b) {
		Store st = b.store;
		// the app tells its admin accounts apart by uid (AdminMessageType): 1 notices, 2 leave messages, 3 secretary
		List<User> admins = new ArrayList<User>();
		for (String[] a : new String[][] { { "1", "系统消息" }, { "2", "留言系统" }, { "3", "小秘书" } }) {
			User admin = new User();
			admin.uid = Long.parseLong(a[0]);
			admin.created = st.now();
			admin.hxPwd = UUID.randomUUID().toString().substring(0, 8);
			admin.nickname = a[1];
			admin.icon = b.defaultPic;
			st.users.put(admin.uid, admin);
			admins.add(admin);
		}

		// ---- system codes, version, red packet ----
		b.on("v130/constants/getAll.json", r -> st.sysCodes);
		b.on("client/version/upgrade.json", r -> new JSONObject(true)
				.fluentPut("newVersion", st.release != null && st.release.getIntValue("versionCode") > r.i("version_code") ? st.release : new JSONObject(true).fluentPut("apkDownloadUrl", "").fluentPut("apkSize", "")
						.fluentPut("descript", "").fluentPut("showtype", 0).fluentPut("upgradeType", "")
						.fluentPut("versionCode", r.i("version_code")).fluentPut("versionName", r.s("version_name")))
				.fluentPut("chatSkin", Backend.code(st.chatSkin, VersionType.newYear.getCode().equals(st.chatSkin) ? "新春版本" : "普通版本")));
		b.on("sys/active/redpack/check.json", r -> {
			String today = Store.day(st.now());
			boolean show = r.me != null && !today.equals(r.me.redpackClickedDay);
			return new JSONObject().fluentPut("redpackStatus", new JSONObject(true).fluentPut("show", show)
					.fluentPut("canShowTime", 3000L).fluentPut("linkPoint", b.baseUrl + "h5/active.html").fluentPut("headName", "红包活动")
					.fluentPut("listenClick", true).fluentPut("reportContent", "redpack-" + today));
		});

		// ---- SMS codes, register, login, passwords ----
		b.on("v130/user/sendValidCode.json", r -> {
			String mobile = mobile(r);
			int scene = r.i("validCodeType");
			User owner = byMobile(st, mobile);
			if (scene == SmsScene.Regist.getValue() && owner != null) {
				throw Backend.fail("该手机号已注册");
			} else if (scene == SmsScene.ForgetPwd_ResetPwd.getValue() && owner == null) {
				throw Backend.fail("该手机号未注册");
			} else if (scene == SmsScene.BindMobile.getValue() && owner != null && owner != r.me) {
				throw Backend.fail("该手机号已绑定其他账号");
			} else if (scene < 1 || scene > 3) {
				throw Backend.fail("验证码类型错误");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			st.smsCodes.remove(scene + ":" + mobile);
			st.smsCodes.put(scene + ":" + mobile, code);
			System.out.println("[standin] SMS code to " + mobile + " (validCodeType " + scene + "): " + code);
			r.msg = "验证码已发送";
			return new JSONObject().fluentPut("expire_time", 60);
		});
		b.on("v130/user/regist/start.json", r -> {
			r.need("nickname");
			String token = UUID.randomUUID().toString().replace("-", "");
			st.registerTokens.put(token, new java.util.HashMap<String, String>(r.p));
			return new JSONObject().fluentPut("token", token);
		});
		b.on("v130/user/regist/finish.json", r -> {
			String mobile = mobile(r);
			checkSms(st, r, SmsScene.Regist.getValue(), mobile);
			Map<String, String> profile = st.registerTokens.get(r.s("token"));
			if (profile == null) {
				throw Backend.fail("注册信息已失效，请重新填写资料");
			} else if (byMobile(st, mobile) != null) {
				throw Backend.fail("该手机号已注册");
			}
			String passwd = newPassword(Backend.password(r.need("passwd"), Backend.PASSWORD_KEY));
			User u = newUser(st);
			u.mobile = mobile;
			u.passwd = passwd;
			u.nickname = profile.getOrDefault("nickname", "");
			u.icon = profile.getOrDefault("icon", "");
			u.sex = profile.getOrDefault("sex", "");
			u.age = profile.getOrDefault("age", "");
			st.registerTokens.remove(r.s("token"));
			st.smsCodes.remove(SmsScene.Regist.getValue() + ":" + mobile);
			r.msg = "注册成功";
			return login(b, u);
		});
		b.on("v130/user/mobile/login.json", r -> {
			User u = byMobile(st, mobile(r));
			if (u == null) {
				throw Backend.fail("用户不存在");
			} else if (!u.passwd.equals(Backend.password(r.need("passwd"), Backend.PASSWORD_KEY))) {
				throw Backend.fail("密码错误");
			}
			r.msg = "登录成功";
			return login(b, u);
		});
		b.on("v130/user/findPasw/check.json", r -> {
			String mobile = mobile(r);
			if (byMobile(st, mobile) == null) {
				throw Backend.fail("该手机号未注册");
			}
			checkSms(st, r, SmsScene.ForgetPwd_ResetPwd.getValue(), mobile);
			st.smsCodes.remove(SmsScene.ForgetPwd_ResetPwd.getValue() + ":" + mobile);
			String token = UUID.randomUUID().toString().replace("-", "");
			st.resetTokens.put(token, mobile);
			return new JSONObject().fluentPut("token", token);
		});
		b.on("v130/user/findPasw/set.json", r -> {
			String mobile = mobile(r);
			if (!mobile.equals(st.resetTokens.get(r.s("token")))) {
				throw Backend.fail("验证已失效，请重新获取验证码");
			}
			byMobile(st, mobile).passwd = newPassword(Backend.password(r.need("passwd"), Backend.PASSWORD_KEY));
			st.resetTokens.remove(r.s("token"));
			r.msg = "密码重置成功";
			return null;
		});
		b.on("v130/user/qq/login.json", r -> thirdPartyLogin(b, r, true));
		b.on("v130/user/wx/login.json", r -> thirdPartyLogin(b, r, false));
		b.on("v130/user/bindMobile.json", r -> {
			User me = r.user();
			String mobile = mobile(r);
			User owner = byMobile(st, mobile);
			if (owner != null && owner != me) {
				throw Backend.fail("该手机号已绑定其他账号");
			}
			checkSms(st, r, SmsScene.BindMobile.getValue(), mobile);
			me.passwd = newPassword(Backend.password(r.need("passwd"), b.secretKey));
			me.mobile = mobile;
			st.smsCodes.remove(SmsScene.BindMobile.getValue() + ":" + mobile);
			r.msg = "绑定成功";
			return new JSONObject().fluentPut("user", b.baseUser(me, me));
		});
		b.on("v130/user/modifyPasw.json", r -> {
			User me = r.user();
			String old = Backend.password(r.need("passwd"), b.secretKey);
			String next = Backend.password(r.need("newPasswd"), b.secretKey);
			if (!me.passwd.equals(old)) {
				throw Backend.fail("原密码错误");
			} else if (!next.equals(Backend.password(r.need("confirmPasswd"), b.secretKey))) {
				throw Backend.fail("两次输入的新密码不一致");
			}
			me.passwd = newPassword(next);
			r.msg = "密码修改成功";
			return null;
		});
		b.on("report/regist/click.json", r -> {
			report(st, r, "regist");
			return null;
		});

		// ---- profile, photos, follows, report a user ----
		b.on("v130/user/getMyDetailInfo.json", r -> new JSONObject().fluentPut("user",
				b.user(r.user(), r.me).fluentPut("token", r.me.token)));
		b.on("v130/user/setDetailInfo.json", r -> {
			User me = r.user();
			String[] keys = { "icon", "nickname", "age", "height", "emotion", "province", "city" };
			for (String k : keys) {
				String v = r.s(k);
				if (v.isEmpty()) {
					continue;
				}
				switch (k) {
				case "icon": me.icon = v; break;
				case "nickname": me.nickname = v; break;
				case "age": me.age = v; break;
				case "height": me.height = v; break;
				case "emotion": me.emotion = v; break;
				case "province": me.prov = v; break;
				default: me.city = v;
				}
			}
			r.msg = "资料已保存";
			return null;
		});
		b.on("v130/user/photo/getMyPics.json", r -> new JSONObject().fluentPut("pics",
				b.page(r, null, Backend.newestFirst(r.user().pics, p -> p.time), p -> p.time, Backend::photo)));
		b.on("v130/user/photo/getServerPics.json", r -> {
			User owner = r.other("targetUid");
			return new JSONObject().fluentPut("pics",
					b.page(r, null, Backend.newestFirst(owner.pics, p -> p.time), p -> p.time, Backend::photo));
		});
		b.on("v130/user/photo/savePic.json", r -> {
			Pic p = pic(st, r.need("picUrl"), r.s("thumbUrl"));
			r.user().pics.add(p);
			r.msg = "照片已保存";
			return new JSONObject(true).fluentPut("pic", Backend.photo(p)).fluentPut("picUrl", p.picUrl);
		});
		b.on("v130/user/photo/deletePic.json", r -> {
			if (!r.user().pics.removeIf(p -> p.picId == Store.num(r.need("picId")))) {
				throw Backend.fail("照片不存在");
			}
			r.msg = "照片已删除";
			return null;
		});
		b.on("v130/user/getUserDetailInfo.json", r -> new JSONObject().fluentPut("user", b.user(r.other("targetUid"), r.me)));
		b.on("v210/care/users.json", r -> {
			User me = r.user();
			List<Long> uids = new ArrayList<Long>(me.cares.keySet());
			return new JSONObject().fluentPut("users", b.page(r, null, Backend.newestFirst(uids, me.cares::get), me.cares::get,
					uid -> b.user(st.users.get(uid), me)));
		});
		b.on("v210/care/click.json", r -> {
			if (!r.user().cares.containsKey(r.other("targetUid").uid)) {
				throw Backend.fail("尚未关注该用户");
			}
			return null;
		});
		b.on("v210/care/save.json", r -> {
			User target = r.other("targetUid");
			if (target == r.user()) {
				throw Backend.fail("不能关注自己");
			}
			r.me.cares.put(target.uid, st.now());
			r.msg = "关注成功";
			return null;
		});
		b.on("v210/care/cancel.json", r -> {
			if (r.user().cares.remove(r.other("targetUid").uid) == null) {
				throw Backend.fail("尚未关注该用户");
			}
			r.msg = "已取消关注";
			return null;
		});
		b.on("v130/user/accuse.json", r -> {
			r.user();
			JSONObject rep = report(st, r, "accuse");
			rep.put("targetUid", r.other("targetUid").uid);
			rep.put("reasonCode", r.need("reasonCode"));
			r.msg = "举报已提交";
			return null;
		});

		// ---- IM account and contacts ----
		b.on("v130/im/auth.json", r -> new JSONObject(true).fluentPut("HXUserId", Backend.hxId(r.user()))
				.fluentPut("HXUserPwd", r.me.hxPwd));
		b.on("contact/getContacts.json", r -> {
			User me = r.user();
			JSONArray contacts = new JSONArray();
			for (Long uid : me.contacts.keySet()) {
				contacts.add(b.baseUser(st.users.get(uid), me));
			}
			JSONArray adminList = new JSONArray();
			for (User admin : admins) {
				adminList.add(b.baseUser(admin, me));
			}
			return new JSONObject(true).fluentPut("admins", adminList)
					.fluentPut("contacts", contacts);
		});
		b.on("contact/getContactByUid.json", r -> new JSONObject().fluentPut("contact", b.baseUser(r.other("contact_uid"), r.me)));
		b.on("contact/getContact.json", r -> {
			for (User u : st.users.values()) {
				if (Backend.hxId(u).equals(r.need("contact_im_username"))) {
					return new JSONObject().fluentPut("contact", b.baseUser(u, r.me));
				}
			}
			throw Backend.fail("用户不存在");
		});
		b.on("contact/save.json", r -> {
			User other = r.other("contact_uid");
			if (other == r.user()) {
				throw Backend.fail("不能添加自己");
			}
			r.me.contacts.putIfAbsent(other.uid, false);
			other.contacts.putIfAbsent(r.me.uid, false);
			return new JSONObject().fluentPut("contact", b.baseUser(other, r.me));
		});
		b.on("contact/delete.json", r -> {
			if (r.user().contacts.remove(r.other("contact_uid").uid) == null) {
				throw Backend.fail("对方不是你的联系人");
			}
			r.msg = "已删除联系人";
			return null;
		});
		b.on("contact/shield.json", r -> {
			r.user().contacts.put(r.other("contact_uid").uid, true);
			r.msg = "已加入黑名单";
			return null;
		});
		b.on("contact/cancelShield.json", r -> {
			if (!Boolean.TRUE.equals(r.user().contacts.get(r.other("contact_uid").uid))) {
				throw Backend.fail("对方不在黑名单中");
			}
			r.me.contacts.put(r.other("contact_uid").uid, false);
			r.msg = "已移出黑名单";
			return null;
		});

		// ---- chat permission, stickers, chat settings ----
		b.on("v210/chat/premission/check.json", r -> chatPermission(b, r.user(), r.other("targetUid")));
		b.on("v210/chat/premission/checkAgain.json", r -> chatPermission(b, r.user(), r.other("targetUid")));
		b.on("v210/chat/premission/save.json", r -> {
			User target = r.other("targetUid");
			if (r.user().tryChat.containsKey(target.uid)) {
				throw Backend.fail("试聊机会已用完");
			}
			r.me.tryChat.put(target.uid, st.now() + TRY_CHAT_MS);
			return chatPermission(b, r.me, target);
		});
		b.on("v210/chat/store/pics.json", r -> new JSONObject().fluentPut("pics",
				b.page(r, null, Backend.newestFirst(r.user().faces, p -> p.time), p -> p.time, Backend::photo)));
		b.on("v210/chat/store/pic/save.json", r -> {
			String url = r.need("picUrl");
			if (r.user().faces.stream().anyMatch(p -> p.picUrl.equals(url))) {
				throw new Backend.Fail(com.zenvetro.V100.ResultCode.Fail_FaceStoreSave.getCode(), "已经添加过该表情");
			}
			Pic p = pic(st, url, r.s("thumbUrl"));
			r.me.faces.add(p);
			return new JSONObject(true).fluentPut("pic", Backend.photo(p)).fluentPut("picUrl", p.picUrl);
		});
		b.on("v210/chat/store/pic/delete.json", r -> {
			if (!r.user().faces.removeIf(p -> p.picId == Store.num(r.need("picId")))) {
				throw Backend.fail("表情不存在");
			}
			return null;
		});
		b.on("v210/chat/getConstants.json", r -> {
			JSONArray pics = new JSONArray(), musics = new JSONArray();
			for (String[] p : new String[][] { { "1", "粉色" }, { "2", "星空" } }) {
				pics.add(bgPic(p[0], b.defaultPic));
			}
			for (String[] m : new String[][] { { "1", "轻音乐" }, { "2", "钢琴曲" } }) {
				musics.add(bgMusic(b, m[0], m[1]));
			}
			User me = r.user();
			return new JSONObject(true).fluentPut("bgPics", pics).fluentPut("bgMusics", musics)
					.fluentPut("bgPic", me.customBg == null ? null : bgPic("custom", me.customBg.picUrl));
		});
		b.on("v210/chat/getMySetting.json", r -> chatSetting(b, r.user()));
		b.on("v210/chat/getUserSetting.json", r -> chatSetting(b, r.other("targetUid")));
		b.on("v210/chat/set.json", r -> {
			User me = r.user();
			me.voiceGreetingUrl = r.s("voiceGreetingUrl");
			me.bgPicCode = r.s("bgPicCode").isEmpty() ? "0" : r.s("bgPicCode");
			me.bgMusicCode = r.s("bgMusicCode").isEmpty() ? "0" : r.s("bgMusicCode");
			r.msg = "设置已保存";
			return null;
		});
		b.on("v210/chat/customer/pic/save.json", r -> {
			User me = r.user();
			me.customBg = pic(st, r.need("picUrl"), r.s("thumbUrl"));
			me.bgPicCode = "custom";
			return new JSONObject().fluentPut("bgPic", bgPic("custom", me.customBg.picUrl));
		});
		b.on("v210/chat/music/switch.json", r -> {
			r.user().playBgMusic = !SwitchState.OFF.getValue().equals(r.need("status"));
			return null;
		});

		// ---- sign-in and tasks ----
		b.on("v210/user/sign/check.json", r -> {
			User me = r.user();
			boolean signed = me.signDays.contains(Store.day(st.now()));
			int days = signedDays(st, me);
			return new JSONObject().fluentPut("userSignStatus", new JSONObject(true).fluentPut("sign", signed)
					.fluentPut("signNum", days == 0 ? 0 : (days - 1) % SIGN_STRIP_DAYS + 1).fluentPut("dayNum", SIGN_STRIP_DAYS)
					.fluentPut("reward", reward(b, signReward(signed ? days : days + 1), "签到")));
		});
		b.on("v210/user/sign/signIn.json", r -> {
			User me = r.user();
			if (!me.signDays.add(Store.day(st.now()))) {
				throw Backend.fail("今天已经签到过了");
			}
			int coins = signReward(signedDays(st, me));
			me.balance += coins;
			r.msg = "签到成功";
			return new JSONObject().fluentPut("reward", reward(b, coins, "签到"));
		});
		b.on("v210/user/sign/getTasks.json", r -> {
			User me = r.user();
			List<int[]> tasks = new ArrayList<int[]>();
			for (int[] t : TASKS) {
				tasks.add(t);
			}
			int days = signedDays(st, me);
			return new JSONObject().fluentPut("userSignTasks", b.page(r, "已连续签到<font color='#ff5a5f'>" + days + "</font>天", tasks, t -> 0L, t -> new JSONObject(true)
					.fluentPut("id", t[0]).fluentPut("name", "连续签到<font color='#ff5a5f'>" + t[1] + "</font>天，奖励" + t[2] + "心币")
					.fluentPut("picUrl", b.defaultPic).fluentPut("activePicUrl", b.defaultPic).fluentPut("dayNum", t[1])
					.fluentPut("signNum", Math.min(days, t[1])).fluentPut("status", taskStatus(me, t, days))));
		});
		b.on("v210/user/sign/getTaskReward.json", r -> {
			User me = r.user();
			for (int[] t : TASKS) {
				if (t[0] == r.i("taskId")) {
					if (!TaskStatus.Completed.getCode().equals(taskStatus(me, t, signedDays(st, me)))) {
						throw Backend.fail("任务未完成或奖励已领取");
					}
					me.tasksGot.add(t[0]);
					me.balance += t[2];
					r.msg = "领取成功";
					return new JSONObject().fluentPut("reward", reward(b, t[2], "任务"));
				}
			}
			throw Backend.fail("任务不存在");
		});
	}

	static User newUser(Store st) {
		User u = new User();
		u.uid = st.nextId();
		u.created = st.now();
		u.hxPwd = UUID.randomUUID().toString().substring(0, 8);
		st.users.put(u.uid, u);
		return u;
	}

	static JSONObject login(Backend b, User u) {
		u.token = UUID.randomUUID().toString().replace("-", "");
		return new JSONObject().fluentPut("user", b.user(u, u).fluentPut("token", u.token));
	}

	static JSONObject thirdPartyLogin(Backend b, Req r, boolean qq) {
		String openid = r.need("openid");
		r.need("accessToken");
		for (User u : b.store.users.values()) {
			if (openid.equals(qq ? u.qqOpenid : u.wxOpenid)) {
				r.msg = "登录成功";
				return login(b, u);
			}
		}
		User u = newUser(b.store);
		if (qq) {
			u.qqOpenid = openid;
		} else {
			u.wxOpenid = openid;
		}
		u.nickname = (qq ? "QQ用户" : "微信用户") + u.uid;
		r.msg = "注册成功";
		return login(b, u);
	}

	static User byMobile(Store st, String mobile) {
		for (User u : st.users.values()) {
			if (!u.mobile.isEmpty() && u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	static String mobile(Req r) {
		String mobile = r.need("mobile");
		if (!mobile.matches("1\\d{10}")) {
			throw Backend.fail("手机号格式不正确");
		}
		return mobile;
	}

	static void checkSms(Store st, Req r, int scene, String mobile) {
		String code = st.smsCodes.get(scene + ":" + mobile);
		if (code == null || !code.equals(r.need("validCode"))) {
			throw Backend.fail("验证码错误");
		}
	}

	static String newPassword(String plain) {
		if (plain.length() < 6) {
			throw Backend.fail("密码不能少于6位");
		}
		return plain;
	}

	static Pic pic(Store st, String url, String thumb) {
		Pic p = new Pic();
		p.picId = st.nextId();
		p.time = st.now();
		p.picUrl = url;
		p.thumbUrl = thumb.isEmpty() ? url : thumb;
		return p;
	}

	static JSONObject report(Store st, Req r, String kind) {
		JSONObject rep = new JSONObject(true).fluentPut("kind", kind).fluentPut("uid", r.me == null ? 0 : r.me.uid)
				.fluentPut("params", r.p).fluentPut("time", st.now());
		st.reports.add(rep);
		return rep;
	}

	static JSONObject chatPermission(Backend b, User me, User target) {
		boolean ordered = b.store.orders.values().stream().anyMatch(o -> (o.bookerUid == me.uid && o.ownerUid == target.uid)
				|| (o.bookerUid == target.uid && o.ownerUid == me.uid));
		long now = b.store.now();
		Long until = me.tryChat.get(target.uid);
		boolean trying = !ordered && until != null && until > now;
		JSONObject perm = new JSONObject(true).fluentPut("time", trying ? until - now : 0L)
				.fluentPut("openDialog", !ordered && !trying).fluentPut("close", !ordered && until != null && !trying)
				.fluentPut("tryChat", trying || (!ordered && until == null)).fluentPut("tryChatCheckTime", trying ? until : 0L);
		return new JSONObject(true).fluentPut("chatPremission", perm).fluentPut("targetUser", b.user(target, me));
	}

	static JSONObject bgPic(String code, String url) {
		return new JSONObject(true).fluentPut("code", code).fluentPut("picUrl", url).fluentPut("thumbUrl", url);
	}

	static JSONObject bgMusic(Backend b, String code, String name) {
		return new JSONObject(true).fluentPut("code", code).fluentPut("name", name).fluentPut("musicUrl", b.defaultSound)
				.fluentPut("thumbUrl", b.defaultPic);
	}

	static JSONObject chatSetting(Backend b, User u) {
		JSONObject pic = "custom".equals(u.bgPicCode) && u.customBg != null ? bgPic("custom", u.customBg.picUrl)
				: "0".equals(u.bgPicCode) ? null : bgPic(u.bgPicCode, b.defaultPic);
		JSONObject music = "0".equals(u.bgMusicCode) ? null : bgMusic(b, u.bgMusicCode, "背景音乐" + u.bgMusicCode);
		return new JSONObject().fluentPut("chatSetting", new JSONObject(true).fluentPut("voiceGreetingUrl", u.voiceGreetingUrl)
				.fluentPut("playBgMusic", u.playBgMusic).fluentPut("bgPic", pic).fluentPut("bgMusic", music));
	}

	/** consecutive sign-in days up to today (or yesterday when today is not signed yet) */
	static int signedDays(Store st, User u) {
		long day = st.now();
		if (!u.signDays.contains(Store.day(day))) {
			day -= 86400000L;
		}
		int n = 0;
		while (u.signDays.contains(Store.day(day))) {
			n++;
			day -= 86400000L;
		}
		return n;
	}

	/** 1 coin on the first day, one more each consecutive day, at most 5 */
	static int signReward(int day) {
		return Math.max(1, Math.min(day, 5));
	}

	static String taskStatus(User u, int[] task, int days) {
		return u.tasksGot.contains(task[0]) ? TaskStatus.Got.getCode()
				: days >= task[1] ? TaskStatus.Completed.getCode() : TaskStatus.NotComplete.getCode();
	}

	static JSONObject reward(Backend b, int coins, String what) {
		return new JSONObject(true).fluentPut("descript", what + "奖励<font color='#ff5a5f'>" + coins + "</font>心币")
				.fluentPut("picUrl", b.defaultPic);
	}
}
