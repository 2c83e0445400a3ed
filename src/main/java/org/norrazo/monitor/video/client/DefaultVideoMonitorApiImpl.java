/*
 * Turns each call-state request into a message to the server. Every method checks the client's
 * connection and takes the VideoUser held in the client's context. It then stamps that user with
 * the requested VideoStatus and writes it to the context's channel. The four methods differ only
 * in the status they set. The reply arrives later through VideoMonitorHandler, which picks the
 * listener callback from the status the server echoes back.
 */
package org.norrazo.monitor.video.client;

import com.hzy.norrazo.monitor.video.model.VideoMsg;
import com.hzy.norrazo.monitor.video.model.VideoStatus;
import com.hzy.norrazo.monitor.video.model.VideoUser;

/**
 * 委托客户端对象去执行数据的发送
 */
class DefaultVideoMonitorApiImpl implements VideoMonitorApi{

    /**
     * Supplies both the connection flag and the context; the context only holds a user and a
     * channel once the client's connection thread has connected.
     */
    private VideoMonitorClient client;

    public DefaultVideoMonitorApiImpl(VideoMonitorClient client){
        this.client = client;
    }

    @Override
    public boolean videoConnected() {
        boolean isSend = false;
        if(client.isConnected()){
            System.out.println("ask server video connected");
            VideoUser videoUser  = client.getContext().getVideoUser();
            if(videoUser != null){
                // The status is written onto the shared context user itself, so it stays set after
                // the send and is what later messages start from.
                videoUser.setVideoStatus(VideoStatus.CONNECTED);
                VideoMsg msg = new VideoMsg(videoUser);
                client.getContext().getSocketChannel().writeAndFlush(msg);
                // True only means the message was handed to the channel; whether the server
                // accepted it is reported later through the listener. False when not connected or
                // when no user exists, for example after close() cleared the context.
                isSend = true;
            }
        }
        return isSend;
    }

    @Override
    public boolean videoFinished() {
        boolean isSend = false;
        if(client.isConnected()){
            System.out.println("ask server video finished");
            VideoUser videoUser  = client.getContext().getVideoUser();
            if(videoUser != null){
                videoUser.setVideoStatus(VideoStatus.FINISHED);
                VideoMsg msg = new VideoMsg(videoUser);
                client.getContext().getSocketChannel().writeAndFlush(msg);
                isSend = true;
            }
        }
        return isSend;
    }

    @Override
    public boolean videoPreConnect() {
        boolean isSend = false;
        if(client.isConnected()){
            System.out.println("ask server video prepaid connect");
            VideoUser videoUser  = client.getContext().getVideoUser();
            if(videoUser != null){
                videoUser.setVideoStatus(VideoStatus.PRE_CONNECT);
                VideoMsg msg = new VideoMsg(videoUser);
                client.getContext().getSocketChannel().writeAndFlush(msg);
                isSend = true;
            }
        }
        return isSend;
    }

    @Override
    public boolean videoTalking() {
        boolean isSend = false;
        if(client.isConnected()){
            System.out.println("ask server video talking");
            VideoUser videoUser  = client.getContext().getVideoUser();
            if(videoUser != null){
                videoUser.setVideoStatus(VideoStatus.TALKING);
                VideoMsg msg = new VideoMsg(videoUser);
                client.getContext().getSocketChannel().writeAndFlush(msg);
                isSend = true;
            }
        }
        return isSend;
    }
}
