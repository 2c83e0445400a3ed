/*
 * Runs a Netty TCP client on its own thread that exchanges Java-serialized objects with a
 * voice-call monitoring server. connect starts the thread; run builds the pipeline, blocks until
 * connected and then until the channel closes, reporting success, disconnection or failure to the
 * listener. The context and listener are shared with VoiceMonitorHandler, and isConnected is
 * volatile because this thread writes it while callers read it.
 */
package org.norrazo.monitor.voice.client;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.serialization.ClassResolver;
import io.netty.handler.codec.serialization.ClassResolvers;
import io.netty.handler.codec.serialization.ObjectDecoder;
import io.netty.handler.codec.serialization.ObjectEncoder;

/**
 * 功能：语音通话 检测的 客户端
 */
public class VoiceMonitorClient extends Thread {

	// 可反序列化的类：语音模型包，及 java.lang 包本身（枚举的父类）
	private static final String MODEL_PACKAGE = "com.hzy.norrazo.monitor.voice.model.";

	// 服务器地址
	private int port;
	private String host;

	//业务相关
	private int uid;
	private String orderNo;

	private volatile boolean isConnected;

	TxVoiceMonitorMsgListener listener;
	volatile VoiceMonitorContext context;

	public VoiceMonitorClient(int port, String host, int uid, String orderNo,
			TxVoiceMonitorMsgListener listener) {
		this.port = port;
		this.host = host;
		this.uid = uid;
		this.orderNo = orderNo;
		this.isConnected = false;
		this.listener = listener;
		this.context = new VoiceMonitorContext(this);

	}

	public void close() {
		if (context != null) {
			context.destory();
		}
		this.isConnected = false;

	}

	/**
	 * 连接服务器
	 */
	public void connect() {
		// A Thread can be started only once, so calling connect again on the same instance after a
		// failure or close throws IllegalThreadStateException.
		if (!isConnected) {
			start();
		}
	}

	public VoiceMonitorContext getContext() {
		return context;
	}

	public boolean isConnected() {
		return isConnected;
	}

	@Override
	public void run() {
		EventLoopGroup group = new NioEventLoopGroup();
		try {
			Bootstrap bootstrap = new Bootstrap();
			bootstrap.channel(NioSocketChannel.class);
			bootstrap.option(ChannelOption.SO_KEEPALIVE, false);
			bootstrap.group(group);
			bootstrap.remoteAddress(host, port);
			bootstrap.handler(new ChannelInitializer<SocketChannel>() {
				protected void initChannel(SocketChannel channel) {
					// Decoded objects larger than 1024 * 1024 bytes are rejected, and class names
					// go through the package whitelist below.
					channel.pipeline().addLast(
							new ObjectDecoder(1024 * 1024, messageClassResolver(this
									.getClass().getClassLoader())));
					channel.pipeline().addLast(new ObjectEncoder());

					channel.pipeline().addLast(
							new VoiceMonitorHandler(context, listener));

				}
			});
			// sync blocks until the connect attempt ends and throws on failure, which lands in the
			// catch and reports connectFailure.
			ChannelFuture future = bootstrap.connect(host, port).sync();
			if (future.isSuccess()) {
				// The context is initialised before isConnected is set and the listener is
				// notified, so connectSuccess sees a ready context.
				context.init(uid, orderNo, (SocketChannel) future.channel());
				isConnected = true;
				System.out.println("connect server  成功---------");
				listener.connectSuccess(this, "服务器连接成功");
			}
			// Blocks this thread until the channel closes; only then is disconnected reported and
			// the event loop shut down.
			future.channel().closeFuture().sync();
			System.out.println("client disconnect -------");
			listener.disconnected(this, "服务器连接断开");


		} catch (Exception e) {
			System.out.println("connect server  失败---------");
			isConnected = false;
			listener.connectFailure(this, "服务器连接失败");
		} finally {
			group.shutdownGracefully();

		}

	}

	private static ClassResolver messageClassResolver(ClassLoader classLoader) {
		final ClassResolver delegate = ClassResolvers.weakCachingConcurrentResolver(classLoader);
		return new ClassResolver() {
			@Override
			public Class<?> resolve(String className) throws ClassNotFoundException {
				// SecurityException, not ClassNotFoundException: on the latter the decoder falls
				// back to loading the class itself.
				String pkg = className.substring(0, Math.max(className.lastIndexOf('.'), 0));
				if (!className.startsWith(MODEL_PACKAGE) && !"java.lang".equals(pkg)) {
					throw new SecurityException("class not allowed: " + className);
				}
				return delegate.resolve(className);
			}
		};
	}

}
