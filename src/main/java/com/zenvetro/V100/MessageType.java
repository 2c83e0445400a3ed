/*
 * Encodes message kinds as ints, 0 for MMS and 1 for Voice, read through getValue.
 */
package com.zenvetro.V100;

/**<br>
 * 消息类型
 */
public enum MessageType {

   MMS(0),
   Voice(1);
	
	
	private int value;

	private MessageType(int value){
		this.value = value;
	}

	public int getValue(){
		return this.value;
	}

	
	
	
	
}
