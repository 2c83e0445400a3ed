package com.hzy.norrazo.monitor.commons.net.codec;

/**
 * 消息体编码，写在消息头的encode字节里
 */
public enum Encoding {
	/**
	 * 0 是消息头的默认值：不加密的utf-8文本
	 */
	UTF8((byte) 0, "utf-8");

	private byte code;
	private String name;

	private Encoding(byte code, String name) {
		this.code = code;
		this.name = name;
	}

	public byte getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
