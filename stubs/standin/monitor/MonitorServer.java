// Stand-in for the monitor server the app's online, voice and video monitor clients connect to:
// one loopback port, each connection told apart by its first bytes (the online frame of
// com.hzy.norrazo.monitor.commons.net.codec, or netty object serialization for the call messages).
package standin.monitor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hzy.norrazo.monitor.commons.net.Command;
import com.hzy.norrazo.monitor.commons.net.Header;
import com.hzy.norrazo.monitor.commons.net.Message;
import com.hzy.norrazo.monitor.commons.net.codec.Encoding;
import com.hzy.norrazo.monitor.commons.net.codec.MessageDecoder;
import com.hzy.norrazo.monitor.commons.net.codec.MessageEncoder;
import com.hzy.norrazo.monitor.commons.net.protocol.JsonResponse;
import com.hzy.norrazo.monitor.online.constants.OnlineStatus;
import com.hzy.norrazo.monitor.online.constants.StateCode;
import com.hzy.norrazo.monitor.online.model.OnlineUser;
import com.hzy.norrazo.monitor.video.model.VideoMsg;
import com.hzy.norrazo.monitor.video.model.VideoUser;
import com.hzy.norrazo.monitor.voice.model.VoiceMsg;
import com.hzy.norrazo.monitor.voice.model.VoiceUser;
import com.zenvetro.V100.OrderStatus;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.serialization.ClassResolver;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.backend.Store;

public class MonitorServer {

	/** length of one billed minute of a call; a test may shorten it */
	public static long minuteMillis = 60000;
	static final int IDLE_SECONDS = 30, MAX_IDLE_CALLS = 3, ACTIVE_SECONDS = 20;
	static final int SUCCESS = 0, LESS_THAN_3_MINS = 100, NOT_ENOUGH = 101, NOT_PERMISSION = 403, SERVE_FINISHED = 404,
			SERVE_UNACCEPT = 405;

	final Store store;
	final AtomicInteger monitorIds = new AtomicInteger(1000);
	private EventLoopGroup boss, workers;
	private Channel channel;

	public MonitorServer(Store store) {
		this.store = store;
	}

	public void start(int port) throws InterruptedException {
		boss = new NioEventLoopGroup(1);
		workers = new NioEventLoopGroup();
		channel = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
				.childHandler(new ChannelInitializer<SocketChannel>() {
					@Override
					protected void initChannel(SocketChannel ch) {
						ch.pipeline().addLast(new Sniffer());
					}
				}).bind(InetAddress.getLoopbackAddress(), port).sync().channel();
	}

	public void stop() {
		channel.close().syncUninterruptibly();
		boss.shutdownGracefully();
		workers.shutdownGracefully();
	}

