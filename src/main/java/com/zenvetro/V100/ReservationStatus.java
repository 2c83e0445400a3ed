/*
 * Tracks a reservation through the strings "sent", "accepted" and "stopped", read via getValue.
 */
package com.zenvetro.V100;

/**<br>约会状态枚举（服务预约）
 */
public enum ReservationStatus {

	sent("sent"),//已发起
    accepted("accepted"),//已接受
    stopped("stopped");//终止
	
	private String value;
	
	private ReservationStatus(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}
	
}
