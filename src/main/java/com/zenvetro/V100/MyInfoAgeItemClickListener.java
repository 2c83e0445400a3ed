/*
 * When a row in an age list is tapped, this closes the dialog and sends the chosen age to the
 * given Handler. The age goes as a Message with what set to 704, and its code and label are stored
 * in the message Bundle under the ParamKey2 age keys. The receiving side tells the selection apart
 * by that code and reads both strings back. Delivery runs through the handler's queue, so it
 * happens after this method returns.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetro.hm.activity.myself.MyInfoActivity;
import com.zenvetro.hm.model.bean.UserAgeBean;

public class MyInfoAgeItemClickListener implements AdapterView.OnItemClickListener{
    final MyInfoActivity activity ;
    final Dialog dialog ;
    final Handler handler ;
    public MyInfoAgeItemClickListener(MyInfoActivity activity, Dialog tdialog,Handler handler) {
        this.activity = activity ;
        this.dialog = tdialog ;
        this.handler = handler ;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        dialog.dismiss() ;
        dialog.cancel() ; 
        Message msg = new Message() ; 
        // message code for a selected age
        msg.what = 704 ;
        Bundle bd = new Bundle() ; 
        UserAgeBean  item = 
                (UserAgeBean) parent.getAdapter().getItem((int)id) ;
        bd.putString(ParamKey2.Age_Code.getKey(), item.code);
        bd.putString(ParamKey2.Age_Label.getKey(), item.label);
        msg.setData(bd);
        handler.sendMessage(msg)  ;
    }

}
