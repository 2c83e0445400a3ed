/*
 * Hands out the default VideoMonitorApi, a thin wrapper that sends status messages through the
 * given client.
 */
package org.norrazo.monitor.video.client;

/**
 * 创建默认的客户端，用户发送监听的消息
 */
public class VideoMonitorApiFactory {

    public static VideoMonitorApi getDefault(VideoMonitorClient client){
        return new DefaultVideoMonitorApiImpl(client);
    }
}
