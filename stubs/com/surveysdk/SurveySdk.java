// Stand-in for the survey SDK (com.surveysdk, an outside jar): surveyinit answers that a survey is ready for
// the game, surveywebview keeps and prints what the survey page would be opened with. Called members only.
package com.surveysdk;

import android.app.Activity;

public class SurveySdk {

	public interface ISurveySdkListener {
		void onComplete(int code, String msg);
	}

	/** The fields of the last survey page opened: uid, gameid, channelid, serverid, playerid, rolename, rolelevel, viplevel, platform. */
	public static String[] lastSurvey;

	public static void surveyinit(Activity activity, String gameid, String platform, ISurveySdkListener listener) {
		System.out.println("[survey] init gameid=" + gameid + " platform=" + platform);
		listener.onComplete(1, "{\"gameid\":\"" + gameid + "\",\"platform\":\"" + platform + "\"}");
	}

	public static void surveywebview(Activity activity, String uid, String gameid, String channelid, String serverid,
			String playerid, String rolename, String rolelevel, String viplevel, String platform) {
		lastSurvey = new String[] {uid, gameid, channelid, serverid, playerid, rolename, rolelevel, viplevel, platform};
		System.out.println("[survey] page for uid=" + uid + " gameid=" + gameid + " channelid=" + channelid + " serverid=" + serverid
				+ " playerid=" + playerid + " rolename=" + rolename + " rolelevel=" + rolelevel + " viplevel=" + viplevel);
	}
}
