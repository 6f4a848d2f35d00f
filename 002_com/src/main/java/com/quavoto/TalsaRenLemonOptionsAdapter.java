/*
 * Feeds an account-selection list from a list of TalsaRenPerson entries, building each row with
 * one of two layouts picked by the entry's list type. Layout, view, drawable and color ids are
 * resolved at runtime by resource name through TalsaRenRhelperUtil, and each row's child views are
 * cached in a holder stored as the row's tag. Account rows show the nickname and an icon chosen
 * from the entry's type string, and they report taps to the supplied Handler as indexed messages.
 * The other-account row closes the second login screen's popup and dialog and then starts a fresh
 * login.
 */
package com.quavoto;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenRhelperUtil;
import com.quavoto.authorization.TalsaRenLemonLogin;
import com.quavoto.dao.TalsaRenPerson;

import java.util.ArrayList;

public class TalsaRenLemonOptionsAdapter extends BaseAdapter {
	/**
	 * Replaced by the caller's own list in the constructor, which assigns it without copying, so
	 * later edits to that list are what getCount and getView see.
	 */
	private ArrayList<TalsaRenPerson> list = new ArrayList<TalsaRenPerson>();
	private Context context = null;
	/**
	 * Receives row tap events: what 1 carries the tapped index under "selIndex", and what 2
	 * carries it under "delIndex".
	 */
	private android.os.Handler handler;
	LayoutInflater inflater;

	/**
	 * Row view types; getItemViewType returns a person's list type unchanged, so it must be one of
	 * these two values to stay within the count of 2 from getViewTypeCount.
	 */
	static final int VALUE_ACCOUNT = 0, VALUE_OTHER_ACCOUNT_LOGIN = 1;

