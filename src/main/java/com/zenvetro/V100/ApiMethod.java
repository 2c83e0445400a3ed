/*
 * Maps each remote operation the client calls to its full endpoint URL, so request code picks a
 * constant and reads getUrl() instead of building URL strings itself. Every URL is joined exactly
 * once, when the enum class is first initialized: AppSession.getInstance().apiBaseUrl (or wxApiUrl
 * for the WeChat token exchange) plus a fixed path. Changing the base URL after that does not
 * change any constant, so AppSession must already hold its base URL before any code touches
 * ApiMethod. Paths carry a v130 or v210 segment or none at all, and that segment is part of each
 * fixed string, so every constant pins its own API version.
 */
package com.zenvetro.V100;

/**
 * Constants are grouped only for reading, and nothing here reads ordinal(). Two constants may
 * share one URL, as getAliPayInfo and getWXPayInfo do with pay/createOrder.json, so it is the
 * constant itself, not its URL, that tells callers which operation is meant.
 */
public enum ApiMethod {

    /** 获取系统字典表 */
    getSystemCodeMap(AppSession.getInstance().apiBaseUrl + "v130/constants/getAll.json"),

    /** 注册start */
    getRegisterStart(AppSession.getInstance().apiBaseUrl + "v130/user/regist/start.json"),
    /** 注册finish */
    getRegisterFinish(AppSession.getInstance().apiBaseUrl + "v130/user/regist/finish.json"),

    /** 获取验证码 */
    getVerification_code(AppSession.getInstance().apiBaseUrl + "v130/user/sendValidCode.json"),
    /** 重置密码验证第一步 */
    getVerification_code_isok_ResetPwdCheckCode(AppSession.getInstance().apiBaseUrl + "v130/user" +
            "/findPasw/check.json"),
    /** 重置密码验证第二步 */
    getResetPwd(AppSession.getInstance().apiBaseUrl + "v130/user/findPasw/set.json"),
    /** QQ、WX未绑定状态下绑定手机号 */
    getBindMobile(AppSession.getInstance().apiBaseUrl + "v130/user/bindMobile.json"),
    /** 登录 */
    getLogin(AppSession.getInstance().apiBaseUrl + "v130/user/mobile/login.json"),
    /** QQ快捷登录 */
    getRegisterAndLoginQQ(AppSession.getInstance().apiBaseUrl + "v130/user/qq/login.json"),
    /** WX快捷登录 */
    getRegisterAndLoginWX(AppSession.getInstance().apiBaseUrl + "v130/user/wx/login.json"),
    /** WX登陆后第二次请求access_token地址 */
    getFromWXServer_Login_WX_token(AppSession.getInstance().wxApiUrl + "sns/oauth2/access_token"),
    /** 获取我的发布服务列表 */
    getMyServerList(AppSession.getInstance().apiBaseUrl + "v130/serve/getMyServes.json"),
    /** 服务发布 */
    getServerPub(AppSession.getInstance().apiBaseUrl + "v130/serve/create.json"),
    /** 服务编辑 */
    getServerEdit(AppSession.getInstance().apiBaseUrl + "v130/serve/edit.json"),
    /** 修改密码 */
    getModPwd(AppSession.getInstance().apiBaseUrl + "v130/user/modifyPasw.json"),
    /** 首页 get server list */
    getHomeServerList(AppSession.getInstance().apiBaseUrl + "serve/searchIndexServes.json"),
    /** 服务商店 get server list */
    getShopServerList(AppSession.getInstance().apiBaseUrl + "v130/serve/getUserServes.json"),
    /** 个人信息栏获取 */
    getShopSinfo(AppSession.getInstance().apiBaseUrl + "v130/user/getUserDetailInfo.json"),
    /** 获取私人相册 */
    getShopPhotoList(AppSession.getInstance().apiBaseUrl + "v130/user/photo/getServerPics.json"),
    /** 服务商店详情页 get server detail */
    getServerDetail(AppSession.getInstance().apiBaseUrl + "v130/serve/getDetail.json"),
    /** 修改我的服务状态 */
    getModMyServerStatus(AppSession.getInstance().apiBaseUrl + "v130/serve/updateStatus.json"),
    /** 删除指定发布服务 */
    getDelMyselfServer(AppSession.getInstance().apiBaseUrl + "v130/serve/delete.json"),
    /** 删除指定私人照片 */
    getDelMyPhoto(AppSession.getInstance().apiBaseUrl + "v130/user/photo/deletePic.json"),
    /** 我的服务置顶 */
    getMyServerTopup(AppSession.getInstance().apiBaseUrl + "v130/serve/setTop.json"),
    /** 预约确认接口 */
    getOrderConfim(AppSession.getInstance().apiBaseUrl + "v130/serve/order/confirm.json"),
    /** 交易完成接口 */
    getOrderClose(AppSession.getInstance().apiBaseUrl + "v130/serve/order/finish.json"),

