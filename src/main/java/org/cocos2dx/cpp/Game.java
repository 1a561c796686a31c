/*
 * Hosts the game's OpenGL view and acts as the Java side of the native bridge. onCreate shows a
 * full-screen splash image, starts a one-second self-rescheduling tick on CheckJniHandler, records
 * the launch time, schedules a daily repeating reminder alarm and sets up analytics. Native code
 * calls cppMsgSendToJava with integer codes, and handleMessage runs each code on the main thread:
 * store page, share sheet, ads, purchases or leaderboards. The shared tick counter `count`
 * controls when the splash hides, when the engine helper is initialised, when video readiness is
 * reported and how often interstitial and tap ads may show. The static native methods carry
 * results back to the engine.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nvnewvinny.adstatistics.NewAdCtrl;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import game.solitaire.tripeaks.classic.pyramid.R;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Game extends GooglePlayGameServiceActivity {
	private ImageView sSplashBgImageView = null;
	/**
	 * Number of one-second ticks handled so far; the ad throttles compare against this counter.
	 */
	int count = 0;
	/**
	 * Value of `count` when the last tap ad was shown; 0 means none has been shown yet.
	 */
	int lastShowTapAd = 0;
	int lastShowAd = 0;
	/**
	 * Set by message 8 and consumed on the next tick, so the video ad starts from the tick path
	 * within about a second.
	 */
	boolean showVideo = false;
	CheckJniHandler mHandler;

	/**
	 * Only writes the string to the log; nothing is sent anywhere.
	 */
	public static void sendStatistics(String string) {
		Log.e("fff", "sendStatistics" + string);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The splash image is added over the content and stays until the tick handler hides it
		// from tick 3 onward.
		showSplash();
		super.onCreate(savedInstanceState);
		mHandler = new CheckJniHandler();
		Message msg = new Message();
		msg.what = 20000;
		// First tick arrives after 1000 ms; each tick queues the next, so the loop runs until
		// onDestroy removes message 20000.
		mHandler.sendMessageDelayed(msg, 1000);

		// Published before init() so the tick handler can pass this context to Cocos2dxHelper.init
		// on tick 2.
		CJni.sContext = this;
		init();
		createNotificationChannel();

		Calendar calendar = Calendar.getInstance();
		long start_time = calendar.getTimeInMillis();
		SharedPreferences.Editor editor = getSharedPreferences("config",
				MODE_PRIVATE).edit();
		editor.putLong("start_time", start_time);
		editor.commit();

		// Picks today's alarm time: before 08:00 it is 10:00, otherwise 20:00. For example, a
		// 07:30 launch gives 10:00 and a 09:15 launch gives 20:00 the same day.
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (hour < 8) {
			calendar.set(Calendar.HOUR_OF_DAY, 10);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
		} else {
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
		}
		int requestCode = 100;
		Intent intentAlarm = new Intent(getApplicationContext(),
				NotificationReceiver.class);
		intentAlarm.setAction("30_NOTIFICATION_MESSAGE");
		// A fixed request code and action make the PendingIntent match on every launch, so
		// setRepeating replaces the earlier alarm instead of adding a second one.
		PendingIntent broadcast = PendingIntent.getBroadcast(
				getApplicationContext(), requestCode, intentAlarm,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);

		TalkingDataGA.init(this, AD.talkingKey, "play.google.com");
		TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this)).setAccountType(
				TDGAAccount.AccountType.ANONYMOUS);
	}

	private void showSplash() {
		sSplashBgImageView = new ImageView(this);
		sSplashBgImageView.setImageResource(R.drawable.bg);
		sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		addContentView(sSplashBgImageView, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
	}

	public void hideSplash() {
		if (sSplashBgImageView != null) {
			sSplashBgImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Channels exist only on API 26 and above, so older devices skip this step; the app name
	 * serves as channel id, name and description.
	 */
	private void createNotificationChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = getString(com.ironsource.sdk.mediation.R.string.app_name);
			String description = getString(com.ironsource.sdk.mediation.R.string.app_name);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(
					getString(com.ironsource.sdk.mediation.R.string.app_name), name, importance);
			channel.setDescription(description);
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);

		}
	}

	@Override
	public void videoAdComplete() {
		super.videoAdComplete();
		Log.e("videoAdComplete", "videoAdComplete");
		sendVideoWatched("");
	}

	/**
	 * Handler on the main thread with two jobs: message 20000 is the periodic tick, and every
	 * other `what` value is a command code sent from native code.
	 */
	class CheckJniHandler extends Handler {
		public CheckJniHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				if (msg.what == 20000) {
					count++;
					// Tick trace: tick 2 initialises Cocos2dxHelper, ticks 3 to 5 hide the splash
					// (hiding repeatedly does no harm), and ticks 2, 5, 8 and so on (count % 3 ==
					// 2) report video-ad readiness to native code as 1 or 0.
					if (count > 2 && count <= 5) {
						hideSplash();
					}
					if (count == 2) {
						try {
							Cocos2dxHelper.init(CJni.sContext);
						} catch (Exception e) {
						}
					}

					if (count % 3 == 2) {
						if (isVideoAdReady()) {
							Game.sendVideoStatus(1);
						} else {
							Game.sendVideoStatus(0);
						}
						isOfferwallReady();
					}

					if (showVideo) {
						showVideo = false;
						showBetterVideoAd();
					}

					// Reschedules itself here; any exception thrown earlier in this branch skips
					// the reschedule and ends the tick loop.
					Message msg1 = new Message();
					msg1.what = 20000;
					mHandler.sendMessageDelayed(msg1, 1000);
				} else {
					switch (msg.what) {
					case 0: {
						Log.e("fff", "##### show good");
						String appPackageName = getPackageName(); // package
																	// name
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id="
										+ appPackageName));
						startActivity(intent);
						break;
					}
					case 1: {
						Intent i = new Intent(
								Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_SUBJECT, getResources()
								.getString(R.string.subject));
						i.putExtra(
								Intent.EXTRA_TEXT,
								getResources().getString(R.string.content)
										+ " "
										+ getResources().getString(
												com.ironsource.sdk.mediation.R.string.app_name)
										+ " \n https://play.google.com/store/apps/details?id="
										+ getPackageName());
						startActivity(Intent.createChooser(i, getResources()
								.getString(R.string.title)));
						break;
					}
					case 2: {
						NewAdCtrl.dialog();
						break;
					}
					case 3: {
						Log.e("fff", "##### show ad");
						// The first interstitial always shows, and later ones need more than 10
						// ticks in between; shown at count 4, the next can show at count 15.
						if ((count - lastShowAd) > 10 || lastShowAd == 0) {
							showBetterInterstitialAd();
							lastShowAd = count;
						}
						break;
					}
					case 6: {
						Log.e("fff", "##### show rate");
						NewAdCtrl.dialogRate();
						break;
					}
					case 7: {
						Log.e("fff", "##### show more");
						showBetterMore();
						break;
					}
					case 8: {
						Log.e("fff", "##### show video ad");
						showVideo = true;
						break;
					}
					case 9: {
						// Same throttle as case 3: the first request always shows, then at most
						// one tap ad per 11 ticks.
						if ((count - lastShowTapAd) > 10 || lastShowTapAd == 0) {
							showTapAd();
							lastShowTapAd = count;
						}
						break;
					}
					case 10: {
						Log.e("fff", "#####  ANDROID_MSG_SHOW_OFFWALL");
						showOfferwall();
						break;
					}
					case 30: {
						String appPackageName = getPackageName(); // package name
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + appPackageName));
						startActivity(intent);
						break;
					}
					case 51: {
						onBuyGasButtonClicked(null);
						// The tracked order id is msg.what - 50 and matches the buyItem index: 51
						// gives "1", 52 gives "2", 63 gives "13". The amount and currency-unit
						// arguments differ per case and are fixed in each call.
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"coins", 1.99f, "USD", 150, "google play");
						break;
					}
					case 52: {
						buyItem(2);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"coins", 5.99f, "USD", 500, "google play");
						break;
					}
					case 53: {
						buyItem(3);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"coins", 9.99f, "USD", 100, "google play");
						break;
					}
					case 54: {
						buyItem(4);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"coins", 22.99f, "USD", 2500, "google play");
						break;
					}
					case 55:

						buyItem(5);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"coins", 39.99f, "USD", 5000, "google play");
						break;
					case 56:

						buyItem(6);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"coins", 79.99f, "USD", 10000, "google play");
						break;
					case 57:

						buyItem(7);
						break;
					case 58:
						buyItem(8);
						break;
					case 59:

						buyItem(9);
						break;
					case 60:
						buyItem(10);
						break;
					case 61:

						buyItem(11);
						break;
					case 62:
						buyItem(12);
						break;
					case 63:
						buyItem(13);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"start pack", 0.99f, "USD", 150, "google play");
						break;
					case 64:
						buyItem(14);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"piggy", 2.99f, "USD", 300, "google play");
						break;
					case 65:
						buyItem(15);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"sweet gift", 4.99f, "USD", 2, "google play");
						break;
					case 66:
						buyItem(16);
						break;
					case 67:
						buyItem(17);
						break;
					case 68:
						buyItem(18);
						break;
					case 69:
						buyItem(19);
						break;
					case 70:
						buyItem(20);
						break;
					case 71:
						buyItem(21);
						break;
					case 72:
						buyItem(22);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"coins", 8.99f, "USD", 500, "google play");
						break;
					case 73:
						buyItem(23);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"coins", 4.99f, "USD", 500, "google play");
						break;
					case 74:
						buyItem(24);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"coins", 9.99f, "USD", 800, "google play");
						break;
					case 75:
						buyItem(25);
						TDGAVirtualCurrency.onChargeRequest("" + (msg.what - 51 + 1),
								"coins", 22.99f, "USD", 1300, "google play");
						break;
					case 76: {
						buyItem(26);
						Log.e("fff", "##### buy item 26");
						break;
					}
					case 77: {
						buyItem(27);
						Log.e("fff", "##### buy item 27");
						break;
					}
					case 78: {
						buyItem(28);
						Log.e("fff", "##### buy item 28");
						break;
					}
					case 79: {
						buyItem(29);
						Log.e("fff", "##### buy item 29");
						break;
					}
					case 80: {
						buyItem(30);
						Log.e("fff", "##### buy item 30");
						break;
					}
					case 81: {
						buyItem(31);
						Log.e("fff", "##### buy item 31");
						break;
					}
					case 82: {
						buyItem(32);
						Log.e("fff", "##### buy item 32");
						break;
					}
					case 83: {
						buyItem(33);
						Log.e("fff", "##### buy item 33");
						break;
					}
					case 84: {
						buyItem(34);
						Log.e("fff", "##### buy item 34");
						break;
					}
					case 85:
						buyItem(35);
						break;
					case 86:
						buyItem(36);
						break;
					case 87:
						buyItem(37);
						break;
					case 88:
						buyItem(38);
						break;
					case 89:
						buyItem(39);
						break;
					// Any code without a case, including the gaps between 11 and 29, 31 and 50,
					// and 90 and 100, is dropped.
					case 101: {
						onShowLeaderboardsRequested();
						break;
					}
					default:
						break;
					}
				}
			} catch (Exception e) {

			}
		}
	}

	public void openPlayApp(String string) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + string));
		startActivity(intent);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB 5-6-5 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		// Stops the tick loop so the handler stops queuing work for a destroyed activity.
		mHandler.removeMessages(20000);
		super.onDestroy();

	}

	/**
	 * Entry point for native code. It posts the code to mHandler so the UI work runs on the main
	 * thread and not on the caller's thread; the numeric values must match the cases in
	 * handleMessage.
	 */
	public void cppMsgSendToJava(int cppMsg) {
		Message msg = new Message();
		msg.what = cppMsg;
		mHandler.sendMessage(msg);
	}

	/**
	 * Submits the level number as the leaderboard score.
	 */
	public void winLevel(int level) {
		submitScoreToLeaderboards(level);
	}

	/**
	 * Converts pixels to density-independent pixels, adding 0.5 so the int cast rounds to nearest.
	 * For example, 1081 px at density 2.0 gives 540.5 + 0.5 = 541.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	NativeExpressAdView nativeAdViewMid = null;

	/**
	 * Builds a full-width ad (screen width converted to dp, 132 dp high) anchored bottom-centre,
	 * starts loading it, then hides it until showNativeMid makes it visible.
	 */
	public void loadNativeAdMid() {
		Display display = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		int wdp = px2dip(this, display.getWidth());
		Log.e("fff", "############# wdp " + wdp);
		nativeAdViewMid = new NativeExpressAdView(this);
		nativeAdViewMid.setAdUnitId("");
		nativeAdViewMid.setAdSize(new AdSize(wdp, 132));
		FrameLayout.LayoutParams lpHome = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lpHome.gravity = Gravity.BOTTOM | Gravity.CENTER;
		addContentView(nativeAdViewMid, lpHome);
		AdRequest mAdRequest = new AdRequest.Builder().addTestDevice(
				"B3EEABB8EE11C2BE770B684D95219ECB").build();
		nativeAdViewMid.loadAd(mAdRequest);
		nativeAdViewMid.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				super.onAdLoaded();
			}
		});
		nativeAdViewMid.setVisibility(View.GONE);
	}

	/**
	 * Shows the native ad only if no-ads was not bought, native ads are enabled, the view has been
	 * created and AD.isShowAd is set; if any check fails the view stays as it is.
	 */
	public void showNativeMid() {
		Log.e("fff", "############# showNative ");
		if (AD.hasPayNoAds) {
			return;
		}

		if (AD.bShowNative == false) {
			return;
		}

		if (nativeAdViewMid != null && AD.isShowAd) {
			nativeAdViewMid.setVisibility(View.VISIBLE);
		}
	}

	public void hideNativeMid() {
		Log.e("fff", "############# hideNative ");
		if (nativeAdViewMid != null) {
			nativeAdViewMid.setVisibility(View.GONE);
		}
	}

	/**
	 * Static bridge used by purchase code to hand the bought item value to the engine.
	 */
	public static void notifyBuyItem(int value) {
		Log.e("fff", "#####notifyBuyItem = " + value);
		Game.notifyItemBought(value);
	}

	public static void notifyGameOfferwallCoins(int value) {
		Log.e("fff", "#####notifyGameOfferwallCoins = " + value);
		Game.notifyOfferwallCoinsGot(value);
	}

	/**
	 * These static natives are implemented in the engine's native library and must be loaded
	 * before any of them is called.
	 */
	public static native void notifyItemBought(int value);

	public static native void notifyShowOurBigAd(int value);

	public static native void notifyOfferwallCoinsGot(int value);

	public static native void sendVideoWatched(String value);

	/**
	 * Receives 1 when a video ad is ready and 0 otherwise, reported every third tick.
	 */
	public static native void sendVideoStatus(int value);

	public static native void sendOfferwallStatus(int value);
}
