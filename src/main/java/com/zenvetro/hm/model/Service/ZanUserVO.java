/*
 * Wraps one paged list of UserBO entries under the property users, which is null until setUsers
 * stores a list.
 */
package com.zenvetro.hm.model.Service;

import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.user.UserBO;

public class ZanUserVO {
    private ModelPageList<UserBO> users;

    public ModelPageList<UserBO> getUsers() {
        return users;
    }

    public void setUsers(ModelPageList<UserBO> users) {
        this.users = users;
    }
}
