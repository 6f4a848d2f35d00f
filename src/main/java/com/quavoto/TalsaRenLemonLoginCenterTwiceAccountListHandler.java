package com.quavoto;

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

/**
* 
* 游客帐号转正-消息接收-类
* 
*/
class TalsaRenLemonLoginCenterTwiceAccountListHandler extends Handler {
    private final Context context;

    TalsaRenLemonLoginCenterTwiceAccountListHandler(Context context) {
        super();
        this.context = context;
    }

    @SuppressWarnings("static-access")
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        switch (msg.what) {
            /**
             * 处理下拉列表中某一项被点击。
             */
            case 1:
                int selIndex = data.getInt("selIndex");
                TalsaRenLemonLoginCenterTwice.lemontextView.setText(TalsaRenLemonLoginCenterTwice.mOriginalValues.get(selIndex).getNick_name());
                TalsaRenLemonLoginCenterTwice.person_type = TalsaRenLemonLoginCenterTwice.mOriginalValues.get(selIndex).getType();
                TalsaRenLemonLoginCenterTwice.person_nick = TalsaRenLemonLoginCenterTwice.mOriginalValues.get(selIndex).getNick_name();

                TalsaRenLemonLoginCenterTwice.person_name = TalsaRenLemonLoginCenterTwice.mOriginalValues.get(selIndex).getName();
                TalsaRenLemonLoginCenterTwice.person_pwd = TalsaRenLemonLoginCenterTwice.mOriginalValues.get(selIndex).getPwd();
                TalsaRenAdstrack.show_name = TalsaRenLemonLoginCenterTwice.person_nick;
                TalsaRenLemonLoginCenterTwice.selectPopupWindow.dismiss();
                if (TalsaRenLemonLoginCenterTwice.person_type.equals("guest")) {
                    TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources()
                            .getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                if (TalsaRenLemonLoginCenterTwice.person_type.equals("lemon")) {
                    TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources()
                            .getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(
                        context, "com_talsaren_float_default_zh_cn"));
                if (TalsaRenLemonLoginCenterTwice.person_type.equals("sinaweibo")) {
                    TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(
                            context, "com_talsaren_sinaweibo_icon"));
                    TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources()
                            .getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                if (TalsaRenLemonLoginCenterTwice.person_type.equals("qq")) {
                    TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(
                            context, "com_talsaren_qq_icon"));
                    TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources()
                            .getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                if (TalsaRenLemonLoginCenterTwice.person_type.equals("wechat")) {
                    TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(
                            context, "com_talsaren_weixin_icon"));
                    TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources()
                            .getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                if (TalsaRenLemonLoginCenterTwice.person_type.equals("mobile")) {
                    TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(
                            context, "com_talsaren_mobile_icon"));
                    TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources()
                            .getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                if (TalsaRenLemonLoginCenterTwice.person_type.equals("jd")) {
                    TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(
                            context, "com_talsaren_jd_icon"));
                    TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources()
                            .getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                }
                DLog.i("ElteLioLemonLoginCenterTwice", "此时textview上类型：" + TalsaRenLemonLoginCenterTwice.person_type);
                if (TalsaRenLemonLoginCenterTwice.person_type.equals("guest")) {
                	if (QuavoToMode.SDK_BIND_FORBIDDEN_MODE) {
						TalsaRenLemonLoginCenterTwice.btnUserBind.setVisibility(View.GONE);
					}else {
	                	TalsaRenLemonLoginCenterTwice.btnUserBind.setVisibility(View.VISIBLE);
					}
                    TalsaRenLemonLoginCenterTwice.btnUserRegist.setVisibility(View.INVISIBLE);
                    TalsaRenLemonLoginCenterTwice.btnUserBind.setOnClickListener(new TalsaRenLemonLoginCenterTwiceBindListener(this, context));
                } else {
                    TalsaRenLemonLoginCenterTwice.btnUserBind.setVisibility(View.INVISIBLE);
                    if (QuavoToMode.SDK_REGIST_FORBIDDEN_MODE) {
                		TalsaRenLemonLoginCenterTwice.btnUserRegist.setVisibility(View.GONE);
                	}else {
		                TalsaRenLemonLoginCenterTwice.btnUserRegist.setVisibility(View.VISIBLE);
                	}
                }
                break;
            /**
             * 处理删除玩家之前，用户需要确定一下。
             */
            case 2:
                /**
                 * 添加删除用户确认提示窗口
                 */
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(
                        TalsaRen.LM_ctx, "talsaren_delete_account"));
                builder.setPositiveButton(
                        TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx,
                                "talsaren_yes_leave"), new TalsaRenLemonLoginCenterTwiceDeleteListener(this, data, context));
                builder.setNegativeButton(
                        TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(TalsaRen.LM_ctx,
                                "talsaren_no_leave"), new TalsaRenLemonLoginCenterTwiceCancelListener(this));
                builder.create().show();
                break;
        }
    }
}
