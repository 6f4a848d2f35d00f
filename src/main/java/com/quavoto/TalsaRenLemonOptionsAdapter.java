/*
 * Backs the account options list, where each TalsaRenPerson becomes one row drawn by one of two
 * layouts chosen by its list type. Type 0 rows show the nickname with an account-type icon and a
 * delete icon. Their taps are forwarded as Handler messages: what 1 carries "selIndex" and what 2
 * carries "delIndex", so the handler's owner does the selecting or deleting. A type 1 row shows
 * text that, when tapped, closes TalsaRenLemonLoginCenterTwice's popup and dialog and starts a new
 * login. Holders are stored in each row view's tag for reuse, and click listeners are set again on
 * every bind so that they capture the current position.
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

/**
 * Options选项对话框Adapter
 *
 */
public class TalsaRenLemonOptionsAdapter extends BaseAdapter{
	/**
	 * Replaced by the caller's list in the constructor. Rows read that same list object, so later
	 * edits to it appear after notifyDataSetChanged.
	 */
	private ArrayList<TalsaRenPerson> list = new ArrayList<TalsaRenPerson>();
	LayoutInflater  inflater; 
	private Context context = null;
	private Handler handler;
	/**
	 * These values match what getItemViewType returns, though the switches in getView use the
	 * literals 0 and 1.
	 */
	static final int VALUE_ACCOUNT =  0;
	static final int VALUE_OTHER_ACCOUNT_LOGIN = 1;
	@SuppressWarnings("static-access")
	public TalsaRenLemonOptionsAdapter(Context context,Handler handler,ArrayList<TalsaRenPerson> list){
		this.context=context;
		this.handler=handler;
		
		// LAYOUT_INFLATER_SERVICE is read through the instance, which is why the static-access
		// warning is suppressed.
		this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		this.list=list;
		
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when rows are inserted or removed.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final ViewHolderOtherAccount holderOtherAccount;
		// The ListView recycles views per type, so a non-null convertView here was built for this
		// same type.
		int type = getItemViewType(position);
		DLog.i("info",type+"");
		// For a new row, the layout is inflated, its views are found, and the row is bound and
		// tagged with its holder.
		if(convertView == null){

			// getListType must return 0 or 1 to match the count of 2 reported by getViewTypeCount.
			switch (type) {
			case 0:
				holder=new ViewHolder();
				convertView =inflater.inflate(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_options_item"), null);
				holder.imageType=(ImageView)convertView.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "ImageType"));
				holder.textView=(TextView)convertView.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "item_text"));
				holder.imageView=(ImageView)convertView.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "delImage"));

				showIconAccordingToType(holder, position);

				convertView.setTag(holder);
				
				break;
			case 1:
				holderOtherAccount=new ViewHolderOtherAccount();
				convertView=inflater.inflate(TalsaRenRhelperUtil.getLayoutResIDByName(context, "com_talsaren_options_otheraccount"), null);
				holderOtherAccount.textview=(TextView) convertView.findViewById(TalsaRenRhelperUtil.getIdResIDByName(context, "listbottomText"));
				holderOtherAccount.textview.setText(list.get(position).getNick_name());
				
				clickOtherAccountLogin(holderOtherAccount);
				
				convertView.setTag(holderOtherAccount);
				break;

			default:
				break;
			}
		}else{
			Log.d("baseAdapter", "Adapter_:"+(convertView==null));
			switch (type) {
			case 0:
				holder=(ViewHolder)convertView.getTag();
				showIconAccordingToType(holder, position);
				break;
			case 1:
				holderOtherAccount = (ViewHolderOtherAccount) convertView.getTag();
				holderOtherAccount.textview.setText(list.get(position).getNick_name());
				// The listener is set again, which keeps recycled rows pointing at this adapter's
				// context.
				clickOtherAccountLogin(holderOtherAccount);
				
				break;

			default:
				break;
			}
		}
		return convertView;
	}
	

	@Override
	public int getItemViewType(int position) {
		// The row type comes from the person itself, so mixed lists are laid out row by row.
		TalsaRenPerson person = list.get(position);
		int type = person.getListType();
		android.util.Log.e("TYPE:", type+"");
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Suppresses the deprecation warning for Resources.getColor(int).
	 */
	@SuppressWarnings("deprecation")
	private void showIconAccordingToType(ViewHolder holder, final int position) {
		Log.e("sdk", "showIconAccordingToType");
		holder.textView.setText(list.get(position).getNick_name());
		// The default icon and color are set first, so a recycled row never keeps the previous
		// row's provider icon.
		holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_float_default_zh_cn"));
		holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
		// getType() must not be null. guest and lemon keep the default icon. Each later match
		// swaps in its own icon, so a "qq" row ends with the qq icon. The text color is the same
		// in every branch.
		if(list.get(position).getType().equals("guest")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
		}
		
		if(list.get(position).getType().equals("lemon")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
		}
		if(list.get(position).getType().equals("sinaweibo")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_sinaweibo_icon"));	
		}
		if(list.get(position).getType().equals("qqweibo")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_qqweibo_icon"));	
		}
		if(list.get(position).getType().equals("alipay")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_alipay_icon"));	
		}
		if(list.get(position).getType().equals("facebook")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_facebook_icon"));	
		}
		if(list.get(position).getType().equals("twitter")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_twitter_icon"));	
		}
		if(list.get(position).getType().equals("googleplus")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_google_icon"));	
		}
		if(list.get(position).getType().equals("qq")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_qq_icon"));	
		}
		if(list.get(position).getType().equals("wechat")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_weixin_icon"));	
		}
		if(list.get(position).getType().equals("mobile")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_mobile_icon"));	
		}
		if(list.get(position).getType().equals("jd")){
			holder.textView.setTextColor(context.getResources().getColor(TalsaRenRhelperUtil.getColorResIDByName(context, "lemon_btn_text_color")));
			holder.imageType.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_jd_icon"));	
		}
		// "other" rows get no delete icon and no click listeners from this bind.
		if(list.get(position).getType().equals("other")){
		}else{
			
			holder.imageView.setBackgroundResource(TalsaRenRhelperUtil.getDrawableResIDByName(context,"com_talsaren_delete"));
			
			
			//给textView设置监听
			holder.textView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//给Handler来发送请求，选择当前用户登录
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putInt("selIndex", position);
						msg.setData(data);
						msg.what = 1;
						// what 1 asks the handler to log in with the row at selIndex.
						handler.sendMessage(msg);
					}
				});
			holder.imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//给Handler来发送请求，删除当前用户登录
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putInt("delIndex", position);
						msg.setData(data);
						// what 2 asks the handler to delete the row at delIndex.
						msg.what = 2;
						handler.sendMessage(msg);					
					}

				});
			
			}
		
	}
	/**
	 * 点击其他帐号，登录按钮，让用户重新登录
	 */
	private void clickOtherAccountLogin(ViewHolderOtherAccount viewHolderOtherAccount){
		// Both static fields on TalsaRenLemonLoginCenterTwice must be set before a tap, or the
		// dismiss calls throw.
		viewHolderOtherAccount.textview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TalsaRenLemonLoginCenterTwice.selectPopupWindow.dismiss();
				TalsaRenLemonLoginCenterTwice.dialog.dismiss();

				// Login is restarted with the listener kept on TalsaRenLemonLoginCenter, after the
				// current popup and dialog are closed.
				TalsaRenLemonLogin.TalsaRenLemonlogin(context, TalsaRenLemonLoginCenter.ilemonLoginCenterListener);
			}
		});
	}

}
