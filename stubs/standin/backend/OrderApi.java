// Stand-in backend calls for orders (booking, accept, refuse, pay with coins, confirm, finish,
// cancel, rating, complaint), the quick 1-v-1 order and the wallet (balance, recharge, withdraw).
package standin.backend;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.V100.CardType;
import com.zenvetro.V100.FileNameUtils;
import com.zenvetro.V100.OrderStatus;
import com.zenvetro.V100.PayChannel;
import com.zenvetro.V100.RequiredFlag;
import com.zenvetro.V100.ReservationStatus;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.TypeCode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.backend.Backend.Req;
import standin.backend.Store.Order;
import standin.backend.Store.Reserve;
import standin.backend.Store.Serve;
import standin.backend.Store.User;

class OrderApi {

	/** the order list's mark for an order booked by someone else (TypeCode.Wy marks the viewer's own bookings) */
	static final String MARK_YW = "yw";
	static final int WITHDRAW_MIN = 10, WITHDRAW_MAX = 10000;

	static void register(Backend b) {
		Store st = b.store;

		// ---- orders ----
		b.on("v130/serve/order/create.json", r -> {
			User me = r.user();
			Serve s = ServeApi.serve(st, r);
			if (s.ownerUid == me.uid) {
				throw Backend.fail("不能预约自己的服务");
			} else if (!com.zenvetro.V100.AuditStatus.Open.getCode().equals(s.status)) {
				throw Backend.fail("该服务已关闭");
			}
			Order o = new Order();
			o.orderNo = String.valueOf(st.now());
			o.serveId = s.id;
			o.bookerUid = me.uid;
			o.ownerUid = s.ownerUid;
			o.title = s.title;
			o.picUrl = s.picUrl;
			o.duration = s.duration;
			o.category = s.category;
			o.payer = s.payer;
			o.fee = Store.num(s.fee);
			User payer = st.payer(o);
			boolean payFirst = payer == me && !st.instant(o.category);
			if (!payFirst && payer.balance < o.fee) {
				throw new Backend.Fail(ResultCode.Fail_Pay_noMoney.getCode(), payer == me ? "心币余额不足，请先充值" : "店主心币余额不足，暂时无法预约");
			}
			o.status = payFirst ? OrderStatus.nopay.getCode() : OrderStatus.paid.getCode();
			o.time = o.modifyTime = st.now();
			st.orders.put(o.orderNo, o);
			r.msg = payFirst ? "预约成功，请支付心币" : "预约成功，请等待店主接受";
			return new JSONObject(true).fluentPut("orderNo", o.orderNo).fluentPut("isPay",
					payFirst ? RequiredFlag.Need.getValue() : RequiredFlag.No.getValue());
		});
		b.on("v130/serve/order/getMyOrders.json", r -> {
			User me = r.user();
			return new JSONObject().fluentPut("orders", b.page(r, null, myOrders(st, me, null), o -> o.time, o -> order(b, o, me)));
		});
		b.on("v130/serve/order/getDetail.json", r -> new JSONObject().fluentPut("order", order(b, myOrder(st, r), r.me)));
		b.on("v130/serve/order/accept.json", r -> {
			ownerStep(st, r, OrderStatus.paid, OrderStatus.accept);
			r.msg = "已接受预约";
			return null;
		});
		b.on("v130/serve/order/refuse.json", r -> {
			Order o = ownerStep(st, r, OrderStatus.paid, OrderStatus.refuse);
			refund(st, o);
			r.msg = "已拒绝预约";
			return null;
		});
		b.on("v130/serve/order/cancel.json", r -> {
			Order o = myOrder(st, r);
			if (o.bookerUid != r.me.uid) {
				throw Backend.fail("只有预约者可以取消订单");
			} else if (!OrderStatus.nopay.getCode().equals(o.status) && !OrderStatus.paid.getCode().equals(o.status)) {
				throw Backend.fail("店主已处理，订单不能取消");
			}
			refund(st, o);
			o.status = OrderStatus.canceled.getCode();
			o.modifyTime = st.now();
			r.msg = "订单已取消";
			return null;
		});
		b.on("v130/serve/order/pay.json", r -> {
			Order o = myOrder(st, r);
			if (o.bookerUid != r.me.uid || !OrderStatus.nopay.getCode().equals(o.status)) {
				throw Backend.fail("该订单无需支付");
			} else if (r.me.balance < o.fee) {
				throw new Backend.Fail(ResultCode.Fail_Pay_noMoney.getCode(), "心币余额不足，请先充值");
			}
			r.me.balance -= o.fee;
			o.escrow = o.fee;
			o.status = OrderStatus.paid.getCode();
			o.modifyTime = st.now();
			r.msg = "支付成功，请等待店主接受";
			return new JSONObject().fluentPut("orderNo", o.orderNo);
		});
		b.on("v130/serve/order/confirm.json", r -> {
			Order o = myOrder(st, r);
			User payer = st.payer(o);
			if (payer != r.me || !OrderStatus.accept.getCode().equals(o.status) || st.instant(o.category)) {
				throw Backend.fail("订单状态不正确");
			}
			if (o.escrow == 0) {
				if (payer.balance < o.fee) {
					throw new Backend.Fail(ResultCode.Fail_Pay_noMoney.getCode(), "心币余额不足，请先充值");
				}
				payer.balance -= o.fee;
				o.escrow = o.fee;
			}
			st.payee(o).balance += o.escrow;
			o.escrow = 0;
			o.status = OrderStatus.confirm.getCode();
			o.modifyTime = st.now();
			r.msg = "已确认付款";
			return null;
		});
		b.on("v130/serve/order/finish.json", r -> {
			Order o = myOrder(st, r);
			if (!OrderStatus.accept.getCode().equals(o.status) || !st.instant(o.category)) {
				throw Backend.fail("订单状态不正确");
			}
			o.status = OrderStatus.closed.getCode();
			o.modifyTime = st.now();
			r.msg = "服务已结束";
			return null;
		});
		b.on("v130/user/score.json", r -> {
			Order o = myOrder(st, r);
			int score = r.i("score");
			if (!OrderStatus.confirm.getCode().equals(o.status) && !OrderStatus.closed.getCode().equals(o.status)) {
				throw Backend.fail("服务完成后才能评价");
			} else if (score < 1 || score > 5) {
				throw Backend.fail("评分不正确");
			} else if (!o.rated.add(r.me.uid)) {
				throw Backend.fail("已经评价过了");
			}
			User rated = st.users.get(o.bookerUid == r.me.uid ? o.ownerUid : o.bookerUid);
			rated.scoreSum += score;
			rated.scoreNum++;
			r.msg = "评价成功";
			return null;
		});
		b.on("v130/serve/order/complain.json", r -> {
			Order o = myOrder(st, r);
			if (!OrderStatus.accept.getCode().equals(o.status)) {
				throw Backend.fail("订单状态不正确");
			} else if (OrderStatus.complained.getCode().equals(o.complainCode)) {
				throw Backend.fail("已经投诉过了");
			}
			AccountApi.report(st, r, "complain").put("reasonCode", r.need("reasonCode"));
			o.complainCode = OrderStatus.complained.getCode();
			o.modifyTime = st.now();
			r.msg = "投诉已提交";
			return null;
		});
		b.on("serve/order/getWYServes.json", r -> b.oldPage(r, "orders", myOrders(st, r.user(), true), o -> o.time,
				o -> oldOrder(b, o, r.me)));
		b.on("serve/order/getYWServes.json", r -> b.oldPage(r, "orders", myOrders(st, r.user(), false), o -> o.time,
				o -> oldOrder(b, o, r.me)));

		// ---- quick order ----
		b.on("v130/serve/order/quick/check.json", r -> {
			User me = r.user();
			Reserve current = null;
			for (Reserve q : st.reserves.values()) {
				if (q.uid == me.uid && ReservationStatus.sent.getValue().equals(q.status)) {
					current = q;
				}
			}
			return new JSONObject(true).fluentPut("usableTimes", me.freeCards).fluentPut("reserveStatus",
					current == null ? null : reserve(b, current, me));
		});
		b.on("v130/serve/order/quick/create.json", r -> {
			User me = r.user();
			for (Reserve q : st.reserves.values()) {
				if (q.uid == me.uid && ReservationStatus.sent.getValue().equals(q.status)) {
					throw Backend.fail("已有进行中的快速预约");
				}
			}
			Reserve q = new Reserve();
			q.minXb = r.i("minXb");
			q.maxXb = r.i("maxXb");
			q.type = r.need("reserveType");
			if (q.maxXb < q.minXb) {
				throw Backend.fail("心币范围不正确");
			} else if (q.type.equals(CardType.freeCard.getValue())) {
				if (me.freeCards == 0) {
					throw new Backend.Fail(ResultCode.Fail_one_noFree.getCode(), "免费卡已用完");
				}
				me.freeCards--;
			} else if (me.balance < q.minXb) {
				throw new Backend.Fail(ResultCode.Fail_one_noxin.getCode(), "心币余额不足，请先充值");
			}
			for (Serve s : ServeApi.openServes(st, x -> x.ownerUid != me.uid && Store.num(x.fee) >= q.minXb
					&& Store.num(x.fee) <= q.maxXb)) {
				if (st.instant(s.category) && !q.users.contains(s.ownerUid)) {
					q.users.add(s.ownerUid);
				}
			}
			q.id = String.valueOf(st.nextId());
			q.uid = me.uid;
			q.time = st.now();
			q.status = ReservationStatus.sent.getValue();
			st.reserves.put(q.id, q);
			r.msg = "已发送给" + q.users.size() + "位店主";
			return new JSONObject(true).fluentPut("reserveId", q.id).fluentPut("usableTimes", me.freeCards);
		});
		b.on("v130/serve/order/quick/cancel.json", r -> {
			Reserve q = st.reserves.get(r.need("reserveId"));
			if (q == null || q.uid != r.user().uid || !ReservationStatus.sent.getValue().equals(q.status)) {
				throw Backend.fail("没有进行中的快速预约");
			}
			q.status = ReservationStatus.stopped.getValue();
			if (q.type.equals(CardType.freeCard.getValue())) {
				r.me.freeCards++;
			}
			r.msg = "已取消快速预约";
			return new JSONObject(true).fluentPut("reserveId", q.id).fluentPut("usableTimes", r.me.freeCards);
		});

		// ---- wallet ----
		b.on("v130/user/wallet/getBalance.json", r -> new JSONObject(true).fluentPut("balance", String.valueOf(r.user().balance))
				.fluentPut("minFee", WITHDRAW_MIN).fluentPut("maxFee", WITHDRAW_MAX));
		b.on("constants/getPayInitialMoneys.json", r -> new JSONObject().fluentPut("moneys", st.sysCodes.getJSONArray("moneys")));
		b.on("pay/createOrder.json", r -> {
			User me = r.user();
			float money = Float.parseFloat(r.need("select_money"));
			JSONObject line = null;
			for (Object o : st.sysCodes.getJSONArray("moneys")) {
				line = ((JSONObject) o).getFloatValue("money") == money ? (JSONObject) o : line;
			}
			if (line == null) {
				throw Backend.fail("充值金额不正确");
			}
			String tradeNo = "R" + st.nextId();
			String payType = r.need("pay_type");
			st.recharges.put(tradeNo, new JSONObject(true).fluentPut("uid", me.uid).fluentPut("xb", line.getIntValue("xb"))
					.fluentPut("money", money).fluentPut("payType", payType).fluentPut("paid", false));
			if (payType.equals(PayChannel.AliPay.getValue())) {
				return new JSONObject().fluentPut("alipay", new JSONObject().fluentPut("orderInfo", "out_trade_no=\"" + tradeNo
						+ "\"&subject=\"" + line.getString("xbLabel") + "\"&total_fee=\"" + money + "\""));
			} else if (payType.equals(PayChannel.WexinPay.getValue())) {
				String nonce = UUID.randomUUID().toString().replace("-", "");
				String time = String.valueOf(st.now() / 1000);
				return new JSONObject().fluentPut("wxpay", new JSONObject(true).fluentPut("appId", "standin")
						.fluentPut("partnerId", "standin").fluentPut("prepayId", tradeNo).fluentPut("packageValue", "Sign=WXPay")
						.fluentPut("nonceStr", nonce).fluentPut("timeStamp", time)
						.fluentPut("sign", FileNameUtils.digest(tradeNo + nonce + time)));
			}
			throw Backend.fail("支付方式不正确");
		});
		b.on("v130/user/wallet/drawCash.json", r -> {
			User me = r.user();
			int amount = r.i("amount");
			r.need("name");
			r.need("account");
			r.need("type");
			if (amount < WITHDRAW_MIN || amount > WITHDRAW_MAX) {
				throw Backend.fail("提现金额须在" + WITHDRAW_MIN + "到" + WITHDRAW_MAX + "之间");
			} else if (amount > me.balance) {
				throw Backend.fail("余额不足");
			}
			me.balance -= amount;
			AccountApi.report(st, r, "withdraw");
			r.msg = "提现申请已提交";
			return null;
		});
	}

