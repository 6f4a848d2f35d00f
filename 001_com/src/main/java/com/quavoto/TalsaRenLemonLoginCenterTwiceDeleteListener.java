package com.quavoto;

import static com.quavoto.TalsaRenLemonLoginCenterTwice.EditTextImage;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.btnUserBind;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.editText_userid;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.lemontextView;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.mOriginalValues;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.optionsAdapter;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_name;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_nick;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_pwd;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_type;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.selectPopupWindow;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.quavoto.dao.TalsaRenPerson;

//删除记录
class TalsaRenLemonLoginCenterTwiceDeleteListener implements DialogInterface.OnClickListener {
    final TalsaRenLemonLoginCenterTwiceAccountListHandler handler;
    private final Bundle data;
    private final Context context;

    TalsaRenLemonLoginCenterTwiceDeleteListener(TalsaRenLemonLoginCenterTwiceAccountListHandler handler, Bundle data, Context context) {
        this.handler = handler;
        this.data = data;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        int delIndex = data.getInt("delIndex");
        DLog.i("ElteLioLemonLoginCenterTwice", "剩下的size：" + mOriginalValues.size());
        for(TalsaRenPerson item : mOriginalValues)
        {
            String id = item.getUser_id();
            DLog.i("ElteLioLemonLoginCenterTwice", "剩下的id：" + id);
        }
        DLog.i("ElteLioLemonLoginCenterTwice", "要删除的对应userid："+mOriginalValues.get(delIndex).getUser_id());
        TalsaRen.db.delete_lemonaccount(mOriginalValues.get(delIndex).getUser_id());
        TalsaRen.db.delete_lemonaccountTwice(mOriginalValues.get(delIndex).getUser_id());

        //当编辑框显示的用户被删除的处理
        if(mOriginalValues.get(delIndex).getUser_id().equals(editText_userid))
        {
            DLog.i("ElteLioLemonLoginCenterTwice", "现在删除的是editText上显示的用户");
            lemontextView.setText("");
            person_type = null;
            EditTextImage.setBackgroundColor(Color.TRANSPARENT);
        }
        selectPopupWindow.dismiss();
        mOriginalValues.remove(delIndex);
        optionsAdapter.notifyDataSetChanged();
        DLog.i("ElteLioLemonLoginCenterTwice", "剩下的size：" + mOriginalValues.size());
        for (int i = 0; i<mOriginalValues.size(); i++)
        {
            TalsaRenPerson temporary = mOriginalValues.get(i);
            DLog.i("ElteLioLemonLoginCenterTwice", "剩下的type："+temporary.getType());
            DLog.i("ElteLioLemonLoginCenterTwice", "剩下的id："+temporary.getUser_id());
            DLog.i("ElteLioLemonLoginCenterTwice", "剩下的name："+temporary.getNick_name());
        }
        if((lemontextView.getText().equals("") || lemontextView.getText().equals(null)) && !mOriginalValues.isEmpty())
        {
            person_nick = mOriginalValues.get(0).getNick_name();
            person_type = mOriginalValues.get(0).getType();
            person_name = mOriginalValues.get(0).getName();
            person_pwd = mOriginalValues.get(0).getPwd();
            lemontextView.setText(person_nick);
            if(person_type.equals("guest"))
            {
                lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
            }
            if (person_type.equals("lemon")) {
                lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
            }
            EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_default_zh_cn"));
            if (person_type.equals("sinaweibo")) {
                lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_sinaweibo_icon"));
            }
            if(person_type.equals("qq"))
            {
                lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_qq_icon"));
            }
            if(person_type.equals("wechat"))
            {
                lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_weixin_icon"));
            }
            if (person_type.equals("mobile")){
                EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_mobile_icon"));
                lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
            }
            if (person_type.equals("jd")){
                EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_jd_icon"));
                lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
            }
            if (person_type.equals("guest")) {
                if(QuavoToMode.SDK_BIND_FORBIDDEN_MODE)
                {
                    btnUserBind.setVisibility(View.GONE);
                }else btnUserBind.setVisibility(View.VISIBLE);
                btnUserBind.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_bind_account"));
                btnUserBind.setOnClickListener(new TalsaRenLemonLoginCenterTwice$1$2$1(this, context));
            }
            else {
                btnUserBind.setVisibility(View.INVISIBLE);
            }
        }
        DLog.i("ElteLioLemonLoginCenterTwice", "列表长度：" + mOriginalValues.size());
        selectPopupWindow.dismiss();
        TalsaRenLemonLoginCenterTwice.dialog.dismiss();
        TalsaRenLemonLoginCenter.lemonLoginCenter(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
    }
}
