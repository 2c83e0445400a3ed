/*
 * Writes a Message as the frame that MessageDecoder reads: the header's encode byte, the command
 * length, the body length, then the command code bytes and the JSON body bytes in the platform
 * default charset. Both lengths are measured from the content and never taken from the header.
 */
package com.hzy.norrazo.monitor.commons.net.codec;

import com.hzy.norrazo.monitor.commons.net.Message;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 
 * 传输消息编码器
 * 
 *
 */
public class MessageEncoder extends MessageToByteEncoder<Message> {

	/**
	 * java对象转换为byte[]Byte字节数组
	 * 
	 * @param data 域对象
	 * @return Byte字节数组
	 */
	protected byte[] convertToBytes(Message data) {
		if ((data == null) || (data.getJsonData() == null)) {
			return null;
		}
		
		byte[] dest = data.getJsonData().getBytes();
		return dest;
	}
	
	@Override
	protected void encode(ChannelHandlerContext ctx, Message msg, ByteBuf out) {
		
		// A message with no header writes nothing to out.
		if( (msg == null) || (msg.getHeader() == null)){
			return;
		}
		
		//set header
		out.writeByte(msg.getHeader().getEncode());
		
		//command length
		int commandLength = 0;
		// A command must be set before encoding, because its code is read here without a null
		// check.
		byte[] commandByte = msg.getCommand().getCode().getBytes();
		if((commandByte != null) && (commandByte.length > 0)){
			commandLength = commandByte.length;
		}
		out.writeInt(commandLength);
		
		//body length
		int bodyLength = 0;
		byte[] bodyByte = convertToBytes(msg);
		if((bodyByte != null) && (bodyByte.length > 0)){
			bodyLength = bodyByte.length;
		}
		// A null body is written as length zero, and MessageDecoder closes the channel when it
		// reads a zero body length.
		out.writeInt(bodyLength);
		
		if(commandLength > 0){
			out.writeBytes(commandByte);
		}
		
		if(bodyLength > 0){
			//set body
			out.writeBytes(bodyByte);
		}
	}

}
