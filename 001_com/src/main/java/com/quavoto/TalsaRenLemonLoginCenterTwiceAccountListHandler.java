package com.quavoto;

import static com.quavoto.TalsaRenLemonLoginCenterTwice.EditTextImage;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.btnUserBind;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.btnUserRegist;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.lemontextView;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.mOriginalValues;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_name;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_nick;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_pwd;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.person_type;
import static com.quavoto.TalsaRenLemonLoginCenterTwice.selectPopupWindow;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talsaren.android.TalsaRen;
import com.talsaren.android.adstrack.TalsaRenAdstrack;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenRhelperUtil;

class TalsaRenLemonLoginCenterTwiceAccountListHandler extends Handler {
    private final Context context;

    TalsaRenLemonLoginCenterTwiceAccountListHandler(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        switch (msg.what) {
            case 2: {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_delete_account"));
                builder.setPositiveButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_yes_leave"), new TalsaRenLemonLoginCenterTwiceDeleteListener(this, data, context));//删除记录
                builder.setNegativeButton(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx, "talsaren_no_leave"), new TalsaRenLemonLoginCenterTwice$1$3(this));//不删除
                AlertDialog dlg = builder.create();
                dlg.show();
                break;
            }
            case 1: {
                int selIndex = data.getInt("selIndex");
                lemontextView.setText(mOriginalValues.get(selIndex).getNick_name());
                person_type = mOriginalValues.get(selIndex).getType();
                person_nick = mOriginalValues.get(selIndex).getNick_name();
                person_name = mOriginalValues.get(selIndex).getName();
                person_pwd = mOriginalValues.get(selIndex).getPwd();
                TalsaRenAdstrack.show_name = person_nick;
                selectPopupWindow.dismiss();
                if (person_type.equals("guest")) {
                    lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                if (person_type.equals("lemon")) {
                    lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_default_zh_cn"));
                if (person_type.equals("sinaweibo")) {
                    EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_sinaweibo_icon"));
                    lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                if (person_type.equals("qq")) {
                    EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_qq_icon"));
                    lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                if (person_type.equals("wechat")) {
                    EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_weixin_icon"));
                    lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                if (person_type.equals("mobile")) {
                    EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_mobile_icon"));
                    lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                if (person_type.equals("jd")) {
                    EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_jd_icon"));
                    lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                DLog.i("ElteLioLemonLoginCenterTwice", "此时textview上类型：" + person_type);
                if (person_type.equals("guest")) {
                    if(QuavoToMode.SDK_BIND_FORBIDDEN_MODE)
                    {
                        btnUserBind.setVisibility(View.GONE);
                    }else btnUserBind.setVisibility(View.VISIBLE);
                    btnUserRegist.setVisibility(View.INVISIBLE);
                    btnUserBind.setOnClickListener(new TalsaRenLemonLoginCenterTwice$1$1(this, context));
                }
                else{
                    btnUserBind.setVisibility(View.INVISIBLE);
                    if(QuavoToMode.SDK_REGIST_FORBIDDEN_MODE)
                    {
                        btnUserRegist.setVisibility(View.GONE);
                    }else btnUserRegist.setVisibility(View.VISIBLE);
                }
                break;

            }
            default:
                break;
        }
    }

}
