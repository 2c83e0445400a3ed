package com.zenvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easemob.hx.activity.VideoCallActivity;
import com.easemob.hx.activity.VoiceCallActivity;
import com.zenvetro.V100.AuditStatus;
import com.zenvetro.V100.OrderStatus;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.activity.SplashActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.activity.myself.MyTSActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.service.HmCallNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Servers;
import standin.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	/** the stand-in's service categories: voice and video calls billed per minute, and one paid once */
	static final String CATE_VOICE = "1", CATE_VIDEO = "2", CATE_ONCE = "3";

	Store st;
	Store.User me, other;

	/** Two users (the other one an outside party, set up in the stand-in's store); the app starts and I log in. */
	MainFragmentActivity start() throws Exception {
		AppDriver.startServers();
		st = Servers.backend().store;
		me = user("我");
		other = user("小红");
		Activity guide = AppDriver.follow(AppDriver.launch(SplashActivity.class, null), 8000); // loads the system codes
		assertNotNull(guide);
		return AppDriver.login(me.mobile, me.passwd);
	}

	Store.User user(String nickname) {
		synchronized (st) {
			Store.User u = new Store.User();
			u.uid = st.nextId();
			u.created = st.now();
			u.mobile = "1390" + String.format("%07d", u.uid);
			u.passwd = "123456";
			u.nickname = nickname;
			u.hxPwd = "hx" + u.uid;
			u.balance = 100;
			st.users.put(u.uid, u);
			return u;
		}
	}

	Store.Serve serve(Store.User owner, String title, String category, int fee) {
		synchronized (st) {
			Store.Serve s = new Store.Serve();
			s.id = st.nextId();
			s.ownerUid = owner.uid;
			s.time = s.modifyTime = st.now();
			s.title = title;
			s.category = category;
			s.fee = String.valueOf(fee);
			s.duration = "1";
			s.payer = TradeTypeFilter.Sell.getCode();
			s.status = AuditStatus.Open.getCode();
			st.serves.put(s.id, s);
			return s;
		}
	}

	/** an order of the service booked by the booker, at the given status */
	Store.Order order(Store.User booker, Store.Serve s, OrderStatus status) {
		synchronized (st) {
			Store.Order o = new Store.Order();
			o.orderNo = String.valueOf(st.now());
			o.serveId = s.id;
			o.bookerUid = booker.uid;
			o.ownerUid = s.ownerUid;
			o.title = s.title;
			o.picUrl = s.picUrl;
			o.duration = s.duration;
			o.category = s.category;
			o.payer = s.payer;
			o.fee = Store.num(s.fee);
			o.status = status.getCode();
			o.time = o.modifyTime = st.now();
			st.orders.put(o.orderNo, o);
			return o;
		}
	}

	void openOrdersTab(MainFragmentActivity main) {
		main.findViewById(R.id.tab_yy_layout_f).performClick();
		AppDriver.settle(1500);
	}

	ListView list(Activity main) {
		return (ListView) main.findViewById(R.id.home_server_lv2);
	}

	/** the row of the order of this service title, scrolled to as a person would (from the top down) */
	View row(Activity main, String title) {
		ListView lv = list(main);
		lv.setSelection(0);
		AppDriver.settle(200);
		for (int step = 0; step < 100; step++) {
			for (int i = 0; i < lv.getChildCount(); i++) {
				TextView t = (TextView) lv.getChildAt(i).findViewById(R.id.title);
				if (t != null && title.equals(String.valueOf(t.getText()))) {
					return lv.getChildAt(i);
				}
			}
			int count = lv.getCount();
			if (lv.getLastVisiblePosition() == count - 1 && lv.getChildAt(lv.getChildCount() - 1).getBottom() <= lv.getHeight()) {
				AppDriver.settle(1500); // at the end: a next page may be on its way
				if (lv.getCount() == count) {
					break;
				}
			}
			lv.scrollListBy(lv.getHeight() / 2);
			AppDriver.settle(200);
		}
		throw new AssertionError("no row " + title + " in " + AppDriver.texts(main));
	}

	String text(View row, int id) {
		View v = row.findViewById(id);
		return v.isShown() ? String.valueOf(((TextView) v).getText()) : null;
	}

	/** clicks a button of the order's row and lets the request and the row's update run */
	void click(Activity main, String title, int id) {
		row(main, title).findViewById(id).performClick();
		AppDriver.settle(1500);
	}

	void yes() {
		ShadowDialog.getLatestDialog().findViewById(R.id.c_positiveButton).performClick();
		AppDriver.settle(2000);
	}

	String status(Store.Order o) {
		synchronized (st) {
			return o.status;
		}
	}

	@Test
	public void ordersTabListsMyOrdersInBothRolesWithLoadMoreAndRefresh() throws Exception {
		MainFragmentActivity main = start();
		order(other, serve(me, "教吉他", CATE_ONCE, 10), OrderStatus.paid);
		for (int i = 1; i <= 10; i++) {
			order(me, serve(other, "陪聊天" + i, CATE_ONCE, 2), OrderStatus.nopay);
		}
		openOrdersTab(main);
		assertEquals(1 + 10 + 1, list(main).getCount()); // header, the first page, the load-more footer
		View mine = row(main, "陪聊天10");
		assertEquals("你预约了小红的「陪聊天10」", text(mine, R.id.descript));
		assertEquals(OrderStatus.nopay.getHint(), text(mine, R.id.yy_btn2));
		View booked = row(main, "教吉他"); // scrolling to the end loaded the next page
		assertEquals(1 + 11, list(main).getCount()); // no more pages: the footer is gone
		assertEquals("小红预约了你的「教吉他」", text(booked, R.id.descript));
		assertEquals("接受", text(booked, R.id.yy_btn2));
		assertEquals("拒绝", text(booked, R.id.yy_btn));

		order(other, serve(me, "教钢琴", CATE_ONCE, 10), OrderStatus.paid); // booked meanwhile
		pullToRefresh(main);
		assertFalse(((SwipeRefreshLayout) list(main).getParent()).isRefreshing());
		assertEquals(1 + 10 + 1, list(main).getCount()); // the first page again, newest first
		assertEquals("小红预约了你的「教钢琴」", text(row(main, "教钢琴"), R.id.descript));
	}

	void pullToRefresh(Activity main) throws Exception {
		for (int i = 0; i < 50 && list(main).canScrollVertically(-1); i++) { // back to the top
			list(main).scrollListBy(-list(main).getHeight());
			AppDriver.settle(100);
		}
		View swipe = (View) list(main).getParent(); // the orders tab's own (the home tab has one by that id too)
		float x = swipe.getWidth() / 2f, y = 20;
		long t = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 600, 0));
		// the pull set the spinner refreshing; Robolectric draws no frames, so its move into place never ends:
		// hand on what its end does (SwipeRefreshLayout calls its listener then)
		assertTrue(((SwipeRefreshLayout) swipe).isRefreshing());
		java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		AppDriver.settle(2000);
	}

	/** the shop owner accepts one booking and refuses another; each row shows its new state */
	@Test
	public void ownerAcceptsOneBookingAndRefusesAnother() throws Exception {
		MainFragmentActivity main = start();
		Store.Order a = order(other, serve(me, "教吉他", CATE_ONCE, 10), OrderStatus.paid);
		Store.Order b = order(other, serve(me, "教钢琴", CATE_ONCE, 10), OrderStatus.paid);
		openOrdersTab(main);
		click(main, "教吉他", R.id.yy_btn2);
		assertEquals(OrderStatus.accept.getCode(), status(a));
		assertEquals("等待对方确认付款", text(row(main, "教吉他"), R.id.status));
		AppDriver.settle(1000);
		assertEquals("小红", CApplication.getInstance().getContactList().get("hm" + other.uid).getNick()); // the booker, looked up to chat
		click(main, "教钢琴", R.id.yy_btn);
		assertEquals(OrderStatus.refuse.getCode(), status(b));
		assertEquals(OrderStatus.refuse.getAltHint(), text(row(main, "教钢琴"), R.id.status));
	}

	/** the booker pays an unpaid order, then cancels it and gets the coins back */
	@Test
	public void bookerPaysAnOrderThenCancelsIt() throws Exception {
		MainFragmentActivity main = start();
		Store.Order o = order(me, serve(other, "陪聊天", CATE_ONCE, 30), OrderStatus.nopay);
		openOrdersTab(main);
		click(main, "陪聊天", R.id.yy_btn2);
		assertEquals(OrderStatus.paid.getCode(), status(o));
		assertEquals(70, me.balance);
		assertEquals(OrderStatus.paid.getHint(), text(row(main, "陪聊天"), R.id.status));
		click(main, "陪聊天", R.id.yy_btn2);
		yes();
		assertEquals(OrderStatus.canceled.getCode(), status(o));
		assertEquals(100, me.balance);
		assertEquals(OrderStatus.canceled.getHint(), text(row(main, "陪聊天"), R.id.status));
	}

	/** an accepted order paid once: the booker confirms payment, rates it, and the row shows it done */
	@Test
	public void bookerConfirmsPaymentAndRatesTheFinishedOrder() throws Exception {
		MainFragmentActivity main = start();
		Store.Order o = order(me, serve(other, "陪聊天", CATE_ONCE, 30), OrderStatus.accept);
		openOrdersTab(main);
		click(main, "陪聊天", R.id.yy_btn2);
		yes();
		assertEquals(OrderStatus.confirm.getCode(), status(o));
		assertEquals(130, other.balance);
		assertEquals(OrderStatus.confirm.getHint(), text(row(main, "陪聊天"), R.id.status));
		Dialog rating = ShadowDialog.getLatestDialog();
		((RatingBar) rating.findViewById(R.id.mark_ratingbar)).setRating(4);
		rating.findViewById(R.id.btn_submit).performClick();
		AppDriver.settle(1500);
		assertEquals("评价成功", AppDriver.toast());
		assertEquals(4, other.scoreSum);
		assertEquals(1, other.scoreNum);
	}

	/** an instant (per-minute) order the booker ends */
	@Test
	public void bookerFinishesAnInstantOrder() throws Exception {
		MainFragmentActivity main = start();
		Store.Order o = order(me, serve(other, "陪聊天", CATE_VOICE, 2), OrderStatus.accept);
		openOrdersTab(main);
		assertEquals(OrderStatus.closed.getHint(), text(row(main, "陪聊天"), R.id.yy_btn));
		click(main, "陪聊天", R.id.yy_btn);
		yes();
		assertEquals(OrderStatus.closed.getCode(), status(o));
		assertEquals(null, text(row(main, "陪聊天"), R.id.yy_btn));
	}

	/** a row opens the other party's shop and the service's detail */
	@Test
	public void rowOpensTheOwnersShopAndTheServiceDetail() throws Exception {
		MainFragmentActivity main = start();
		Store.Serve s = serve(other, "陪聊天", CATE_ONCE, 30);
		order(me, s, OrderStatus.paid);
		openOrdersTab(main);
		row(main, "陪聊天").findViewById(R.id.icon_layout).performClick();
		Activity shop = AppDriver.follow(main, 3000);
		assertTrue(String.valueOf(shop), shop instanceof ShopFragmentActivity);
		assertTrue(AppDriver.texts(shop).toString(), AppDriver.texts(shop).contains("小红"));
		row(main, "陪聊天").findViewById(R.id.body_layout).performClick();
		Activity detail = AppDriver.follow(main, 3000);
		assertTrue(String.valueOf(detail), detail instanceof ServerDetailActivityNew);
		assertEquals(s.id, detail.getIntent().getLongExtra(ParamKey2.ServerId.getKey(), 0));
		AppDriver.settle(1500);
		assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("小红"));
	}

	/** a complaint about an accepted order: a reason is needed; once sent the row shows it complained */
	@Test
	public void complaintAboutAnOrder() throws Exception {
		MainFragmentActivity main = start();
		Store.Order o = order(me, serve(other, "陪聊天", CATE_ONCE, 30), OrderStatus.accept);
		openOrdersTab(main);
		row(main, "陪聊天").findViewById(R.id.yy_btn).performClick();
		Activity ts = AppDriver.follow(main, 3000);
		assertTrue(String.valueOf(ts), ts instanceof MyTSActivity);
		assertTrue(AppDriver.texts(ts).toString(), AppDriver.texts(ts).contains("小红"));
		((EditText) ts.findViewById(R.id.des_td)).setText("没有按约定提供服务");
		ts.findViewById(R.id.submit_btn).performClick();
		assertEquals(ts.getString(R.string.hm_ts_reason_nodata), AppDriver.toast());

		ts.findViewById(R.id.reasoncode_layout).performClick();
		ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.hm_user_age_lv);
		reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
		AppDriver.settle(500);
		Thread.sleep(1000); // the form ignores a second tap right after the first
		ts.findViewById(R.id.submit_btn).performClick();
		AppDriver.settle(2000);
		assertEquals("投诉已提交", AppDriver.toast());
		assertTrue(ts.isFinishing());
		assertEquals(OrderStatus.complained.getCode(), o.complainCode);
		synchronized (st) {
			assertEquals("2", st.reports.get(st.reports.size() - 1).getString("reasonCode"));
		}
		assertEquals(OrderStatus.complained.getHint(), text(row(main, "陪聊天"), R.id.status));
	}

	/** the stand-in monitor's log lines, to see which call steps it was told */
	static final List<String> monitorLog = new CopyOnWriteArrayList<String>();

	static void recordMonitor() {
		final PrintStream out = System.out;
		if (out instanceof Tee) {
			return;
		}
		System.setOut(new Tee(out));
	}

	static class Tee extends PrintStream {
		Tee(PrintStream out) {
			super(out, true);
		}

		@Override
		public void println(String line) {
			if (line != null && line.startsWith("[standin] monitor ")) {
				monitorLog.add(line);
			}
			super.println(line);
		}
	}

	List<String> steps(String kind, Store.Order o) {
		List<String> steps = new ArrayList<String>();
		for (String line : monitorLog) {
			if (line.contains(" order " + o.orderNo + " ") && line.startsWith("[standin] monitor " + kind + " ")) {
				steps.add(line.split(" ")[3] + " " + line.substring(line.indexOf("-> ") + 3));
			}
		}
		return steps;
	}

	/**
	 * starts the call screen the order's row started, as AppDriver.follow does, but keeps its controller so the
	 * test can end it as Android would once it finished (the IM stand-in outlives the test)
	 */
	static ActivityController<? extends Activity> started(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", next);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, next).setup();
		AppDriver.settle(300);
		return screen;
	}

	/** a voice call from an accepted per-minute order: the monitor hears each step, the screen shows the call and its time */
	@Test
	public void voiceCallFromAnOrder() throws Exception {
		recordMonitor();
		MainFragmentActivity main = start();
		Store.Order o = order(me, serve(other, "陪聊天", CATE_VOICE, 2), OrderStatus.accept);
		openOrdersTab(main);
		assertEquals("语音通话", text(row(main, "陪聊天"), R.id.yy_btn2));
		row(main, "陪聊天").findViewById(R.id.yy_btn2).performClick();
		ActivityController<? extends Activity> screen = started(main);
		Activity call = screen.get();
		assertTrue(String.valueOf(call), call instanceof VoiceCallActivity);
		assertEquals(HmCallNotificationService.class.getName(), shadowOf(call).getNextStartedService().getComponent().getClassName());
		AppDriver.settle(2500);
		assertEquals("通话中", ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());
		assertTrue(call.findViewById(R.id.chronometer).isShown());
		call.findViewById(R.id.btn_hangup_call).performClick();
		AppDriver.settle(2000);
		assertEquals("挂断", ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());
		assertTrue(call.isFinishing());
		assertEquals(Arrays.asList("PRE_CONNECT 0", "CONNECTED 0", "TALKING 0", "FINISHED 0"), steps("voice", o));
		assertEquals(98, me.balance); // the first minute billed
		screen.destroy();
	}

	@Test
	public void videoCallFromAnOrder() throws Exception {
		recordMonitor();
		MainFragmentActivity main = start();
		Store.Order o = order(me, serve(other, "视频聊", CATE_VIDEO, 3), OrderStatus.accept);
		openOrdersTab(main);
		assertEquals("视频通话", text(row(main, "视频聊"), R.id.yy_btn2));
		row(main, "视频聊").findViewById(R.id.yy_btn2).performClick();
		ActivityController<? extends Activity> screen = started(main);
		Activity call = screen.get();
		assertTrue(String.valueOf(call), call instanceof VideoCallActivity);
		AppDriver.settle(2500);
		assertEquals("通话中", ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());
		assertTrue(call.findViewById(R.id.chronometer).isShown());
		call.findViewById(R.id.btn_hangup_call).performClick();
		AppDriver.settle(2000);
		assertTrue(call.isFinishing());
		assertEquals(Arrays.asList("PRE_CONNECT 0", "CONNECTED 0", "TALKING 0", "FINISHED 0"), steps("video", o));
		assertEquals(97, me.balance);
		screen.destroy();
	}

	/** the monitor refuses a call the payer can't pay a minute of: its tip shows and the call never goes out */
	@Test
	public void callWithoutBalanceShowsTheMonitorsTip() throws Exception {
		recordMonitor();
		MainFragmentActivity main = start();
		Store.Order o = order(me, serve(other, "陪聊天", CATE_VOICE, 2), OrderStatus.accept);
		synchronized (st) {
			me.balance = 1;
		}
		openOrdersTab(main);
		row(main, "陪聊天").findViewById(R.id.yy_btn2).performClick();
		ActivityController<? extends Activity> screen = started(main);
		Activity call = screen.get();
		AppDriver.settle(2500);
		assertEquals(com.hzy.norrazo.monitor.voice.model.StateCode.BALANCE_NOT_ENOUGH.getDesc(), AppDriver.toast());
		assertTrue(call.isFinishing());
		assertEquals(Arrays.asList("PRE_CONNECT 101"), steps("voice", o));
		screen.destroy();
	}
}
