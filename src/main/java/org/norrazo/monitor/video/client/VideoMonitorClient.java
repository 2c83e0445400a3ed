/*
 * Runs one TCP connection to the monitoring server on its own thread. connect() starts the thread,
 * and run() builds a Netty pipeline of object decoder, object encoder and VideoMonitorHandler. It
 * then connects, initialises the shared VideoMonitorContext and blocks until the channel closes.
 * Connection outcomes are reported to the listener from this thread. The decoder only resolves
 * classes allowed by isMessageClass, which admits the model package and three JDK packages.
 */
package org.norrazo.monitor.video.client;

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

public class VideoMonitorClient extends Thread{
    private static final String MODEL_PACKAGE = "com.hzy.norrazo.monitor.video.model.";
    private static final String[] JDK_PACKAGES = {"java.lang", "java.util", "java.math"};

    private int port;
    private String host;

    private int uid;
    private String orderNo;

    /**
     * Written by the connection thread and read by API callers on other threads, hence volatile.
     */
    private volatile boolean isConnected;

    TxVideoMonitorMsgListener listener;
    volatile VideoMonitorContext context;


    public VideoMonitorClient(int port, String host,int uid,String orderNo,TxVideoMonitorMsgListener listener){

        this.port = port;
        this.host = host;
        this.uid = uid;
        this.orderNo = orderNo;
        this.isConnected = false;
        this.listener = listener;
        this.context = new VideoMonitorContext(this);
    }

    /**
     * Closing the channel completes the close future run() is waiting on, so the connection thread
     * then reports disconnected and finishes.
     */
    public void close(){
        if(context != null){
            context.destory();
        }
        isConnected = false;
    }

    /**
     * Returns at once; the connection result arrives later through the listener. A Thread can be
     * started only once, so connecting again needs a new client object.
     */
    public void connect(){
        if(!isConnected){
            this.start();
        }
    }

    public VideoMonitorContext getContext() {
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
                    // The decoder rejects frames over 1024*1024 bytes, and every class named in
                    // the stream passes through messageClassResolver before it is loaded.
                    socketChannel.pipeline().addLast(
                            new ObjectDecoder(1024 * 1024, messageClassResolver(this
                                    .getClass().getClassLoader())));
                    socketChannel.pipeline().addLast(new ObjectEncoder());
                    socketChannel.pipeline().addLast(new VideoMonitorHandler(context,listener));
                }
            });
            // sync() throws if the connection cannot be made, which sends control to the catch
            // block and connectFailure.
            ChannelFuture future = bootstrap.connect(host, port).sync();
            if(future.isSuccess()){
                // The context is initialised before isConnected becomes true, so an API call that
                // sees the flag also finds a user and a channel.
                context.init(uid,orderNo,(SocketChannel)future.channel());
                this.isConnected = true;
                System.out.println("connect server  成功---------");
                listener.connectSuccess(this,"服务器连接成功");
            }
            //正常情况下，会阻塞在这里，直到上面发生异常或者正常close后了，才会继续执行后面的操作
            future.channel().closeFuture().sync();
            System.out.println("client disconnect -------");
            listener.disconnected(this,"服务器连接断开");
        } catch (Exception ex) {
            System.out.println("connect server  失败---------");
            this.isConnected = false;
            listener.connectFailure(this,"服务器连接失败");
        } finally {
            // Runs on success and failure alike, releasing the event loop threads this run
            // created.
            group.shutdownGracefully();
        }
    }

    private static ClassResolver messageClassResolver(ClassLoader classLoader) {
        final ClassResolver delegate = ClassResolvers.weakCachingConcurrentResolver(classLoader);
        return new ClassResolver() {
            @Override
            public Class<?> resolve(String className) throws ClassNotFoundException {
                if (!isMessageClass(className)) {
                    throw new SecurityException("class not allowed: " + className);
                }
                return delegate.resolve(className);
            }
        };
    }

    /**
     * Array names are unwrapped first. '[[I' strips to 'I', a single-letter primitive code, and is
     * allowed, while '[Lcom.hzy.norrazo.monitor.video.model.VideoMsg;' strips to the class name
     * and is then checked like a plain name. Other names must sit in the model package or any of
     * its subpackages, or exactly in java.lang, java.util or java.math. So java.util.ArrayList
     * passes, but java.util.concurrent classes do not.
     */
    private static boolean isMessageClass(String className) {
        String name = className;
        if (name.startsWith("[")) {
            while (name.startsWith("[")) {
                name = name.substring(1);
            }
            if (name.length() == 1) {
                return true;
            }
            if (!name.startsWith("L") || !name.endsWith(";")) {
                return false;
            }
            name = name.substring(1, name.length() - 1);
        }
        if (name.startsWith(MODEL_PACKAGE)) {
            return true;
        }
        int lastDot = name.lastIndexOf('.');
        // A name with no dot belongs to the default package and is refused.
        if (lastDot < 0) {
            return false;
        }
        String pkg = name.substring(0, lastDot);
        for (String allowed : JDK_PACKAGES) {
            if (allowed.equals(pkg)) {
                return true;
            }
        }
        return false;
    }
}
