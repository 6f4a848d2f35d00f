/*
 * Caches the other-account row's text view, stored as that row's tag.
 */
package com.quavoto;

import android.widget.TextView;

class ViewHolderOtherAccount {
	TextView textview;
}
