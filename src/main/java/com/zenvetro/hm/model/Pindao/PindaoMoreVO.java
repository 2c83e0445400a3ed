/*
 * Wraps one paged list of PindaoHomeBO items under the property topics, which stays null until
 * setTopics stores a list.
 */
package com.zenvetro.hm.model.Pindao;

import com.zenvetro.hm.model.ModelPageList;

public class PindaoMoreVO {
    private ModelPageList<PindaoHomeBO> topics;

    public ModelPageList<PindaoHomeBO> getTopics() {
        return topics;
    }

    public void setTopics(ModelPageList<PindaoHomeBO> topics) {
        this.topics = topics;
    }
}
