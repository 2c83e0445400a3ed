/*
 * A fastjson TypeReference subclass whose generic superclass fixes the target type as
 * List<Integer>, so JSON can be parsed into integer lists.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.activity.home.HomeSXNewActivity;

import java.util.List;

public class IntegerListTypeReference extends TypeReference<List<Integer>> {
    final HomeSXNewActivity activity;

    public IntegerListTypeReference(HomeSXNewActivity activity) {
        this.activity = activity;
    }
}
