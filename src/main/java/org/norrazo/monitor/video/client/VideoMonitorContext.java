/*
 * Holds the per-connection state shared by the client, the API wrapper and the handler: the open
 * channel and the VideoUser describing this call. init() fills both once after a successful
 * connect and throws if either is already set. destory() closes the channel and clears both, after
 * which isInit() is false and the API methods stop sending.
 */
package org.norrazo.monitor.video.client;

import com.hzy.norrazo.monitor.video.model.VideoUser;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.socket.SocketChannel;

/**
 * 关联client和channel
 */
public class VideoMonitorContext {
    /**
     * Volatile because the connection thread sets these while API callers read them from other
     * threads.
     */
    private volatile SocketChannel socketChannel;
    private volatile VideoUser videoUser;
    private VideoMonitorClient client;

    public VideoMonitorContext(VideoMonitorClient client){
        this.client = client;
    }

    public void destory(){
        if(socketChannel != null && socketChannel.isOpen()){
            socketChannel.close().addListener(ChannelFutureListener.CLOSE);
        }
        videoUser = null;
        socketChannel = null;
    }

    public VideoMonitorClient getClient() {
        return client;
    }

    public SocketChannel getSocketChannel() {
        return socketChannel;
    }

    public VideoUser getVideoUser() {
        return videoUser;
    }

    public void init(int uid,String orderNo,SocketChannel socketChannel)
            throws Exception{
        if(videoUser != null || this.socketChannel != null){
            throw new Exception("context is init！");
        }
        this.videoUser = new VideoUser();
        videoUser.setUid(uid);
        videoUser.setOrderNo(orderNo);
        this.socketChannel = socketChannel;
    }

    public boolean isInit(){
        return videoUser != null && socketChannel != null;
    }
}
