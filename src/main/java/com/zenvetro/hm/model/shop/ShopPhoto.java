/*
 * Wraps one paged list of PhotoBean items under the property pics, which stays null until setPics
 * stores a list.
 */
package com.zenvetro.hm.model.shop;

import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.bean.PhotoBean;

public class ShopPhoto {
    private ModelPageList<PhotoBean> pics;

    public ModelPageList<PhotoBean> getPics() {
        return pics;
    }

    public void setPics(ModelPageList<PhotoBean> pics) {
        this.pics = pics;
    }
}
