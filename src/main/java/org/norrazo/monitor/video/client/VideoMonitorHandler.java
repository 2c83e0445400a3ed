/*
 * Receives decoded server messages on the channel's event loop and turns them into listener
 * callbacks. Video replies go to videoMsgHandler, which first compares the reply's user with the
 * context's user. It then chooses a callback by the status code and, within that, by the video
 * status the server echoed back. Heartbeat messages are written straight back to the server, and
 * any pipeline exception closes the channel, which ends the client's wait in run().
 */
package org.norrazo.monitor.video.client;

import com.hzy.norrazo.monitor.video.model.ActiveMsg;
import com.hzy.norrazo.monitor.video.model.StateCode;
import com.hzy.norrazo.monitor.video.model.VideoMsg;
import com.hzy.norrazo.monitor.video.model.msg.BaseMsg;
import com.hzy.norrazo.monitor.video.model.msg.MsgType;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;

/**
 * 客户端接收服务器消息的处理
 */
public class VideoMonitorHandler extends SimpleChannelInboundHandler<BaseMsg>{

    private VideoMonitorContext context;
    private TxVideoMonitorMsgListener receiveCallback;
    /**
     * The context is the same object the client and API wrapper share, so changes made here, such
     * as the monitorId, show up in later API sends.
     */
    public VideoMonitorHandler(VideoMonitorContext context,
                               TxVideoMonitorMsgListener receiveCallback){
        this.context = context;
        this.receiveCallback = receiveCallback;
    }

    private void videoMsgHandler(SocketChannel socketChannel,VideoMsg msg){

        if(msg != null && !msg.getUser().equals(context.getVideoUser())){
            //用户不匹配，需要断开客户端
            System.out.println("用户不匹配，需要断开客户端--");
        }else if(msg.getStatus() == StateCode.SUCCESS.getCode()){
            // Success replies map one to one onto the four request statuses; an echoed status
            // outside these four fires no callback.
            switch (msg.getUser().getVideoStatus()){
                case PRE_CONNECT:
                    System.out.println("ask prepaid connect success");
                    receiveCallback.askVideoPreConnectSuccess(context.getClient(),msg.getDesc());
                    break;
                case CONNECTED:
                    System.out.println("ask connected success"+"，得到monitorId："+msg.getUser().getMonitorId());
                    // Only the CONNECTED reply carries a monitorId. It is copied onto the
                    // context's user so that messages built later from that user include it.
                    context.getVideoUser().setMonitorId(msg.getUser().getMonitorId());
                    receiveCallback.askVideoConnectedSuccess(context.getClient(),msg.getDesc());
                    break;
                case TALKING:
                    System.out.println("ask talking success");
                    receiveCallback.askVideoTalkingSuccess(context.getClient(),msg.getDesc());
                    break;
                case FINISHED:
                    receiveCallback.askVideoFinishSuccess(context.getClient(),msg.getDesc());
                    break;
            }

        }else if(msg.getStatus() == StateCode.SERVER_ERROR.getCode()){
            // A SERVER_ERROR reply fires the failure callback matching the echoed status.
            switch (msg.getUser().getVideoStatus()){
                case PRE_CONNECT:
                    System.out.println("ask prepaid connect failure");
                    receiveCallback.askVideoPreConnectFailure(context.getClient(),msg.getDesc());
                    break;
                case CONNECTED:
                    System.out.println("ask connected failure"+"，未得到monitorId");
                    receiveCallback.askVideoConnectedFailure(context.getClient(),msg.getDesc());
                    break;
                case TALKING:
                    System.out.println("ask talking failure");
                    receiveCallback.askVideoTalkingFailure(context.getClient(),msg.getDesc());
                    break;
                case FINISHED:
                    System.out.println("ask finish failure");
                    receiveCallback.askVideoFinishFailure(context.getClient(),msg.getDesc());
                    break;
            }
        }else if(msg.getStatus() == StateCode.BALANCE_LESS_THAN_3_MINS.getCode()){
            // Balance warnings split into the pre-connect variant and a default covering every
            // other echoed status, matching the listener's two pairs of balance methods.
            switch (msg.getUser().getVideoStatus()){
                case PRE_CONNECT:
                    System.out.println("ask prepaid connect："+"服务器通知用户余额不足3分钟");
                    receiveCallback.balanceLessThan3MinsPreConnect(context.getClient(),msg.getDesc());
                    break;
                default:
                    System.out.println("active："+"服务器通知用户余额不足3分钟");
                    receiveCallback.balanceLessThan3Mins(context.getClient(),msg.getDesc());
            }

        }else if(msg.getStatus() == StateCode.BALANCE_NOT_ENOUGH.getCode()){
            switch (msg.getUser().getVideoStatus()){
                case PRE_CONNECT:
                    System.out.println("ask prepaid connect："+"服务器通知用户余额不足");
                    receiveCallback.balanceNotEnoughPreConnect(context.getClient(),msg.getDesc());
                    break;
                default:
                    receiveCallback.balanceNotEnough(context.getClient(),msg.getDesc());
            }

        }else if(msg.getStatus() == StateCode.NOT_PERMISSION.getCode()
                || msg.getStatus() == StateCode.SERVE_FINISHED.getCode()
                || msg.getStatus() == StateCode.SERVE_UNACCEPT.getCode()){
            // Three distinct refusal codes collapse into one callback, so the desc text is the
            // only thing that tells them apart.
            receiveCallback.notPermissionCall(context.getClient(),msg.getDesc());
        }

    }

    @Override
    protected void channelRead0(ChannelHandlerContext context, BaseMsg msg) {

        System.out.println("收到服务器返回的处理结果，status："+msg.getStatus()+"，desc："+msg.getDesc());
        // The message type decides the cast: VIDEO messages are treated as VideoMsg and ACTIVE
        // messages as ActiveMsg, and any other type is only logged.
        if(MsgType.VIDEO == msg.getMsgType()){
            VideoMsg videoMsg = (VideoMsg)msg;
            videoMsgHandler((SocketChannel)context.channel(),videoMsg);
        }else if(MsgType.ACTIVE == msg.getMsgType()){
            ActiveMsg activeMsg = (ActiveMsg)msg;
            System.out.println("服务端发送检测心跳包，回写数据，表明我没有失联");
            // Echoing the same heartbeat object lets the server see the client is alive. Writing
            // through this handler's context sends it back through the ObjectEncoder added earlier
            // in the pipeline.
            context.writeAndFlush(activeMsg);
        }

    }

    @Override
    public void exceptionCaught(ChannelHandlerContext context, Throwable cause)  {
        System.out.println("====video client 出现异常："+cause.getMessage());
        // Closing the channel completes the close future that VideoMonitorClient.run() waits on,
        // so the listener then receives disconnected.
        context.close();
    }
}
