/*
 * Drives the create screen under Robolectric in two tests. The first reads the creation kinds
 * shown, watches the create button's label follow the pager's current page, and finds the photo
 * page's fragment. The second grants the microphone, registers a recognition service, opens the
 * voice input from the text page, and holds and releases a press. Results then go through the
 * shadow recognizer and must land, punctuated, in that page's editor. The main looper is idled
 * after each step because page changes and callbacks are posted to it.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

import app.createpicture.ui.SpeechInputFragment;
import app.createpicture.ui.ThemeCreateFragment;
import start.Drive;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {

    @Test
    public void createPageOffersTheKindsOfItsConfigAndOpensThePhotoCreation() {
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();
        // A second of idling lets work posted during setup run before the view tree is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the kinds come from the bundled ai_create_switch.json, the orientations from the code
        List<String> shown = Drive.texts(create.getWindow().getDecorView());
        // The list of shown texts is passed as the failure message, so a missing label prints
        // everything that was on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("表情", "文字", "照片", "竖屏", "方形", "横屏")));
        // the create button reads what the current page creates
        assertEquals("生成表情", create.resultText.getText().toString());
        // With smoothScroll false the page changes at once, so one idle is enough for the button
        // label to follow it.
        create.speechFragment.getBinding().viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("生成图片", create.resultText.getText().toString());

        create.speechFragment.getBinding().viewPager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The photo page is found by type among the pager's child fragments; if more than one
        // matched, the last one would win.
        ThemeCreateFragment photo = null;
        for (Fragment fragment : create.speechFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ThemeCreateFragment) {
                photo = (ThemeCreateFragment) fragment;
            }
        }
        assertNotNull(photo);
        // A non-null view shows the page was not only added but had also created its layout.
        assertNotNull(photo.getView());
    }

    @Test
    public void theMicrophoneOpensTheVoiceInputWhoseResultGoesIntoTheTextPageWithoutAFailureWord() throws Exception {
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();
        // Done before any press, so the permission and the service lookup are already in place
        // when the voice input starts.
        Drive.withSpeechRecognition(create);
        create.speechFragment.getBinding().pagerItem.tabLayout.getTabAt(1).select();
        // Tab 1 is the text page; waitFor returns once its fragment is current and has a view, or
        // after 20 s, and the lines below then fail.
        Drive.waitFor(() -> create.speechFragment.currentPage instanceof SpeechInputFragment && create.speechFragment.currentPage.getView() != null);

        // the text page's microphone opens the voice input; held to talk, then let go
        SpeechRecordView voice = create.findViewById(2131362076);
        create.speechFragment.currentPage.requireView().findViewById(app.R.id.smallPressSpeechButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(voice.overlay.isShown() && voice.touchArea.isShown());
        // A down then an up at (1,1) with zero event times stand for holding and letting go; the
        // latest recognizer read below is expected to be the one this gesture created.
        voice.touchArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        voice.touchArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("一只橘猫")));
        // triggerOnResults hands the bundle to the latest recognizer's listener, as a service
        // would once speech ends.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        ShadowLooper.idleMainLooper();

        // The editor holds the heard phrase with a full stop added, and the latest toast must be
        // the ending notice, not a failure word.
        assertEquals("一只橘猫。", ((SpeechInputFragment) create.speechFragment.currentPage).editText.getText().toString());
        assertEquals("语音输入已结束", ShadowToast.getTextOfLatestToast());
    }
}
