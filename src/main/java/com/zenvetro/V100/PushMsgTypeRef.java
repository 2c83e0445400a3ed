/*
 * Subclasses fastjson's TypeReference with PushMsgVO so JSON can be parsed into that generic type.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.IMSG.PushMsgVO;

final class PushMsgTypeRef extends TypeReference<PushMsgVO>{

}
