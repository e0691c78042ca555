/*
 * Hosts the cocos2d-x game activity and gives the native game static entry points to show or hide
 * ads, open leaderboards, post scores, share text and send analytics. onCreate lays an ad overlay
 * over the content view. It also creates the ad controllers, the bottom banner, the icon loader
 * and the cross-promotion icons, and stores the instance in static fields that the later static
 * methods read. The public static entry points, except isOnline and getVersionName, post their
 * work as a Runnable to the UI thread, so callers on other threads never touch views directly. The
 * nend icon views are shared static state: each show method first hides and detaches the previous
 * views, then creates new ones. iconFlg remembers the last chosen position, so a later call
 * without a position can restore it.
 */
package jp.co.cyvabex.penguinstadium;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.cyvabex.GifView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import java.util.concurrent.atomic.AtomicReference;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.cyvabex.crossroad.CrossRoad;
import jp.co.cyvabex.penguinstadium.facebook.FacebookActivity;
import jp.live_aid.aid.AdController;
import jp.live_aid.aid.AdController.CreativeStyle;
import jp.live_aid.aid.AdController.DialogType;
import jp.maru.mrd.astawall.MrdAstaWallActivity;

import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PenstaProject extends BaseGameActivity {
	/**
	 * Holds the running activity for the static entry points; _runOnUiThread drops its work while
	 * this is still empty, which is the case until onCreate sets it.
	 */
	private static final AtomicReference<PenstaProject> ACT = new AtomicReference<>();
	private static final AtomicReference<Tracker> GA = new AtomicReference<>();
	/**
	 * Filled once by initAidAdController; its null check keeps a later onCreate from replacing the
	 * controller and its dialog blocker.
	 */
	private static final AtomicReference<AdController> AD_CONTROLLER = new AtomicReference<>();
	private ViewGroup adLayout;
	private static GameFeatAppController gfAppController;
	
	// nend AD ICON
	private static NendAdIconLoader mIconLoader;
	private static NendAdIconView mIconView1;
	private static NendAdIconView mIconView2;
	private static NendAdIconView mIconView3;
	private static NendAdIconView mIconView4;
	// nend AD ICON Position
	private static NendAdIconView centerAdViewLT;
	private static NendAdIconView centerAdViewRT;
	private static NendAdIconView centerAdViewLB;
	private static NendAdIconView centerAdViewRB;
	
	// cross road
	private static FrameLayout crossRoad_Frame_top;
	private static FrameLayout crossRoad_Frame_result;
	private static GifView png_rt1 = null;
	private static GifView png_rt2 = null;
	private static CrossRoad csController;
	private static int CRShowed_View;
	
	private static WebView webView = null;
	
	private AdView bottomAdView;
	
	/* 0: not used */
	/* 1: bottom */
	/* 2: center */
	private static int iconFlg = 0;
	
	static {
		// ネイティブライブラリの読み込み
		System.loadLibrary("cocos2dcpp");
	}
	
	// Leaderboard
	static final String LEADERBOARD_ID_NORMAL = "YOUR_LEADERBOARD_ID"; //ハイスコア用
	
	/**
	 * Assigned first thing in onCreate and read by isOnline and by the static methods that call
	 * runOnUiThread on it directly, so those methods need onCreate to have run.
	 */
	static BaseGameActivity me = null;
	/**
	 * Set by the sign-in callbacks below; openRanking reads it to choose between starting sign-in
	 * and opening the leaderboards, and postHighScore drops scores while it is false.
	 */
	static boolean isSigned = false;
	
    /**
     * Request code sent with the all-leaderboards intent in openRanking.
     */
    static final int REQ_CODE = 5001;
    
    /** リーダーボードゲームＩｄ **/
    static String SCOREBOARD_GAMEID;
    static String AD_URL;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        
        // リーダーボードIDと広告URLの取得
        SCOREBOARD_GAMEID = getResources().getString(R.string.scoreboard_game_id);
        AD_URL = getResources().getString(R.string.app_ad_url);
       
		// ad common
        // A FrameLayout draws later children on top, so the ad layout added here sits above the
        // earlier content.
        FrameLayout rootLayout = FrameLayout.class.cast(findViewById(android.R.id.content));
        // Inflated without a parent so it can be attached to the content frame on the next line;
        // addToFrame later finds the ad slots inside this layout by id.
        adLayout = ViewGroup.class.cast(getLayoutInflater().inflate(R.layout.ads_layout, null));
        rootLayout.addView(adLayout);

        gfAppController = new GameFeatAppController();
        // Fills AD_CONTROLLER only when empty, so the get on the next line returns either the
        // instance made here or one kept from an earlier onCreate.
        initAidAdController();
        AdController adc = AD_CONTROLLER.get();
        adc.setCreativeStyle(CreativeStyle.PLAIN_TEXT);
        adc.startPreloading();
        Handler handler = new Handler();
        // After three seconds, asks for an on-demand dialog while the style is still plain text
        // and switches to popup image only afterwards; the blocker from initAidAdController still
        // decides whether this attempt shows.
        handler.postDelayed(new Runnable() {
        	public void run() {
        		AdController adc = AD_CONTROLLER.get();
        		adc.showDialog(DialogType.ON_DEMAND);
        		adc.setCreativeStyle(CreativeStyle.POPUP_IMAGE);
        	}
        }, 3000);

        // Set before ACT; startGAView and startGAEvent read this tracker.
        GA.set(GoogleAnalytics.getInstance(this).
        		getTracker(getString(R.string.ga_trackingId)));
        
        ACT.set(this);
        
        // GameFeatの表示設定
        gfAppController.activateGF(this, false, false, false);
        
        // The icon show and hide methods skip all loader work while this is null, and onPause and
        // onResume pause and resume it.
        mIconLoader = new NendAdIconLoader(this, 140207, "YOUR_NEND_API_KEY");
 
        // 下ADMOBバナーを表示させる
        bottomAdView = new AdView(this);
        bottomAdView.setAdUnitId(getString(R.string.ad_admob_adfurikun_appid));
        bottomAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder()
                    				.build();
        // The banner is placed and loaded now but kept gone, so showBottomAd and hideBottomAd only
        // have to change its visibility.
        addToFrame(R.id.bottom_banner_frame, bottomAdView);
        bottomAdView.loadAd(adRequest);
        bottomAdView.setVisibility(View.GONE);
        
		// Both cross-promotion frames start gone; the icon show methods make them visible and the
		// matching hide methods make them invisible.
		crossRoad_Frame_top = (FrameLayout) findViewById(R.id.crossroad_frame1);
		crossRoad_Frame_top.setVisibility(View.GONE);
		crossRoad_Frame_result = (FrameLayout) findViewById(R.id.crossroad_frame2);
		crossRoad_Frame_result.setVisibility(View.GONE);
	    //CrossRoad
		String appid = getString(R.string.cross_road_id);
		csController = new CrossRoad(this, appid);
		csController.sendConversion(this);
        String mVername = getVersionName(this);
		String crossroad_image_url = getString(R.string.cross_road_image_url);
		// Appends the version name and fixed parameters; for version name 1.2 the suffix is
		// "&v=1.2&device=1&tag=1", and an empty version gives "&v=&device=1&tag=1".
		crossroad_image_url += "&" + "v=" + mVername + "&device=1&tag=1";
		ImageViewSet ivs = new ImageViewSet(crossroad_image_url);
		//top
		png_rt1 = (GifView) findViewById(R.id.crossroad_icon_top);
		// GifImageViewGet can return null; the view is then looked up again and given the bundled
		// drawable, so a clickable icon is still in place.
		png_rt1 = ivs.GifImageViewGet(png_rt1);
		if(png_rt1 == null) {
			png_rt1 = (GifView) findViewById(R.id.crossroad_icon_top);
			png_rt1.setImageResource(R.drawable.kyuukei_blue);
		}
		// Both icons share iconButtonOnClickListener, which opens the CrossRoad wall.
		png_rt1.setOnClickListener(iconButtonOnClickListener);
		//result
		png_rt2 = (GifView) findViewById(R.id.crossroad_icon_result);
		png_rt2 = ivs.GifImageViewGet(png_rt2);
		if(png_rt2 == null) {
			png_rt2 = (GifView) findViewById(R.id.crossroad_icon_result);
			png_rt2.setImageResource(R.drawable.kyuukei_blue);
		}
		png_rt2.setOnClickListener(iconButtonOnClickListener);
		IKonectNotificationsCallback callback = new NotificationsCallback();
		// initialize must come before setupNotifications; the intent that launched or relaunched
		// the activity is handed to the API in onResume.
		KonectNotificationsAPI.initialize(this, callback);
		KonectNotificationsAPI.setupNotifications();
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// always Android phone must use 16-bit depth buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
    
    //網接続判定
    public static boolean isOnline() {
        // Only the mobile and Wi-Fi networks are checked; a missing NetworkInfo for either type
        // counts as not connected, so a device with neither type returns false.
        ConnectivityManager conMan = (ConnectivityManager)me.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }
    
	// GameService Sign-in callback methods.
	@Override
	public void onSignInFailed() {
		isSigned = false;
	}

	@Override
	public void onSignInSucceeded() {
		isSigned = true;
	}
	
	public static void openRanking()
	{
		// Offline, a cancelable notice is shown and nothing else happens. Online but signed out,
		// the call only starts sign-in, and the leaderboards open on a later call once
		// onSignInSucceeded has set isSigned.
		me.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// インターネット環境が整っているかをチェック
				if(!isOnline()) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(PenstaProject.me);
					alertDialog.setTitle("接続できません");
					alertDialog.setMessage("ワールドランキングに接続できません。ネットワークの状態を確認してください。");
					alertDialog.setCancelable(true);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
						public void onClick(final DialogInterface dialog,final int which){
							dialog.cancel();
						}
					});
					alertDialog.create();
					alertDialog.show();
					return;
				}
		        Log.d("openRanking", "gameId:" + PenstaProject.SCOREBOARD_GAMEID);
		        if(!isSigned) {
		        	me.beginUserInitiatedSignIn();
		        } else {
		        	me.startActivityForResult(me.getGamesClient().getAllLeaderboardsIntent(), REQ_CODE);
		        }
			}
		});
	}
	
	public static void postHighScore(String category, final int score)
	{
		// Submits to LEADERBOARD_ID_NORMAL only when online and signed in; in any other case the
		// score is dropped without a message to the player.
		me.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// インターネット環境が整っているかをチェック
				if(!isOnline()) {
					return;
				}
				try
				{
					Log.d("postHighScore", "score:" + score);
					if(!isSigned)
						return;
					me.getGamesClient().submitScore(LEADERBOARD_ID_NORMAL, score);
				}
				catch(Error e)
				{
					Log.e("postHighScore Exception", e.toString());
				}
			}
		});
	}
	
	public static void appsView(final String apps, final String store) {
		// Builds the apps view through OpenAppsView.getInstance with the given apps and store
		// strings and runs its onCreate on the UI thread.
		me.runOnUiThread(new Runnable(){
			public void run()
			{
				// アイコンを表示
				OpenAppsView.getInstance(PenstaProject.me, apps, store).onCreate();
			}
		});
	}
	
	/**
	 * Created on the first showShibusanAd and reused afterwards; hideShibusanAd needs that first
	 * show to have run.
	 */
	static LinearLayout shibusanAdView;
	
	public static void showShibusanAd()
	{
		Log.d("showShibusanAd", "called");
		me.runOnUiThread(new Runnable(){
			public void run()
			{
				
				me.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The full-size container and popup layout are added over the content just
						// once; later calls reconfigure the same web view and close button and
						// make the container visible again.
						if( shibusanAdView == null ) {
							shibusanAdView = new LinearLayout(me);
							me.addContentView(shibusanAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
							View.inflate(me, R.layout.shibusan_popup, shibusanAdView);							
						}
						
						CWebView shibusanAdWebView = (CWebView)shibusanAdView.findViewById(R.id.shibusanAdWebView);
						// Turns on scripts and fits wide pages to the view width; LOAD_NO_CACHE
						// makes the page load from the network instead of the cache.
						shibusanAdWebView.getSettings().setJavaScriptEnabled(true);
						shibusanAdWebView.getSettings().setLoadWithOverviewMode(true);
						shibusanAdWebView.getSettings().setUseWideViewPort(true);
						shibusanAdWebView.getSettings().setRenderPriority(RenderPriority.HIGH);
						shibusanAdWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
						shibusanAdWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
						Button closeButton = (Button)shibusanAdView.findViewById(R.id.shibusanCloseBtn);
						closeButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Close only hides the container, which stays attached for the
								// next show.
								shibusanAdView.setVisibility(View.INVISIBLE);
							}
						});
						
						shibusanAdView.setVisibility(View.VISIBLE);
					}
				});
			}
		});
	}
	
	public static void hideShibusanAd()
	{
		Log.d("hideShibusanAd", "called");
		me.runOnUiThread(new Runnable(){
			public void run()
			{
				shibusanAdView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	public static void postTwitter(final String text) {
		Log.d("postTwitter", "text:" + text);
		me.runOnUiThread(new Runnable(){
			public void run()
			{
		        // Unlike postFacebook, no online check is made here; the text travels in the
		        // shareMessage extra to TwitterActivity.
		        Intent twitterIntent = new Intent(me, TwitterActivity.class);
		        twitterIntent.putExtra("shareMessage", text);
		        me.startActivity(twitterIntent);
			}
		});
	}
	
	public static void postFacebook(final String text) {
		Log.d("postFacebook", "text:" + text);
		me.runOnUiThread(new Runnable(){
			public void run()
			{
				// インターネット環境が整っているかをチェック
				if(!isOnline()) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(PenstaProject.me);
					alertDialog.setTitle("接続できません");
					alertDialog.setMessage("Facebookに接続できません。ネットワークの状態を確認してください。");
					alertDialog.setCancelable(true);
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
						public void onClick(final DialogInterface dialog,final int which){
							dialog.cancel();
						}
					});
					alertDialog.create();
					alertDialog.show();
				}
				else {
			        // Opened only when online; the text goes in the same shareMessage extra as the
			        // Twitter share.
			        Intent facebookIntent = new Intent(me, FacebookActivity.class);
			        facebookIntent.putExtra("shareMessage", text);
			        me.startActivity(facebookIntent);
				}
			}
		});
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Keeps icon loading in step with the activity lifecycle; the null check covers a pause
		// before onCreate has made the loader.
		if (mIconLoader != null) {
			mIconLoader.pause();
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		if (mIconLoader != null) {
			mIconLoader.resume();
		}
		// Runs on every resume with the current intent, so a notification intent delivered through
		// onNewIntent is processed too.
		KonectNotificationsAPI.processIntent(getIntent());
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent in onResume would keep returning the launch intent instead
		// of the newest one.
		setIntent(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
    	// プロセスをkillする
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * The slot is looked up in adLayout, so the id must belong to ads_layout; the view keeps its
	 * own size and is centered horizontally.
	 */
	private void addToFrame(int id, View adView) {
		FrameLayout f = FrameLayout.class.cast(adLayout.findViewById(id));
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		p.gravity = Gravity.CENTER_HORIZONTAL;
		f.addView(adView, p);
	}
	
	private void initAidAdController() {
        if (AD_CONTROLLER.get() == null) {
        	
        	// Every dialog this controller creates is made non-cancelable before the base class
        	// handles it.
        	AdController adc = new AdController(getString(R.string.aid_media_code), this) {
        		@Override
        		protected void dialogDidCreated(Dialog d) {
        			d.setCancelable(false);
        			super.dialogDidCreated(d);
        		}
        	};
        	
        	// 終了時以外は3回に1回だけ表示する
        	adc.setDialogBlocker(new AdController.DialogBlocker() {
        		@Override
        		public boolean shouldBlock(AdController ctrl, DialogType dialogType) {
        			// Exit dialogs are never blocked. For other types the attempt count decides:
        			// counts of 1, 4 or 7 leave remainder 1 and show, while counts such as 2, 3, 5
        			// or 6 are blocked.
        			if (dialogType == DialogType.ON_EXIT) return false;
        			int count = ctrl.countAttemptsToShowDialogOfType(dialogType);
        			return (count % 3 != 1);
        		}
        	});
        	AD_CONTROLLER.set(adc);
        }
	}
	
	/**
	 * Calls made while ACT is empty are dropped, not queued, so nothing runs for a call that comes
	 * before onCreate.
	 */
	private static void _runOnUiThread(Runnable r) {
		PenstaProject act = ACT.get();
		if (act != null) {
			act.runOnUiThread(r);
		}
	}
	
	public static void showBottomAd() {
        _runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PenstaProject act = ACT.get();
				act.bottomAdView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public static void hideBottomAd() {
        _runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PenstaProject act = ACT.get();
				// GONE, unlike INVISIBLE, also frees the banner's space in the layout.
				act.bottomAdView.setVisibility(View.GONE);
			}
		});
	}
	
	private static void showCenterIconsAd() {
        PenstaProject act = ACT.get();
        // Detaches the previous four views before the static fields are pointed at new ones.
        hideCenterIconsAd();
        // nendを画像表示準備

        centerAdViewLT = new NendAdIconView(act);
        centerAdViewRT = new NendAdIconView(act);
        centerAdViewLB = new NendAdIconView(act);
        centerAdViewRB = new NendAdIconView(act);
        
        // タイトルの色を修正
        centerAdViewLT.setTitleColor(Color.WHITE);
        centerAdViewRT.setTitleColor(Color.WHITE);
        centerAdViewLB.setTitleColor(Color.WHITE);
        centerAdViewRB.setTitleColor(Color.WHITE);
        
        // Without a loader the new views are created but never attached, and only the result
        // cross-promotion frame is shown.
        if (mIconLoader != null) {
        	
        	mIconLoader.addIconView(centerAdViewLT);
        	mIconLoader.addIconView(centerAdViewRT);
        	mIconLoader.addIconView(centerAdViewLB);
        	mIconLoader.addIconView(centerAdViewRB);
        	
        	act.addToFrame(R.id.center_banner_frame_lt, centerAdViewLT);
        	act.addToFrame(R.id.center_banner_frame_rt, centerAdViewRT);
        	act.addToFrame(R.id.center_banner_frame_lb, centerAdViewLB);
        	act.addToFrame(R.id.center_banner_frame_rb, centerAdViewRB);
        	
            mIconLoader.loadAd();

            View centerAd = act.findViewById(R.id.center_banner_frame);
            if (centerAd.getVisibility() == View.GONE) {
            	centerAd.setVisibility(View.VISIBLE);
            }
            
            FrameLayout center_icon1 = (FrameLayout) act.findViewById(R.id.center_icon1);
            FrameLayout center_icon2 = (FrameLayout) act.findViewById(R.id.center_icon2);
            // The single-icon frames are hidden so that only the center grid is shown.
            if (center_icon1.getVisibility() == View.VISIBLE) {
				center_icon1.setVisibility(View.INVISIBLE);
			}
            if (center_icon2.getVisibility() == View.VISIBLE) {
				center_icon2.setVisibility(View.INVISIBLE);
			}
        }
        crossRoad_Frame_result.setVisibility(View.VISIBLE);
    }
	
	/**
	 * The grid container is hidden with GONE, but the result cross-promotion frame only with
	 * INVISIBLE, so that frame keeps its space.
	 */
	private static void hideCenterIconsAd() {
        PenstaProject act = ACT.get();
        
        View centerAd = act.findViewById(R.id.center_banner_frame);
        if (centerAd.getVisibility() == View.VISIBLE) {
        	centerAd.setVisibility(View.GONE);
        }

        if (mIconLoader != null) {
         	mIconLoader.removeIconView(centerAdViewLB);
         	mIconLoader.removeIconView(centerAdViewLT);
         	mIconLoader.removeIconView(centerAdViewRB);
         	mIconLoader.removeIconView(centerAdViewRT);
            
            FrameLayout centerAd1 = (FrameLayout) act.findViewById(R.id.center_banner_frame_lt);
            centerAd1.removeView(centerAdViewLT);

            FrameLayout centerAd2 = (FrameLayout) act.findViewById(R.id.center_banner_frame_rt);
            centerAd2.removeView(centerAdViewRT);

            FrameLayout centerAd3 = (FrameLayout) act.findViewById(R.id.center_banner_frame_lb);
            centerAd3.removeView(centerAdViewLB);
            
            FrameLayout centerAd4 = (FrameLayout) act.findViewById(R.id.center_banner_frame_rb);
            centerAd4.removeView(centerAdViewRB);

        }
        
        // Dropping the references makes the next show create fresh views. showCenterIconsAd runs
        // this first so the old views leave the loader and frames.
        centerAdViewLT = null;
        centerAdViewRT = null;
        centerAdViewLB = null;
        centerAdViewRB = null;
        crossRoad_Frame_result.setVisibility(View.INVISIBLE);
    }
	
	private static void showBottomIconsAd() {
		
        PenstaProject act = ACT.get();
 
        // DIPを取得
        float density = act.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams nend_layout_params = new RelativeLayout.LayoutParams(
                (int)(64 * density), (int)(64 * density));
        // viewを作成
        FrameLayout center_icon2 = (FrameLayout) act.findViewById(R.id.center_icon2);
        // Detaches the previous bottom icon from the loader and frame before mIconView2 is
        // replaced.
        hideBottomIconsAd();
        mIconView2 = new NendAdIconView(act);
        
        if (mIconLoader != null) {
        	mIconLoader.addIconView(mIconView2);
            mIconLoader.loadAd();
            center_icon2.addView(mIconView2, nend_layout_params);
            
			// Only an INVISIBLE frame is made visible here; a frame that is GONE stays gone.
			if(center_icon2.getVisibility() == View.INVISIBLE){
				center_icon2.setVisibility(View.VISIBLE);
			}
			
			
        }
        crossRoad_Frame_top.setVisibility(View.VISIBLE);
    }
	
	private static void hideBottomIconsAd() {
        PenstaProject act = ACT.get();
        FrameLayout center_icon2 = (FrameLayout) act.findViewById(R.id.center_icon2);
		if (center_icon2.getVisibility() == View.VISIBLE) {
			center_icon2.setVisibility(View.INVISIBLE);
		}
        if (mIconLoader != null) {
        	mIconLoader.removeIconView(mIconView2);
            center_icon2.removeView(mIconView2);
        }
        mIconView2 = null;
        crossRoad_Frame_top.setVisibility(View.INVISIBLE);
    }
	
	// icon
	// 2 center
	// 1 bottom
	public static void showNendIcon(final int positionFlg) {
		// positionFlg 1 switches to the bottom icon and 2 to the center grid, and both record the
		// choice in iconFlg. Any other value, for example 0, repeats the position stored in
		// iconFlg and does nothing while iconFlg is still 0.
		_runOnUiThread(new Runnable(){
			public void run()
			{
				if(positionFlg == 1)
				{
					// 中：非表示、下：表示
					hideCenterIconsAd();
					showBottomIconsAd();
					iconFlg = 1;
				}
				else if(positionFlg == 2)
				{
					//　下：非表示、中：表示
					hideBottomIconsAd();
					showCenterIconsAd();
					iconFlg = 2;
				}
				else
				{
					if(iconFlg == 1)
					{
						// 中：非表示、下：表示
						hideCenterIconsAd();
						showBottomIconsAd();
					}
					else if(iconFlg == 2)
					{
						// 下：非表示、中：表示
						hideBottomIconsAd();
						showCenterIconsAd();
					}
				}
			}
		});
	}
	
	public static void hideNendIcon() {
		_runOnUiThread(new Runnable(){
			public void run()
			{
				// Hides only the position recorded last and leaves iconFlg unchanged, so a later
				// showNendIcon(0) brings the same position back.
				if(iconFlg == 1)
				{
					hideBottomIconsAd();
				}
				else if(iconFlg == 2)
				{
					hideCenterIconsAd();
				}
			}
		});
	}
	
	// GA
	public static void startGAView(final String screenName)
	{
		_runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Needs onCreate to have stored the tracker in GA.
				GA.get().sendView(screenName);
			}
		});
	}
	
	public static void startGAEvent(final String category, final String action, final String label)
	{
		_runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Passes null as the event value, so only category, action and label are sent.
				GA.get().sendEvent(category, action, label, null);
			}
		});
	}
		
	// RECD WALL
	public static void startRecd1AdsView() {
		_runOnUiThread(new Runnable(){
        	@Override
        	public void run() {
        		// Uses the controller activated in onCreate and shows its wall over the current
        		// activity.
        		gfAppController.show(ACT.get());
        	}
        });
	}
	
	// 2
	// AMoAdウォールを表示させる
	public static void startRecd2AdsView() {
		_runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	PenstaProject act = ACT.get();
		            Intent intent = new Intent(act, AMoAdSdkWallActivity.class);
		            act.startActivity(intent);
		        }
		    });
	}
	// 3
	// astwallを表示させる
	private final static String _MEDIA_CODE_AST_WALL = "YOUR_ASTA_MEDIA_CODE";
	public static void startRecd3AdsView() {
		_runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	PenstaProject act = ACT.get();
		        	Intent intent = new Intent(act, MrdAstaWallActivity.class);
		        	// The media code is passed to the wall activity in the id extra.
		        	intent.putExtra("id", _MEDIA_CODE_AST_WALL);
		        	act.startActivity(intent);
		        }
		    });
	}
	
	// live AD
	public static void showAidImage() {
		_runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		    		AdController adc = AD_CONTROLLER.get();
		            // Goes through the same dialog blocker as the delayed dialog in onCreate, so
		            // the one-in-three rule applies here too.
		            adc.showDialog(DialogType.ON_DEMAND);
		        }
		    });

	}
	
	public static void exitAidView() {
		_runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	AdController adc = AD_CONTROLLER.get();
		            // ON_EXIT dialogs are never held back by the blocker, so this request goes
		            // through on every call.
		            adc.showDialog(DialogType.ON_EXIT);
		        }
		    });
	}
	
    public static void showCrossRoadInter(){
    	// Shows the CrossRoad interstitial over the activity held in ACT.
    	_runOnUiThread(new Runnable(){
    		@Override
    		public void run() {
    			// インタースティシャル表示
    			csController.showInterstitial(ACT.get());
    		}
    	});
    }
    
    public static void showCrossRoadWall(){
    	_runOnUiThread(new Runnable(){
    		@Override
    		public void run() {
    			// ウォールの表示
    			csController.showWall(ACT.get());
    		}
    	});
    }
    
	// AD ICON
	private View.OnClickListener iconButtonOnClickListener = new View.OnClickListener() {
		// Instance field initializers run at construction, so this listener exists before onCreate
		// attaches it to both icons; it opens the wall over this activity instance.
		@Override
		public void onClick(View v) {
			// ウォールの表示
			csController.showWall(PenstaProject.this);
		}
	};
	
	/** アプリのバージョン名を返す **/
	public static String getVersionName(Context context) {
		
        // Returns an empty string when the package lookup fails, so the CrossRoad image URL then
        // carries "v=" with no value.
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
	}
}
