/*
 * Wraps a single PindaoHomeBO as topic, null until setTopic is called.
 */
package com.zenvetro.hm.model.Pindao;

public class PindaoTopicVO {
	
	private PindaoHomeBO topic;

	public PindaoHomeBO getTopic() {
		return topic;
	}

	public void setTopic(PindaoHomeBO topic) {
		this.topic = topic;
	}
	
}
