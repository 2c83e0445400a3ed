package org.norrazo.monitor.video.client;

/**
 * 代表视频状态的改变
 */
public interface VideoMonitorApi {
    //连接成功
    boolean videoConnected();
    //连接结束
    boolean videoFinished();
    //视频预连接
    boolean videoPreConnect();
    //开始视频通话
    boolean videoTalking();

}