    /** 取消订单接口 */
    getOrderCancel(AppSession.getInstance().apiBaseUrl + "v130/serve/order/cancel.json"),

    /** 预约支付接口 */
    getOrderPay(AppSession.getInstance().apiBaseUrl + "v130/serve/order/pay.json"),


    /** 预约接受接口 */
    getOrderAccept(AppSession.getInstance().apiBaseUrl + "v130/serve/order/accept.json"),

    /** 预约拒绝接口 */
    getOrderRefuse(AppSession.getInstance().apiBaseUrl + "v130/serve/order/refuse.json"),
    /** 获取发出预约服务列表 */
    getMeYList(AppSession.getInstance().apiBaseUrl + "serve/order/getWYServes.json"),
    /** 获取收到预约服务列表 */
    getYmeList(AppSession.getInstance().apiBaseUrl + "serve/order/getYWServes.json"),
    /** 获取新建版本的预约订单列表 */
    getYYNewList(AppSession.getInstance().apiBaseUrl + "v130/serve/order/getMyOrders.json"),
    /** 新建版本的预约订单单个详细信息 */
    getYYOrderInfo(AppSession.getInstance().apiBaseUrl + "v130/serve/order/getDetail.json"),
    /** 服务评论提交 */
    saveScore(AppSession.getInstance().apiBaseUrl + "v130/user/score.json"),
    /** 分享内容获取 */
    getShareInfo(AppSession.getInstance().apiBaseUrl + "share/getContent.json"),
    /** 我的 个人信息获取 */
    getMyInfo(AppSession.getInstance().apiBaseUrl + "v130/user/getMyDetailInfo.json"),
    /** 我的 个人信息提交 */
    getModMyInfo(AppSession.getInstance().apiBaseUrl + "v130/user/setDetailInfo.json"),
    /** 我的 私人相册获取 */
    getMyPhotoList(AppSession.getInstance().apiBaseUrl + "v130/user/photo/getMyPics.json"),
    /** 我的 私人相册提交 */
    getMySavePic(AppSession.getInstance().apiBaseUrl + "v130/user/photo/savePic.json"),

    /** 上传文件api接口（图片或音频） */
    uploadPicture(AppSession.getInstance().apiBaseUrl + "upload/img.json"),
    /**
     * Companion to uploadPicture under the same upload comment. Images go to upload/img.json and
     * audio to upload/audio.json, both without a version segment, so a caller chooses the constant
     * by the media type of the file it sends.
     */
    uploadVoice(AppSession.getInstance().apiBaseUrl + "upload/audio.json"),

