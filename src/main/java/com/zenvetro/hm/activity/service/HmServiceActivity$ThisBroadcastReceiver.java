/*
 * Broadcast receiver type built on CBaseActivity.CBroadcastReceiver; its only constructor passes
 * null to the base constructor.
 */
package com.zenvetro.hm.activity.service;

import com.zenvetro.common.activity.CBaseActivity;

public class HmServiceActivity$ThisBroadcastReceiver extends CBaseActivity.CBroadcastReceiver {

    protected HmServiceActivity$ThisBroadcastReceiver() {
        super(null);
    }
}
