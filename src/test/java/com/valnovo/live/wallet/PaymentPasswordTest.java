package com.valnovo.live.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.activity.MySetActivity;
import com.valnovo.live.ui.activity.PaymentPasswordSetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment password, set from the settings that the mine tab's side menu opens. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPasswordTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    @Test
    public void aPaymentPasswordOfSixIsSetWithTheCodePrintedForThePhoneNotAWrongOne() {
        JsonObject a = Accounts.create("Pat Payer");
        AppDriver app = Accounts.startAs(a);
        WalletTest.menu(app, "ll_mineSetting");
        assertEquals(app.screen(), MySetActivity.class, app.current().getClass());
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.tv_payment_password_type).getVisibility());
        app.step("tap:rv_payment_password_setting");
        assertEquals(app.screen(), PaymentPasswordSetActivity.class, app.current().getClass());
        app.step("type:ce_get_auth_code=12345");
        app.step("tap:tv_submit");
        assertEquals("请输入6位密码", Accounts.toast());
        app.step("type:ce_get_auth_code=123456");
        // The user reads the code on the backend's console.
        java.io.PrintStream console = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            app.step("tap:tv_getCode");
        } finally {
            System.setOut(console);
        }
        java.util.regex.Matcher line = java.util.regex.Pattern.compile("SMS code for " + a.get("phone").getAsString() + ": (\\d+)").matcher(printed.toString());
        org.junit.Assert.assertTrue(printed.toString(), line.find());
        String code = line.group(1);
        app.step("type:et_code=" + (code.equals("000000") ? "111111" : "000000"));
        app.step("tap:tv_submit");
        assertEquals(app.screen(), PaymentPasswordSetActivity.class, app.current().getClass());
        assertEquals("the verification code is wrong", Accounts.toast());
        app.step("type:et_code=" + code);
        app.step("tap:tv_submit");
        assertEquals(app.screen(), MySetActivity.class, app.current().getClass());
        assertEquals(View.GONE, app.current().findViewById(R.id.tv_payment_password_type).getVisibility());
        synchronized (Accounts.server.store) {
            assertEquals("123456", Accounts.server.store.user(Accounts.id(a)).get("pay_password").getAsString());
        }
    }
}
