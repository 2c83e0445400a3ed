/*
 * Turns JSON response strings from the channel endpoints into typed ResponseVO objects. Each
 * public method first logs its input with a label through the inherited logDecodedParam. If
 * StringUtils.isNotEmpty rejects the input, it returns a fresh empty ResponseVO; otherwise
 * fastjson parses the string against a TypeReference subclass that fixes the generic data type.
 * Three of the methods parse into PindaoSearchVO pages and then pass them to a
 * PindaoSearchConverter built from the stored Context, which reshapes them into
 * SearchPindaoUserViewO pages. Exceptions thrown while parsing or converting are printed and not
 * rethrown, so the empty object is returned instead.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.Pindao.HomeAdBannerVO;
import com.zenvetro.hm.model.Pindao.PindaoHomeVO;
import com.zenvetro.hm.model.Pindao.PindaoSearchVO;
import com.zenvetro.hm.model.Pindao.PindaoTopicVO;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserViewO;
import com.zenvetro.hm.model.ResponseVO;

/**
 * 频道
 *
 */
public class ChannelApi extends ParseLogger {

    /**
     * Used only to build a new PindaoSearchConverter on each converting call; it is the same
     * Context reference handed to the parent constructor.
     */
    private Context context;

    public ChannelApi(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 首页频道 列表
     */
    public ResponseVO<PindaoHomeVO> fetchHomeChannels(String ey) {
        logDecodedParam(ey, "首页频道 - 列表");
        ResponseVO<PindaoHomeVO> page = new ResponseVO<PindaoHomeVO>();
        // Logging above runs before this check, so rejected input is still logged.
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // Subclassing TypeReference keeps ResponseVO<PindaoHomeVO> at runtime, so fastjson
            // fills data with PindaoHomeVO rather than a generic JSON map.
            page = JSONObject.parseObject(ey, new HomeChannelsType());
        } catch (Exception e) {
            // On malformed JSON the exception is only printed, and page keeps the empty object
            // created above.
            e.printStackTrace();
        }

        return page;
    }



    /**
     * 更多频道 列表
     */
    public ResponseVO<SearchPindaoUserViewO> fetchMoreChannels(String ey) {
        logDecodedParam(ey, "更多频道 - 列表");
        ResponseVO<SearchPindaoUserViewO> page = new ResponseVO<SearchPindaoUserViewO>();
        ResponseVO<PindaoSearchVO> resultPage = new ResponseVO<PindaoSearchVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // This raw PindaoSearchVO page is never returned; callers only see the converted form.
            resultPage = JSONObject.parseObject(ey, new MoreChannelsType());

            // 把原始的数据解析
            PindaoSearchConverter converter = new PindaoSearchConverter(context);
            // If the converter throws, page stays the empty object even though resultPage parsed,
            // so a conversion failure looks to callers like an empty response.
            page = converter.convertPindaoSearchPaged(resultPage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }



    /**
     * 查找频道 搜索列表
     */
    public ResponseVO<PindaoSearchVO> searchChannels(String ey) {
        logDecodedParam(ey, "查找频道 - 列表");
        ResponseVO<PindaoSearchVO> page = new ResponseVO<PindaoSearchVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // Same data type as the raw page in fetchMoreChannels, but here it is returned as
            // parsed, without conversion.
            page = JSONObject.parseObject(ey, new SearchChannelsType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }


    /**
     * 根据频道查找  列表
     */
    public ResponseVO<SearchPindaoUserViewO> searchChannelsByName(String ey) {
        logDecodedParam(ey, "根据频道查找 - 列表");
        ResponseVO<SearchPindaoUserViewO> page = new ResponseVO<SearchPindaoUserViewO>();
        ResponseVO<PindaoSearchVO> resultPage = new ResponseVO<PindaoSearchVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // Same flow as fetchMoreChannels: parse into a PindaoSearchVO page, then convert it
            // with the paged converter method.
            resultPage = JSONObject.parseObject(ey, new SearchByChannelType());

            // 把原始的数据解析
            PindaoSearchConverter converter = new PindaoSearchConverter(context);
            page = converter.convertPindaoSearchPaged(resultPage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * 搜索频道、联系人  列表
     */
    public ResponseVO<SearchPindaoUserViewO> searchChannelsAndContacts(String ey) {
        logDecodedParam(ey, "搜索频道、联系人 - 列表");
        ResponseVO<SearchPindaoUserViewO> page = new ResponseVO<>();
        ResponseVO<PindaoSearchVO> resultPage = new ResponseVO<PindaoSearchVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            resultPage = JSONObject.parseObject(ey, new SearchChannelsContactsType());

            // 把原始的数据解析
            PindaoSearchConverter converter = new PindaoSearchConverter(context);
            // Unlike fetchMoreChannels and searchChannelsByName, this calls convertPindaoSearch,
            // not convertPindaoSearchPaged.
            page = converter.convertPindaoSearch(resultPage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }


    /**
     * 频道 - 信息
     */
    public ResponseVO<PindaoTopicVO> getChannelInfo(String ey) {
        logDecodedParam(ey, "频道信息 ");
        ResponseVO<PindaoTopicVO> page = new ResponseVO<PindaoTopicVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // getChannelInfo and getChannelDetail both parse into ResponseVO<PindaoTopicVO> and
            // log under the same label. They differ only in the token class, ChannelInfoType
            // versus ChannelDetailType.
            page = JSONObject.parseObject(ey, new ChannelInfoType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }


    /**
     * 频道 - 信息
     */
    public ResponseVO<PindaoTopicVO> getChannelDetail(String ey) {
        logDecodedParam(ey, "频道信息 ");
        ResponseVO<PindaoTopicVO> page = new ResponseVO<PindaoTopicVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            page = JSONObject.parseObject(ey, new ChannelDetailType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * 首页广告
     */
    public ResponseVO<HomeAdBannerVO> fetchHomeAds(String ey) {
        logDecodedParam(ey, "首页广告");
        ResponseVO<HomeAdBannerVO> page = new ResponseVO<HomeAdBannerVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // HomeAdsType fixes HomeAdBannerVO as the data type of the parsed response.
            page = JSONObject.parseObject(ey, new HomeAdsType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

}