	/** the viewer's orders, newest first: booked by them (true), booked from them (false) or both (null) */
	static List<Order> myOrders(Store st, User me, Boolean booked) {
		List<Order> list = new ArrayList<Order>();
		for (Order o : st.orders.values()) {
			if ((booked != Boolean.FALSE && o.bookerUid == me.uid) || (booked != Boolean.TRUE && o.ownerUid == me.uid)) {
				list.add(o);
			}
		}
		return Backend.newestFirst(list, o -> o.time);
	}

	static Order myOrder(Store st, Req r) {
		Order o = st.orders.get(r.need("orderNo"));
		if (o == null || (o.bookerUid != r.user().uid && o.ownerUid != r.me.uid)) {
			throw Backend.fail("订单不存在");
		}
		return o;
	}

	/** the shop owner moves the order from one status to the next */
	static Order ownerStep(Store st, Req r, OrderStatus from, OrderStatus to) {
		Order o = myOrder(st, r);
		if (o.ownerUid != r.me.uid) {
			throw Backend.fail("只有店主可以操作");
		} else if (!from.getCode().equals(o.status)) {
			throw Backend.fail("订单状态不正确");
		}
		o.status = to.getCode();
		o.modifyTime = st.now();
		return o;
	}

	static void refund(Store st, Order o) {
		st.users.get(o.bookerUid).balance += o.escrow;
		o.escrow = 0;
	}

