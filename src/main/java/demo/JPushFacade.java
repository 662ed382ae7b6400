/*
 * Turns JSON requests from the game into JPush local notifications titled Solitaire.
 * setLocalNofity builds a month-day-time string, either from today's date plus a daily time or
 * from a given date. setLNFestival then puts the current year in front, parses the result and
 * schedules it only if it lies in the future. The private setLocalNotify hands the notification to
 * JPush.
 */
package demo;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushFacade {

	public static void setLocalNofity(String paramStr, boolean isEveryDay) {
		try {
			JSONObject object = new JSONObject(paramStr);
			String msg = object.getString("msg");
			String date = "";
			if (isEveryDay) {
				Date nowDate = new Date();
				int nowMonth = nowDate.getMonth() + 1;
				int nowDay = nowDate.getDate();
				// getMonth is zero-based, hence the +1 above; month 3 and day 7 pad to "03-07",
				// and with time "20:30" the result is "03-07 20:30:00".
				date = ((nowMonth > 9) ? nowMonth + "" : "0" + nowMonth) + "-";
				date += (nowDay > 9) ? nowDay + "" : "0" + nowDay;
				date += " ";
				date += object.getString("time");
				date += ":00";
			} else {
				// "date" must already be month-day hour:minute, e.g. "03-07 09:00", since only the
				// seconds are appended.
				date = object.getString("date") + ":00";
			}
			setLNFestival(date, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


	public static void setLNFestival(String date, String msg) {
		Date nowDate = new Date();
		// getYear counts from 1900; the year is always the current one, so a month-day already
		// past is skipped rather than moved to next year.
		int year = nowDate.getYear() + 1900;


		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String isoDate = year + "-" + date;


		try {
			Date notifyDate = ft.parse(isoDate);
			if (nowDate.before(notifyDate)) {  //时间晚于当前时间，才去推送
				try {
					long diff = notifyDate.getTime() - nowDate.getTime();
					long notifyTime = notifyDate.getTime();
					setLocalNotify(notifyTime, diff, msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (ParseException e) {
			System.out.println("error");
		}


	}

	private static void setLocalNotify(long notifyTime, long delayTime, String msg) {
		JPushLocalNotification ln = new JPushLocalNotification();
		ln.setBuilderId(0);
		ln.setContent(msg);
		ln.setTitle("Solitaire");
		ln.setNotificationId(notifyTime);
		ln.setBroadcastTime(System.currentTimeMillis() + delayTime);
		JPushInterface.addLocalNotification(MyApplication.getInstance(), ln);
	}


	// 设置本地通知
	public static void setLocalNotify(String message) {
		JPushLocalNotification ln = new JPushLocalNotification();
		ln.setBuilderId(0);
		ln.setContent(message);
		ln.setTitle("ln");

		ln.setNotificationId(11111111);
		ln.setBroadcastTime(System.currentTimeMillis() + 30 * 1000);


		Map<String, String> map = new HashMap<String, String>();
		map.put("name", "jpush");
		map.put("test","111");
		JSONObject js = new JSONObject(map);
		ln.setExtras(js.toString());


		JPushInterface.addLocalNotification(MyApplication.getInstance(), ln);
	}






}
