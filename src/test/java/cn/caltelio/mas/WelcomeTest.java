package cn.caltelio.mas;

import cn.caltelio.mas.component.activity.LoginActivity;
import cn.caltelio.mas.component.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class WelcomeTest extends AppTestBase {

    @Test
    public void startWithoutSessionOpensLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LoginActivity login = next(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
    }
}
