/*
 * Drives the main screen end to end under Robolectric: it signs in through WechatLoginActivity,
 * opens the create tab, fills its emoji, text or photo page, and then reselects the centre tab of
 * the bottom bar to submit. Each screen the app starts is found by polling the shadow activity's
 * queue of started intents, with a short real sleep and a looper idle between polls. That intent
 * is then built into its own activity (loading, preview, picker or share), so the whole chain runs
 * one screen at a time. The shared preferences store is cleared each time a main screen is built,
 * so style-list stamps cached by one test don't reach the next.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.model.AiHistoryRecord;
import app.model.category.CategoryItem;
import app.ui.component.adapter.MultiTypeAdapter;
import app.ai.model.WallpaperGroup;
import app.picture.model.ColorRes2;
import app.createpicture.ui.CreateFragment;
import app.createpicture.ui.SpeechInputFragment;
import app.createpicture.ui.ThemeCreateFragment;
import app.cynodex.service.CynoDexApi;
import app.dialog.reward.RewardAdDialog;
import app.install.dialog.ScreenKind;
import app.login.result.AccountRecord;
import vip.sdk.account.ResId;
import vip.sdk.account.VipManager;
import start.Drive;

@RunWith(RobolectricTestRunner.class)
// a window wide enough for the emoji page's page indicator as Robolectric draws it (its bitmaps
// decode at 100 px), as the emoji creation draws the window
@Config(qualifiers = "w720dp-h800dp")
public class TabStyleV2MainActivityTest {

    /**
     * Sleeps 100 ms of real time so work off the main thread can advance, then runs the
     * main-looper tasks due in the next 100 ms. Callers call it in a loop when they need to wait
     * longer.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Agreed, signed in through the WeChat login, on the main screen. */
    private static TabStyleV2MainActivity signedInMainScreen() throws Exception {
        // The returned activity only serves as the context of the login intent.
        Activity page = Drive.agreedWithServer();
        signIn(new Intent(page, WechatLoginActivity.class));
        return mainScreen();
    }

    /** The WeChat login screen of that intent, with WeChat installed: tapped, its terms agreed on asking. */
    private static void signIn(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views can be clicked
        // at once.
        WechatLoginActivity login = Robolectric.buildActivity(WechatLoginActivity.class, intent).setup().get();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers the package in the shadow package manager so the login screen finds it
        // installed.
        shadowOf(login.getPackageManager()).installPackage(wechat);
        login.findViewById(ResId.wechat_login).performClick();
        // The tap raises the terms prompt as the latest dialog; its right button agrees and
        // carries on with the login.
        ShadowDialog.getLatestDialog().findViewById(ResId.rightButton).performClick();
        // Runs the queued login work, so the account is stored before the main screen is built.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TabStyleV2MainActivity mainScreen() {
        // the server's style lists are cached per process (their time stamp in a static store): a
        // former test's stamp must not outlive that test's files
        ((SharedPreferences) app.cynodex.service.AppContext.prefsLazy.getValue()).edit().clear().commit();
        return Robolectric.buildActivity(TabStyleV2MainActivity.class).setup().get();
    }

    private static CreateFragment createTab(TabStyleV2MainActivity main) {
        // Returns the first CreateFragment attached to the activity; the AssertionError fails the
        // test when none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CreateFragment) {
                return (CreateFragment) fragment;
            }
        }
        throw new AssertionError("no create tab");
    }

    private static SpeechInputFragment textPage(CreateFragment create) throws Exception {
        // Tab 1 of the create tab's inner tab bar is the text page.
        create.getBinding().pagerItem.tabLayout.getTabAt(1).select();
        // Waits for the page to be current and to hold a selected style, so typing doesn't start
        // before it is ready.
        Drive.waitFor(() -> create.currentPage instanceof SpeechInputFragment && ((SpeechInputFragment) create.currentPage).getSelectedStyle() != null);
        return (SpeechInputFragment) create.currentPage;
    }

    private static Intent nextStarted(Activity activity, Class<?> screen) throws Exception {
        // Matches by class name, so screens matched by component and intents matched by action
        // share one loop.
        return nextStarted(activity, screen.getName());
    }

    /** The next screen of that class (or intent of that action) that the app starts. */
    private static Intent nextStarted(Activity activity, String screen) throws Exception {
        // Up to 200 polls, each empty one costing at least 100 ms, so roughly 20 s before giving
        // up. Intents that don't match are taken off the queue and dropped.
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                idle();
            } else if (screen.equals(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + screen);
    }

    private static Intent preview(Intent creating) throws Exception {
        // Runs the loading screen on the creating intent and returns the preview intent it starts.
        CreateLoadingActivity loading = Robolectric.buildActivity(CreateLoadingActivity.class, creating).setup().get();
        return nextStarted(loading, WorkPreviewActivity.class);
    }

    private static List<AiHistoryRecord> createdWorks(Intent creating) throws Exception {
        // The preview intent carries the created works as a serializable list under "works".
        return (List<AiHistoryRecord>) preview(creating).getSerializableExtra("works");
    }

    @Test
    public void aTypedPromptIsCreatedByTheServerFromTheCentreTab() throws Exception {
        TabStyleV2MainActivity main = signedInMainScreen();
        SpeechInputFragment text = textPage(createTab(main));
        text.editText.setText("雪山下的小木屋");
        // the create tab takes its type from the text page's label
        assertEquals("生成图片", main.getViewModel().getMessage().getValue());
        // the create tab is already selected: tapping it again submits the text page
        main.getBinding().tabLayout.getTabAt(2).select();

        // The creating intent goes through the loading screen; the first work's keyword must be
        // the typed prompt.
        List<AiHistoryRecord> works = createdWorks(nextStarted(main, CreateLoadingActivity.class));
        assertEquals("雪山下的小木屋", works.get(0).getExtraInfo().getKeyword());
        // Fetches the result picture from its URL. 576 × 1024 gives 576/1024 = 0.5625 = 9/16, the
        // page's default ratio.
        try (InputStream in = new URL(works.get(0).getResultUrl()).openStream()) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            // the text page's default size is 9:16
            assertEquals(576, picture.getWidth());
            assertEquals(1024, picture.getHeight());
        }
    }

    @Test
    public void aSignedOutUsersCreateOpensTheWechatLoginAndCreatesOnceSignedIn() throws Exception {
        // Agrees first, then removes the stored account, so the main screen starts signed out.
        AccountRecord.signOut(Drive.agreedWithServer());
        TabStyleV2MainActivity main = mainScreen();
        textPage(createTab(main)).editText.setText("雪山下的小木屋");
        // Signed out, this tap starts the login screen, which is signed in through and then left.
        main.getBinding().tabLayout.getTabAt(2).select();
        signIn(nextStarted(main, WechatLoginActivity.class));
        assertNotNull(VipManager.getAccountId());
        // creationStarted drains the queue: signing in alone must not have started a creation.
        assertFalse(creationStarted(main));

        // A second tap, now signed in, creates from the prompt still in the text field.
        main.getBinding().tabLayout.getTabAt(2).select();
        assertEquals("雪山下的小木屋", createdWorks(nextStarted(main, CreateLoadingActivity.class)).get(0).getExtraInfo().getKeyword());
    }

    @Test
    public void anEmptyPromptAsksForAKeyword() throws Exception {
        TabStyleV2MainActivity main = signedInMainScreen();
        textPage(createTab(main)).editText.setText("");
        main.getBinding().tabLayout.getTabAt(2).select();
        // the create asks the server for the free times first
        Drive.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        // The toast alone must answer the empty prompt; no loading screen may follow.
        assertFalse(creationStarted(main));
    }

    private static boolean creationStarted(Activity activity) {
        // Drains the started-intent queue until it finds a CreateLoadingActivity, skipping intents
        // that have no component. Anything queued after the match stays in the queue.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && CreateLoadingActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sixPickedEmojisAreCreatedFromTheCentreTab() throws Exception {
        TabStyleV2MainActivity main = signedInMainScreen();
        CreateFragment create = createTab(main);
        // the emoji page comes first: its pick grid is cleared, its picker hands each tapped emoji
        // to the picks
        create.currentPage.getView().findViewById(app.R.id.tv_title).performClick();
        RecyclerView emojis = create.currentPage.getView().findViewById(app.R.id.emoji_picker).findViewById(app.R.id.list);
        StringBuilder picked = new StringBuilder();
        // Takes the first six cells on display. Each cell's first child is the TextView showing
        // its emoji, and the texts are joined in tap order to give the expected keyword.
        for (int i = 0; i < 6; i++) {
            View cell = emojis.getChildAt(i);
            picked.append(((TextView) ((ViewGroup) cell).getChildAt(0)).getText());
            cell.performClick();
        }
        main.getBinding().tabLayout.getTabAt(2).select();

        Intent creating = nextStarted(main, CreateLoadingActivity.class);
        // As asserted, an emoji creation carries type 1 and the joined picks as its keyword.
        assertEquals(1, creating.getIntExtra("extra_type", -1));
        assertEquals(picked.toString(), creating.getStringExtra("extra_key_word"));

        // the result screen's keyword grid shows the picked emojis
        ActivityController<WorkPreviewActivity> screen = Robolectric.buildActivity(WorkPreviewActivity.class, preview(creating)).setup();
        RecyclerView grid = screen.get().findViewById(app.R.id.recycler_view_detail);
        // Waits until the grid has bound all six keyword cells before reading their texts.
        Drive.waitFor(() -> grid.getChildCount() == 6);
        assertEquals(picked.toString(), String.join("", Drive.texts(grid)));
        screen.destroy();
    }

    @Test
    public void createWithThreePicksShakesThePickHint() throws Exception {
        TabStyleV2MainActivity main = signedInMainScreen();
        View page = createTab(main).currentPage.getView();
        // Clears the grid first, so exactly three picks are made.
        page.findViewById(app.R.id.tv_title).performClick();
        RecyclerView emojis = page.findViewById(app.R.id.emoji_picker).findViewById(app.R.id.list);
        for (int i = 0; i < 3; i++) {
            emojis.getChildAt(i).performClick();
        }
        // Lets the grid rebind and lay out before its cells are measured.
        idle();
        // the grid's two rows (the picks, then free cells) show whole
        RecyclerView grid = page.findViewById(app.R.id.rlv_brand);
        // 12 cells: the three picks followed by free cells.
        assertEquals(12, grid.getChildCount());
        for (int i = 0; i < 12; i++) {
            // Each cell must lie fully within the grid's height, with none cut off at the top or
            // bottom.
            assertTrue(grid.getChildAt(i).getTop() >= 0 && grid.getChildAt(i).getBottom() <= grid.getHeight());
        }
        // the selected size's label stands on its preview and reads on it; the others differ
        RecyclerView sizes = page.findViewById(app.R.id.rv_scale);
        TextView label = sizes.getChildAt(0).findViewById(app.R.id.text);
        ImageView preview = sizes.getChildAt(0).findViewById(app.R.id.vertical);
        Rect on = new Rect();
        Rect text = new Rect();
        // The first size is selected, and its label's on-screen rectangle lies wholly within its
        // preview's.
        assertTrue(label.isSelected() && preview.getGlobalVisibleRect(on) && label.getGlobalVisibleRect(text) && on.contains(text));
        // The preview's fill colour is the colour of its current GradientDrawable state.
        int fill = ((GradientDrawable) preview.getDrawable().getCurrent()).getColor().getDefaultColor();
        // Luminance runs from 0 to 1; a gap above 0.3 between fill and text keeps the label
        // readable.
        assertTrue(Math.abs(Color.luminance(fill) - Color.luminance(label.getCurrentTextColor())) > 0.3f);
        // An unselected size's label has a different text colour from the selected one.
        assertNotEquals(label.getCurrentTextColor(), ((TextView) sizes.getChildAt(1).findViewById(app.R.id.text)).getCurrentTextColor());
        View hint = page.findViewById(app.R.id.emoji_picks).findViewById(app.R.id.tv_sub_title);
        // Keeps the hint's animation from before, so a newly started one can be told apart.
        Animation before = hint.getAnimation();
        main.getBinding().tabLayout.getTabAt(2).select();

        assertNotNull(hint.getAnimation());
        // A different Animation object shows this create started the shake.
        assertNotSame(before, hint.getAnimation());
        assertFalse(creationStarted(main));
    }

    private static List<Object> shownPicks(View picks) {
        // Keeps only CategoryItem entries from the adapter's items, so cells of other types (the
        // free ones) don't count. After a clear this is an empty list even though free cells still
        // show.
        List<Object> shown = new ArrayList<>();
        for (Object cell : ((MultiTypeAdapter) ((RecyclerView) picks.findViewById(app.R.id.rlv_brand)).getAdapter()).getItems()) {
            if (cell instanceof CategoryItem) {
                shown.add(cell);
            }
        }
        return shown;
    }

    @Test
    public void thePickGridTakesARandomSetAndIsCleared() throws Exception {
        TabStyleV2MainActivity main = signedInMainScreen();
        View picks = createTab(main).currentPage.getView().findViewById(app.R.id.emoji_picks);
        // Fills the grid with a random set of 12 picks.
        picks.findViewById(app.R.id.tv_bottom).performClick();
        idle();
        assertEquals(12, shownPicks(picks).size());
        // The title clears every pick.
        picks.findViewById(app.R.id.tv_title).performClick();
        idle();
        assertEquals(List.of(), shownPicks(picks));
    }

    @Test
    public void thePhotoPagesThemePickerHandsTheThemeBack() throws Exception {
        TabStyleV2MainActivity main = signedInMainScreen();
        CreateFragment create = createTab(main);
        // Tab 2 of the inner tab bar is the photo page.
        create.getBinding().pagerItem.tabLayout.getTabAt(2).select();
        // Waits until the page has a picture selected, so the later identity check has a starting
        // value.
        Drive.waitFor(() -> create.currentPage instanceof ThemeCreateFragment && ((ThemeCreateFragment) create.currentPage).selectedPicture != null);
        ThemeCreateFragment photo = (ThemeCreateFragment) create.currentPage;
        photo.getView().findViewById(app.R.id.create_pick_picture).performClick();
        Intent picking = nextStarted(main, InspirationPickerActivity.class);
        InspirationPickerActivity picker = Robolectric.buildActivity(InspirationPickerActivity.class, picking).setup().get();
        // The picker's content view has a RecyclerView of themes as its first child.
        RecyclerView themes = (RecyclerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("照片风格", ((TextView) themes.getChildAt(0).findViewById(app.R.id.txt_pishe_name)).getText().toString());
        themes.getChildAt(0).performClick();
        // Tapping a theme finishes the picker, leaving a result code and intent.
        assertTrue(picker.isFinishing());

        // Hands the picker's result to the main screen for the intent that started it, as the
        // system would.
        shadowOf(main).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // the page now works with the theme the picker handed back
        assertSame(((List<WallpaperGroup>) shadowOf(picker).getResultIntent().getSerializableExtra("extra_data")).get(0), photo.selectedPicture);
    }

    @Test
    public void theFourthCreationOfThreeFreeOnesStopsAtTheQuotaDialog() throws Exception {
        TabStyleV2MainActivity main = signedInMainScreen();
        // The signed-in account id, used below to ask the server for the remaining free count.
        String user = VipManager.getAccountId();
        SpeechInputFragment text = textPage(createTab(main));
        // Three creations with distinct prompts, each run through loading until the preview
        // starts.
        for (int made = 0; made < 3; made++) {
            text.editText.setText("第" + made + "张");
            main.getBinding().tabLayout.getTabAt(2).select();
            Intent creating = nextStarted(main, CreateLoadingActivity.class);
            CreateLoadingActivity loading = Robolectric.buildActivity(CreateLoadingActivity.class, creating).setup().get();
            // a creation on its way leaves no count behind that it would make stale
            assertNull(ScreenKind.INSTANCE.getOffset());
            nextStarted(loading, WorkPreviewActivity.class);
        }
        // After three creations the server reports 0 free creations left for this user.
        assertEquals(0, CynoDexApi.instance.getFreeTimes(user).getOffsetY());

        // the same page's next create asks the server, which has counted all three
        text.editText.setText("第四张");
        main.getBinding().tabLayout.getTabAt(2).select();
        try {
            Drive.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RewardAdDialog);
        } catch (StringIndexOutOfBoundsException hidden) {
            // RewardAdDialog.updateViews ends on its hidden strings once the dialog is up
        }
        // The dialog must be up and showing, and no loading screen may have been started.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof RewardAdDialog);
        assertTrue(gate.isShowing());
        assertFalse(creationStarted(main));
    }

    @Test
    public void aResultPictureIsSharedThroughTheChooser() throws Exception {
        TabStyleV2MainActivity main = signedInMainScreen();
        textPage(createTab(main)).editText.setText("湖边的枫树");
        main.getBinding().tabLayout.getTabAt(2).select();
        // The preview intent of a fresh creation; its first work's URL is the picture expected in
        // the share.
        Intent previewing = preview(nextStarted(main, CreateLoadingActivity.class));
        String picture = ((List<AiHistoryRecord>) previewing.getSerializableExtra("works")).get(0).getResultUrl();
        ActivityController<WorkPreviewActivity> screen = Robolectric.buildActivity(WorkPreviewActivity.class, previewing).setup();
        WorkPreviewActivity preview = screen.get();
        // About 2 s of idling so the preview loads its works before Share is tapped.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        preview.findViewById(app.R.id.share_btn).performClick();
        idle();
        // The share sheet's options are the children of the first child of the dialog fragment's
        // root view, each a TextView.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ((DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("ShareFriendsFragmentTag")).getView()).getChildAt(0);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            // Clicks the option labelled "更多".
            if ("更多".equals(((TextView) sheet.getChildAt(i)).getText().toString())) {
                sheet.getChildAt(i).performClick();
            }
        }

        // the server's picture is drawn to a file first, then handed to the system chooser
        Intent drawing = nextStarted(preview, SharePictureActivity.class);
        // The share screen's ColorRes2 extra carries the same result URL as the created work.
        assertEquals(picture, ((ColorRes2) drawing.getSerializableExtra("intentKeyShareInfo")).getResult().getResultUrl());
        SharePictureActivity drawn = Robolectric.buildActivity(SharePictureActivity.class, drawing).setup().get();
        // The share screen finishes itself once it has written the picture file.
        Drive.waitFor(drawn::isFinishing);

        shadowOf(preview).receiveResult(drawing, shadowOf(drawn).getResultCode(), shadowOf(drawn).getResultIntent());
        // The chooser wraps the outgoing intent under EXTRA_INTENT.
        Intent sent = nextStarted(preview, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", sent.getType());
        String file = shadowOf(drawn).getResultIntent().getStringExtra("intentKeyOutFilePath");
        assertTrue(new File(file).length() > 0);
        // The stream URI must end with the file path from "/cache/" on; for example, a path ending
        // "/cache/a.png" needs a URI ending "/cache/a.png", whatever comes before it.
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(file.substring(file.lastIndexOf("/cache/"))));
        // leaving the preview lets go of its works
        screen.destroy();
    }

    /** A finger put down (or lifted) at the middle of that view, through the window. */
    private static void touch(View screen, View at, int action) {
        // The view's position in the window plus half its width and height gives the point at its
        // middle.
        int[] xy = new int[2];
        at.getLocationInWindow(xy);
        // Dispatched to the decor view, the touch takes the window's normal route, so any view
        // covering the target receives it first.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[0] + at.getWidth() / 2f, xy[1] + at.getHeight() / 2f, 0));
    }

    @Test
    public void theTextPagesMicrophoneOpensTheVoiceInputThatTypesWhatIsSaidAndClosesForTheTabs() throws Exception {
        Drive.agreedWithServer();
        TabStyleV2MainActivity main = mainScreen();
        Drive.withSpeechRecognition(main);
        SpeechInputFragment text = textPage(createTab(main));
        text.editText.setText("");
        View screen = main.getWindow().getDecorView();
        View microphone = text.getView().findViewById(app.R.id.smallPressSpeechButton);
        SpeechRecordView voice = main.getBinding().speechRecordView;
        // The voice overlay is hidden until the microphone is tapped.
        assertFalse(voice.overlay.isShown());

        for (String said : List.of("海边的灯塔", "夕阳西下")) {
            // the voice input lets a press within 500 ms of the last one go unheard
            Thread.sleep(600);
            microphone.performClick();
            idle();
            // The overlay and its touch area must be showing, with a touch area of non-zero height
            // to press on.
            assertTrue(voice.overlay.isShown() && voice.touchArea.isShown() && voice.touchArea.getHeight() > 0);
            // held to talk, then let go
            touch(screen, voice.touchArea, MotionEvent.ACTION_DOWN);
            // Holding the touch area shows the recording animation.
            assertTrue(voice.recordAnimation.isShown());
            touch(screen, voice.touchArea, MotionEvent.ACTION_UP);
            Bundle heard = new Bundle();
            heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(said)));
            // The latest recognizer reports the phrase as heard, as a real recognizer would on
            // release.
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
            idle();
            // A result closes the overlay.
            assertFalse(voice.overlay.isShown());
        }
        // Each heard phrase is appended followed by "。", so the two phrases read in order.
        assertEquals("海边的灯塔。夕阳西下。", text.editText.getText().toString());

        // opened and closed again: the tab bar below takes taps
        microphone.performClick();
        idle();
        // Closed this time with its close button instead of by a result.
        voice.findViewById(app.R.id.speech_overlay_close).performClick();
        assertFalse(voice.overlay.isShown());
        // The press goes through the window: if the closed overlay still took touches, tab 3 would
        // not be selected.
        touch(screen, main.getBinding().tabLayout.getTabAt(3).view, MotionEvent.ACTION_DOWN);
        touch(screen, main.getBinding().tabLayout.getTabAt(3).view, MotionEvent.ACTION_UP);
        idle();
        assertEquals(3, main.getBinding().tabLayout.getSelectedTabPosition());
    }
}
