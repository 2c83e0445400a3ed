/*
 * Tells the server that the context's user is going online or offline. It serialises a JsonRequest
 * with fastjson, wraps it in a Message whose Header carries the encoding code and byte lengths,
 * and writes it to the context's socket channel. Both methods return false without sending when
 * the client is not connected or the context has no online user.
 */
package org.norrazo.monitor.online.client;

import com.alibaba.fastjson.JSON;
import com.hzy.norrazo.monitor.commons.net.Command;
import com.hzy.norrazo.monitor.commons.net.Header;
import com.hzy.norrazo.monitor.commons.net.Message;
import com.hzy.norrazo.monitor.commons.net.codec.Encoding;
import com.hzy.norrazo.monitor.commons.net.protocol.JsonRequest;
import com.hzy.norrazo.monitor.online.constants.OnlineStatus;
import com.hzy.norrazo.monitor.online.model.OnlineUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认的客户端接口实现 <br/>
 *
 */
class DefaultOnlineMonitorApiImpl implements OnlineMonitorApi {

	/**
	 * 客户端对象
	 */
	private OnlineMonitorClient client;

	public DefaultOnlineMonitorApiImpl(OnlineMonitorClient client) {
		super();
		this.client = client;
	}

	@Override
	public boolean offonline() {
		boolean result = false;
		if (this.client.isConnected()) {
			System.out.println("ask server user online");
			OnlineUser ou = this.client.getContext().getOnlineUser();
			if (ou != null) {
				// The local status is set before anything is sent, so it changes even if the write
				// later fails. The server's answer arrives separately through
				// OnlineMonitorHandler.
				ou.setOnlineStatus(OnlineStatus.OFFLINE);

				JsonRequest jReq = new JsonRequest();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uid", ou.getUid());
				map.put("onlineState", OnlineStatus.OFFLINE.getCode());
				map.put("test", "我的的啊大");
				jReq.setParams(map);

				String json = JSON.toJSONString(jReq);
				System.out.println(json);
				int length = json.getBytes().length;

				Message msg = new Message();
				msg.setCommand(Command.OFFLINE);
				msg.setJsonData(json);
				// Header takes the encoding code, the byte length of the command code string and
				// the byte length of the JSON body.
				Header header = new Header(Encoding.UTF8.getCode(), msg.getCommand().getCode().getBytes().length,
						length);
				header.setEncode(Encoding.UTF8.getCode());
				msg.setHeader(header);

				// Netty's writeAndFlush is asynchronous, so the true returned below means only
				// that the write was issued, not that the server received it.
				this.client.getContext().getSocketChannel().writeAndFlush(msg);

				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean online() {
		boolean result = false;
		if (this.client.isConnected()) {
			System.out.println("ask server user online");
			OnlineUser ou = this.client.getContext().getOnlineUser();
			if (ou != null) {
				ou.setOnlineStatus(OnlineStatus.ONLINE);

				JsonRequest jReq = new JsonRequest();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uid", ou.getUid());
				map.put("onlineState", OnlineStatus.ONLINE.getCode());
				jReq.setParams(map);

				String json = JSON.toJSONString(jReq);
				System.out.println(json);
				int length = json.getBytes().length;

				Message msg = new Message();
				msg.setCommand(Command.ONLINE);
				msg.setJsonData(json);
				Header header = new Header(Encoding.UTF8.getCode(), msg.getCommand().getCode().getBytes().length,
						length);

				header.setEncode(Encoding.UTF8.getCode());
				msg.setHeader(header);

				this.client.getContext().getSocketChannel().writeAndFlush(msg);

				result = true;
			}
		}
		return result;
	}
}
