/*
 * Maps the text codes carried in a message's command field to enum constants. getByCode scans
 * every value in declaration order and returns null when no code matches, including for a null
 * argument, because equals(null) is always false.
 */
package com.hzy.norrazo.monitor.commons.net;

/**
 * 网络连接命令定义
 * 
 *
 */
public enum Command {
	ONLINE("online" , "用户上线"),
	OFFLINE("offline" , "用户下线"),
	IDLE_CALL("idleCall" , "空闲呼叫"),
	IDLE_ANSWER("idleAnswer" , "空闲应答");
	
	private Command(String code , String name){
		this.code = code;
		this.name = name;
	}
	
	private String code;
	private String name;
	
	/**
     * 根据code获取枚举
     * @param code 编码
     * @return 枚举
     */
    public static Command getByCode(String code) {
        for (Command item : Command.values()) {
            if (item.getCode().equals(code)) {
                return item;
            }
        }
        return null;
    }

	public String getCode() {
		return code;
	}


	public String getName() {
		return name;
	}
	
	
}
