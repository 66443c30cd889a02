package com.selvivia.yifenqidaikuannew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivia.yifenqidaikuannew.retrofit.Constant;
import com.selvivia.yifenqidaikuannew.ui.LoginActivity;
import com.selvivia.yifenqidaikuannew.ui.LoginModel;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import loanstub.LoanApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the stub loan API on a free port and points the app's base URL setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected LoanApiStub stub;

    @Before
    public void startStub() {
        stub = new LoanApiStub(Paths.get("stubs"));
        stub.start(0);
        System.setProperty(Constant.BASE_URL_PROPERTY, stub.baseUrl());
    }

    @After
    public void stopStub() {
        idle(); // lets DebouncingOnClickListener re-enable clicks: its flag is static
        stub.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for answers that other threads post. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(10);
            idle();
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /** Logs the stub's seeded password user in through LoginActivity's own success path. */
    protected static void loginSeededUser() {
        LoginActivity login = start(LoginActivity.class, null);
        login.loginSuccess(new LoginModel().loginByPhone("13800000000", "123456", 1, "").blockingFirst().data, "13800000000");
        nextStarted(login);
    }

    protected static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row from position from on. */
    protected static List<String> texts(RecyclerView rv, int from, int id) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < rv.getAdapter().getItemCount(); i++) list.add(text(row(rv, i), id));
        return list;
    }

    /** The intent that the activity started last, which Robolectric records instead of starting it. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
