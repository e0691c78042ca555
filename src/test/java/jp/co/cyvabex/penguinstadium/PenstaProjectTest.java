/*
 * Tests PenstaProject's static methods under Robolectric by checking the views, dialogs, started
 * intents and log lines each call leaves behind. Each test begins with static fields cleared and a
 * fresh activity already resumed; helpers read shadow state such as network entries, the newest
 * alert dialog and the queue of started activities.
 */
package jp.co.cyvabex.penguinstadium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import cn.com.cyvabex.GifView;
import jp.co.cyvabex.penguinstadium.facebook.FacebookActivity;
import jp.maru.mrd.astawall.MrdAstaWallActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The engine's calls into PenstaProject, as Android runs it. */
@RunWith(RobolectricTestRunner.class)
public class PenstaProjectTest {
	private ActivityController<PenstaProject> controller;
	private PenstaProject activity;

	/**
	 * AD_CONTROLLER is private, hence the reflection; it, shibusanAdView and isSigned are cleared
	 * before setup() so values from an earlier test cannot reach this activity.
	 */
	@Before
	public void newProcess() throws Exception {
		// PenstaProject keeps its state for the process; each test starts as a new process.
		Field adController = PenstaProject.class.getDeclaredField("AD_CONTROLLER");
		adController.setAccessible(true);
		((AtomicReference<?>) adController.get(null)).set(null);
		PenstaProject.shibusanAdView = null;
		PenstaProject.isSigned = false;
		// setup() runs create, start, postCreate, resume and visible, so tests start with the
		// screen shown.
		controller = Robolectric.buildActivity(PenstaProject.class).setup();
		activity = controller.get();
	}