	/** OrderBO, seen by the viewer: user is the other party */
	static JSONObject order(Backend b, Order o, User viewer) {
		boolean mine = o.bookerUid == viewer.uid;
		User other = b.store.users.get(mine ? o.ownerUid : o.bookerUid);
		return new JSONObject(true).fluentPut("orderNo", o.orderNo).fluentPut("statusCode", o.status)
				.fluentPut("complainCode", o.complainCode).fluentPut("mark", mine ? TypeCode.Wy.getValue() : MARK_YW)
				.fluentPut("descript", mine ? "你预约了" + other.nickname + "的「" + o.title + "」" : other.nickname + "预约了你的「" + o.title + "」")
				.fluentPut("modifyTime", Store.fmt(o.modifyTime))
				.fluentPut("serve", new JSONObject(true).fluentPut("id", o.serveId).fluentPut("title", o.title)
						.fluentPut("picUrl", o.picUrl).fluentPut("fee", String.valueOf(o.fee)).fluentPut("time", o.duration)
						.fluentPut("category", new JSONObject().fluentPut("code", Store.num(o.category)))
						.fluentPut("payer", new JSONObject().fluentPut("code", o.payer)))
				.fluentPut("user", b.user(other, viewer));
	}

	/** CBaseUserAndServerBean rows of the older order lists */
	static JSONObject oldOrder(Backend b, Order o, User viewer) {
		User other = b.store.users.get(o.bookerUid == viewer.uid ? o.ownerUid : o.bookerUid);
		return b.baseUser(other, viewer).fluentPut("orderNo", o.orderNo).fluentPut("status", o.status).fluentPut("serveId", o.serveId)
				.fluentPut("title", o.title).fluentPut("pic", o.picUrl).fluentPut("fee", String.valueOf(o.fee))
				.fluentPut("serveTime", o.duration).fluentPut("payerCode", o.payer).fluentPut("payerName", ServeApi.payerName(b, o.payer))
				.fluentPut("isPay", OrderStatus.nopay.getCode().equals(o.status) ? RequiredFlag.Need.getValue() : RequiredFlag.No.getValue())
				.fluentPut("time", Store.fmt(o.modifyTime));
	}

	/** OneOrderBO */
	static JSONObject reserve(Backend b, Reserve q, User viewer) {
		com.alibaba.fastjson.JSONArray users = new com.alibaba.fastjson.JSONArray();
		for (Long uid : q.users) {
			users.add(b.user(b.store.users.get(uid), viewer));
		}
		return new JSONObject(true).fluentPut("reserveId", q.id).fluentPut("status", q.status).fluentPut("users", users)
				.fluentPut("sentNum", q.users.size());
	}
}
