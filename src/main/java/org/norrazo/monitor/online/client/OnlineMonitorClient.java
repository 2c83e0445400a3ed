package org.norrazo.monitor.online.client;

import com.hzy.norrazo.monitor.commons.net.codec.MessageDecoder;
import com.hzy.norrazo.monitor.commons.net.codec.MessageEncoder;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * 功能：用户在线 检测的 客户端
 */
public class OnlineMonitorClient extends Thread {

	// 服务器地址
	private int port;
	private String host;

	private int uid;

	private volatile boolean isConnected;

	TxOnlineMonitorMsgListener listener;
	volatile OnlineMonitorContext context;

	public OnlineMonitorClient(int port, String host, int uid, TxOnlineMonitorMsgListener listener) {
		this.port = port;
		this.host = host;
		this.uid = uid;
		this.isConnected = false;
		this.listener = listener;
		this.context = new OnlineMonitorContext(this);
	}

	public void close() {
		if (context != null) {
			context.destory();
		}
		isConnected = false;
	}

	public void connect() {
		if (!isConnected) {
			this.start();
		}
	}

	public OnlineMonitorContext getContext() {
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
				@Override
				protected void initChannel(SocketChannel socketChannel) {
					socketChannel.pipeline().addLast(new MessageDecoder());
					socketChannel.pipeline().addLast(new MessageEncoder());
					socketChannel.pipeline().addLast(new OnlineMonitorHandler(context, listener));
				}
			});
			ChannelFuture future = bootstrap.connect(host, port).sync();
			if (future.isSuccess()) {
				context.init(uid, (SocketChannel) future.channel());
				this.isConnected = true;
				System.out.println("connect server  成功---------");
				listener.connectSuccess(this, "服务器连接成功");
			}
			//正常情况下，会阻塞在这里，直到上面发生异常或者正常close后了，才会继续执行后面的操作
			future.channel().closeFuture().sync();
			System.out.println("client disconnect -------");
			this.isConnected = false;
			listener.disconnected(this, "服务器连接断开");
		} catch (Exception ex) {
			System.out.println("connect server  失败---------");
			this.isConnected = false;
			listener.connectFailure(this, "服务器连接失败");
		} finally {
			group.shutdownGracefully();
		}
	}
}
