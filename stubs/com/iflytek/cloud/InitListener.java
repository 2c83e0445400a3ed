// Stand-in for the iFlytek speech SDK: told when a recognizer or dialog has started (0 = ready).
package com.iflytek.cloud;

public interface InitListener {

	void onInit(int code);
}