    /** get环信 token */
    getHXToken(AppSession.getInstance().apiBaseUrl + "v130/im/auth.json"),
    /** 获取环信相关用户列表 */
    getHXContacts(AppSession.getInstance().apiBaseUrl + "contact/getContacts.json"),
    /** 根据环信id获取个人信息 */
    getHXContactsInfo_Byhxid(AppSession.getInstance().apiBaseUrl + "contact/getContact.json"),
    /** 根据uid获取个人信息 */
    getHXContactsInfo_ByTxUid(AppSession.getInstance().apiBaseUrl + "contact/getContactByUid.json"),
    /** 独立增加通讯录好友的接口 */
    getHXContactsAdd(AppSession.getInstance().apiBaseUrl + "contact/save.json"),
    /** 独立删除通讯录好友的接口 */
    getHXContactsDel(AppSession.getInstance().apiBaseUrl + "contact/delete.json"),
    /** 独立移动黑名单接口 */
    getHXContacts_moveToBlacklist(AppSession.getInstance().apiBaseUrl + "contact/shield.json"),
    /** 独立移除黑名单接口 */
    getHXContacts_outToBlacklist(AppSession.getInstance().apiBaseUrl + "contact/cancelShield"
            + ".json"),

    /** 聊天权限检查 */
    getChatPremission(AppSession.getInstance().apiBaseUrl + "v210/chat/premission/check.json"),
    /** 聊天权限再次检查 */
    getChatPremissionAgain(AppSession.getInstance().apiBaseUrl + "v210/chat/premission/checkAgain"
            + ".json"),
    /** 去聊天 */
    getTryChat(AppSession.getInstance().apiBaseUrl + "v210/chat/premission/save.json"),
    /** 获取表情 */
    getFaceStore(AppSession.getInstance().apiBaseUrl + "v210/chat/store/pics.json"),
    /** 上传表情 */
    getFaceStoreSave(AppSession.getInstance().apiBaseUrl + "v210/chat/store/pic/save.json"),
    /** 删除表情 */
    getFaceStoreDel(AppSession.getInstance().apiBaseUrl + "v210/chat/store/pic/delete.json"),

    /** 预约服务 */
    getYyServe(AppSession.getInstance().apiBaseUrl + "v130/serve/order/create.json"),
    /** 版本更新接口 */
    getUpdateApp(AppSession.getInstance().apiBaseUrl + "client/version/upgrade.json"),

    /** 检查红包活动 */
    getRedpackCheck(AppSession.getInstance().apiBaseUrl + "sys/active/redpack/check.json"),
    /** 我的钱包 */
    getBalance(AppSession.getInstance().apiBaseUrl + "v130/user/wallet/getBalance.json"),
    /** 获取提现申请规则 */
    getMyKitRule(AppSession.getInstance().apiBaseUrl + "提现申请 规则   1.0.0版本走默认getBalance 接口"),
    /** 提现 */
    getMyKit(AppSession.getInstance().apiBaseUrl + "v130/user/wallet/drawCash.json"),

    /** 获得我关注的人的信息 */
    getMyCare(AppSession.getInstance().apiBaseUrl + "v210/care/users.json"),
    /** 我的 关注 发送点击 */
    getSendClickCare(AppSession.getInstance().apiBaseUrl + "v210/care/click.json"),
    /** 我的 关注 保存关注信息 */
    getSaveCare(AppSession.getInstance().apiBaseUrl + "v210/care/save.json"),

    /** 我的 关注 取消关注 */
    getCancelCare(AppSession.getInstance().apiBaseUrl + "v210/care/cancel.json"),
    /** 我的 投诉 */
    getMyTS(AppSession.getInstance().apiBaseUrl + "v130/serve/order/complain.json"),
    /** 我的 问题反馈 */
    getMyTipLine(AppSession.getInstance().apiBaseUrl + "v130/user/accuse.json"),
    /** 获取充值默认金额列表 */
    getPayMoneyLines(AppSession.getInstance().apiBaseUrl + "constants/getPayInitialMoneys.json"),
    /** 获取充值方式列表 */
    getPayMoneyWay(AppSession.getInstance().apiBaseUrl + "充值方式   1.0.0版本走默认txt文件"),
    /** 支付宝充值信息获取 */
    getAliPayInfo(AppSession.getInstance().apiBaseUrl + "pay/createOrder.json"),
    /** 微信充值信息获取 */
    getWXPayInfo(AppSession.getInstance().apiBaseUrl + "pay/createOrder.json"),

