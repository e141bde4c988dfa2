package syleVel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.pelbelix.wallpaperaccts.R;

@RunWith(RobolectricTestRunner.class)
public class FormActivityTest {

    @Test
    public void settingsOpenAboutAndSendASignedOutUserToLogin() {
        FormActivity settings = Robolectric.buildActivity(FormActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        settings.findViewById(R.id.setting_about_us).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView logout = settings.findViewById(R.id.tv_logout);
        assertEquals(settings.getString(R.string.login), logout.getText().toString());
        logout.performClick();
        assertEquals(WechatLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
