/*
 * Turns a search response holding a users group and a topics group into a response whose data is
 * one page list of row objects. convertPindaoSearch merges both groups into one list, with user
 * rows first. It marks the first row of each group with that group's name and the last row with
 * the line flag, and turns off the more tag when a group has fewer than five rows.
 * convertPindaoSearchPaged builds the page from a single group, preferring users over topics, and
 * copies that group's page and create values. Both print any exception and return the response as
 * far as it was built.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.Pindao.PindaoHomeBO;
import com.zenvetro.hm.model.Pindao.PindaoSearchVO;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserVBO;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserViewO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;

import java.util.ArrayList;
import java.util.List;

public class PindaoSearchConverter extends TransformHolder {


    public PindaoSearchConverter(Context context) {
        super(context);
    }

    /**
     * A null input gives a new response with no status, message or data. Non-null input with null
     * data copies only status, msg and compress. Rows are built for a group only when its list is
     * non-null and non-empty.
     */
    public ResponseVO<SearchPindaoUserViewO> convertPindaoSearch(ResponseVO<PindaoSearchVO> pindaoSearchVO) {
        ResponseVO<SearchPindaoUserViewO> searchPindaoUserViewOResponseVO = new ResponseVO<>();
        SearchPindaoUserViewO pindaoUserViewO = new SearchPindaoUserViewO();
        ModelPageList<SearchPindaoUserVBO> pindaoUsers = new ModelPageList<>();
        List<SearchPindaoUserVBO> searchPindaoUserVBOs = new ArrayList<>();
        try {
            if (pindaoSearchVO != null) {


                searchPindaoUserViewOResponseVO.setStatus(pindaoSearchVO.getStatus());
                searchPindaoUserViewOResponseVO.setMsg(pindaoSearchVO.getMsg());
                searchPindaoUserViewOResponseVO.setCompress(pindaoSearchVO.getCompress());
                if (pindaoSearchVO.getData() != null) {
                    if (pindaoSearchVO.getData().getUsers() != null) {
                        List<CBaseUserBean> cBaseUserBeans = pindaoSearchVO.getData().getUsers().getList();

                        if (cBaseUserBeans != null && !cBaseUserBeans.isEmpty()) {
                            int userPos = 0;
                            // maxUserPos is the last index in the users list. For example, 3 users
                            // give 2, which is below 4, so every user row hides the more tag. 5
                            // users give 4, which leaves showTagMore as the row object sets it.
                            int maxUserPos = cBaseUserBeans.size() - 1;
                            for (CBaseUserBean userBean : cBaseUserBeans) {
                                SearchPindaoUserVBO vo = new SearchPindaoUserVBO();
                                vo.setTagMore(ContactType.user.getCode());

                                //不足五个，不显示“更多”
                                if (maxUserPos < 4) {
                                    vo.setShowTagMore(false);
                                }

                                // The group name goes on the first row only. Later rows of the
                                // same group leave tagName unset.
                                if (userPos == 0) {
                                    vo.setTagName(pindaoSearchVO.getData().getUsers().getName());
                                }
                                // The last row of the group gets the line flag. With a single
                                // user, index 0 is both first and last, so that one row gets the
                                // name and the line together.
                                if (userPos == maxUserPos) {
                                    vo.setLine(true);
                                }

                                vo.setUid(userBean.getUid());
                                vo.setName(userBean.getNickname());
                                vo.setIcon(userBean.getIcon());
                                vo.setAccount(userBean.getAccount());
                                searchPindaoUserVBOs.add(vo);
                                userPos++;
                            }
                        }
                    }

                    // The page and create values come only from topics. The user rows built
                    // above are attached to pindaoUsers even when topics is null.
                    pindaoUsers.setList(searchPindaoUserVBOs);
                    // Topic rows are appended to the same list after the user rows. The topic loop
                    // keeps its own position counter, so first and last are judged within the
                    // topics group, not within the whole list.
                    if (pindaoSearchVO.getData().getTopics() != null) {
                        List<PindaoHomeBO> pindaoHomeBOs = pindaoSearchVO.getData().getTopics().getList();
                        if (pindaoHomeBOs != null && !pindaoHomeBOs.isEmpty()) {
                            int pindaoUserPos = 0;
                            // The fewer-than-five rule counts topics alone. For example, 6 topics
                            // give a last index of 5, so the topic rows keep their more tag even
                            // if there are only 2 users.
                            int maxPindaoUserPos = pindaoHomeBOs.size() - 1;
                            for (PindaoHomeBO pindaoHomeBO : pindaoHomeBOs) {
                                SearchPindaoUserVBO vo = new SearchPindaoUserVBO();
                                vo.setTagMore(ContactType.pindao.getCode());

                                //不足五个，不显示“更多”
                                if (maxPindaoUserPos < 4) {
                                    vo.setShowTagMore(false);
                                }

                                if (pindaoUserPos == 0) {
                                    vo.setTagName(pindaoSearchVO.getData().getTopics().getName());
                                }
                                if (pindaoUserPos == maxPindaoUserPos) {
                                    vo.setLine(true);
                                }

                                vo.setId(pindaoHomeBO.getId());
                                vo.setName(pindaoHomeBO.getName());
                                vo.setIntro(pindaoHomeBO.getIntro());
                                vo.setCare(pindaoHomeBO.isCare());
                                vo.setCategory(pindaoHomeBO.getCategory());
                                vo.setPayer(pindaoHomeBO.getPayer());
                                vo.setReport(pindaoHomeBO.getReport());
                                searchPindaoUserVBOs.add(vo);
                                pindaoUserPos++;
                            }
                        }

                        pindaoUsers.setList(searchPindaoUserVBOs);
                        // The resulting page takes its page number and create flag from the topics
                        // group, and its name is set to an empty string.
                        pindaoUsers.setPage(pindaoSearchVO.getData().getTopics().getPage());
                        pindaoUsers.setCreate(pindaoSearchVO.getData().getTopics().isCreate());
                        pindaoUsers.setName("");
                    }

                    // Data is attached whenever the input data is non-null. If both groups are
                    // null, the page list holds only the empty row list set above.
                    pindaoUserViewO.setPindaoUsers(pindaoUsers);
                    searchPindaoUserViewOResponseVO.setData(pindaoUserViewO);
                }
            }
        } catch (Exception e) {
            // A failure here, such as a null element inside one of the lists, is printed. The
            // caller then gets a response whose status may be set but whose data is missing.
            e.printStackTrace();
        }
        return searchPindaoUserViewOResponseVO;
    }


    /**
     * Builds the page from one group only. The users group is used whenever it is non-null; topics
     * are read only otherwise. Rows carry the group's type code and the item fields, with no group
     * name, line flag or more-tag setting.
     */
    public ResponseVO<SearchPindaoUserViewO> convertPindaoSearchPaged(ResponseVO<PindaoSearchVO> pindaoSearchVO) {
        ResponseVO<SearchPindaoUserViewO> searchPindaoUserViewOResponseVO = new ResponseVO<>();
        SearchPindaoUserViewO pindaoUserViewO = new SearchPindaoUserViewO();
        ModelPageList<SearchPindaoUserVBO> pindaoUsers = new ModelPageList<>();
        List<SearchPindaoUserVBO> searchPindaoUserVBOs = new ArrayList<>();
        try {
            if (pindaoSearchVO != null) {


                searchPindaoUserViewOResponseVO.setStatus(pindaoSearchVO.getStatus());
                searchPindaoUserViewOResponseVO.setMsg(pindaoSearchVO.getMsg());
                searchPindaoUserViewOResponseVO.setCompress(pindaoSearchVO.getCompress());
                if (pindaoSearchVO.getData() != null) {
                    if (pindaoSearchVO.getData().getUsers() != null) {
                        List<CBaseUserBean> cBaseUserBeans = pindaoSearchVO.getData().getUsers().getList();

                        if (cBaseUserBeans != null && !cBaseUserBeans.isEmpty()) {
                            int userPos = 0;
                            int maxUserPos = cBaseUserBeans.size() - 1;
                            for (CBaseUserBean userBean : cBaseUserBeans) {
                                SearchPindaoUserVBO vo = new SearchPindaoUserVBO();
                                vo.setTagMore(ContactType.user.getCode());


                                vo.setUid(userBean.getUid());
                                vo.setName(userBean.getNickname());
                                vo.setIcon(userBean.getIcon());
                                vo.setAccount(userBean.getAccount());
                                searchPindaoUserVBOs.add(vo);
                                userPos++;
                            }
                        }

                        // Page and create come from the users group here, so paging follows the
                        // user results whenever a users group exists.
                        pindaoUsers.setList(searchPindaoUserVBOs);
                        pindaoUsers.setPage(pindaoSearchVO.getData().getUsers().getPage());
                        pindaoUsers.setCreate(pindaoSearchVO.getData().getUsers().isCreate());
                        pindaoUsers.setName("");
                    } else if (pindaoSearchVO.getData().getTopics() != null) {
                        List<PindaoHomeBO> pindaoHomeBOs = pindaoSearchVO.getData().getTopics().getList();
                        if (pindaoHomeBOs != null && !pindaoHomeBOs.isEmpty()) {
                            int pindaoUserPos = 0;
                            int maxPindaoUserPos = pindaoHomeBOs.size() - 1;
                            for (PindaoHomeBO pindaoHomeBO : pindaoHomeBOs) {
                                SearchPindaoUserVBO vo = new SearchPindaoUserVBO();
                                vo.setTagMore(ContactType.pindao.getCode());


                                vo.setId(pindaoHomeBO.getId());
                                vo.setName(pindaoHomeBO.getName());
                                vo.setIntro(pindaoHomeBO.getIntro());
                                vo.setCare(pindaoHomeBO.isCare());
                                vo.setCategory(pindaoHomeBO.getCategory());
                                vo.setPayer(pindaoHomeBO.getPayer());
                                vo.setReport(pindaoHomeBO.getReport());
                                searchPindaoUserVBOs.add(vo);
                                pindaoUserPos++;
                            }
                        }

                        pindaoUsers.setList(searchPindaoUserVBOs);
                        pindaoUsers.setPage(pindaoSearchVO.getData().getTopics().getPage());
                        pindaoUsers.setCreate(pindaoSearchVO.getData().getTopics().isCreate());
                        pindaoUsers.setName("");
                    }

                    // With both groups null, the page list is the new one with nothing set on it.
                    pindaoUserViewO.setPindaoUsers(pindaoUsers);
                    searchPindaoUserViewOResponseVO.setData(pindaoUserViewO);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchPindaoUserViewOResponseVO;
    }
}
