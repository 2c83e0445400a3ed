/*
 * Last stage of the client pipeline, turning deserialized server messages into listener callbacks.
 * A voice reply is routed first by its status code and then by the voice status it carries. A
 * heartbeat ActiveMsg is written straight back to the server. An exception closes the channel,
 * which ends VoiceMonitorClient.run and fires disconnected.
 */
package org.norrazo.monitor.voice.client;

import com.hzy.norrazo.monitor.voice.model.ActiveMsg;
import com.hzy.norrazo.monitor.voice.model.StateCode;
import com.hzy.norrazo.monitor.voice.model.VoiceMsg;
import com.hzy.norrazo.monitor.voice.model.msg.BaseMsg;
import com.hzy.norrazo.monitor.voice.model.msg.MsgType;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;

public class VoiceMonitorHandler extends SimpleChannelInboundHandler<BaseMsg> {
	private VoiceMonitorContext context;
	private TxVoiceMonitorMsgListener receiveCallback;

	public VoiceMonitorHandler(VoiceMonitorContext context,
			TxVoiceMonitorMsgListener receiveCallback) {
		this.context = context;
		this.receiveCallback = receiveCallback;
	}

	private void voiceMsgHandler(SocketChannel channel, VoiceMsg msg) {

		// When the reply's user is not equal to the local user, the handler only logs it: no
		// callback fires and the connection stays open.
		if (msg != null && !msg.getUser().equals(context.getVoiceUser())) {
			// 服务器回复的用户与本地用户不一致
			System.out.println("用户不匹配，需要断开客户端--");
		} else if (msg.getStatus() == StateCode.SUCCESS.getCode()) {
			// The voice status in the reply shows which request it answers. For example, a SUCCESS
			// reply carrying CONNECTED calls askVoiceConnectedSuccess.
			switch (msg.getUser().getVoiceStatus()) {
			case PRE_CONNECT:
				System.out.println("ask prepaid connect success");
				this.receiveCallback.askVoicePreConnectSuccess(
						context.getClient(), msg.getDesc());
				break;
			case CONNECTED:
				System.out.println("ask connected success，得到monitorId："
						+ msg.getUser().getMonitorId());
				// Stores the server-assigned monitorId on the context's user, the same object that
				// later requests are built from.
				context.getVoiceUser().setMonitorId(msg.getUser().getMonitorId());
				this.receiveCallback.askVoiceConnectedSuccess(
						context.getClient(), msg.getDesc());

				break;
			case TALKING:
				System.out.println("ask talking success");
				this.receiveCallback.askVoiceTalkingSuccess(
						context.getClient(), msg.getDesc());
				break;
			case FINISHED:
				this.receiveCallback.askVoiceFinishSuccess(context.getClient(),
						msg.getDesc());
				break;
			// Voice statuses without a case get no callback.
			default:
				break;
			}

		} else if (msg.getStatus() == StateCode.SERVER_ERROR.getCode()) {
			// 服务端错误
			switch (msg.getUser().getVoiceStatus()) {
			case PRE_CONNECT:
				System.out.println("ask prepaid connect failure");
				this.receiveCallback.askVoicePreConnectFailure(
						context.getClient(), msg.getDesc());
				break;
			case CONNECTED:
				System.out.println("ask connected failure，未得到monitorId");
				this.receiveCallback.askVoiceConnectedFailure(
						context.getClient(), msg.getDesc());

				break;
			case TALKING:
				System.out.println("ask talking failure");
				this.receiveCallback.askVoiceTalkingFailure(
						context.getClient(), msg.getDesc());
				break;
			case FINISHED:
				System.out.println("ask finish failure");
				this.receiveCallback.askVoiceFinishFailure(context.getClient(),
						msg.getDesc());
				break;
			default:
				break;
			}

		} else if (msg.getStatus() == StateCode.BALANCE_LESS_THAN_3_MINS
				.getCode()) {
			// 服务端通知用户余额不足3分钟
			switch (msg.getUser().getVoiceStatus()) {
			// Only a PRE_CONNECT reply gets the pre-connect variant. Any other voice status goes
			// to balanceLessThan3Mins.
			case PRE_CONNECT:
				System.out.println("ask prepaid connect：服务器通知用户余额不足3分钟");
				this.receiveCallback.balanceLessThan3MinsPreConnect(
						context.getClient(), msg.getDesc());
				break;
			default:
				System.out.println("active：服务器通知用户余额不足3分钟");
				this.receiveCallback.balanceLessThan3Mins(context.getClient(),
						msg.getDesc());
				break;
			}

		} else if (msg.getStatus() == StateCode.BALANCE_NOT_ENOUGH.getCode()) {
			// 服务端通知用户余额不足
			switch (msg.getUser().getVoiceStatus()) {
			// Same split as the branch above: PRE_CONNECT goes to balanceNotEnoughPreConnect, and
			// any other status goes to balanceNotEnough.
			case PRE_CONNECT:
				System.out.println("ask prepaid connect：服务器通知用户余额不足");
				this.receiveCallback.balanceNotEnoughPreConnect(
						context.getClient(), msg.getDesc());
				break;
			default:
				this.receiveCallback.balanceNotEnough(context.getClient(),
						msg.getDesc());
				break;
			}

		} else if (msg.getStatus() == StateCode.NOT_PERMISSION.getCode()
				|| msg.getStatus() == StateCode.SERVE_FINISHED.getCode()
				|| msg.getStatus() == StateCode.SERVE_UNACCEPT.getCode()) {
			// 服务端通知用户没有权限呼叫，或者服务已完成，无法接单
			this.receiveCallback.notPermissionCall(context.getClient(),
					msg.getDesc());

		}

	}

	@Override
	protected void channelRead0(ChannelHandlerContext context, BaseMsg msg) {

		System.out.println("收到服务器返回的处理结果，status：" + msg.getStatus()
				+ "，desc：" + msg.getDesc());
		// Only the VOICE and ACTIVE types are handled, and any other type is only logged. The cast
		// assumes that a message of type VOICE is always a VoiceMsg.
		if (MsgType.VOICE == msg.getMsgType()) {
			VoiceMsg voiceMsg = (VoiceMsg) msg;
			voiceMsgHandler((SocketChannel) context.channel(), voiceMsg);
		} else if (MsgType.ACTIVE == msg.getMsgType()) {
			// Here context is Netty's ChannelHandlerContext parameter, which shadows the
			// VoiceMonitorContext field. Writing the same ActiveMsg back answers the server's
			// heartbeat probe.
			ActiveMsg activeMsg = (ActiveMsg) msg;
			System.out.println("服务端发送检测心跳包，回写数据，表明我没有失联");
			// 发送心跳包回执
			context.writeAndFlush(activeMsg);

		}

	}

	@Override
	public void exceptionCaught(ChannelHandlerContext context, Throwable e) {
		System.out.println("====voice client 出现异常：" + e.getMessage());
		// Closing the channel completes the closeFuture that VoiceMonitorClient.run waits on, so
		// the client reports disconnected and shuts down its event loop group.
		context.close();
	}

}
