/*
 * Base of the tests that start the app against the stand-in server (AppStart): each test gets a
 * ViewModel factory of its own Application, as a process does (lifecycle 2.5's
 * AndroidViewModelFactory keeps the first Application in a static and hands it to every
 * AndroidViewModel after), and the server is closed after it.
 */
package com.lanlenex.oscar.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.testing.AppStart;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public abstract class AppTest {
    @Before
    public void freshViewModelFactory() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        AppStart.server.close();
    }

    /** Signs cleo in with the project config her login saved: its tabs and start screen (the first tab). */
    public static MainActivity launchWithConfig(String config) throws Exception {
        return launchWithConfig("cleo@oscar.test", "cleo-pass", config);
    }

    public static MainActivity launchWithConfig(String email, String password, String config) throws Exception {
        AppStart.signIn(email, password);
        RuntimeEnvironment.getApplication().getSharedPreferences("users", Context.MODE_PRIVATE).edit()
                .putString("projectConfig", config).commit();
        return (MainActivity) AppStart.launch();
    }
}
