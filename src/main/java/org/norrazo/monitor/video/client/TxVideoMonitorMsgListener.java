/*
 * Callbacks through which the client reports connection events and the server's replies to each
 * requested status. VideoMonitorClient calls the connect, failure and disconnect methods from its
 * connection thread. VideoMonitorHandler calls the rest from the channel's event loop, choosing
 * the success or failure variant by the reply's status code and the status the server echoed back.
 */
package org.norrazo.monitor.video.client;

public interface TxVideoMonitorMsgListener {

    void connectSuccess(VideoMonitorClient client,String desc);
    void connectFailure(VideoMonitorClient client,String desc);
    void disconnected(VideoMonitorClient client,String desc);

    void askVideoPreConnectSuccess(VideoMonitorClient client,String desc);
    void askVideoPreConnectFailure(VideoMonitorClient client,String desc);

    void askVideoConnectedSuccess(VideoMonitorClient client,String desc);
    void askVideoConnectedFailure(VideoMonitorClient client,String desc);

    void askVideoTalkingSuccess(VideoMonitorClient client,String desc);
    void askVideoTalkingFailure(VideoMonitorClient client,String desc);

    void askVideoFinishSuccess(VideoMonitorClient client,String desc);
    void askVideoFinishFailure(VideoMonitorClient client,String desc);

    void balanceLessThan3MinsPreConnect(VideoMonitorClient client,String desc);
    void balanceNotEnoughPreConnect(VideoMonitorClient client,String desc);
    //上面两个在预连接时通知，下面两个在其他视频状态时通知
    void balanceLessThan3Mins(VideoMonitorClient client,String desc);
    void balanceNotEnough(VideoMonitorClient client,String desc);

    /**
     * Also fired for the server's finished and unaccepted status codes, not only for a missing
     * permission.
     */
    void notPermissionCall(VideoMonitorClient client,String desc);

}
