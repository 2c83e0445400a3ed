package com.zenvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.prirevo.adapter.ImagePagerAdapter1;
import com.prirevo.widget.AutoScrollViewPager;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.SplashActivity;
import com.zenvetro.hm.activity.main.HomePindaoFragment;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.activity.pindao.PdCreatePindao1Activity;
import com.zenvetro.hm.activity.pindao.PdCreatePindao2Activity;
import com.zenvetro.hm.activity.pindao.PdInfoPindaoActivity;
import com.zenvetro.hm.activity.pindao.PdMoreActivity;
import com.zenvetro.hm.activity.pindao.PdSearchFenleiPindaoListActivity;
import com.zenvetro.hm.activity.pindao.PdSearchPindaoActivity;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.activity.server.HmZanUserActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.bean.HomeAdBannerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.Servers;
import standin.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {

	/**
	 * The home tab shows the ad banner and the channels in sections; a banner opens its service and is reported, a
	 * pull refreshes the channels, and the red packet shows and opens its page.
	 */
	@Test
	public void homeTabShowsBannerChannelsAndRedPacket() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("频道主阿青");
		Store.Topic hiking = outsideTopic(owner, "周末徒步" + tag());
		Store.Serve serve = outsideServe(owner, hiking, "带你爬山");
		Servers.backend().store.chatSkin = com.zenvetro.V100.VersionType.newYear.getCode(); // the operator's new-year season
		MainFragmentActivity main;
		try {
			main = loginAsMember();
			AppDriver.settle(1500);
		} finally {
			Servers.backend().store.chatSkin = com.zenvetro.V100.VersionType.normal.getCode();
		}
		View home = homeView(main);
		List<String> texts = rows((ListView) home.findViewById(R.id.listview_pindao));
		assertTrue(texts.toString(), texts.contains(hiking.name));
		assertTrue(texts.toString(), texts.contains("推荐频道"));
		assertTrue(texts.toString(), texts.contains("最新频道"));
		drainStarted(main);

		// the banner opens the service it points at and reports the click
		AutoScrollViewPager pager = find(home, AutoScrollViewPager.class);
		assertNotNull("no banner", pager);
		List<HomeAdBannerBean> banners = ReflectionHelpers.getField(pager.getAdapter(), "list");
		List<String> targets = new ArrayList<String>();
		for (HomeAdBannerBean b : banners) {
			targets.add(b.getLinkPoint());
		}
		assertTrue(targets.toString(), targets.contains(String.valueOf(serve.id)));
		// it turns its pages at a pace a person can follow: at most one turn in a second
		int first = pager.getCurrentItem();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(first + " -> " + pager.getCurrentItem(), pager.getCurrentItem() - first <= 1);
		int reports = reports("banner");
		// the person's finger holds the banner still, and the page it shows is tapped
		long now = android.os.SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		int current = pager.getCurrentItem();
		HomeAdBannerBean shown = banners.get(current % banners.size());
		((ImagePagerAdapter1) pager.getAdapter()).getView(current, null, pager).performClick();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		AppDriver.settle(1000);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ServerDetailActivityNew.class.getName(), detail.getComponent().getClassName());
		assertEquals(Long.parseLong(shown.getLinkPoint()), detail.getLongExtra("server_id", 0));
		assertEquals(reports + 1, reports("banner"));

		// a pull brings a channel made meanwhile
		Store.Topic later = outsideTopic(owner, "城市骑行" + tag());
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe_container);
		AppDriver.settle(600);
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
		AppDriver.settle(1500);
		assertTrue(rows((ListView) home.findViewById(R.id.listview_pindao)).contains(later.name));

		// the red packet, checked when the main screen starts in the new-year season, opens its page
		View redpack = home.findViewById(R.id.redpack_rl);
		assertEquals(View.VISIBLE, redpack.getVisibility());
		AppDriver.settle(600);
		redpack.performClick();
		AppDriver.settle(1000);
		Intent activePage = shadowOf(main).getNextStartedActivity();
		assertEquals(CBrowserActivity.class.getName(), activePage.getComponent().getClassName());
		assertTrue(activePage.getStringExtra("BrowsweUrl"), activePage.getStringExtra("BrowsweUrl").contains("h5/active.html"));
		assertTrue(reports("notify") > 0);
	}

	/**
	 * The search on the home tab finds channels as the name is typed and opens one; a name no channel has offers to
	 * create it; a category of the grid lists its channels.
	 */
	@Test
	public void channelSearchFindsOffersCreateAndListsCategory() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("棋友老周");
		String word = "围棋" + tag();
		Store.Topic go = outsideTopic(owner, word + "俱乐部");
		MainFragmentActivity main = loginAsMember();
		// out of the new-year season the app checks for no red packet, and none shows
		assertEquals(View.GONE, homeView(main).findViewById(R.id.redpack_rl).getVisibility());
		drainStarted(main);
		homeView(main).findViewById(R.id.btn_nav_right).performClick();
		PdSearchPindaoActivity search = (PdSearchPindaoActivity) AppDriver.follow(main, 3000);

		AppDriver.type(search, R.id.ed_search, word);
		AppDriver.settle(1500);
		ListView found = (ListView) search.findViewById(R.id.list_pindao_more);
		List<String> rows = rows(found);
		assertTrue(rows.toString(), rows.contains(go.name) && rows.contains("频道"));
		rowWithText(found, go.name).findViewById(R.id.rl_item).performClick();
		Intent stream = shadowOf(search).getNextStartedActivity();
		assertEquals(HmServiceActivity.class.getName(), stream.getComponent().getClassName());
		assertEquals(go.id, stream.getStringExtra("topicId"));

		// no channel has this name: the search offers to create it
		String fresh = "象棋" + tag();
		AppDriver.type(search, R.id.ed_search, fresh);
		AppDriver.click(search, R.id.iv_search_ok);
		AppDriver.settle(1000);
		assertTrue(AppDriver.texts(search).toString(), AppDriver.texts(search).contains("没有找到,你可以创建\"" + fresh + "\"频道"));
		drainStarted(search);
		AppDriver.click(search, R.id.tv_create_ok);
		Intent create = shadowOf(search).getNextStartedActivity();
		assertEquals(PdCreatePindao1Activity.class.getName(), create.getComponent().getClassName());
		assertEquals(fresh, create.getStringExtra("pindaoName"));

		// the category grid: the channel's category lists it
		AppDriver.type(search, R.id.ed_search, "");
		AppDriver.settle(300);
		GridView grid = (GridView) search.findViewById(R.id.gridview);
		assertEquals(4, grid.getAdapter().getCount());
		grid.getAdapter().getView(3, null, grid).performClick(); // 技能服务, the channel's category
		Activity category = AppDriver.follow(search, 3000);
		assertEquals(PdSearchFenleiPindaoListActivity.class, category.getClass());
		AppDriver.settle(1500);
		assertTrue(rows((ListView) category.findViewById(R.id.list_pindao_more)).contains(go.name));
	}

	/** The home tab's newest channels open in the more list, ten at a time, and the end of the list loads the rest. */
	@Test
	public void moreListLoadsMoreAtTheEnd() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("频道达人");
		String word = "读书会" + tag();
		List<Store.Topic> made = new ArrayList<Store.Topic>();
		for (int i = 1; i <= 12; i++) {
			made.add(outsideTopic(owner, word + "第" + i + "期"));
		}
		MainFragmentActivity main = loginAsMember();
		ListView home = (ListView) homeView(main).findViewById(R.id.listview_pindao);
		drainStarted(main);
		rowWithText(home, "最新频道").findViewById(R.id.tv_more).performClick();
		PdMoreActivity more = (PdMoreActivity) AppDriver.follow(main, 3000);
		AppDriver.settle(1500);
		assertTrue(AppDriver.texts(more).toString(), AppDriver.texts(more).contains("最新频道（" + more.getString(R.string.hm_more_pindao_title) + "）"));
		ListView list = (ListView) more.findViewById(R.id.list_pindao_more);
		assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertTrue(rows(list).contains(made.get(11).name));
		assertTrue(!rows(list).contains(made.get(0).name));

		scrollToEnd(list);
		AppDriver.settle(1500);
		assertTrue(rows(list).contains(made.get(0).name));
		assertTrue(rows(list).contains(made.get(1).name));
	}

	/**
	 * A channel is made in two steps, a category and then its name and intro (each checked for being empty), and
	 * opens as the new channel's stream.
	 */
	@Test
	public void createChannelOpensItsStream() throws Exception {
		AppDriver.startServers();
		MainFragmentActivity main = loginAsMember();
		drainStarted(main);
		homeView(main).findViewById(R.id.btn_nav_left).performClick();
		PdCreatePindao1Activity step1 = (PdCreatePindao1Activity) AppDriver.follow(main, 3000);
		GridView grid = (GridView) step1.findViewById(R.id.gridview);
		assertEquals(4, grid.getAdapter().getCount());
		grid.getAdapter().getView(2, null, grid).performClick(); // 线下陪伴
		PdCreatePindao2Activity step2 = (PdCreatePindao2Activity) AppDriver.follow(step1, 3000);
		assertTrue(AppDriver.texts(step2).contains("线下陪伴"));

		AppDriver.click(step2, R.id.commit_button);
		assertEquals(step2.getString(R.string.hm_create_pindao_name_null), toast());
		String name = "夜跑团" + tag();
		AppDriver.type(step2, R.id.ed_name, name);
		AppDriver.click(step2, R.id.commit_button);
		assertEquals(step2.getString(R.string.hm_create_pindao_info_null), toast());
		AppDriver.type(step2, R.id.ed_content, "每周三晚上一起跑");
		AppDriver.click(step2, R.id.commit_button);
		Activity stream = AppDriver.follow(step2, 5000);
		assertEquals(HmServiceActivity.class, stream.getClass());
		AppDriver.settle(1500);
		assertTrue(AppDriver.texts(stream).toString(), AppDriver.texts(stream).contains(name));
		Store.Topic made = topicNamed(name);
		assertEquals("每周三晚上一起跑", made.intro);
		assertEquals(3, made.category);
		assertEquals(com.zenvetro.V100.TradeTypeFilter.Buy.getCode(), made.payer);
	}

	/** A channel's info screen shows it and its owner; follow, then unfollow. */
	@Test
	public void channelInfoFollowAndUnfollow() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("摄影师小林");
		Store.Topic photo = outsideTopic(owner, "街拍" + tag());
		MainFragmentActivity main = loginAsMember();
		Activity stream = openChannel(main, photo);
		AppDriver.click(stream, R.id.btn_nav_right);
		PdInfoPindaoActivity info = (PdInfoPindaoActivity) AppDriver.follow(stream, 3000);
		AppDriver.settle(1000);
		List<String> texts = AppDriver.texts(info);
		assertTrue(texts.toString(), texts.contains(photo.name) && texts.contains(owner.nickname));
		long me = (Long) com.zenvetro.V100.AnalyticsHelper.get(info, "user_use_uid", 0L);

		AppDriver.click(info, R.id.tv_focus);
		AppDriver.settle(1000);
		assertEquals("关注成功", toast());
		assertTrue(photo.carers.contains(me));
		assertEquals(info.getString(R.string.hm_pindao_focus_dis), ((TextView) info.findViewById(R.id.tv_focus)).getText().toString());
		AppDriver.click(info, R.id.tv_focus);
		AppDriver.settle(1000);
		assertEquals("取消关注成功", toast());
		assertTrue(!photo.carers.contains(me));

		drainStarted(info);
		AppDriver.click(info, R.id.ll_name_layout);
		Intent shop = shadowOf(info).getNextStartedActivity();
		assertEquals(ShopFragmentActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(owner.uid, shop.getLongExtra("server_uid", 0));
	}

	/**
	 * A channel's stream: its name on top, ten services and then the rest at the end, a like (only once), a
	 * service's detail and its owner's shop; publishing checks the title and the picture, and uploads the picture.
	 */
	@Test
	public void serviceStreamLikesOpensAndPublishes() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("手作人阿梅");
		Store.Topic craft = outsideTopic(owner, "手工皮具" + tag());
		List<Store.Serve> serves = new ArrayList<Store.Serve>();
		for (int i = 1; i <= 12; i++) {
			serves.add(outsideServe(owner, craft, "皮具课第" + i + "节"));
		}
		MainFragmentActivity main = loginAsMember();
		HmServiceActivity stream = (HmServiceActivity) openChannel(main, craft);
		assertTrue(AppDriver.texts(stream).contains(craft.name));
		ListView list = (ListView) stream.findViewById(R.id.home_server_lv2);
		assertTrue(rows(list).contains("皮具课第12节"));
		assertTrue(!rows(list).contains("皮具课第1节"));
		scrollToEnd(list);
		AppDriver.settle(1500);
		assertTrue(rows(list).contains("皮具课第1节"));

		// like the newest service, once
		long me = (Long) com.zenvetro.V100.AnalyticsHelper.get(stream, "user_use_uid", 0L);
		View row = rowWithText(list, "皮具课第12节");
		AppDriver.settle(600);
		row.findViewById(R.id.ll_zan).performClick();
		AppDriver.settle(1000);
		assertTrue(serves.get(11).praisers.containsKey(me));
		row = rowWithText(list, "皮具课第12节");
		assertTrue(visibleTexts(row).toString(), visibleTexts(row).contains("1"));
		AppDriver.settle(600);
		row.findViewById(R.id.ll_zan).performClick();
		assertEquals("您已经点赞过了", toast());

		// the detail and the owner's shop
		drainStarted(stream);
		row.findViewById(R.id.pic).performClick();
		Intent detail = shadowOf(stream).getNextStartedActivity();
		assertEquals(ServerDetailActivityNew.class.getName(), detail.getComponent().getClassName());
		assertEquals(serves.get(11).id, detail.getLongExtra("server_id", 0));
		row.findViewById(R.id.icon).performClick();
		Intent shop = shadowOf(stream).getNextStartedActivity();
		assertEquals(ShopFragmentActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(owner.uid, shop.getLongExtra("server_uid", 0));

		// publish: a title, then a picture are asked for; the picture is picked, cut and uploaded
		AppDriver.type(stream, R.id.ed_content, "教你做钱包");
		AppDriver.click(stream, R.id.tv_service_send);
		assertEquals("选择发布的图片", toast());
		AppDriver.click(stream, R.id.iv_pic_chose);
		ShadowDialog.getLatestDialog().findViewById(R.id.hm_user_sex_n).performClick(); // 本地图片
		AppDriver.settle(300);
		shadowOf(stream).receiveResult(shadowOf(stream).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture(stream))));
		Activity clip = AppDriver.follow(stream, 3000);
		AppDriver.click(clip, R.id.submit_btn);
		AppDriver.settle(2000);
		String picUrl = ReflectionHelpers.getField(stream, "picUrl");
		assertTrue(String.valueOf(picUrl), picUrl != null && picUrl.contains("/files/"));
		AppDriver.click(stream, R.id.tv_service_send);
		assertEquals("请说一段话", toast());

		// the voice: the person speaks into the dictation dialog; then the time and the price are asked for
		RecognizerDialog.speak("周末来店里学做皮钱包");
		AppDriver.click(stream, R.id.Layout_record);
		AppDriver.settle(1500);
		AppDriver.click(stream, R.id.tv_service_send);
		assertEquals("请选择服务时间", toast());
		AppDriver.click(stream, R.id.tv_max_time);
		AppDriver.click(stream, R.id.tv_service_send);
		assertEquals("请选择心豆", toast());
		AppDriver.click(stream, R.id.tv_max);
		AppDriver.click(stream, R.id.tv_service_send);
		AppDriver.settle(3000);
		assertEquals("发布成功", toast());
		Store.Serve published = null;
		synchronized (Servers.backend().store) {
			for (Store.Serve s : Servers.backend().store.serves.values()) {
				published = s.ownerUid == me && s.topicId.equals(craft.id) ? s : published;
			}
		}
		assertNotNull("nothing published", published);
		assertEquals("教你做钱包", published.title);
		assertEquals(picUrl, published.picUrl);
		assertTrue(published.soundIntroUrl, published.soundIntroUrl.contains("/files/"));
		assertTrue(rows(list).contains("教你做钱包"));

		// the published service opens in its detail from the list, with its picture
		drainStarted(stream);
		rowWithText(list, "教你做钱包").findViewById(R.id.pic).performClick();
		Activity shown = AppDriver.follow(stream, 3000);
		assertEquals(published.id, shown.getIntent().getLongExtra("server_id", 0));
		ImageView picture = (ImageView) shown.findViewById(R.id.imageView);
		AppDriver.settleUntil(() -> picture.getDrawable() instanceof TransitionDrawable, 10000);
		assertTrue(picture.getDrawable() instanceof TransitionDrawable);
	}

	/** The likers and the visitors of a service, each into that user's shop. */
	@Test
	public void likersAndVisitorsOpenTheirShops() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("花艺师小雨");
		Store.User liker = outsideUser("点赞的阿杰");
		Store.User visitor = outsideUser("路过的小白");
		Store.Serve serve = outsideServe(owner, outsideTopic(owner, "插花" + tag()), "插花体验课");
		synchronized (Servers.backend().store) {
			serve.praisers.put(liker.uid, Servers.backend().store.now());
			serve.visitors.put(visitor.uid, Servers.backend().store.now());
		}
		loginAsMember();
		// the service detail's likers and visitors open this screen so
		HmZanUserActivity likers = AppDriver.launch(HmZanUserActivity.class,
				new Intent().putExtra("server_id", serve.id).putExtra("isZan", true));
		AppDriver.settle(1500);
		ListView list = (ListView) likers.findViewById(R.id.listview_user);
		assertTrue(AppDriver.texts(likers).contains(likers.getString(R.string.hm_zan_text)));
		assertTrue(rows(list).toString(), rows(list).contains(liker.nickname) && !rows(list).contains(visitor.nickname));
		rowWithText(list, liker.nickname).performClick();
		Intent shop = shadowOf(likers).getNextStartedActivity();
		assertEquals(ShopFragmentActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(liker.uid, shop.getLongExtra("server_uid", 0));

		HmZanUserActivity visitors = AppDriver.launch(HmZanUserActivity.class,
				new Intent().putExtra("server_id", serve.id).putExtra("isZan", false));
		AppDriver.settle(1500);
		list = (ListView) visitors.findViewById(R.id.listview_user);
		assertTrue(AppDriver.texts(visitors).contains(visitors.getString(R.string.hm_visible_text)));
		assertTrue(rows(list).toString(), rows(list).contains(visitor.nickname) && !rows(list).contains(liker.nickname));
		rowWithText(list, visitor.nickname).performClick();
		assertEquals(visitor.uid, shadowOf(visitors).getNextStartedActivity().getLongExtra("server_uid", 0));
	}

	// ---- screens ----

	/** opens the channel from its row on the home tab */
	private static Activity openChannel(MainFragmentActivity main, Store.Topic topic) {
		ListView home = (ListView) homeView(main).findViewById(R.id.listview_pindao);
		drainStarted(main);
		rowWithText(home, topic.name).findViewById(R.id.rl_item).performClick();
		Activity stream = AppDriver.follow(main, 3000);
		AppDriver.settle(1500);
		return stream;
	}

	/** the row (as the list would show it) that holds the text */
	private static View rowWithText(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (visibleTexts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row shows " + text + ": " + rows(list));
	}

	/** the person scrolls the list to its end (the list hears of it as a scroll) */
	private static void scrollToEnd(ListView list) {
		int count = list.getAdapter().getCount();
		list.setSelection(count - 1);
		((AbsListView.OnScrollListener) list).onScroll(list, count - 1, 1, count);
	}

	/** the text of the latest toast (the app's toasts show their text in their own view) */
	private static String toast() {
		List<String> texts = visibleTexts(ShadowToast.getLatestToast().getView());
		return texts.isEmpty() ? null : texts.get(0);
	}

	private static File picture(Context context) throws Exception {
		File file = new File(context.getCacheDir(), "work.png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return file;
	}

	private static Store.Topic topicNamed(String name) {
		Store st = Servers.backend().store;
		synchronized (st) {
			for (Store.Topic t : st.topics.values()) {
				if (t.name.equals(name)) {
					return t;
				}
			}
		}
		throw new AssertionError("no channel " + name);
	}

	private static View homeView(MainFragmentActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof HomePindaoFragment) {
				return f.getView();
			}
		}
		throw new AssertionError("no home tab");
	}

	private static void drainStarted(Activity activity) {
		while (shadowOf(activity).getNextStartedActivity() != null) {
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View view, Class<T> cls) {
		if (cls.isInstance(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** the texts of every row of the list, as scrolling through it shows them */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			row.measure(0, 0);
			collect(row, out);
		}
		return out;
	}

	private static List<String> visibleTexts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof android.widget.TextView) {
			CharSequence text = ((android.widget.TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	// ---- what other people did elsewhere (outside parties), and the stand-in's records ----

	private static String tag() {
		return UUID.randomUUID().toString().substring(0, 4);
	}

	/** a member who signed up earlier, logged in through the login screen */
	private static MainFragmentActivity loginAsMember() throws Exception {
		// the launcher loads the system codes (categories, payers) first, as every start of the app does
		AppDriver.follow(AppDriver.launch(SplashActivity.class, null), 8000);
		Store.User u = outsideUser("会员" + tag());
		u.mobile = "137" + String.format("%08d", u.uid);
		u.passwd = "secret123";
		return AppDriver.login(u.mobile, u.passwd);
	}

	private static int reports(String kind) {
		Store st = Servers.backend().store;
		synchronized (st) {
			int n = 0;
			for (JSONObject r : st.reports) {
				n += kind.equals(r.getString("kind")) ? 1 : 0;
			}
			return n;
		}
	}

	private static Store.User outsideUser(String nickname) {
		Store st = Servers.backend().store;
		synchronized (st) {
			Store.User u = new Store.User();
			u.uid = st.nextId();
			u.created = st.now();
			u.nickname = nickname;
			u.sex = "1";
			st.users.put(u.uid, u);
			return u;
		}
	}

	private static Store.Topic outsideTopic(Store.User owner, String name) {
		Store st = Servers.backend().store;
		synchronized (st) {
			Store.Topic t = new Store.Topic();
			t.id = String.valueOf(st.nextId());
			t.name = name;
			t.intro = name + "的同好";
			t.payer = com.zenvetro.V100.TradeTypeFilter.Sell.getCode();
			t.category = 4;
			t.ownerUid = owner.uid;
			t.time = st.now();
			t.carers.add(owner.uid);
			st.topics.put(t.id, t);
			return t;
		}
	}

	private static Store.Serve outsideServe(Store.User owner, Store.Topic topic, String title) {
		Store st = Servers.backend().store;
		synchronized (st) {
			Store.Serve s = new Store.Serve();
			s.id = st.nextId();
			s.ownerUid = owner.uid;
			s.topicId = topic.id;
			s.title = title;
			s.intro = title + "，欢迎预约";
			s.picUrl = "files/none.png";
			s.category = String.valueOf(topic.category);
			s.payer = topic.payer;
			s.fee = "20";
			s.duration = "1";
			s.time = s.modifyTime = st.now();
			s.status = com.zenvetro.V100.AuditStatus.Open.getCode();
			st.serves.put(s.id, s);
			return s;
		}
	}
}
