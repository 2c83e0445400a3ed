/*
 * Decodes length-prefixed frames from a Netty byte stream into Message objects: a one-byte encode
 * flag, an int command length, an int body length, then the command bytes and the body bytes.
 * decode marks the reader index before the header, so a partial frame rewinds and waits for more
 * bytes, while an out-of-range length closes the channel. The helpers turn each byte slice into a
 * String and rethrow failures unchecked.
 */
package com.hzy.norrazo.monitor.commons.net.codec;

import com.hzy.norrazo.monitor.commons.net.Command;
import com.hzy.norrazo.monitor.commons.net.Header;
import com.hzy.norrazo.monitor.commons.net.Message;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

import lombok.Lombok;

/**
 * 
 * 传输消息decoder
 * 
 *
 */
public class MessageDecoder extends ByteToMessageDecoder {
	
	/** 命令或消息体的最大长度（1 MiB，同通话监控的对象解码器）；超过则断开连接 */
	static final int MAX_LENGTH = 1024 * 1024;
	
	
	/**
	 * 将二进制字节转换成命令
	 * 
	 * @param commandBytes
	 * @return
	 * @throws Exception
	 */
	protected String convertToCommand(byte[] commandBytes) {
		try {
			if((commandBytes == null) || (commandBytes.length <= 0)){
				throw new Exception("command is empty");
			}
			
			// Uses the platform default charset.
			String commandString = new String(commandBytes);
			System.out.println("commandString：" + commandString);
			
			return commandString;
		} catch (Throwable e) {
			// sneakyThrow rethrows the checked Exception without declaring it, so an empty slice
			// escapes decode to the Netty pipeline.
			throw Lombok.sneakyThrow(e);
		}
	}

	/**
	 * 将二进制字节转换成java对象
	 * 
	 * @param bodyBytes
	 * @return
	 * @throws Exception
	 */
	protected String convertToObject(byte[] bodyBytes) {
		try {
			if((bodyBytes == null) || (bodyBytes.length <= 0)){
				throw new Exception("body is empty");
			}
			
			String bodyJsonString = new String(bodyBytes);
			System.out.println("bodyJsonString：" + bodyJsonString);
			
			return bodyJsonString;
		} catch (Throwable e) {
			throw Lombok.sneakyThrow(e);
		}

	}
	
	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf buffer, List<Object> out)  {

			if (buffer.readableBytes() < Message.HEAD_LENGTH) {
				// 不够消息头的大小
				return;
			}
			
			//记录
			buffer.markReaderIndex();
			
			//decode
			byte encode = buffer.readByte();
			// The header fields take 9 bytes (1 + 4 + 4), with ints read big-endian as ByteBuf
			// does by default.
			int commandLength = buffer.readInt();
			int bodyLength = buffer.readInt();
			
			
			// Valid lengths are 1 to 1048576; 0, a negative value or 1048577 closes the channel
			// without consuming the frame.
			if (commandLength <= 0 || commandLength > MAX_LENGTH) {
				//断开连接
				ctx.close();
				return;
			}
			//可读数据
			if (buffer.readableBytes() < commandLength) {
				//回复
				buffer.resetReaderIndex();
				// Rewinds to before the encode byte so the next call re-reads the whole header.
				return;
			}
			byte[] commandBytes = new byte[commandLength];
			buffer.readBytes(commandBytes);
			String command = convertToCommand(commandBytes);
			
			if (bodyLength <= 0 || bodyLength > MAX_LENGTH) {
				//断开连接
				ctx.close();
				return;
			}
			//可读数据
			if (buffer.readableBytes() < bodyLength) {
				//回复
				buffer.resetReaderIndex();
				// This also rewinds past the command already read, so the command is decoded again
				// on the next attempt.
				return;
			}
					
			byte[] bodyByte = new byte[bodyLength];
			buffer.readBytes(bodyByte);
			String body = convertToObject(bodyByte);
			System.out.println("body class：" + body.getClass());
			System.out.println("body：" + body);
			Header header = new Header(encode, commandLength, bodyLength);
			Message message = new Message();
			message.setHeader(header);
			message.setCommand(Command.getByCode(command));
			message.setJsonData(body);
			// Emits one message per call; ByteToMessageDecoder calls decode again while bytes
			// remain.
			out.add(message);
			return;
	}
}
