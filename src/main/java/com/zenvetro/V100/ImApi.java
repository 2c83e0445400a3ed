/*
 * Parses JSON response strings into typed results for contact, blacklist, chat permission and
 * emoji operations. All twelve methods share one path: they log the raw string with a label
 * through the inherited logDecodedParam, create an empty default result and, only when the string
 * is non-empty, let fastjson parse it through a fresh TypeReference subclass that carries the full
 * generic type. Any exception during parsing is printed and swallowed, and the default comes back
 * instead. Six methods target ResponseVO<HXContactsVO> and two target ChatPremissionBO, and
 * getLocalEmojiList returns a plain List rather than a ResponseVO.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.IM.ChatPremissionBO;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.bean.PhotoBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.shop.ShopPhotoVO;

import java.util.ArrayList;
import java.util.List;

public class ImApi extends ParseLogger {

    public ImApi(Context mContext) {
        super(mContext);
    }

    public ResponseVO<CBaseUserBean> getHxToken(String mStr) {
        logDecodedParam(mStr,"获取HX的token");
        // This object is returned unchanged for null or empty input, or when parseObject throws,
        // for example on truncated text like {"code":.
        ResponseVO<CBaseUserBean> mResponse = new ResponseVO<CBaseUserBean>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new HxTokenRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<HXContactsVO> getHxFriends(String mStr) {
        logDecodedParam(mStr,"获取HX的好友关系");
        ResponseVO<HXContactsVO> mResponse = new ResponseVO<HXContactsVO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                // Each call builds a new HxFriendsRef, which serves parseObject as the carrier of
                // the target type.
                mResponse = JSONObject.parseObject(mStr, new HxFriendsRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<HXContactsVO> searchHxAccount(String mStr) {
        logDecodedParam(mStr,"根据HX的帐号，找帐号昵称等信息");
        ResponseVO<HXContactsVO> mResponse = new ResponseVO<HXContactsVO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new HxSearchRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    /**
     * Same shape as getHxFriends; it uses a distinct HxAddFriendRef that resolves to the same
     * generic type.
     */
    public ResponseVO<HXContactsVO> addHxFriend(String mStr) {
        logDecodedParam(mStr,"增加HX的好友关系");
        ResponseVO<HXContactsVO> mResponse = new ResponseVO<HXContactsVO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new HxAddFriendRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<HXContactsVO> deleteHxContact(String mStr) {
        logDecodedParam(mStr,"删除HX的联系人");
        ResponseVO<HXContactsVO> mResponse = new ResponseVO<HXContactsVO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new HxDeleteContactRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    /**
     * addBlacklist and removeBlacklist parse identical ResponseVO<HXContactsVO> shapes; they
     * differ only in the Ref class and the log label.
     */
    public ResponseVO<HXContactsVO> addBlacklist(String mStr) {
        logDecodedParam(mStr,"移入黑名单");
        ResponseVO<HXContactsVO> mResponse = new ResponseVO<HXContactsVO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new BlacklistAddRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<HXContactsVO> removeBlacklist(String mStr) {
        logDecodedParam(mStr,"移出黑名单");
        ResponseVO<HXContactsVO> mResponse = new ResponseVO<HXContactsVO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new BlacklistRemoveRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    /**
     * ChatPermRef fixes the payload type as ChatPremissionBO; a blank string returns the empty
     * default without calling fastjson.
     */
    public ResponseVO<ChatPremissionBO> getChatPermission(String mStr) {
        logDecodedParam(mStr,"获取聊天权限");
        ResponseVO<ChatPremissionBO> mResponse = new ResponseVO<ChatPremissionBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new ChatPermRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    /**
     * Parses into the same ResponseVO<ChatPremissionBO> as getChatPermission; the method itself
     * only logs and parses and takes no other action.
     */
    public ResponseVO<ChatPremissionBO> getTrialChatPermission(String mStr) {
        logDecodedParam(mStr,"获取试聊相关权限，同时就是开通试聊");
        ResponseVO<ChatPremissionBO> mResponse = new ResponseVO<ChatPremissionBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new TrialChatPermRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    /**
     * The payload here is ShopPhotoVO, whereas addEmojiFavorite below returns a PhotoBO payload.
     */
    public ResponseVO<ShopPhotoVO> getEmojiFavorites(String mStr) {
        logDecodedParam(mStr,"表情收藏列表");
        ResponseVO<ShopPhotoVO> mResponse = new ResponseVO<ShopPhotoVO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new EmojiFavListRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<PhotoBO> addEmojiFavorite(String mStr) {
        logDecodedParam(mStr,"表情收藏添加");
        ResponseVO<PhotoBO> mResponse = new ResponseVO<PhotoBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new EmojiAddRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    /**
     * Unlike the other methods, this one expects a top-level JSON array; for example,
     * [{...},{...}] yields a two-element List<PhotoBean>.
     */
    public List<PhotoBean> getLocalEmojiList(String mStr) {
        logDecodedParam(mStr,"spf中读取表情列表");
        // The default is an empty, mutable ArrayList, so blank input or a parse failure still
        // gives a list that callers can iterate over or add to.
        List<PhotoBean> mResponse = new ArrayList<PhotoBean>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new EmojiListRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

}
