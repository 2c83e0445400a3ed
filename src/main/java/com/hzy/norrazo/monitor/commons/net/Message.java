/*
 * Carries one frame between the codecs: its header, the command resolved from the command bytes,
 * and the body kept as JSON text.
 */
package com.hzy.norrazo.monitor.commons.net;

/**
 * 实际需要传输的数据
 * 
 *
 */
public class Message {
	/**
	 * 头信息长度
	 */
	public static final int HEAD_LENGTH = 9;
	
	/**
	 * 头信息
	 */
	private Header header;
	
	/**
	 * 命令
	 */
	private Command command;
	
	/**
	 * 需要传输的数据
	 */
	private String jsonData;
	
	public Message() {
		
	}
	
	public Message(Header header){
		this.header = header;
	}
	
	public Message(Header header , String jsonData){
		this.header = header ;
		this.jsonData = jsonData;
	}

	public Command getCommand() {
		return command;
	}

	public Header getHeader() {
		return header;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setCommand(Command command) {
		this.command = command;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	
}
