/*
 * Robolectric tests drive the personal-info, settings, messages, web and about screens through
 * their views and dialogs, then check toasts, started intents, saved preferences and loaded
 * pictures; the tests after the divider call public methods of activities, dialogs, adapters, the
 * API model and RsaUtils with no screen. Each photo test goes through photo(): a click opens
 * CropMenuDialog, tap() presses the camera or album item, the test writes a one-colour PNG where
 * the activity will read it, delivers the activity result, and shows() waits until Glide has drawn
 * that colour. Gallery.picked is static state that photo() sets and the activity reads back
 * through the Gallery provider, and forgetStatics() runs after each test.
 */
package com.selvivia.yifenqidaikuannew;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selvivia.yifenqidaikuannew.entity.*;
import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;
import com.selvivia.yifenqidaikuannew.ui.*;
import com.selvivia.yifenqidaikuannew.utils.*;
import com.selvivia.yifenqidaikuannew.views.SelectDialog;
import com.selvivia.yifenqidaikuannew.views.viewPager.VerticalViewPagerCompat;
import com.selvivia.yifenqidaikuannew.widgets.*;

import java.io.*;
import java.lang.reflect.Field;
import java.security.*;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/**
 * Native graphics mode gives bitmaps real pixel data, so the PNGs that photo() writes are real
 * images and getPixel in shows() reads back the colour that was drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensAndCallsTest extends AppTestBase {
    /**
     * Ids of the two picture views on MyInfoActivity, each of which opens the camera-or-album menu
     * when clicked and is saved as its own path in MyInfoBean.
     */
    static final int ZHENG = R.id.iv_storeinformation_zheng, FAN = R.id.iv_storeinformation_fan;

    /** The stand-in gallery: its DATA column holds the path in picked. */
    public static class Gallery extends ContentProvider {
        static String picked;
        public boolean onCreate() { return true; }
        /**
         * Every query gets the same single-row cursor, whatever the URI, selection or sort order;
         * since the row holds one value, the projection must name exactly one column, because
         * MatrixCursor.addRow throws when the row length differs from the column count.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[] {picked});
            return c;
        }
        /**
         * The remaining provider calls do nothing: no type, no insert, and zero rows deleted or
         * updated.
         */
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Glide and FileProvider keep the last test's cache and storage folders in statics. */
    @After
    public void forgetStatics() throws Exception {
        Glide.tearDown();
        // Reflection reaches FileProvider's private static cache of path roots, so if the library
        // renames that field getDeclaredField throws NoSuchFieldException and this @After fails
        // for every test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Calls idle() after the click so the work the click posts gets a chance to run before the
     * caller asserts on it.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a button of the dialog that the last click opened, which closes it. */
    private static Dialog tap(Class<?> type, int id) {
        // Takes the most recently created dialog, so it must be called right after the click that
        // opened it, before any other dialog appears.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(d) && d.isShowing());
        d.findViewById(id).performClick();
        idle();
        // The dialog is returned even though it is closed, so callers can still read its views, as
        // answer() does with the title.
        assertFalse(d.isShowing());
        return d;
    }

    private static void answer(String question, int button) {
        // The title is checked after the button press, so the assertion also confirms that
        // dismissing the dialog leaves its views readable.
        Dialog d = tap(SelectDialog.class, button);
        assertEquals(question, ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Awaits the picture of that colour that Glide loads into the view. */
    private static void shows(Activity a, int id, int color) throws Exception {
        ImageView v = a.findViewById(id);
        // Glide loads asynchronously, so the check is retried until the drawable is a bitmap whose
        // pixel (5,5), inside the 40x30 pictures that photo() writes, has the expected colour.
        await(() -> v.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(5, 5) == color);
    }

    /** Fills the view's photo with a picture of one colour through the camera or album item. */
    private static File photo(Activity a, int id, int item, int color) throws Exception {
        click(a, id);
        tap(CropMenuDialog.class, item);
        // The activity must have started an activity for result; this takes the request so the
        // result can later be matched to it by receiveResult.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent, result = null;
        // Default target for the album case, named after the colour int; for Color.RED, which is
        // 0xFFFF0000, this is "-65536.png" in the cache folder.
        File f = new File(a.getCacheDir(), color + ".png");
        if (item == R.id.tv_camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.qyyy.inwork.fileprovider", out.getAuthority());
            // The FileProvider URI path starts with the root name, so this resolves to the right
            // file only if that root name is also the folder name under external storage.
            f = new File(Environment.getExternalStorageDirectory(), out.getPath()); // temp_image/...
        } else {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            // The activity is expected to query the returned content URI; Gallery answers with
            // this path, so the saved path equals f.
            Gallery.picked = f.getPath();
            // The authority test.gallery matches the one grantedMyInfo() registers Gallery under.
            result = new Intent().setData(Uri.parse("content://test.gallery/images/7"));
        }
        // The picture is written before the result is delivered, so the activity finds the file
        // complete when it handles the result.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (OutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // For the camera the result intent is null, so the activity must read the file it named in
        // EXTRA_OUTPUT instead of any returned data.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, result);
        shows(a, id, color);
        return f;
    }

    /**
     * Fills the name and ID-number fields and presses the submit button; the activity finishes on
     * success and otherwise shows a toast.
     */
    private static void submit(Activity a, String name, String number) {
        ((EditText) a.findViewById(R.id.et_storeinformation_dianpumingc)).setText(name);
        ((EditText) a.findViewById(R.id.et_storeinformation_shenfenzheng)).setText(number);
        click(a, R.id.tv_openstore_kaidian);
    }

    @Test
    public void myInfoChecksComeBeforeSaving() {
        MyInfoActivity a = start(MyInfoActivity.class, null);
        // Each case gives a name, a number and the toast it must raise: an empty name, an empty
        // number, and a 17-character number.
        String[][] cases = {{"", "110101199001011234", "请填写姓名"}, {"张三", "", "请填写身份证号"},
                {"张三", "11010119900101123", "请填正确的身份证号码"}};
        // All cases run on the same activity, so a rejected submit must leave it open and ready
        // for the next try.
        for (String[] c : cases) {
            submit(a, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(a.isFinishing());
        // Nothing is stored under "titlename" while a check fails.
        assertEquals("", SPUtils.get(a, "titlename", ""));
        // A 15-character number is accepted, and no photo has been picked, so saving needs neither
        // an 18-character number nor pictures.
        submit(a, "张三", "110101900101123");
        assertTrue(a.isFinishing());
    }

    @Test
    public void photoMenuAsksForMissingPermissionsFirst() {
        MyInfoActivity a = start(MyInfoActivity.class, null);
        click(a, ZHENG);
        // Cancel only closes the menu and requests nothing; the permission request checked below
        // comes from the album tap.
        tap(CropMenuDialog.class, R.id.tv_cancel);
        click(a, ZHENG);
        tap(CropMenuDialog.class, R.id.tv_album);
        // With nothing granted, all three permissions are requested together and in this order.
        assertEquals(List.of(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        shadowOf(a.getApplication()).grantPermissions(CAMERA);
        click(a, FAN);
        tap(CropMenuDialog.class, R.id.tv_camera);
        // Once CAMERA is granted, only the two storage permissions still missing are requested.
        assertEquals(List.of(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // Drains the started intents and checks that neither the camera nor the gallery was opened
        // while permissions were missing.
        for (Intent i; (i = nextStarted(a)) != null; ) // nothing but the permission requests
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
    }

    private MyInfoActivity grantedMyInfo() {
        // Photo paths go through external storage, so its state is set to mounted before the
        // activity starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        MyInfoActivity a = start(MyInfoActivity.class, null);
        // Permissions are granted after start but before any menu tap, which is when the activity
        // checks them.
        shadowOf(a.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        return a;
    }

    private static MyInfoBean saved(Activity a) {
        // Gson returns null for the empty default, so a test that reads this before any successful
        // save gets null and fails on the first getter.
        return new Gson().fromJson((String) SPUtils.get(a, "titlename", ""), MyInfoBean.class);
    }

    @Test
    public void albumFrontAndCameraBackAreSavedAndShownAgain() throws Exception {
        MyInfoActivity a = grantedMyInfo();
        File red = photo(a, ZHENG, R.id.tv_album, Color.RED);
        File blue = photo(a, FAN, R.id.tv_camera, Color.BLUE);
        submit(a, "张三", "110101199001011234");
        assertTrue(a.isFinishing());
        MyInfoBean saved = saved(a);
        // The saved bean must hold the exact files: the album path that Gallery returned and the
        // camera file named in EXTRA_OUTPUT.
        assertEquals("张三 110101199001011234", saved.getName() + " " + saved.getInfocode());
        assertEquals(red + " " + blue, saved.getZhengfile() + " " + saved.getFanfile());

        // A fresh activity must restore both fields and both pictures from the saved bean.
        MyInfoActivity again = start(MyInfoActivity.class, null);
        assertEquals("张三", text(again, R.id.et_storeinformation_dianpumingc));
        assertEquals("110101199001011234", text(again, R.id.et_storeinformation_shenfenzheng));
        shows(again, ZHENG, Color.RED);
        shows(again, FAN, Color.BLUE);
    }

    @Test
    public void cameraFrontAndAlbumBackAreSaved() throws Exception {
        MyInfoActivity a = grantedMyInfo();
        File green = photo(a, ZHENG, R.id.tv_camera, Color.GREEN);
        File red = photo(a, FAN, R.id.tv_album, Color.RED);
        submit(a, "张三", "110101199001011234");
        // Covers the opposite pairing from the test above, so each view's path is stored
        // independently of which source filled it.
        assertEquals(green + " " + red, saved(a).getZhengfile() + " " + saved(a).getFanfile());
    }

    @Test
    public void cameraFrontThenCameraBackKeepTheirOwnPictures() throws Exception {
        MyInfoActivity a = grantedMyInfo();
        // If both camera shots reused one output file, the blue PNG would overwrite the green one
        // and ZHENG would show blue below.
        photo(a, ZHENG, R.id.tv_camera, Color.GREEN);
        photo(a, FAN, R.id.tv_camera, Color.BLUE);
        submit(a, "张三", "110101199001011234");
        MyInfoActivity again = start(MyInfoActivity.class, null);
        shows(again, ZHENG, Color.GREEN);
        shows(again, FAN, Color.BLUE);
    }

    @Test
    public void clearingCacheAsksFirst() {
        SettingActivity a = start(SettingActivity.class, null);
        // The initial cache size the screen shows in this test environment; the right button of
        // the confirm dialog leaves it unchanged and the left one clears it.
        assertEquals("40.00B", text(a, R.id.tv_cache));
        click(a, R.id.tv_clear);
        answer("确认清除缓存的数据和图片？", R.id.tv_rightBtn);
        assertEquals("40.00B", text(a, R.id.tv_cache));
        click(a, R.id.tv_clear);
        answer("确认清除缓存的数据和图片？", R.id.tv_leftBtn);
        // After clearing, the label is empty rather than showing "0B".
        assertEquals("", text(a, R.id.tv_cache));
    }

    @Test
    public void notificationSettingsAndAboutOpen() {
        SettingActivity a = start(SettingActivity.class, null);
        click(a, R.id.tv_notify);
        Intent notify = nextStarted(a);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        // The notification-settings intent must name this app's package in EXTRA_APP_PACKAGE.
        assertEquals(a.getPackageName(), notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        click(a, R.id.tv_about);
        assertEquals(GuanYuActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void logoutAsksThenClearsUserAndClosesOpenScreens() {
        loginSeededUser();
        // The seeded user's id is read first so the test can show that cancelling keeps it.
        String id = SpHelper.getId(RuntimeEnvironment.getApplication());
        HomeActivity home = start(HomeActivity.class, null);
        SettingActivity a = start(SettingActivity.class, null);
        click(a, R.id.tv_exit);
        answer("确认退出登录？", R.id.tv_rightBtn);
        assertEquals(id, SpHelper.getId(a));
        // Cancelling the logout starts no screen.
        assertNull(nextStarted(a));
        click(a, R.id.tv_exit);
        answer("确认退出登录？", R.id.tv_leftBtn);
        assertEquals("", SpHelper.getId(a));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Logout finishes both the settings screen and the HomeActivity opened earlier.
        assertTrue(home.isFinishing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void messagesShowTheirLayout() {
        MessageActivity a = start(MessageActivity.class, null);
        // The checks depend on the layout order: the first child of the content root holds the
        // title text view and then the empty-list text view.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("我的消息", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("暂无消息", ((TextView) root.getChildAt(1)).getText().toString());
    }

    @Test
    public void webViewShowsTitleAndLoadsUrlInApp() {
        String url = "http://127.0.0.1/loan/guide";
        WebViewActivity a = start(WebViewActivity.class, new Intent().putExtra("title", "借款攻略").putExtra("url", url));
        assertEquals("借款攻略", text(a, R.id.tv_title));
        WebView web = a.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A WebViewClient is set, so link navigation stays inside the WebView and does not hand
        // off to another app.
        assertNotNull(shadowOf(web).getWebViewClient());
    }

    @Test
    public void aboutShowsAppNameAndVersion() {
        GuanYuActivity a = start(GuanYuActivity.class, null);
        assertEquals(a.getString(R.string.app_name) + " V1.0", text(a, R.id.tv_guanyu_text));
    }

    // ---- public calls with no screen

    @Test
    public void formatFileSizePicksTheUnit() {
        // get() builds the activity without running its lifecycle, which is enough for methods
        // that only format or check their argument.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).get();
        // Zero has no decimals, while other sizes keep two; the unit switches at each power of
        // 1024, so 1023 stays in bytes and 1024 becomes 1.00KB.
        assertEquals("0B", s.FormatFileSize(0));
        assertEquals("1023.00B", s.FormatFileSize(1023));
        assertEquals("1.00KB", s.FormatFileSize(1024));
        assertEquals("1.00MB", s.FormatFileSize(1048576));
        assertEquals("1.00GB", s.FormatFileSize(1073741824));
    }

    @Test
    public void phoneIsMaskedAndChecked() {
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).get();
        // The mask keeps the first three and the last three digits and puts five stars between
        // them, so an 11-digit number keeps its length.
        assertEquals("138*****678", l.getPhone("13812345678"));
        assertTrue(l.isMobile("13812345678"));
        // Rejected in turn: a leading 2, ten digits and twelve digits.
        for (String bad : new String[] {"23812345678", "1381234567", "138123456789"})
            assertFalse(bad, l.isMobile(bad));
    }

    @Test
    public void textHintDialogShowsTextsAndAnswers() {
        List<String> heard = new ArrayList<>();
        // Each setter returns the dialog so the calls chain, and its views are readable before
        // show().
        TextHintDialog d = new TextHintDialog(RuntimeEnvironment.getApplication())
                .setTitleText("标题").setContentText("内容").setLeftBtnText("好").setRightBtnText("不")
                .setOnClickListener(new TextHintDialog.OnClickListener() {
                    public void leftBtnClick() { heard.add("left"); }
                    public void rightBtnClick() { heard.add("right"); }
                });
        String shown = "";
        for (int id : new int[] {R.id.tv_title, R.id.tv_contet, R.id.tv_leftBtn, R.id.tv_rightBtn})
            shown += ((TextView) d.findViewById(id)).getText() + " ";
        assertEquals("标题 内容 好 不 ", shown);
        // The dialog is shown again before each press, since each press must call its listener
        // method and close the dialog.
        for (int id : new int[] {R.id.tv_leftBtn, R.id.tv_rightBtn}) {
            d.show();
            d.findViewById(id).performClick();
            assertFalse(d.isShowing());
        }
        assertEquals(List.of("left", "right"), heard);

        TextHintDialog bare = new TextHintDialog(RuntimeEnvironment.getApplication()).hideLeftBtnAndTitle();
        assertEquals(View.GONE, bare.findViewById(R.id.tv_leftBtn).getVisibility());
        assertEquals(View.GONE, bare.findViewById(R.id.tv_title).getVisibility());
        bare.show();
        bare.findViewById(R.id.tv_rightBtn).performClick(); // no listener: only closes
        assertFalse(bare.isShowing());
    }

    @Test
    public void pageTransformerScalesAndTurnsPages() {
        // Each view starts at scale 0.5 and rotation 7, so a position the transformer leaves alone
        // can be told apart.
        ScaleAlphaPageTransformer t = new ScaleAlphaPageTransformer();
        // position, scale, rotationY; below -1 the page keeps its 0.5 and 7
        float[][] cases = {{-1.5f, 0.5f, 7f}, {-1f, 0.85f, 1f}, {-0.1f, 0.9f, 0.1f}, {0f, 1f, 0f},
                {0.1f, 0.9f, -0.1f}, {2f, 0.85f, -2f}};
        // The cases fit scale = max(0.85, 1 - |position|) and rotationY = -position from -1
        // upward; for example 0.1 gives 0.9 and -0.1, while 2 gives 0.85 and -2.
        for (float[] c : cases) {
            View page = new View(RuntimeEnvironment.getApplication());
            page.setScaleX(0.5f);
            page.setScaleY(0.5f);
            page.setRotationY(7f);
            t.transformPage(page, c[0]);
            assertEquals(c[1], page.getScaleX(), 1e-6);
            assertEquals(c[1], page.getScaleY(), 1e-6);
            assertEquals(c[2], page.getRotationY(), 1e-6);
        }
    }

    @Test
    public void dataSetObserverHearsChanges() {
        PagerAdapter adapter = new PagerAdapter() {
            public int getCount() { return 0; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
        };
        // A one-element array serves as a counter that the anonymous observer can change.
        int[] changes = {0};
        VerticalViewPagerCompat.setDataSetObserver(adapter, new DataSetObserver() {
            public void onChanged() { changes[0]++; }
        });
        // One notify must reach the observer registered through VerticalViewPagerCompat exactly
        // once.
        adapter.notifyDataSetChanged();
        assertEquals(1, changes[0]);
    }

    @Test
    public void bannersAndLoanTypesComeFromTheApi() {
        // blockingFirst() waits on the test thread for the first answer, so the assertions see the
        // finished call.
        HttpResult<BannerListEntity> banners = new LoginModel().getHomeBanners().blockingFirst();
        assertEquals(200, banners.code);
        assertEquals(List.of("闪电贷 新人专享", "借款攻略", "大额专区"),
                banners.data.bannerList.stream().map(b -> b.title).collect(Collectors.toList()));

        HttpResult<ProductListEntity> types = new LoginModel().getLoanTypes("").blockingFirst();
        assertEquals(200, types.code);
        assertEquals(List.of("小额急借", "大额分期", "极速放款", "信用贷款", "低息贷款"),
                types.data.dataList.stream().map(p -> p.name).collect(Collectors.toList()));
        // dataCount equals the five names, so all of the loan types arrive in this first page.
        assertEquals(5, types.data.dataCount);
    }

    @Test
    public void rsaSignVerifiesWithThePublicKey() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        byte[] data = "{\"phone\":\"13800000000\"}".getBytes();
        // getEncoded() of an RSA private key gives PKCS#8 bytes, passed in standard Base64 as sign
        // expects.
        String sign = RsaUtils.sign(data, Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
        // Verifying with SHA1withRSA requires sign to use that same algorithm.
        Signature verify = Signature.getInstance("SHA1withRSA");
        verify.initVerify(pair.getPublic());
        verify.update(data);
        // Base64.getDecoder() rejects line breaks, so the signature must come back as plain Base64
        // on one line.
        assertTrue(verify.verify(Base64.getDecoder().decode(sign)));
        // sign must throw for a key string that does not decode to a private key.
        assertThrows(Exception.class, () -> RsaUtils.sign(data, "YOUR_RSA_PRIVATE_KEY"));
    }
}
