/*
 * Handles messages from the monitor server in the Netty pipeline. ONLINE and OFFLINE replies are
 * parsed as a JsonResponse of OnlineUser and turned into success or failure calls on the listener.
 * IDLE_CALL is answered at once with an IDLE_ANSWER that echoes the server's idleTimes, and other
 * commands are ignored. As a SimpleChannelInboundHandler it releases each message after
 * channelRead0 returns, and any exception closes the channel.
 */
package org.norrazo.monitor.online.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.hzy.norrazo.monitor.commons.net.Command;
import com.hzy.norrazo.monitor.commons.net.Header;
import com.hzy.norrazo.monitor.commons.net.Message;
import com.hzy.norrazo.monitor.commons.net.codec.Encoding;
import com.hzy.norrazo.monitor.commons.net.protocol.JsonRequest;
import com.hzy.norrazo.monitor.commons.net.protocol.JsonResponse;
import com.hzy.norrazo.monitor.online.constants.StateCode;
import com.hzy.norrazo.monitor.online.model.OnlineUser;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端的消息处理类 <br/>
 * <b>必须是SimpleChannelInboundHandler，释放message对象引用</b>
 * 
 *
 */
public class OnlineMonitorHandler extends SimpleChannelInboundHandler<Message> {

	/**
	 * 上下文
	 */
	private OnlineMonitorContext context;

	/**
	 * 接收服务器端响应回调<br/>
	 * 
	 */
	private TxOnlineMonitorMsgListener receiveCallback;

	public OnlineMonitorHandler(OnlineMonitorContext context, TxOnlineMonitorMsgListener receiveCallback) {
		super();
		this.context = context;
		this.receiveCallback = receiveCallback;
	}

	private void offlineHandler(SocketChannel ch, JsonResponse<OnlineUser> jResp) {
		// Success needs exactly the success status code. Any other status reports the SERVER_ERROR
		// description, whatever the actual status was.
		if (StateCode.SUCCESS.getCode() == jResp.getStatus()) {
			this.receiveCallback.askOfflineSuccess(this.context.getClient(), StateCode.SUCCESS.getDesc());
		} else {
			this.receiveCallback.askOfflineFailure(this.context.getClient(), StateCode.SERVER_ERROR.getDesc());
		}
	}

	private void onlineHandler(SocketChannel ch, JsonResponse<OnlineUser> jResp) {
		if (StateCode.SUCCESS.getCode() == jResp.getStatus()) {
			this.receiveCallback.askOnlineSuccess(this.context.getClient(), StateCode.SUCCESS.getDesc());
		} else {
			this.receiveCallback.askOnlineFailure(this.context.getClient(), StateCode.SERVER_ERROR.getDesc());
		}
	}

	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Message msg) {
		switch (msg.getCommand()) {
		case ONLINE:
			// 服务器已收到客户端的上线请求
			TypeReference<JsonResponse<OnlineUser>> refOnline = new TypeReference<JsonResponse<OnlineUser>>() {
			};
			JsonResponse<OnlineUser> jResp_1 = JSON.parseObject(msg.getJsonData(), refOnline);
			this.onlineHandler((SocketChannel) ctx.channel(), jResp_1);
			break;
		case OFFLINE:
			// 服务器已收到客户端的下线请求
			TypeReference<JsonResponse<OnlineUser>> refOnline_2 = new TypeReference<JsonResponse<OnlineUser>>() {
			};
			JsonResponse<OnlineUser> jResp_2 = JSON.parseObject(msg.getJsonData(), refOnline_2);
			this.offlineHandler((SocketChannel) ctx.channel(), jResp_2);
			break;
		case IDLE_CALL:
			// 服务端空闲检查，应答
			TypeReference<JsonResponse<Map<String, Object>>> jResp_3Ref = new TypeReference<JsonResponse<Map<String, Object>>>() {
			};

			JsonResponse<Map<String, Object>> jResp_3 = JSON.parseObject(msg.getJsonData(), jResp_3Ref);
			JsonRequest jReq = new JsonRequest();
			Map<String, Object> param = new HashMap<String, Object>();
			// A response without data throws here. Netty routes the exception to exceptionCaught,
			// which closes the channel.
			param.put("idleTimes", jResp_3.getData().get("idleTimes")); // 客户端缓存次数
			jReq.setParams(param);
			String json = JSON.toJSONString(jReq);

			Message msg_1 = new Message();
			msg_1.setCommand(Command.IDLE_ANSWER);
			msg_1.setJsonData(json);
			Header header = new Header(Encoding.UTF8.getCode(), msg_1.getCommand().getCode().getBytes().length,
					json.getBytes().length);
			msg_1.setHeader(header);

			// The answer goes back on the same channel through ctx. The header lengths are
			// computed the same way as in DefaultOnlineMonitorApiImpl.
			ctx.writeAndFlush(msg_1);

			break;
		default:
			break;
		}
	}

	/**
	 * 异常处理
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		System.out.println("====voice client 出现异常：" + cause.getMessage());
		// Closing the channel ends the connection, and no listener callback is made here.
		ctx.close();
	}
}
