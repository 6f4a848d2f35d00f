/*
 * Runs when the user confirms deleting a saved account from the login list. It reads the position
 * from the bundle, removes that account's user id from two database tables, then drops it from the
 * shared in-memory list and refreshes the list adapter. If the removed account was the one shown,
 * the display is cleared; if accounts remain and the display is empty, the first remaining one is
 * shown with its icon and, for guests, a bind button. Finally it closes the popup and dialog and
 * opens the login center again. All state is held in static fields of
 * TalsaRenLemonLoginCenterTwice, which the sibling listeners also use.
 */
package com.quavoto;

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

import java.util.Iterator;

/**
 * 删除提示框 类
 *
 */
class TalsaRenLemonLoginCenterTwiceDeleteListener implements
        DialogInterface.OnClickListener {
    final TalsaRenLemonLoginCenterTwiceAccountListHandler outer;
    private final Bundle data;
    private final Context context;

    TalsaRenLemonLoginCenterTwiceDeleteListener(TalsaRenLemonLoginCenterTwiceAccountListHandler outer, Bundle bundle, Context context) {
        this.outer = outer;
        this.data = bundle;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        /**
         * 从数据库中删除相关的账号信息，并且更新数据库，以及页面。
         *
         */
        int delIndex = data.getInt("delIndex");
        // delIndex indexes mOriginalValues as it stands before removal; Bundle.getInt gives 0 when
        // the key is absent, which would target the first account.
        DLog.i("ElteLioLemonLoginCenterTwice", "剩下的size："
                + TalsaRenLemonLoginCenterTwice.mOriginalValues.size());
        // Logging only: walks the list and prints each remaining id without changing anything.
        Iterator it = TalsaRenLemonLoginCenterTwice.mOriginalValues.iterator();
        while (it.hasNext()) {
            TalsaRenPerson remaining = (TalsaRenPerson) it.next();
            String userId = remaining.getUser_id();
            DLog.i("ElteLioLemonLoginCenterTwice", "剩下的id：" + userId);
        }
        DLog.i("ElteLioLemonLoginCenterTwice", "要删除的对应userid："
                + TalsaRenLemonLoginCenterTwice.mOriginalValues.get(delIndex)
                        .getUser_id());
        // The user id is the key for both tables; both deletes run before the in-memory entry is
        // removed, because they read it through delIndex.
        TalsaRen.db.delete_lemonaccount(TalsaRenLemonLoginCenterTwice.mOriginalValues.get(delIndex).getUser_id());
        TalsaRen.db.delete_lemonaccountTwice(TalsaRenLemonLoginCenterTwice.mOriginalValues.get(delIndex).getUser_id());
        // Compares with the id behind the text box; if the removed account is the one on display,
        // its text, type and icon are cleared, and the empty text lets the block below choose a
        // replacement.
        if (TalsaRenLemonLoginCenterTwice.mOriginalValues.get(delIndex).getUser_id().equals(TalsaRenLemonLoginCenterTwice.editText_userid)) {
            DLog.i("ElteLioLemonLoginCenterTwice", "现在删除的是editText上显示的用户");
            TalsaRenLemonLoginCenterTwice.lemontextView.setText("");
            TalsaRenLemonLoginCenterTwice.person_type = null;
            TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundColor(Color.TRANSPARENT);
        }
        TalsaRenLemonLoginCenterTwice.selectPopupWindow.dismiss();
        // Removal must follow the deletes and the check above, which all read the entry at
        // delIndex; afterwards later items shift down by one, e.g. deleting index 1 of [a, b, c]
        // leaves [a, c].
        TalsaRenLemonLoginCenterTwice.mOriginalValues.remove(delIndex);
        // Tells the popup's adapter to redraw from the shortened list.
        TalsaRenLemonLoginCenterTwice.optionsAdapter.notifyDataSetChanged();
        DLog.i("ElteLioLemonLoginCenterTwice", "剩下的size："
                + TalsaRenLemonLoginCenterTwice.mOriginalValues.size());
        // Logging only: prints type, id and nick name of each remaining account.
        for (int ii = 0; ii < TalsaRenLemonLoginCenterTwice.mOriginalValues.size(); ii++) {
            TalsaRenPerson person = TalsaRenLemonLoginCenterTwice.mOriginalValues.get(ii);
            DLog.i("ElteLioLemonLoginCenterTwice", "剩下的type："
                    + person.getType());
            DLog.i("ElteLioLemonLoginCenterTwice", "剩下的id："
                    + person.getUser_id());
            DLog.i("ElteLioLemonLoginCenterTwice", "剩下的name："
                    + person.getNick_name());
        }
        // Chooses a replacement only when accounts remain and the text box is empty, for example
        // after the shown account was cleared above; the first remaining entry becomes the
        // selection.
        if (!TalsaRenLemonLoginCenterTwice.mOriginalValues.isEmpty()
                && (TalsaRenLemonLoginCenterTwice.lemontextView.getText().equals("") || TalsaRenLemonLoginCenterTwice.lemontextView.getText().equals(null))) {
            // Copies the first entry's nick name, type, name and password into the shared
            // selection fields.
            TalsaRenLemonLoginCenterTwice.person_nick = TalsaRenLemonLoginCenterTwice.mOriginalValues.get(0).getNick_name();
            TalsaRenLemonLoginCenterTwice.person_type = TalsaRenLemonLoginCenterTwice.mOriginalValues.get(0).getType();
            TalsaRenLemonLoginCenterTwice.person_name = TalsaRenLemonLoginCenterTwice.mOriginalValues.get(0).getName();
            TalsaRenLemonLoginCenterTwice.person_pwd = TalsaRenLemonLoginCenterTwice.mOriginalValues.get(0).getPwd();

            TalsaRenLemonLoginCenterTwice.lemontextView.setText(TalsaRenLemonLoginCenterTwice.person_nick);

            // Each type checked here sets the same color resource; only the icon differs between
            // them.
            if (TalsaRenLemonLoginCenterTwice.person_type.equals("guest")) {
                TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
            }
            if (TalsaRenLemonLoginCenterTwice.person_type.equals("lemon")) {
                TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
            }
            // The default icon is set first; the checks below replace it for sinaweibo, qq,
            // wechat, mobile and jd, so guest and lemon keep it.
            TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_default_zh_cn"));
            if (TalsaRenLemonLoginCenterTwice.person_type.equals("sinaweibo")) {
                TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_sinaweibo_icon"));
            }
            if (TalsaRenLemonLoginCenterTwice.person_type.equals("qq")) {
                TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_qq_icon"));
            }
            if (TalsaRenLemonLoginCenterTwice.person_type.equals("wechat")) {
                TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
                TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_weixin_icon"));
            }
            if (TalsaRenLemonLoginCenterTwice.person_type.equals("mobile")) {
                TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_mobile_icon"));
                TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
            }
            if (TalsaRenLemonLoginCenterTwice.person_type.equals("jd")) {
                TalsaRenLemonLoginCenterTwice.EditTextImage.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_jd_icon"));
                TalsaRenLemonLoginCenterTwice.lemontextView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
            }
            // The bind button appears only for guest accounts; SDK_BIND_FORBIDDEN_MODE hides it
            // with GONE, while other types get INVISIBLE, which still keeps its space in the
            // layout.
            if (TalsaRenLemonLoginCenterTwice.person_type.equals("guest")) {
                if (QuavoToMode.SDK_BIND_FORBIDDEN_MODE) {
                    TalsaRenLemonLoginCenterTwice.btnUserBind.setVisibility(View.GONE);
                } else {
                    TalsaRenLemonLoginCenterTwice.btnUserBind.setVisibility(View.VISIBLE);
                }
                TalsaRenLemonLoginCenterTwice.btnUserBind.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(context, "talsaren_bind_account"));
                // The rebind listener gets this delete listener as its outer reference plus the
                // same context.
                TalsaRenLemonLoginCenterTwice.btnUserBind.setOnClickListener(new TalsaRenLemonLoginCenterTwiceRebindListener(this, context));
            } else {
                TalsaRenLemonLoginCenterTwice.btnUserBind.setVisibility(View.INVISIBLE);
            }
        }
        DLog.i("ElteLioLemonLoginCenterTwice", "列表长度："
                + TalsaRenLemonLoginCenterTwice.mOriginalValues.size());
        // Closes the popup again together with the login dialog, then opens the login center once
        // more with the shared listener.
        TalsaRenLemonLoginCenterTwice.selectPopupWindow.dismiss();
        TalsaRenLemonLoginCenterTwice.dialog.dismiss();
        TalsaRenLemonLoginCenter.lemonLoginCenter(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);

    }
}
