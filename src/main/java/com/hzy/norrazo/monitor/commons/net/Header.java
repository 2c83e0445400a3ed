/*
 * Holds the frame header that comes before each message on the wire: one encode byte followed by
 * two int lengths, nine bytes in all, which is Message.HEAD_LENGTH. MessageDecoder builds one from
 * the values it reads. MessageEncoder writes only its encode byte and computes both lengths again
 * from the message content.
 */
package com.hzy.norrazo.monitor.commons.net;

/**
 * 网络链接传输的头信息
 * 
 *
 */
public class Header {
	/**
	 * 加密类型 0 不加密
	 */
	private byte encode;
	
	/**
	 * 命令长度
	 */
	private int commandLength;
	
	/**
	 * 标识符+bBody(将对象转为byte后长度)
	 */
	private int bodyLength;
	
	public Header() {
		//nothing to do
	}
	
	/**
	 * The decoder passes the three values here in the order they appear in the frame, so the
	 * lengths count the command and body bytes that followed the header.
	 */
	public Header(byte encode , int commandLength , int bodyLength) {
		this.encode = encode;
		this.commandLength = commandLength;
		this.bodyLength = bodyLength;
	}
	
	public Header(String name){
		this.encode = 0;
	}

	public int getBodyLength() {
		return bodyLength;
	}

	public int getCommandLength() {
		return commandLength;
	}

	public byte getEncode() {
		return encode;
	}

	public void setBodyLength(int bodyLength) {
		this.bodyLength = bodyLength;
	}

	public void setCommandLength(int commandLength) {
		this.commandLength = commandLength;
	}

	public void setEncode(byte encode) {
		this.encode = encode;
	}

	@Override
	public String toString() {
		
		StringBuffer builder = new StringBuffer();
		builder.append("header").append(" [");
		builder.append("encode=").append(this.encode).append(",");
		builder.append("commandLength=").append(commandLength).append(",");
		builder.append("bodyLength=").append(bodyLength);
		builder.append("]");
		
		return builder.toString();
	}
	
	
}