	public TalsaRenLemonOptionsAdapter(Context context, Handler handler,
			ArrayList<TalsaRenPerson> list) {
		super();
		this.context = context;
		this.handler = handler;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an entry's id changes when entries before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);

		DLog.i("info", new StringBuilder(String.valueOf(type)).toString());
		ViewHolder holder = null;
		ViewHolderOtherAccount viewHolderOtherAccount = null;
		// A new row is inflated and its holder built only when no recycled view is offered; in
		// both branches the row is rebound, because a recycled row's text and click listeners
		// still belong to its earlier position.
		if (convertView == null) {
			switch (type) {
			case VALUE_ACCOUNT:
				holder = new ViewHolder();
				convertView = inflater.inflate(
						TalsaRenRhelperUtil.getLayoutResIDByName(context,
								"com_talsaren_options_item"), null);
				holder.imageType = (ImageView) convertView
						.findViewById(TalsaRenRhelperUtil
								.getIdResIDByName(context, "ImageType"));
				holder.textView = (TextView) convertView
						.findViewById(TalsaRenRhelperUtil.getIdResIDByName(
								context, "item_text"));
				holder.imageView = (ImageView) convertView
						.findViewById(TalsaRenRhelperUtil.getIdResIDByName(
								context, "delImage"));
				showIconAccordingToType(holder, position);
				convertView.setTag(holder);
				break;
			case VALUE_OTHER_ACCOUNT_LOGIN:
				viewHolderOtherAccount = new ViewHolderOtherAccount();
				convertView = inflater
						.inflate(TalsaRenRhelperUtil
								.getLayoutResIDByName(context,
										"com_talsaren_options_otheraccount"),
								null);
				viewHolderOtherAccount.textview = (TextView) convertView
						.findViewById(TalsaRenRhelperUtil.getIdResIDByName(
								context, "listbottomText"));
				viewHolderOtherAccount.textview.setText(list.get(position).getNick_name());
				// The listener is attached on every bind, in this branch and in the recycled one.
				clickOtherAccountLogin(viewHolderOtherAccount);
				convertView.setTag(viewHolderOtherAccount);
				break;

			}
		} else {

			Log.d("baseAdapter",
					new StringBuilder("Adapter_:").append(convertView == null)
							.toString());
			switch (type) {
			case VALUE_ACCOUNT:
				// The cast relies on the list view handing back only views of the same view type,
				// so a type 0 row always carries a ViewHolder tag.
				holder = (ViewHolder) convertView.getTag();
				showIconAccordingToType(holder, position);
				break;
			case VALUE_OTHER_ACCOUNT_LOGIN:
				viewHolderOtherAccount = (ViewHolderOtherAccount) convertView
						.getTag();
				viewHolderOtherAccount.textview.setText(list.get(position).getNick_name());

				clickOtherAccountLogin(viewHolderOtherAccount);
				break;
			}
		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Reads the type from the person at the position, so an index outside the list throws from
		// list.get.
		TalsaRenPerson person = list.get(position);
		int type = person.getListType();
		Log.e("TYPE:", type + "");
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	private void showIconAccordingToType(ViewHolder holder, final int position) {
		Log.e("sdk", "showIconAccordingToType");
		holder.textView.setText(list.get(position).getNick_name());

		// The default icon is set first and is replaced only when the type string matches one of
		// the branches below, so an unknown type keeps it; for example a "mobile" entry gets the
		// default, then the mobile icon, and no later branch changes it.
		holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
				.getDrawableResIDByName(context,
						"com_talsaren_float_default_zh_cn"));
		holder.textView.setTextColor(TalsaRenRhelperUtil.getColorResIDByName(
				context, "lemon_btn_text_color"));
		// Every branch calls equals on getType(), so the type must be non-null; all branches set
		// the same color resource and differ only in the icon they choose.
		if (list.get(position).getType().equals("guest")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
		}
		if (list.get(position).getType().equals("lemon")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
		}
		if (list.get(position).getType().equals("sinaweibo")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context,
							"com_talsaren_sinaweibo_icon"));
		}
		if (list.get(position).getType().equals("qqweibo")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context,
							"com_talsaren_qqweibo_icon"));
		}
		if (list.get(position).getType().equals("alipay")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context,
							"com_talsaren_alipay_icon"));
		}
		if (list.get(position).getType().equals("facebook")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context,
							"com_talsaren_facebook_icon"));
		}
		if (list.get(position).getType().equals("twitter")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context,
							"com_talsaren_twitter_icon"));
		}
		if (list.get(position).getType().equals("googleplus")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context,
							"com_talsaren_google_icon"));
		}

		if (list.get(position).getType().equals("qq")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context, "com_talsaren_qq_icon"));
		}
		if (list.get(position).getType().equals("wechat")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context,
							"com_talsaren_weixin_icon"));
		}
		if (list.get(position).getType().equals("mobile")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context,
							"com_talsaren_mobile_icon"));
		}
		if (list.get(position).getType().equals("jd")) {
			holder.textView.setTextColor(context.getResources().getColor(
					TalsaRenRhelperUtil.getColorResIDByName(context,
							"lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context,
							"com_talsaren_jd_icon"));
		}
		// Entries of type "other" get no delete icon and no listeners here; every other type gets
		// both.
		if (!list.get(position).getType().equals("other")) {
			holder.imageView.setBackgroundResource(TalsaRenRhelperUtil
					.getDrawableResIDByName(context, "com_talsaren_delete"));
			// The listener captures the position, so it is rebuilt on each bind to report the
			// row's current index.
			holder.textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The receiver tells a select tap from a delete tap by what and reads the
					// matching bundle key.
					Message msg = new Message();
					Bundle data = new Bundle();
					data.putInt("selIndex", position);
					msg.setData(data);
					msg.what = 1;
					handler.sendMessage(msg);
				}

			});

			// A delete tap reports the same position as a text tap, but with what 2 and the key
			// "delIndex".
			holder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message msg = new Message();
					Bundle data = new Bundle();
					data.putInt("delIndex", position);
					msg.setData(data);
					msg.what = 2;
					handler.sendMessage(msg);

				}
			});
		}

	}

	/**
	 * Wires the single other-account row: on click it dismisses the popup and the dialog held in
	 * static fields of TalsaRenLemonLoginCenterTwice, in that order, then starts login with the
	 * listener stored statically on TalsaRenLemonLoginCenter; both dismissed objects must be
	 * non-null when the row is tapped.
	 */
	private void clickOtherAccountLogin(
			ViewHolderOtherAccount viewHolderOtherAccount) {
		viewHolderOtherAccount.textview.setOnClickListener(new View.OnClickListener() {
			/*
			 * 点击其他账号登录回到登录界面
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View v) {
				//关闭登录列表的显示
				TalsaRenLemonLoginCenterTwice.selectPopupWindow.dismiss();
				//关闭重新登录的界面
				TalsaRenLemonLoginCenterTwice.dialog.dismiss();
				TalsaRenLemonLogin.TalsaRenLemonlogin(context,TalsaRenLemonLoginCenter.ilemonLoginCenterListener);

			}
		});
	}

}
