/*
 * Robolectric tests drive the app against two fakes. AppServer is a local HTTP server, and the
 * JVM's http proxy settings send plain-http traffic to it. The GCM stub makes registration ids on
 * the device. Each test gets a fresh server, stopped in tearDown, plus a Google account and a SIM
 * for registration to read.
 */
package com.almefen.video.custom.pstr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.*;

import com.belneza.sharma.comedy.video.maker.pstr.GCMIntentService;
import com.google.android.gcm.GCMRegistrar;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	AppServer server;
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Tests add extras to this shared intent; JUnit builds a new instance for each test, so the
	 * additions never carry over between tests.
	 */
	Intent gcm = new Intent("com.google.android.c2dm.intent.REGISTRATION");

	@Before
	public void setUp() throws Exception {
		server = new AppServer();
		// Runs AsyncTask background work on the calling thread instead of a pool.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.google"));
		ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));
		sim.setDeviceId("3569380356");
		sim.setSimCountryIso("in");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	String startSplash() {
		Robolectric.buildActivity(Splash.class).setup();
		// Robolectric only records started services, so the registration intent from the GCM stub
		// is run here by hand. The result is the stored id, or empty if none was stored.
		Intent registration = shadowOf(app).getNextStartedService();
		if (registration != null) runService(registration);
		return GCMRegistrar.getRegistrationId(app);
	}

	void runService(Intent intent) {
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	void noNetwork() {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	MoreApps moreApps() {
		return Robolectric.buildActivity(MoreApps.class).setup().get();
	}

	@Test
	public void startRegistersDeviceOnceWithGcmAndServer() {
		// The first start posts the id with the app name and email, and removing that entry
		// empties the map. A second start keeps the id and posts nothing while the on-server flag
		// is set. Once the flag is cleared, a third start posts again and sets the flag.
		String regId = startSplash();
		assertEquals("3569380356", ShadowLog.getLogsForTag("DEVICE ID:-").get(0).msg);
		assertArrayEquals(new String[] {"Video Maker", "me@example.com"}, server.devices.remove(regId));
		assertEquals(regId, startSplash());
		assertTrue(server.devices.isEmpty());
		GCMRegistrar.setRegisteredOnServer(app, false);
		startSplash();
		assertTrue(server.devices.containsKey(regId) && GCMRegistrar.isRegisteredOnServer(app));
	}

	@Test
	public void startWithoutNetworkShowsErrorAndRegistersNothing() {
		noNetwork();
		assertEquals("", startSplash());
		assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void messageWakesScreenAndNotifies() {
		startSplash();
		runService(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("price", "10% off"));
		// Idling runs the work posted to the main looper; after that, the message's wake lock must
		// be released and the price shown as the notification text.
		ShadowLooper.idleMainLooper();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("10% off", shadowOf(n).getContentText());
	}

	@Test
	public void unregisteredDropsDeviceFromServer() {
		startSplash();
		// An unregistered extra makes the stub clear the stored id and call onUnregistered, which
		// must drop the device and clear the on-server flag.
		runService(gcm.putExtra("unregistered", app.getPackageName()));
		assertTrue(server.devices.isEmpty());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
	}

	@Test
	public void errorsAreLoggedAndRecoverableOneRetried() {
		// The copy keeps this extra off the shared gcm intent; INVALID_SENDER goes to onError, so
		// no service may start.
		runService(new Intent(gcm).putExtra("error", "INVALID_SENDER"));
		assertNull(shadowOf(app).getNextStartedService());
		// SERVICE_NOT_AVAILABLE must lead to a new registration that starts the service again, and
		// the second log entry under this tag must be this error's.
		runService(gcm.putExtra("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals("Received recoverable error: SERVICE_NOT_AVAILABLE",
				ShadowLog.getLogsForTag("GCMIntentService").get(1).msg);
		assertNotNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void backOnSplashOpensMoreApps() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.onBackPressed();
		assertEquals(MoreApps.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreAppsShowsTheCategorysApps() {
		// After create() alone the spinner shows. visible() attaches the window so the grid lays
		// out; by then the load must have hidden the spinner and shown three apps.
		var controller = Robolectric.buildActivity(MoreApps.class).create();
		View progress = controller.get().findViewById(R.id.google_progress);
		assertEquals(View.VISIBLE, progress.getVisibility());
		GridView grid = controller.visible().get().findViewById(R.id.gridView1);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(3, grid.getChildCount());
		assertNotNull(((ImageView) grid.getChildAt(2).findViewById(R.id.item_image)).getDrawable());
		assertEquals("Voice Diary", ((TextView) grid.getChildAt(2).findViewById(R.id.item_text)).getText());
		assertTrue(controller.get().findViewById(R.id.tv_exitmsg).getAnimation().hasStarted());
	}

	@Test
	public void moreAppsWithoutNetworkAsksForIt() {
		noNetwork();
		moreApps();
		assertEquals("Check your Internet connection! try again", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.requests);
	}

	@Test
	public void tappingAnAppOpensItsLink() {
		MoreApps moreApps = moreApps();
		GridView grid = moreApps.findViewById(R.id.gridView1);
		grid.performItemClick(null, 0, 0);
		Intent link = shadowOf(moreApps).getNextStartedActivity();
		assertEquals("market://details?id=a.b", link.getDataString());
		assertTrue(link.hasCategory(Intent.CATEGORY_BROWSABLE));
		grid.performItemClick(null, 1, 1);
		assertNull(shadowOf(moreApps).getNextStartedActivity());
	}

	@Test
	public void yesClosesNoReturnsBackStays() {
		MoreApps no = moreApps(), yes = moreApps();
		no.onBackPressed();
		assertFalse(no.isFinishing());
		no.findViewById(R.id.iv_no).performClick();
		assertEquals(Splash.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
		yes.findViewById(R.id.iv_yes).performClick();
		assertTrue(no.isFinishing() && yes.isFinishing());
	}
}
