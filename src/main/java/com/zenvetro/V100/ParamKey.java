/*
 * Maps each request parameter to the exact key string the server expects, so request builders put
 * getValue() into their parameter map instead of typing literals. The constant name is not always
 * the wire key: new_passwd sends newPasswd, order_no sends orderNo and KitAccount sends account.
 * Code that builds requests must therefore use getValue(), never name().
 */
package com.zenvetro.V100;

/**
 * Wire keys need not be unique: name and KitName both send "name". Putting both into one Hashtable
 * writes a single slot, and the later put replaces the earlier value.
 */
public enum ParamKey {

    /**
     * Key and wire value are the same here, as they are for most constants; the first mismatch in
     * the list is new_passwd.
     */
    flag("flag"),

    /** 通用key */
    mobile("mobile"),
    /** 密码 */
    passwd("passwd"),
    /** 新密码 */
    new_passwd("newPasswd"),
    /** 确认密码 */
    confirm_passwd("confirmPasswd"),
    /** 验证码type */
    valid_code_type("validCodeType"),
    /** 验证码 */
    valid_code("validCode"),
    /** QQ、WX未绑定参数 */
    token("token"),

    /** QQ openid */
    openid("openid"),
    /** QQ token */
    access_token("accessToken"),
    /** 授权超时时间点 */
    expires_in("expiresIn"),
    /** pf */
    pf("pf"),
    /** pfkey */
    pf_key("pfKey"),
    /** pay_token */
    pay_token("payToken"),

    /** WX refresh_token */
    refresh_token("refreshToken"),
    /** scope */
    scope("scope"),

    /** QQ、WX未绑定参数 */
    icon("icon"),
    /** QQ、WX未绑定参数 */
    nickname("nickname"),
    /** QQ、WX未绑定参数 */
    sex("sex"),

    /** 年龄 */
    age("age"),
    /** 身高 */
    height("height"),
    /** 签名个性 */
    emotion("emotion"),
    /** 省 */
    province("province"),
    /** 城市 */
    city("city"),

    /** 列表参数 offset */
    offset("offset"),
    /** 列表参数 latestTime */
    latest_time("latestTime"),
    /** 联系人参数 contact_uid */
    contact_uid("contact_uid"),
    /** 联系人参数 contact_im_username */
    contact_im_username("contact_im_username"),
    /** 充值参数 */
    select_money("select_money"),
    /** 充值参数 */
    pay_type("pay_type"),
    /** 投诉监督用参数 */
    reason_code("reasonCode"),
    /** 投诉监督参数 */
    descript("descript"),

    /** 提现key */
    KitAccount("account"),
    /** 提现key */
    KitName("name"),
    /** 提现key */
    KitAmount("amount"),
    /** 提现key */
    KitType("type"),

    /** 通用key name */
    name("name"),
    /** 通用key targetUid */
    targetUid("targetUid"),
    /** 通用key topicName */
    topicName("topicName"),
    /** 通用key categoryCode */
    categoryCode("categoryCode"),
    /** 通用key topicId */
    topicId("topicId"),
    /** 通用key careStatus */
    careStatus("careStatus"),
    /** 通用key payerCode */
    payerCode("payerCode"),
    /** 通用key serveId */
    serveId("serveId"),
    /** 通用key serverUid */
    serverUid("serverUid"),
    /** 通用key activeId */
    activeId("activeId"),
    /** 通用key title */
    title("title"),
    /** 通用key content */
    content("content"),
    /** 通用key intro */
    intro("intro"),
    /** 通用key time */
    time("time"),
    /** 通用key serve_time */
    serve_time("serve_time"),
    /** 通用key serve_time_unit */
    serve_time_unit("serve_time_unit"),
    /** 通用key serve_pic_url */
    serve_pic_url("serve_pic_url"),
    /** 通用key sound_intro_url */
    sound_intro_url("sound_intro_url"),
    /** 通用key serve_content */
    serve_content("serve_content"),
    /** 通用key content_id */
    content_id("content_id"),
    /** 通用key fee */
    fee("fee"),
    /** 通用key payer */
    payer("payer"),
    /** 通用key transType */
    trans_type("transType"),
    /** 通用key picId */
    picId("picId"),
    /** 通用key picUrl */
    picUrl("picUrl"),
    /** 通用key thumbUrl */
    thumbUrl("thumbUrl"),
    /** 通用key orderNo */
    order_no("orderNo"),
    /** 通用key status */
    status("status"),
    /** 通用key score */
    score("score"),
    /** 通用key postion */
    postion("postion"),
    /** 通用key soundIntroUrl */
    soundIntroUrl("soundIntroUrl"),
    /** 通用key soundContentUrl */
    soundContentUrl("soundContentUrl"),
    /** 通用key messageUId */
    messageUId("messageUId"),
    /** 通用key messageIcon */
    messageIcon("messageIcon"),
    /** 通用key messageTime */
    messageTime("messageTime"),
    /** 通用key receiveUid */
    receiveUid("receiveUid"),
    /** 通用key voiceGreetingUrl */
    voiceGreetingUrl("voiceGreetingUrl"),
    /** 通用key bgPicCode */
    bgPicCode("bgPicCode"),
    /** 通用key bgMusicCode */
    bgMusicCode("bgMusicCode"),
    /** 分享token */
    shareToken("shareToken"),
    /** 分享type */
    shareType("shareType"),


    /** 举报 通用key reportContent */
    reportContent("reportContent"),

    /** 通用key 下限 */
    minXb("minXb"),
    /** 通用key上限 */
    maxXb("maxXb"),

    /** 通用key reserveType */
    reserveType("reserveType"),
    /** 通用key reserveId */
    reserveId("reserveId"),

    /** 通用key taskId */
    taskId("taskId"),



    /**
     * Closes the constant list; its value is the bare string "1" rather than a parameter key.
     */
    get_1("1");

    /**
     * Key string sent on the wire; only the constructor assigns it.
     */
    private String value;

    /**
     * Runs once per constant at enum initialization and stores the literal from its declaration.
     */
    ParamKey(String value) {
        this.value = value;
    }

    /**
     * Returns the wire key, for example "payToken" for pay_token or "contact_im_username" for
     * contact_im_username.
     */
    public String getValue() {
        return value;
    }
}