    /**
     * Points at report/regist/click.json, the first of the report and share endpoints grouped
     * below whose paths name clicks and successes rather than data reads.
     */
    sendRegisterClick(AppSession.getInstance().apiBaseUrl + "report/regist/click.json"),

    /**
     * The six share constants form click and success pairs over three path segments: serve for a
     * service, active for an activity H5 page and client for the app. Pick the pair that matches
     * the segment of the thing being shared.
     */
    sendShareClickService(AppSession.getInstance().apiBaseUrl + "share/serve/click.json"),
    /**
     * Success half of the serve pair. It shares the share/serve/ prefix with getServiceShare,
     * which reads the content being shared.
     */
    sendShareSuccessService(AppSession.getInstance().apiBaseUrl + "share/serve/success.json"),
    /**
     * Click half of the activity H5 pair; getShareInfoActiveH5 reads its content from the same
     * share/active/ prefix.
     */
    sendShareClickActiveH5(AppSession.getInstance().apiBaseUrl + "share/active/click.json"),
    /**
     * Success half of the activity H5 pair under share/active/.
     */
    sendShareSuccessActiveH5(AppSession.getInstance().apiBaseUrl + "share/active/success.json"),
    /**
     * Click half of the app pair, under share/client/ rather than share/serve/ or share/active/.
     */
    sendShareClickNorrazoApp(AppSession.getInstance().apiBaseUrl + "share/client/click.json"),
    /**
     * Success half of the app pair; like the rest of this group, its path has no version segment.
     */
    sendShareSuccessNorrazoApp(AppSession.getInstance().apiBaseUrl + "share/client/success.json"),

    /**
     * Banner click report. The banners themselves come from getHOmeAd on a v130 path, while this
     * report path has no version segment.
     */
    sendAdBannerClick(AppSession.getInstance().apiBaseUrl + "report/ad/banner/click.json"),
    /**
     * Click report for an admin notification, under the same report/ prefix as sendRegisterClick
     * and sendAdBannerClick.
     */
    sendAdminNotifyClick(AppSession.getInstance().apiBaseUrl + "report/admin/notify/click.json"),

    /** 频道 首页入口频道 */
    getHomePindaos(AppSession.getInstance().apiBaseUrl + "v130/serve/topic/getHomeTopics.json"),
    /** 频道 首页搜索热门频道 */
    getSearchPindaos(AppSession.getInstance().apiBaseUrl + "v210/search/fast.json"),
    /** 频道 按分类获取频道 */
    getSearchPindaosType(AppSession.getInstance().apiBaseUrl + "v130/serve/topic/getByCategory" +
            ".json"),
    /** 频道 评论 */
    getMessages(AppSession.getInstance().apiBaseUrl + "v130/serve/message/getByServeId.json"),
    /** 获取首页的广告条 */
    getHOmeAd(AppSession.getInstance().apiBaseUrl + "v130/ad/getAdBanners.json"),

    /** 频道更多 独立的URL */
    getPindaoNewMore(AppSession.getInstance().apiBaseUrl + "v130/serve/topic/getNewestTopics.json"),




    /** 我的频道 */
    getPindaoMyMore(AppSession.getInstance().apiBaseUrl + "v130/serve/topic/getMyTopics.json"),
    /** 频道 搜索 频道 */
    getPindaoSearchComingTopic(AppSession.getInstance().apiBaseUrl + "v210/search/topics.json"),
    /** 频道 搜索 用户 */
    getPindaoSearchComingUser(AppSession.getInstance().apiBaseUrl + "v210/search/users.json"),
    /** 频道 详情 */
    getPindaoInfo(AppSession.getInstance().apiBaseUrl + "v130/serve/topic/getDetail.json"),
    /** 频道 服务列表 */
    getServiceLists(AppSession.getInstance().apiBaseUrl + "v130/serve/getByTopic.json"),
    /** 频道 获取赞 */
    getServicePraise(AppSession.getInstance().apiBaseUrl + "v130/serve/praise.json"),
    /** 服务 分享内容获取 */
    getServiceShare(AppSession.getInstance().apiBaseUrl + "share/serve/getContent.json"),
    /** 活动H5 分享内容获取 */
    getShareInfoActiveH5(AppSession.getInstance().apiBaseUrl + "share/active/getContent.json"),
    /** 频道 创建 */
    getPindaoCreate(AppSession.getInstance().apiBaseUrl + "v130/serve/topic/create.json"),