	/** an object stream frame is an int length then the stream version byte 5; an online frame has a command length there */
	class Sniffer extends ByteToMessageDecoder {
		@Override
		protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
			if (in.readableBytes() < 5) {
				return;
			}
			if (in.getByte(in.readerIndex() + 4) == 5) {
				ctx.pipeline().addLast(new ObjectDecoder(1024 * 1024, callClasses()), new ObjectEncoder(), new CallHandler());
			} else {
				ctx.pipeline().addLast(new MessageDecoder(), new MessageEncoder(),
						new OnlineHandler());
			}
			ctx.pipeline().remove(this);
		}
	}

	static ClassResolver callClasses() {
		ClassResolver delegate = ClassResolvers.cacheDisabled(MonitorServer.class.getClassLoader());
		return className -> {
			if (!className.startsWith("com.hzy.norrazo.monitor.video.model.")
					&& !className.startsWith("com.hzy.norrazo.monitor.voice.model.") && !className.startsWith("java.lang.")) {
				throw new ClassNotFoundException("class not allowed: " + className);
			}
			return delegate.resolve(className);
		};
	}

	/** presence: online / offline requests, idle probes answered with idleAnswer */
	class OnlineHandler extends SimpleChannelInboundHandler<Message> {
		int uid, idleCalls;
		ScheduledFuture<?> probe;

		/** every IDLE_SECONDS an idleCall; a connection that leaves MAX_IDLE_CALLS of them unanswered is closed */
		@Override
		public void handlerAdded(ChannelHandlerContext ctx) {
			probe = ctx.executor().scheduleAtFixedRate(() -> {
				if (++idleCalls > MAX_IDLE_CALLS) {
					ctx.close();
				} else {
					send(ctx, Command.IDLE_CALL, StateCode.SUCCESS.getCode(), new JSONObject().fluentPut("idleTimes", idleCalls));
				}
			}, IDLE_SECONDS, IDLE_SECONDS, TimeUnit.SECONDS);
		}

		@Override
		protected void channelRead0(ChannelHandlerContext ctx, Message msg) {
			if (msg.getCommand() == null) {
				return;
			}
			switch (msg.getCommand()) {
			case ONLINE:
			case OFFLINE:
				JSONObject params = JSON.parseObject(msg.getJsonData()).getJSONObject("params");
				OnlineUser user = new OnlineUser();
				user.setUid(params.getIntValue("uid"));
				boolean online = msg.getCommand() == Command.ONLINE;
				user.setOnlineStatus(online ? OnlineStatus.ONLINE : OnlineStatus.OFFLINE);
				int status;
				synchronized (store) {
					if (store.users.get((long) user.getUid()) == null) {
						status = StateCode.SERVER_ERROR.getCode();
					} else {
						uid = user.getUid();
						if (online) {
							store.online.add(uid);
						} else {
							store.online.remove(uid);
						}
						status = StateCode.SUCCESS.getCode();
					}
				}
				System.out.println("[standin] monitor " + msg.getCommand().getCode() + " uid " + user.getUid() + " -> " + status);
				send(ctx, msg.getCommand(), status, user);
				break;
			case IDLE_ANSWER:
				idleCalls = 0;
				break;
			default:
				break;
			}
		}

		@Override
		public void channelInactive(ChannelHandlerContext ctx) {
			probe.cancel(false);
			synchronized (store) {
				store.online.remove(uid);
			}
		}

		void send(ChannelHandlerContext ctx, Command command, int status, Object data) {
			JsonResponse<Object> resp = new JsonResponse<Object>();
			resp.setStatus(status);
			resp.setData(data);
			String json = JSON.toJSONString(resp);
			Message msg = new Message();
			msg.setCommand(command);
			msg.setJsonData(json);
			msg.setHeader(new Header(Encoding.UTF8.getCode(), command.getCode().getBytes().length, json.getBytes().length));
			ctx.writeAndFlush(msg);
		}
	}

	/** voice and video calls of an order: each step answered, heartbeats, per-minute billing */
	class CallHandler extends SimpleChannelInboundHandler<Object> {
		boolean video;
		/** the last VideoMsg / VoiceMsg received, echoed back with a status */
		Object call;
		boolean warned;
		ScheduledFuture<?> heartbeat, billing;

		@Override
		protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
			if (msg instanceof com.hzy.norrazo.monitor.video.model.ActiveMsg
					|| msg instanceof com.hzy.norrazo.monitor.voice.model.ActiveMsg) {
				return;
			}
			video = msg instanceof VideoMsg;
			if (heartbeat == null) {
				heartbeat = ctx.executor().scheduleAtFixedRate(() -> ctx.writeAndFlush(video
						? new com.hzy.norrazo.monitor.video.model.ActiveMsg() : new com.hzy.norrazo.monitor.voice.model.ActiveMsg()),
						ACTIVE_SECONDS, ACTIVE_SECONDS, TimeUnit.SECONDS);
			}
			call = msg;
			String step = video ? ((VideoMsg) msg).getUser().getVideoStatus().name() : ((VoiceMsg) msg).getUser().getVoiceStatus().name();
			int status;
			synchronized (store) {
				Store.Order o = store.orders.get(orderNo());
				if (o == null || (o.bookerUid != uid() && o.ownerUid != uid())) {
					status = NOT_PERMISSION;
				} else if (step.equals("FINISHED")) {
					stopBilling();
					status = SUCCESS;
				} else if (!OrderStatus.accept.getCode().equals(o.status)) {
					status = OrderStatus.paid.getCode().equals(o.status) || OrderStatus.nopay.getCode().equals(o.status)
							? SERVE_UNACCEPT : SERVE_FINISHED;
				} else if (step.equals("PRE_CONNECT")) {
					int minutes = store.payer(o).balance / Math.max(1, o.fee);
					status = minutes == 0 ? NOT_ENOUGH : minutes < 3 ? LESS_THAN_3_MINS : SUCCESS;
				} else {
					if (step.equals("CONNECTED")) {
						if (video) {
							((VideoMsg) msg).getUser().setMonitorId(monitorIds.incrementAndGet());
						} else {
							((VoiceMsg) msg).getUser().setMonitorId(monitorIds.incrementAndGet());
						}
					} else if (step.equals("TALKING") && billing == null) {
						billing = ctx.executor().scheduleAtFixedRate(() -> bill(ctx), 0, minuteMillis, TimeUnit.MILLISECONDS);
					}
					status = SUCCESS;
				}
			}
			System.out.println("[standin] monitor " + (video ? "video " : "voice ") + step + " uid " + uid() + " order " + orderNo()
					+ " -> " + status);
			reply(ctx, status);
		}

		/** charges one minute from the payer to the payee; warns when under 3 minutes are left, stops at none */
		void bill(ChannelHandlerContext ctx) {
			int status = SUCCESS;
			synchronized (store) {
				Store.Order o = store.orders.get(orderNo());
				if (o == null || !OrderStatus.accept.getCode().equals(o.status)) {
					stopBilling();
					return;
				}
				Store.User payer = store.payer(o);
				if (payer.balance >= o.fee) {
					payer.balance -= o.fee;
					store.payee(o).balance += o.fee;
				}
				int minutes = payer.balance / Math.max(1, o.fee);
				if (minutes == 0) {
					status = NOT_ENOUGH;
					stopBilling();
				} else if (minutes < 3 && !warned) {
					status = LESS_THAN_3_MINS;
					warned = true;
				}
			}
			if (status != SUCCESS) {
				System.out.println("[standin] monitor push " + status + " to uid " + uid() + " order " + orderNo());
				reply(ctx, status);
			}
		}

		void stopBilling() {
			if (billing != null) {
				billing.cancel(false);
				billing = null;
			}
		}

		void reply(ChannelHandlerContext ctx, int status) {
			if (video) {
				VideoMsg m = new VideoMsg(copy(((VideoMsg) call).getUser()));
				m.setStatus(status);
				m.setDesc(desc(status));
				ctx.writeAndFlush(m);
			} else {
				VoiceMsg m = new VoiceMsg(copy(((VoiceMsg) call).getUser()));
				m.setStatus(status);
				m.setDesc(desc(status));
				ctx.writeAndFlush(m);
			}
		}

		String desc(int status) {
			if (video) {
				for (com.hzy.norrazo.monitor.video.model.StateCode c : com.hzy.norrazo.monitor.video.model.StateCode.values()) {
					if (c.getCode() == status) {
						return c.getDesc();
					}
				}
			} else {
				for (com.hzy.norrazo.monitor.voice.model.StateCode c : com.hzy.norrazo.monitor.voice.model.StateCode.values()) {
					if (c.getCode() == status) {
						return c.getDesc();
					}
				}
			}
			return "";
		}

		VideoUser copy(VideoUser u) {
			VideoUser c = new VideoUser();
			c.setUid(u.getUid());
			c.setOrderNo(u.getOrderNo());
			c.setVideoStatus(u.getVideoStatus());
			c.setMonitorId(u.getMonitorId());
			return c;
		}

		VoiceUser copy(VoiceUser u) {
			VoiceUser c = new VoiceUser();
			c.setUid(u.getUid());
			c.setOrderNo(u.getOrderNo());
			c.setVoiceStatus(u.getVoiceStatus());
			c.setMonitorId(u.getMonitorId());
			return c;
		}

		int uid() {
			return video ? ((VideoMsg) call).getUser().getUid() : ((VoiceMsg) call).getUser().getUid();
		}

		String orderNo() {
			return video ? ((VideoMsg) call).getUser().getOrderNo() : ((VoiceMsg) call).getUser().getOrderNo();
		}

		@Override
		public void channelInactive(ChannelHandlerContext ctx) {
			stopBilling();
			if (heartbeat != null) {
				heartbeat.cancel(false);
			}
		}

		@Override
		public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
			System.out.println("[standin] monitor call connection closed: " + cause);
			ctx.close();
		}
	}
}
