package com.telnelor.tianzicn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelor.common.image.loader.DisplayStyle;
import com.telnelor.common.image.loader.ImageRequest;
import com.telnelor.common.json.JsonModel;
import com.telnelor.common.task.image.ImageLoadTask;
import com.telnelor.common.storage.KeyValueStore;
import com.telnelor.recommend.AppClickHandler;
import com.telnelor.recommend.AppInfo;
import com.telnelor.tianzicn.activity.MoreAppActivity;
import com.telnelor.tianzicn.activity.MoreAppDetailActivity;
import com.telnelor.tianzicn.activity.MoreCoinsAppActivity;
import com.telnelor.util.HttpException;
import com.telnelor.util.HttpUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import server.AppServer;

/** The more-apps list, the app detail, the licensed coins list. */
public class ServerJobsTest extends AppTestBase {

	/**
	 * The folder the shared server serves, so expected values come from the served files.
	 */
	private static final File DATA = new File("stubs/server/data");

	private static byte[] bytes(File file) throws Exception {
		return Files.readAllBytes(file.toPath());
	}

	/**
	 * XOR with the same key undoes itself, so one function both writes and reads cache files; the
	 * key's UTF-8 bytes repeat every key length.
	 */
	private static byte[] xor(byte[] data, String key) throws Exception {
		byte[] k = key.getBytes("UTF-8");
		byte[] out = data.clone();
		for (int i = 0; i < out.length; i++) {
			out[i] ^= k[i % k.length];
		}
		return out;
	}

	/** Where ImageLoadTask caches the image of a tag: the cache folder's cover/<md5 of tag>. */
	private static File coverCache(String tag) throws Exception {
		// %032x keeps the leading zeros BigInteger drops, so every name is 32 hex digits.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(tag.getBytes("UTF-8"));
		return new File(RuntimeEnvironment.getApplication().getCacheDir(),
				"cover/" + String.format("%032x", new BigInteger(1, md5)));
	}

	/** The server's entry of an app as the app reads it. */
	private static AppInfo serverApp(int index) throws Exception {
		JSONArray apps = new JSONArray(new String(bytes(new File(DATA, "apps.json")), "UTF-8"));
		// Parsed as the app parses it, so its fields match what the screens show.
		return JsonModel.fromJsonString(AppInfo.class, apps.getJSONObject(index).toString());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int rows(ListView list) {
		// Only the header is taken off; list position 1 holds the server's first app.
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	private static MoreAppDetailActivity detail(AppInfo app) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreAppDetailActivity.class)
				.putExtra("app_info", app);
		return Robolectric.buildActivity(MoreAppDetailActivity.class, intent).setup().get();
	}

	@Test
	public void moreAppsListsTheServersAppsCachesTheListAndTheImagesXorEd() throws Exception {
		server();
		MoreAppActivity screen = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.main_list);
		// The server lists three apps.
		waitFor(() -> rows(list) == 3);
		// Fetching stores today's date beside the list, which lets a later visit on the same day
		// skip the network.
		assertEquals(StartTest.today(), AppPrefs.getPref("more_app_info_date"));
		assertTrue(KeyValueStore.getValue("more_app_info").contains("拼图乐园"));

		ListAdapter adapter = list.getAdapter();
		View shudu = adapter.getView(1, null, list);
		assertEquals("数独挑战", text(shudu, R.id.more_app_name_tv));
		assertEquals("经典九宫数独，每天一题", text(shudu, R.id.more_app_desc_tv));
		assertEquals("版本：2.1　大小：3.2M", text(shudu, R.id.more_app_size_tv));
		ViewGroup covers = (ViewGroup) shudu.findViewById(R.id.more_app_cover_ll);
		assertEquals(View.VISIBLE, covers.getVisibility());
		assertEquals(2, covers.getChildCount());
		// An app with covers shows them and hides the more-info line; one without, like 拼图乐园, does
		// the opposite.
		assertEquals(View.GONE, shudu.findViewById(R.id.more_app_more_info_tv).getVisibility());
		View pintu = adapter.getView(3, null, list);
		assertEquals(View.GONE, pintu.findViewById(R.id.more_app_cover_ll).getVisibility());
		assertEquals(View.VISIBLE, pintu.findViewById(R.id.more_app_more_info_tv).getVisibility());

		ImageView icon = (ImageView) shudu.findViewById(R.id.more_app_icon_iv);
		ImageView cover = (ImageView) covers.getChildAt(1);
		waitFor(() -> icon.getDrawable() != null && cover.getDrawable() != null);
		// Both the cache file's name and its XOR key come from the tag.
		File cached = coverCache("101-cover2.png");
		byte[] png = bytes(new File(DATA, "game/101/101-cover2.png"));
		// several rows load it at once, each rewriting the file: wait for a complete copy
		waitFor(() -> cached.isFile() && Arrays.equals(png, xor(bytes(cached), "101-cover2.png")));

