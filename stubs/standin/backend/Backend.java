// Stand-in for the app's HTTP backend (the API under api_base_url): decodes the signed, encrypted
// requests the app sends, answers plain JSON {"status","msg","data"} computed from the Store, takes
// multipart uploads and serves the uploaded files.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenvetro.V100.FileNameUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class Backend {

	/** the keys RemoteRequest signs and encrypts with */
	static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER", ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";
	/** the key LoginService encrypts passwords with (bind mobile and change password use AppSession.secretKey) */
	static final String PASSWORD_KEY = "YOUR_PASSWORD_KEY";
	/** the one call the app sends as plain form fields (RemoteRequest.fetchPost) */
	static final String PLAIN_PATH = "client/version/upgrade.json";
	/** WeChat's code-for-token exchange (at the settings' wx_api_url, the same server) */
	static final String WX_TOKEN_PATH = "sns/oauth2/access_token";
	static final int PAGE_SIZE = 10;
	/** status for a refused request, and for a call that needs a login */
	static final int FAIL = 1, NOT_LOGGED_IN = 111;

	interface Handler {
		Object handle(Req r);
	}

	static class Fail extends RuntimeException {
		final int status;

		Fail(int status, String msg) {
			super(msg);
			this.status = status;
		}
	}

	static Fail fail(String msg) {
		return new Fail(FAIL, msg);
	}

	/** one decoded request: its parameters and the user its uid/login_token name */
	class Req {
		final String path;
		final Map<String, String> p;
		final Store.User me;
		String msg = "操作成功";

		Req(String path, Map<String, String> p) {
			this.path = path;
			this.p = p;
			Store.User u = store.users.get((long) Store.num(s("uid")));
			me = u != null && !u.token.isEmpty() && u.token.equals(s("login_token")) ? u : null;
		}

		String s(String key) {
			String v = p.get(key);
			return v == null ? "" : v.trim();
		}

		String need(String key) {
			if (s(key).isEmpty()) {
				throw fail("缺少参数：" + key);
			}
			return s(key);
		}

		int i(String key) {
			return Store.num(s(key));
		}

		Store.User user() {
			if (me == null) {
				throw new Fail(NOT_LOGGED_IN, "请先登录");
			}
			return me;
		}

		Store.User other(String key) {
			Store.User u = store.users.get((long) Store.num(need(key)));
			if (u == null) {
				throw fail("用户不存在");
			}
			return u;
		}
	}

	public final Store store = new Store();
	final String baseUrl, basePath, secretKey;
	final Map<String, Handler> routes = new HashMap<String, Handler>();
	final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();
	/** a plain picture and a short silent sound, for the catalogue entries that need a media URL */
	public final String defaultPic, defaultSound;
	private HttpServer server;
	private java.util.concurrent.ExecutorService executor;

	/** secretKey: the settings' secret_key, the app's key for passwords sent by bind mobile and change password */
	public Backend(String baseUrl, String secretKey) {
		this.baseUrl = baseUrl;
		this.secretKey = secretKey;
		this.basePath = URI.create(baseUrl).getPath();
		defaultPic = saveFile(solidPng(0xFFE86A72), ".png");
		defaultSound = saveFile(silentWav(), ".wav");
		store.initSysCodes(defaultPic);
		AccountApi.register(this);
		ServeApi.register(this);
		OrderApi.register(this);
	}

	void on(String path, Handler h) {
		routes.put(path, h);
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
	}

	public void stop() {
		server.stop(0);
		executor.shutdown();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			path = path.startsWith(basePath) ? path.substring(basePath.length()) : path.substring(1);
			byte[] body = readAll(ex.getRequestBody());
			if ("GET".equals(ex.getRequestMethod()) && path.startsWith("h5/")) {
				String query = ex.getRequestURI().getRawQuery();
				String page;
				synchronized (store) {
					page = h5Page(path, parseForm(query == null ? "" : query).get("getParams"));
				}
				send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", String.valueOf(page).getBytes(StandardCharsets.UTF_8));
				return;
			} else if ("GET".equals(ex.getRequestMethod())) {
				byte[] file = files.get(path);
				if (file == null) {
					send(ex, 404, "text/plain", "not found".getBytes());
				} else {
					send(ex, 200, contentType(path), file);
				}
				return;
			}
			Object reply;
			synchronized (store) {
				reply = path.startsWith("upload/") ? upload(ex, body) : call(path, body);
			}
			send(ex, 200, "application/json; charset=utf-8",
					JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject call(String path, byte[] body) {
		JSONObject reply = new JSONObject(true);
		try {
			Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
			if (WX_TOKEN_PATH.equals(path)) {
				return wxToken(form);
			}
			Map<String, String> params;
			if (form.containsKey("getParams")) {
				params = decodeSigned(form.get("getParams"));
			} else if (PLAIN_PATH.equals(path)) {
				params = form;
			} else {
				throw fail("请求未签名");
			}
			Handler h = routes.get(path);
			if (h == null) {
				throw fail("接口不存在：" + path);
			}
			Req r = new Req(path, params);
			Object data = h.handle(r);
			reply.put("status", 0);
			reply.put("msg", r.msg);
			if (data != null) {
				reply.put("data", data);
			}
		} catch (Fail f) {
			reply.put("status", f.status);
			reply.put("msg", f.getMessage());
		}
		System.out.println("[standin] " + path + " -> " + reply.getIntValue("status") + " " + reply.getString("msg"));
		return reply;
	}

	/** the H5 pages the app opens with ?getParams=<the signed common parameters> */
	/** answers as WeChat does: the code its sign-in handed the app stands for one WeChat user (openid) */
	private static JSONObject wxToken(Map<String, String> p) {
		JSONObject reply = new JSONObject(true);
		String appid = p.getOrDefault("appid", ""), code = p.getOrDefault("code", "");
		if (code.isEmpty() || !"authorization_code".equals(p.get("grant_type"))) {
			reply.fluentPut("errcode", 40029).fluentPut("errmsg", "invalid code");
		} else {
			String openid = "o" + md5Hex(appid + ":" + code).substring(0, 27);
			reply.fluentPut("access_token", md5Hex(openid + System.nanoTime())).fluentPut("expires_in", 7200)
					.fluentPut("refresh_token", md5Hex(openid + "refresh")).fluentPut("openid", openid).fluentPut("scope", "snsapi_userinfo");
		}
		System.out.println("[standin] " + WX_TOKEN_PATH + " -> " + reply.getString(reply.containsKey("openid") ? "openid" : "errmsg"));
		return reply;
	}

	private static String md5Hex(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private String h5Page(String path, String getParams) {
		String[][] pages = { { "h5/protocol.html", "用户协议", "注册即表示同意平台的服务条款。" },
				{ "h5/help.html", "帮助", "发布服务、预约服务、心币充值与提现的说明。" }, { "h5/about.html", "关于我们", "找到身边有趣的人和服务。" },
				{ "h5/yyhelp.html", "预约帮助", "店主接受预约后，按服务的计费方式付款。" },
				{ "h5/active.html", "红包活动", "每天签到领心币，连续签到奖励更多。" } };
		for (String[] page : pages) {
			if (page[0].equals(path)) {
				return "<html><body><h3>" + page[1] + "</h3><p>" + page[2] + "</p></body></html>";
			}
		}
		if (!path.equals("h5/bill.html")) {
			return null;
		}
		Store.User u = getParams == null ? null : new Req(path, decodeSigned(getParams)).me;
		if (u == null) {
			return "<html><body><h3>交易记录</h3><p>请先登录</p></body></html>";
		}
		StringBuilder html = new StringBuilder("<html><body><h3>交易记录</h3><p>心币余额：" + u.balance + "</p><ul>");
		for (Store.Order o : store.orders.values()) {
			if ((o.bookerUid == u.uid || o.ownerUid == u.uid) && o.status != null) {
				html.append("<li>").append(Store.fmt(o.modifyTime)).append(" ").append(o.title).append(" ").append(o.fee)
						.append("心币 ").append(o.status).append("</li>");
			}
		}
		for (JSONObject recharge : store.recharges.values()) {
			if (recharge.getLongValue("uid") == u.uid) {
				html.append("<li>充值 ").append(recharge.getIntValue("xb")).append("心币 ")
						.append(recharge.getBooleanValue("paid") ? "已到账" : "未支付").append("</li>");
			}
		}
		return html.append("</ul></body></html>").toString();
	}

	/** decrypts the getParams blob and checks its sign; returns the URL-decoded parameters */
	static Map<String, String> decodeSigned(String blob) {
		String text = decrypt(blob, ENCRYPT_KEY);
		if (text == null) {
			throw fail("请求解密失败");
		}
		Map<String, String> params = parseForm(text);
		String sign = params.remove("sign");
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		StringBuilder signText = new StringBuilder();
		for (String k : keys) {
			signText.append(signText.length() > 0 ? "&" : "").append(k).append("=").append(params.get(k));
		}
		if (sign == null || !sign.equals(FileNameUtils.digest(signText + SIGN_KEY))) {
			throw fail("签名错误");
		}
		return params;
	}

	/** the reverse of CryptoUtil.encrypt; null when the text is not a ciphertext under this key */
	static String decrypt(String hex, String key) {
		if (hex == null || hex.length() < 64 || hex.length() % 32 != 0 || !hex.matches("[0-9A-Fa-f]+")) {
			return null;
		}
		try {
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE,
					new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"),
					new IvParameterSpec(bytes, 0, 16));
			return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/** a password field, sent encrypted with the given key (CryptoUtil.encrypt) */
	static String password(String value, String key) {
		String plain = decrypt(value, key);
		if (plain == null) {
			throw fail("密码格式不正确");
		}
		return plain;
	}

	static Map<String, String> parseForm(String text) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				try {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				} catch (Exception e) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return map;
	}

	// ---- uploads and files ----

	private JSONObject upload(HttpExchange ex, byte[] body) {
		JSONObject reply = new JSONObject(true);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		int b = type == null ? -1 : type.indexOf("boundary=");
		byte[][] file = b < 0 ? null : multipartFile(body, type.substring(b + 9).replace("\"", ""));
		if (file == null) {
			reply.put("status", FAIL);
			reply.put("msg", "没有上传文件");
			return reply;
		}
		String name = new String(file[0], StandardCharsets.UTF_8);
		String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
		String url = saveFile(file[1], ext);
		JSONObject data = new JSONObject(true);
		if (ex.getRequestURI().getPath().endsWith("audio.json")) {
			data.put("audioUrl", url);
		} else {
			data.fluentPut("picUrl", url).fluentPut("thumbUrl", url);
		}
		reply.put("status", 0);
		reply.put("msg", "上传成功");
		reply.put("data", data);
		System.out.println("[standin] upload " + name + " (" + file[1].length + " bytes) -> " + url);
		return reply;
	}

	/** {file name, content} of the multipart part named "file" */
	private static byte[][] multipartFile(byte[] body, String boundary) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delim, 0);
		while (start >= 0) {
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delim, start + delim.length);
			if (headEnd < 0 || next < 0) {
				return null;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			if (head.contains("name=\"file\"")) {
				int f = head.indexOf("filename=\"");
				String name = f < 0 ? "" : head.substring(f + 10, head.indexOf('"', f + 10));
				byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
				System.arraycopy(body, headEnd + 4, content, 0, content.length);
				return new byte[][] { name.getBytes(StandardCharsets.UTF_8), content };
			}
			start = next;
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	String saveFile(byte[] content, String ext) {
		String path = "files/" + store.nextId() + ext;
		files.put(path, content);
		return baseUrl + path;
	}

	private static String contentType(String path) {
		if (path.endsWith(".png")) {
			return "image/png";
		} else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (path.endsWith(".amr")) {
			return "audio/amr";
		} else if (path.endsWith(".wav")) {
			return "audio/wav";
		} else if (path.endsWith(".html")) {
			return "text/html; charset=utf-8";
		}
		return "application/octet-stream";
	}

	private static byte[] solidPng(int argb) {
		try {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					img.setRGB(x, y, argb);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** one second of 8 kHz 8-bit mono silence */
	private static byte[] silentWav() {
		int n = 8000;
		java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
		for (int i = 0; i < n; i++) {
			b.put((byte) 0x80);
		}
		return b.array();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	// ---- for tests: what an SMS or a payment service would do ----

	/** the last SMS code sent to this mobile (any scene), as the log line shows it */
	public String smsCode(String mobile) {
		synchronized (store) {
			String code = null;
			for (Map.Entry<String, String> e : store.smsCodes.entrySet()) {
				code = e.getKey().endsWith(":" + mobile) ? e.getValue() : code;
			}
			return code;
		}
	}

	/** marks a recharge order (pay/createOrder.json) paid and credits its coins to the wallet */
	public boolean payRecharge(String tradeNo) {
		synchronized (store) {
			JSONObject recharge = store.recharges.get(tradeNo);
			if (recharge == null || recharge.getBooleanValue("paid")) {
				return false;
			}
			recharge.put("paid", true);
			store.users.get(recharge.getLongValue("uid")).balance += recharge.getIntValue("xb");
			return true;
		}
	}

	/** publishes a client release as its maker would: the apk is served and upgrade.json offers it to older clients */
	public void publishRelease(int versionCode, String versionName, String notes, byte[] apk) {
		synchronized (store) {
			store.release = new JSONObject(true).fluentPut("apkDownloadUrl", saveFile(apk, ".apk")).fluentPut("apkSize", String.valueOf(apk.length))
					.fluentPut("descript", notes).fluentPut("showtype", 0).fluentPut("upgradeType", "").fluentPut("versionCode", versionCode)
					.fluentPut("versionName", versionName);
		}
	}

	// ---- paging and the shared views ----

	/** ModelPageList {name, list, page{ntof, latestTime}}: items newest first, cut at latestTime */
	<T> JSONObject page(Req r, String name, List<T> items, Function<T, Long> time, Function<T, Object> view) {
		String latest = r.s("latestTime");
		// some screens send other text in latestTime (HmZanUserActivity sends its action name)
		long cut = latest.matches("\\d{1,18}") ? Long.parseLong(latest) : store.now();
		List<T> shown = new ArrayList<T>();
		for (T t : items) {
			if (time.apply(t) <= cut) {
				shown.add(t);
			}
		}
		int offset = Math.max(0, r.i("offset"));
		JSONArray list = new JSONArray();
		for (int i = offset; i < Math.min(shown.size(), offset + PAGE_SIZE); i++) {
			list.add(view.apply(shown.get(i)));
		}
		int ntof = offset + PAGE_SIZE < shown.size() ? offset + PAGE_SIZE : com.zenvetro.V100.ControlSignal.Stop.getValue();
		return new JSONObject(true).fluentPut("name", name).fluentPut("list", list)
				.fluentPut("page", new JSONObject(true).fluentPut("ntof", ntof).fluentPut("latestTime", String.valueOf(cut)));
	}

	/** the older list shape {<key>:[...], ntof, latest_time, clear_flag} */
	<T> JSONObject oldPage(Req r, String key, List<T> items, Function<T, Long> time, Function<T, Object> view) {
		JSONObject page = page(r, null, items, time, view);
		JSONObject p = page.getJSONObject("page");
		return new JSONObject(true).fluentPut(key, page.getJSONArray("list")).fluentPut("ntof", p.getIntValue("ntof"))
				.fluentPut("latest_time", p.getString("latestTime")).fluentPut("clear_flag", r.i("offset") == 0 ? 1 : 0);
	}

	static <T> List<T> newestFirst(List<T> items, Function<T, Long> time) {
		List<T> sorted = new ArrayList<T>(items);
		sorted.sort((a, b) -> Long.compare(time.apply(b), time.apply(a)));
		return sorted;
	}

	static JSONObject code(String code, String label) {
		return new JSONObject(true).fluentPut("code", code).fluentPut("name", label);
	}

	JSONObject report(Store.User u) {
		int serves = 0;
		for (Store.Serve s : store.serves.values()) {
			serves += s.ownerUid == u.uid ? 1 : 0;
		}
		int done = 0;
		for (Store.Order o : store.orders.values()) {
			done += o.ownerUid == u.uid && com.zenvetro.V100.OrderStatus.confirm.getCode().equals(o.status) ? 1 : 0;
		}
		return new JSONObject(true).fluentPut("serveNum", serves).fluentPut("picNum", u.pics.size()).fluentPut("precentNum", done)
				.fluentPut("scoreNum", u.scoreNum).fluentPut("avgScore", u.scoreNum == 0 ? 0f : (float) u.scoreSum / u.scoreNum);
	}

	/** UserBO */
	JSONObject user(Store.User u, Store.User viewer) {
		return new JSONObject(true).fluentPut("uid", u.uid).fluentPut("account", String.valueOf(u.uid))
				.fluentPut("nickname", u.nickname).fluentPut("icon", u.icon).fluentPut("sex", u.sex).fluentPut("age", u.age)
				.fluentPut("height", u.height).fluentPut("emotion", u.emotion)
				.fluentPut("prov", code(u.prov, store.regionLabel(u.prov))).fluentPut("city", code(u.city, store.regionLabel(u.city)))
				.fluentPut("report", report(u)).fluentPut("userStatus", true)
				.fluentPut("cared", viewer != null && viewer.cares.containsKey(u.uid)).fluentPut("HXUserId", hxId(u))
				.fluentPut("bindMobile", !u.mobile.isEmpty());
	}

	/** CBaseUserBean */
	JSONObject baseUser(Store.User u, Store.User viewer) {
		JSONObject report = report(u);
		return new JSONObject(true).fluentPut("uid", u.uid).fluentPut("account", String.valueOf(u.uid))
				.fluentPut("nickname", u.nickname).fluentPut("icon", u.icon).fluentPut("sex", u.sex).fluentPut("age", u.age)
				.fluentPut("height", u.height).fluentPut("emotion", u.emotion).fluentPut("prov", u.prov).fluentPut("city", u.city)
				.fluentPut("HXUserId", hxId(u)).fluentPut("serveNum", report.getIntValue("serveNum"))
				.fluentPut("picNum", u.pics.size()).fluentPut("presentNum", report.getIntValue("precentNum"))
				.fluentPut("shield", viewer != null && Boolean.TRUE.equals(viewer.contacts.get(u.uid)))
				.fluentPut("bindMobile", !u.mobile.isEmpty());
	}

	static String hxId(Store.User u) {
		return "hm" + u.uid;
	}

	static JSONObject photo(Store.Pic p) {
		return new JSONObject(true).fluentPut("picId", p.picId).fluentPut("picUrl", p.picUrl).fluentPut("thumbUrl", p.thumbUrl);
	}
}