	private void network(int type, NetworkInfo.State state) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}

	/** Robolectric's mobile network starts CONNECTED. */
	private void offline() {
		network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	private static String title(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	/**
	 * Takes the next intent off the started-activity queue, so consecutive calls return different
	 * intents and null once it is empty.
	 */
	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The content frame holds the engine's frame, whose first child is the GL view, then the ad
	 * layout; banner and CrossRoad frames start GONE while both CrossRoad icons already have
	 * drawables.
	 */
	@Test
	public void launchShowsTheGameWithHiddenAdsAndTheFirstAidDialogAsPlainText() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertNotNull(content.getChildAt(1).findViewById(R.id.bottom_banner_frame));
		assertEquals(View.GONE, ((ViewGroup) view(R.id.bottom_banner_frame)).getChildAt(0).getVisibility());
		assertEquals(View.GONE, view(R.id.crossroad_frame1).getVisibility());
		assertEquals(View.GONE, view(R.id.crossroad_frame2).getVisibility());
		assertNotNull(((GifView) view(R.id.crossroad_icon_top)).getDrawable());
		assertNotNull(((GifView) view(R.id.crossroad_icon_result)).getDrawable());
		assertNull(latest());
		// Only after 3 seconds of posted main-looper work does a dialog appear, an ON_DEMAND one
		// in PLAIN_TEXT style.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("ON_DEMAND PLAIN_TEXT", message(latest()));
	}

	/**
	 * Online needs mobile or Wi-Fi to be connected; with Wi-Fi connected, removing the mobile
	 * entry must leave the result true.
	 */
	@Test
	public void isOnlineOnlyWhenMobileOrWifiIsConnected() {
		assertTrue(PenstaProject.isOnline());
		offline();
		assertFalse(PenstaProject.isOnline());
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertTrue(PenstaProject.isOnline());
		// A Wi-Fi-only tablet has no mobile network at all.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertTrue(PenstaProject.isOnline());
	}

	/**
	 * Offline, each call is expected only to show an alert whose message begins with the service
	 * name, neither signing in nor starting any activity.
	 */
	@Test
	public void offlineOpenRankingAndPostFacebookShowAnAlertOnly() {
		offline();
		PenstaProject.openRanking();
		assertTrue(message(latest()).startsWith("ワールドランキング"));
		PenstaProject.postFacebook("hi");
		assertTrue(message(latest()).startsWith("Facebook"));
		assertFalse(PenstaProject.isSigned);
		assertNull(nextStarted());
	}

	/**
	 * The first call only signs in, which the GamesClient here completes inside connect(), and
	 * starts nothing; the second starts the leaderboards for result with request code 5001.
	 */
	@Test
	public void openRankingSignsInFirstThenOpensTheLeaderboards() {
		PenstaProject.openRanking();
		assertTrue(PenstaProject.isSigned);
		assertNull(nextStarted());
		PenstaProject.openRanking();
		assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	/**
	 * Scores 70 (offline, signed in), 60 (online, signed out) and 50 (online, signed in) go in.
	 * The GamesClient here keeps each board's maximum in the leaderboards intent, so reading 50
	 * shows 70 and 60 were both dropped.
	 */
	@Test
	public void postHighScoreSubmitsOnlyOnlineAndSignedIn() {
		offline();
		PenstaProject.isSigned = true;
		PenstaProject.postHighScore("normal", 70);
		network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
		PenstaProject.isSigned = false;
		PenstaProject.postHighScore("normal", 60);
		PenstaProject.isSigned = true;
		PenstaProject.postHighScore("normal", 50);
		PenstaProject.openRanking();
		Intent leaderboards = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(50L, leaderboards.getLongExtra(PenstaProject.LEADERBOARD_ID_NORMAL, 0));
	}

	/**
	 * Prefix and id are joined with no separator, so the prefix ends with the query key, id=.
	 */
	@Test
	public void appsViewOpensTheStorePage() {
		PenstaProject.appsView("com.example.game", "market://details?id=");
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.game", intent.getDataString());
	}

	/**
	 * The popup is inflated on the activity and its web view loads the app_ad_url string, so
	 * PenstaProject.AD_URL must equal that resource. Closing only hides it; showing again reuses
	 * the same view and web view.
	 */
	@Test
	public void shibusanAdShowsTheAdPageAndIsReusedAfterClosing() {
		PenstaProject.showShibusanAd();
		View popup = PenstaProject.shibusanAdView;
		CWebView web = popup.findViewById(R.id.shibusanAdWebView);
		assertSame(activity, popup.getContext());
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals(activity.getString(R.string.app_ad_url), shadowOf(web).getLastLoadedUrl());
		popup.findViewById(R.id.shibusanCloseBtn).performClick();
		assertEquals(View.INVISIBLE, popup.getVisibility());
		PenstaProject.showShibusanAd();
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertSame(web, PenstaProject.shibusanAdView.findViewById(R.id.shibusanAdWebView));
		PenstaProject.hideShibusanAd();
		assertEquals(View.INVISIBLE, popup.getVisibility());
	}

	/**
	 * postTwitter starts TwitterActivity, which is then created from that very intent; its URL
	 * shows a space encoded as %20 and & as %26, and it must finish.
	 */
	@Test
	public void postTwitterOpensTheTweetPage() {
		PenstaProject.postTwitter("score 10 & more");
		Intent intent = nextStarted();
		assertEquals(new ComponentName(activity, TwitterActivity.class), intent.getComponent());
		TwitterActivity twitter = Robolectric.buildActivity(TwitterActivity.class, intent).create().get();
		assertEquals("https://twitter.com/intent/tweet?text=score%2010%20%26%20more",
				shadowOf(twitter).getNextStartedActivity().getDataString());
		assertTrue(twitter.isFinishing());
	}

	/**
	 * Online is the default here; the store URL is encoded whole into u, so : / ? = become %3A %2F
	 * %3F %3D.
	 */
	@Test
	public void postFacebookOnlineOpensTheSharePage() {
		PenstaProject.postFacebook("score 10");
		Intent intent = nextStarted();
		assertEquals(new ComponentName(activity, FacebookActivity.class), intent.getComponent());
		FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, intent).create().get();
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fplay.google.com%2Fstore"
				+ "%2Fapps%2Fdetails%3Fid%3Djp.co.cyvabex.penguinstadium&quote=score%2010",
				shadowOf(facebook).getNextStartedActivity().getDataString());
		assertTrue(facebook.isFinishing());
	}

	/**
	 * Hiding returns the banner to GONE, the state it has at launch.
	 */
	@Test
	public void bottomAdShowsAndHides() {
		View banner = ((ViewGroup) view(R.id.bottom_banner_frame)).getChildAt(0);
		PenstaProject.showBottomAd();
		assertEquals(View.VISIBLE, banner.getVisibility());
		PenstaProject.hideBottomAd();
		assertEquals(View.GONE, banner.getVisibility());
	}

	private void assertIcons(int bottom, int center, int crossRoadTop, int crossRoadResult) {
		assertEquals(bottom, view(R.id.center_icon2).getVisibility());
		assertEquals(center, view(R.id.center_banner_frame).getVisibility());
		assertEquals(crossRoadTop, view(R.id.crossroad_frame1).getVisibility());
		assertEquals(crossRoadResult, view(R.id.crossroad_frame2).getVisibility());
	}

	/**
	 * 1 gives the bottom layout: center_icon2 visible with one icon, plus crossroad_frame1. 2
	 * gives the centre layout: center_icon2 emptied, one icon per corner frame, plus
	 * crossroad_frame2. Hiding hides all and empties the corners. 0 after a centre layout brings
	 * the centre layout back; 3 after a bottom layout, the bottom one.
	 */
	@Test
	public void nendIconsMoveBetweenBottomAndCenterAndRestoreTheLastPosition() {
		PenstaProject.showNendIcon(1);
		assertIcons(View.VISIBLE, View.GONE, View.VISIBLE, View.INVISIBLE);
		assertEquals(1, ((ViewGroup) view(R.id.center_icon2)).getChildCount());
		PenstaProject.showNendIcon(2);
		assertIcons(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
		assertEquals(0, ((ViewGroup) view(R.id.center_icon2)).getChildCount());
		for (int id : new int[] {R.id.center_banner_frame_lt, R.id.center_banner_frame_rt,
				R.id.center_banner_frame_lb, R.id.center_banner_frame_rb}) {
			assertEquals(1, ((ViewGroup) view(id)).getChildCount());
		}
		PenstaProject.hideNendIcon();
		assertIcons(View.INVISIBLE, View.GONE, View.INVISIBLE, View.INVISIBLE);
		assertEquals(0, ((ViewGroup) view(R.id.center_banner_frame_lt)).getChildCount());
		PenstaProject.showNendIcon(0);
		assertIcons(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
		PenstaProject.showNendIcon(1);
		PenstaProject.hideNendIcon();
		assertIcons(View.INVISIBLE, View.GONE, View.INVISIBLE, View.INVISIBLE);
		PenstaProject.showNendIcon(3);
		assertIcons(View.VISIBLE, View.GONE, View.VISIBLE, View.INVISIBLE);
	}

	/**
	 * Each call sends one hit, logged in order under GAV3 by the tracker used here, with tracking
	 * id YOUR_GA_TRACKING_ID and a null event value.
	 */
	@Test
	public void analyticsSendsViewsAndEvents() {
		PenstaProject.startGAView("Title");
		PenstaProject.startGAEvent("game", "play", "stage1");
		assertEquals("YOUR_GA_TRACKING_ID view Title", ShadowLog.getLogsForTag("GAV3").get(0).msg);
		assertEquals("YOUR_GA_TRACKING_ID event game/play/stage1/null", ShadowLog.getLogsForTag("GAV3").get(1).msg);
	}

	/**
	 * Recd1 shows the GameFeat dialog, Recd2 starts the AMoAd wall, and Recd3 starts the Asta wall
	 * with the media code as the id extra.
	 */
	@Test
	public void recdWallsOpenGameFeatAMoAdAndAsta() {
		PenstaProject.startRecd1AdsView();
		assertEquals("GameFeat", title(latest()));
		PenstaProject.startRecd2AdsView();
		assertEquals(new ComponentName(activity, AMoAdSdkWallActivity.class), nextStarted().getComponent());
		PenstaProject.startRecd3AdsView();
		Intent asta = nextStarted();
		assertEquals(new ComponentName(activity, MrdAstaWallActivity.class), asta.getComponent());
		assertEquals("YOUR_ASTA_MEDIA_CODE", asta.getStringExtra("id"));
	}

	/**
	 * The AdController used here counts each showDialog call before asking the blocker, so S--S--S
	 * means calls 1, 4 and 7 pass and the rest are blocked. Both exitAidView calls show a dialog,
	 * 3 + 2 = 5, so ON_EXIT is not blocked; neither kind may be cancelable.
	 */
	@Test
	public void aidOnDemandShowsEveryThirdAttemptAndOnExitAlwaysAndNeitherCancels() {
		StringBuilder shown = new StringBuilder();
		for (int attempt = 1; attempt <= 7; attempt++) {
			int before = ShadowDialog.getShownDialogs().size();
			PenstaProject.showAidImage();
			shown.append(ShadowDialog.getShownDialogs().size() > before ? 'S' : '-');
		}
		assertEquals("S--S--S", shown.toString());
		assertFalse(shadowOf(latest()).isCancelable());
		PenstaProject.exitAidView();
		PenstaProject.exitAidView();
		assertEquals(5, ShadowDialog.getShownDialogs().size());
		assertEquals("ON_EXIT PLAIN_TEXT", message(latest()));
		assertFalse(shadowOf(latest()).isCancelable());
	}

	/**
	 * ShadowDialog.reset clears Robolectric's record of shown dialogs before the click on
	 * crossroad_icon_result, which is expected to open the wall as showCrossRoadWall does.
	 */
	@Test
	public void crossRoadShowsTheInterstitialAndTheWallAlsoOnAnIconTap() {
		PenstaProject.showCrossRoadInter();
		assertEquals("CrossRoad interstitial", title(latest()));
		PenstaProject.showCrossRoadWall();
		assertEquals("CrossRoad wall", title(latest()));
		ShadowDialog.reset();
		view(R.id.crossroad_icon_result).performClick();
		assertEquals("CrossRoad wall", title(latest()));
	}

	/**
	 * 1.0 is the manifest's versionName; for an unknown package name the lookup fails and an empty
	 * string is expected instead of an exception.
	 */
	@Test
	public void getVersionNameIsTheManifestsOrEmpty() {
		assertEquals("1.0", PenstaProject.getVersionName(activity));
		assertEquals("", PenstaProject.getVersionName(new ContextWrapper(activity) {
			@Override
			public String getPackageName() {
				return "no.such.app";
			}
		}));
	}

	/**
	 * Index 0 is a nend line already logged during setup, so this pause and resume land at 1 and
	 * 2. A second activity reports n1 on resume, then n2 after newIntent and the next resume; the
	 * notification API here removes id once handled, so each is reported once.
	 */
	@Test
	public void lifecyclePausesNendAndProcessesNotificationIntentsOnResume() {
		controller.pause().resume();
		assertEquals("pause spot 140207", ShadowLog.getLogsForTag("nend").get(1).msg);
		assertEquals("resume spot 140207", ShadowLog.getLogsForTag("nend").get(2).msg);
		Intent notification = new Intent().putExtra("id", "n1").putExtra("message", "hello");
		Robolectric.buildActivity(PenstaProject.class, notification).setup().pause().newIntent(new Intent().putExtra("id", "n2").putExtra("message", "again")).resume();
		assertEquals("launched from notification n1: hello", ShadowLog.getLogsForTag("NotificationsCallback").get(0).msg);
		assertEquals("launched from notification n2: again", ShadowLog.getLogsForTag("NotificationsCallback").get(1).msg);
	}

	/**
	 * The server binds a free port (0) and serves the PNG, 32 pixels wide, only at /icon.png;
	 * other paths get its 404 reply, which leaves the icon as it was.
	 */
	@Test
	public void imageViewSetSetsAServedImageAndReturnsNullOn404OrRefusal() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/kyuukei_blue.png"));
		server.createContext("/icon.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		String base = "http://localhost:" + server.getAddress().getPort();
		GifView icon = new GifView(activity, null);
		try {
			assertSame(icon, new ImageViewSet(base + "/icon.png").GifImageViewGet(icon));
			assertEquals(32, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
			assertNull(new ImageViewSet(base + "/missing.png").GifImageViewGet(icon));
		} finally {
			server.stop(0);
		}
		// After stop(0) nothing listens on that port, so a fresh instance on the once-served URL
		// fails to connect and returns null.
		assertNull(new ImageViewSet(base + "/icon.png").GifImageViewGet(icon));
	}
}