		shudu.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MoreAppDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("数独挑战", ((AppInfo) next.getSerializableExtra("app_info")).appName);
	}

	@Test
	public void moreAppsReadsTheListCachedToday() throws Exception {
		// With today's date stored, the one cached app is listed instead of the server's three.
		AppPrefs.putPref("more_app_info_date", StartTest.today());
		KeyValueStore.putValue("more_app_info", "{\"code\":200,\"result\":[{\"app_id\":9,\"app_name\":\"缓存的应用\"}]}");
		MoreAppActivity screen = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.main_list);
		waitFor(() -> rows(list) == 1);
		assertEquals("缓存的应用", text(list.getAdapter().getView(1, null, list), R.id.more_app_name_tv));
	}

	@Test
	public void imagesAreReadFromTheDiskCacheBeforeAnyDownload() throws Exception {
		server();
		// the server has no image "none.png"; the cache holds 101's 120 x 200 cover under that tag
		File cached = coverCache("none.png");
		cached.getParentFile().mkdirs();
		// Written XOR-ed with its tag, as the loader writes its cache.
		Files.write(cached.toPath(), xor(bytes(new File(DATA, "game/101/101-cover1.png")), "none.png"));
		AppInfo pintu = serverApp(2);
		pintu.iconId = "none.png";
		ImageView thumbnail = (ImageView) detail(pintu).findViewById(R.id.thumbnail);
		waitFor(() -> thumbnail.getDrawable() != null);
		// 120 x 200 shows the bitmap came from the cache file, since the server has nothing under
		// this tag.
		assertEquals(120, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
		assertEquals(200, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void aPictureCoverIsDownloadedAndItsScaledCoverCachedXorEd() throws Exception {
		server();
		ImageRequest request = new ImageRequest();
		request.url = "http://203.0.113.10:7188/game/101/101-cover1.png";
		request.tag = "101-cover1.png";
		request.displayStyle = DisplayStyle.PictureCover;
		// compute runs the load on this thread, with no callback.
		Bitmap cover = ((ImageRequest) new ImageLoadTask(request, null, false).compute()).bitmap;
		assertNotNull(cover);
		assertEquals(220, cover.getWidth()); // 220dp on the default mdpi screen
		// Read back through XOR, the cache holds the scaled cover, not the downloaded original.
		byte[] cached = xor(bytes(coverCache(request.tag)), request.tag);
		Bitmap read = BitmapFactory.decodeByteArray(cached, 0, cached.length);
		assertEquals(220, read.getWidth());
		assertEquals(cover.getHeight(), read.getHeight());
	}

	@Test
	public void aMissingImageFailsWithItsStatusAndFreesItsConnection() throws Exception {
		server();
		// the client keeps two connections to a host: a third failure shows whether they came back
		for (int i = 0; i < 3; i++) {
			try {
				HttpUtils.fetchBytes("http://203.0.113.10:7188/game/101/none.png");
				fail();
			} catch (HttpException e) {
				// the 404 itself, not a time-out waiting for a free connection
				assertNull(e.getCause().getCause());
			}
		}
	}

	@Test
	public void appDetailShowsTheAppAndInstallOpensTheDownloadReportsAndThrottles() throws Exception {
		AppServer server = server();
		Field lastUrl = AppClickHandler.class.getDeclaredField("lastUrl");
		lastUrl.setAccessible(true);
		lastUrl.set(null, null); // no earlier click of another test counts
		MoreAppDetailActivity screen = detail(serverApp(0));
		View root = screen.getWindow().getDecorView();
		assertEquals("数独挑战", text(root, R.id.title));
		assertEquals("版本 2.1 | 3.2M", text(root, R.id.version));
		assertEquals("经典九宫数独，每天一题", text(root, R.id.size));
		assertEquals("数独挑战\n三种难度，四百道题目。", text(root, R.id.detail).trim());
		ViewGroup screens = (ViewGroup) screen.findViewById(R.id.view_screens);
		assertEquals(2, screens.getChildCount());
		ImageView icon = (ImageView) screen.findViewById(R.id.thumbnail);
		waitFor(() -> icon.getDrawable() != null && ((ImageView) screens.getChildAt(0)).getDrawable() != null
				&& ((ImageView) screens.getChildAt(1)).getDrawable() != null);

		// Counted before the click, since the shared server keeps reports from earlier tests.
		int before = server.reports().size();
		screen.findViewById(R.id.button_install).performClick();
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:8599/download/shudu.apk", view.getDataString());
		// The report is sent in the background, so wait for a new one.
		waitFor(() -> server.reports().size() > before);
		List<String> reports = server.reports();
		assertTrue(reports.get(reports.size() - 1).contains("\"app_id\":101"));

		// A second click on the same URL at once is refused with a toast and opens nothing.
		screen.findViewById(R.id.button_install).performClick();
		assertEquals("你点得太快了， 休息一下吧", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void coinsListLoadsOnlyWhenLicensedAndARowOpensTheDetail() throws Exception {
		server();
		// The flags are set before each screen is built: with 0 the list stays empty, with 258 it
		// loads.
		ShareApplication.gameConfig.adOpenFlags = 0;
		MoreCoinsAppActivity unlicensed = Robolectric.buildActivity(MoreCoinsAppActivity.class).setup().get();
		ShareApplication.gameConfig.adOpenFlags = 258;
		MoreCoinsAppActivity screen = Robolectric.buildActivity(MoreCoinsAppActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 3);
		assertEquals(0, rows((ListView) unlicensed.findViewById(R.id.listview)));

		// Position 2, the second app after the header, 成语接龙.
		list.performItemClick(null, 2, 2);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MoreAppDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("成语接龙", ((AppInfo) next.getSerializableExtra("app_info")).appName);
	}
}
