/*
 * Handles the cancel button of the delete prompt; its onClick does nothing, so no account and no
 * shared login state is touched.
 */
package com.quavoto;

import android.content.DialogInterface;

/**
* 
* 删除提示框 类
* 
*/
class TalsaRenLemonLoginCenterTwiceCancelListener implements DialogInterface.OnClickListener {
	final TalsaRenLemonLoginCenterTwiceAccountListHandler outer;

	TalsaRenLemonLoginCenterTwiceCancelListener(TalsaRenLemonLoginCenterTwiceAccountListHandler outer) {
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		/* User clicked Cancel */
	}
}