    /** 服务 发表留言 */
    getServerMsg(AppSession.getInstance().apiBaseUrl + "v130/serve/message/create.json"),
    /** 服务 回复留言 */
    getServerMsgHuifu(AppSession.getInstance().apiBaseUrl + "v130/serve/message/reply.json"),
    /** 服务 点赞用户 */
    getZanUser(AppSession.getInstance().apiBaseUrl + "v130/serve/getPraiseUsers.json"),
    /** 服务 访问用户 */
    getVisibleUser(AppSession.getInstance().apiBaseUrl + "v130/serve/getVisitUsers.json"),
    /** 频道 更新关注状态 */
    getPindaoFocus(AppSession.getInstance().apiBaseUrl + "v130/serve/topic/updateCareStatus.json"),

    /** 环信 获取设定 */
    getPersonSetting(AppSession.getInstance().apiBaseUrl + "v210/chat/getConstants.json"),
    /** 环信 获取我的设定 */
    getMyPersonSetting(AppSession.getInstance().apiBaseUrl + "v210/chat/getMySetting.json"),
    /** 环信 获取其他用户的设定 */
    getTargetPersonSetting(AppSession.getInstance().apiBaseUrl + "v210/chat/getUserSetting.json"),
    /** 环信 保存我的设定 */
    saveMyPersonSetting(AppSession.getInstance().apiBaseUrl + "v210/chat/set.json"),
    /** 环信 保存聊天音乐开关 */
    saveSwitch(AppSession.getInstance().apiBaseUrl + "v210/chat/music/switch.json"),
    /** 环信 保存聊天图片 */
    saveMyPersonPic(AppSession.getInstance().apiBaseUrl + "v210/chat/customer/pic/save.json"),


    /** 1v1聊天 */
    getOneOrder(AppSession.getInstance().apiBaseUrl + "v130/serve/order/quick/create.json"),

    /** 取消1v1聊天 */
    getOneOrderCancle(AppSession.getInstance().apiBaseUrl + "v130/serve/order/quick/cancel.json"),

    /** 1v1检查 */
    getOneOrderFree(AppSession.getInstance().apiBaseUrl + "v130/serve/order/quick/check.json"),


    /** 签到日历接口 */
    getSignCheck(AppSession.getInstance().apiBaseUrl + "v210/user/sign/check.json"),
    /** 每日签到接口*/
    getSignIn(AppSession.getInstance().apiBaseUrl + "v210/user/sign/signIn.json"),
    //获取签到任务接口
    getSignTask(AppSession.getInstance().apiBaseUrl + "v210/user/sign/getTasks.json"),
    //获取任务奖励接口
    getSignTaskReward(AppSession.getInstance().apiBaseUrl + "v210/user/sign/getTaskReward.json"),



    /**
     * Closes the constant list. Its URL is the bare string "1" and is not joined to apiBaseUrl, so
     * getUrl() on it does not return a full endpoint.
     */
    get_1("1");

    /**
     * Full URL fixed at class initialization; only the constructor assigns it.
     */
    private String url;


    /**
     * Runs once per constant during enum initialization. The argument was already built from
     * AppSession's base URL at that moment, so the stored string is a snapshot of it.
     */
    ApiMethod(String url) {
        this.url = url;
    }

    /**
     * Returns that snapshot unchanged, with base URL and path already joined; no query string is
     * added here.
     */
    public String getUrl() {
        return url;
    }
}
