/*
 * Assigns int request codes grouped by hundreds per screen: 1xx profile fields, 2xx service
 * publishing, 3xx home filter, 4xx pictures, 6xx chat screens, and 700 and 800 for services, plus
 * get_1 at 1. A new code should not reuse an existing number.
 */
package com.zenvetro.V100;

public enum RequestCode {
	  MyselfInfo_pcity(100),
	  MyselfInfo_nickname(101),
	  MyselfInfo_height(102),
      ServerPublish2(200),
      ServerPublish2_tran(201),
      ServerPublish2_timeunit(202),
      HomeSX_pcity(300),
      Pic_Server_Bigpic(400),
      Pic_Photo_Bigpic(401),
      Pic_Info_Logo(402),
      ChatAdminActivity(600),
      ChatActivity(601),
      NotifChatActivity(602),
      ServiceActivity(700),
      ServiceDetailActivity(800),
	  get_1(1);
	
	private int code;
	
	private RequestCode(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return this.code;
	}
	
}
