/*
 * When a row in an emotion list is tapped, this closes the dialog and posts the selection to the
 * given Handler. The selection goes as a Message with what set to 705, carrying the item's code
 * and label in a Bundle under the ParamKey2 emotion keys. That code separates it from the age
 * selection, which uses the same item type. The handler receives it later, through its message
 * queue.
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

public class MyInfoEmotionItemClickListener implements AdapterView.OnItemClickListener{
    final MyInfoActivity activity ;
    final Dialog dialog ;
    final Handler handler ;
    public MyInfoEmotionItemClickListener(MyInfoActivity activity, Dialog Tdialog,Handler Thandler) {
        this.activity = activity ;
        this.dialog = Tdialog ;
        this.handler = Thandler ;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        dialog.dismiss() ;
        dialog.cancel() ; 
        Message msg = new Message() ; 
        // message code for a selected emotion
        msg.what = 705 ;
        Bundle bd = new Bundle() ; 
        // Emotion entries are read as UserAgeBean, and the row id, cast to int, picks the item
        // from the adapter.
        UserAgeBean item = (UserAgeBean) parent.getAdapter().getItem((int)id) ;
        bd.putString(ParamKey2.Emot_Code.getKey(), item.code);
        bd.putString(ParamKey2.Emot_Label.getKey(),item.label);
        msg.setData(bd);
        handler.sendMessage(msg)  ;
    }
}
