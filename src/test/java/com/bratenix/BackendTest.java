/*
 * Base class for the app's Robolectric tests. Before each test it starts a backend replacement on
 * a fixed port and clears leftover static screens and IM data. After each test it waits until no
 * HTTP call runs and the main looper is idle, and only then stops the backend. The app's calls run
 * on OkHttp threads while the test thread owns the paused main looper, so waitFor alternates a
 * condition check with short looper advances and real sleeps. The other helpers act as a user
 * would: taps drain the looper, next turns the latest started intent into a running activity, and
 * edit, pickImage and gallery hand results back the way the started activity would.
 */
package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.bratenix.activity.LoginActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.util.ActivityStack;
import com.bratenix.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import backend.Backend;
import io.rong.imlib.RongCloud;

/** Base of the app's tests: runs the backend replacement and drives the main looper while the app works. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    /**
     * This is the backend for the current test. A test that stops it midway must assign a newly
     * started one, so that stopBackend has a running backend to wait on and stop.
     */
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // All tests bind Backend.PORT, so the start only succeeds because the previous test's
        // stopBackend has already released the port.
        backend = Backend.start(Backend.PORT);
        // statics outlive a test in one JVM: start as a new process would, with no screens and no IM data
        ActivityStack.getInstance().finishAll();
        RongCloud.clear();
    }

    @After
    public void stopBackend() throws InterruptedException {
        // every test's backend takes the same port: the app's calls under way end on this one and are answered in
        // this test, so that none reaches the next test's backend or screens (a queued call takes a moment to start)
        do {
            // waitFor can return in the gap between two calls. The 50 ms sleep and the second
            // quiet check catch a call that was queued but had not yet started its thread, and in
            // that case the loop waits again.
            waitFor("the app's calls", BackendTest::quiet);
            Thread.sleep(50);
        } while (!quiet());
        backend.stop();
    }

    /** No call runs (OkHttp names a call's thread after its address while it runs) and the main looper has nothing to deliver. */
    private static boolean quiet() {
        // Every live thread is scanned, and any thread named with the OkHttp http prefix counts as
        // a call in progress.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return false;
            }
        }
        // isIdle is true only when no main looper task is due at the current scheduler time.
        return shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Runs the main looper until done holds (the app's calls go to the backend on other threads). */
    protected static void waitFor(String what, java.util.concurrent.Callable<Boolean> done) {
        // The 15 second deadline is wall-clock time, because the calls run on real threads
        // whatever the looper clock does.
        long end = System.currentTimeMillis() + 15000;
        try {
            // The condition is checked before anything is advanced, so a condition that already
            // holds returns at once. One that holds after three rounds has cost about 30 ms of
            // real time and 30 ms of looper clock.
            while (!done.call()) {
                // assertTrue throws an AssertionError, which is not an Exception, so it passes the
                // catch below and keeps its timeout message.
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                // Advances the looper clock by 10 ms, which runs tasks posted from network threads
                // and delayed tasks due in that span. The sleep then gives those threads real time
                // to progress.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Other failures, such as an InterruptedException or an exception thrown by the
            // condition, are wrapped so they fail the test.
            throw new AssertionError(e);
        }
        // Runs whatever the code that satisfied the condition posted, before the caller asserts on
        // it.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        // performClick runs the listener synchronously, and idle then runs anything the listener
        // posted to the main looper.
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Presses the positive button of the dialog shown last. */
    protected static void confirm() {
        // The cast depends on which AlertDialog class the screen used. Any other dialog type fails
        // with ClassCastException, and no dialog at all fails with NullPointerException.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /** The next activity the app started, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents without a component, such as the runtime permission request, are consumed and
        // skipped. If no intent with a component is left, intent is null and the getComponent call
        // below throws.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the app's own intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the launcher: logs in as a user the backend holds and returns the main tabs. */
    protected MainActivity logIn(String phone, String pwd) {
        // The screen is built without the launcher intent, unlike AppStartTest's launch.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the launcher's first call fetched an access token (the token step); a call made before it lands is not replayed
        waitFor("an access token", () -> !SpUtils.getString2(login, "accessToken").isEmpty());
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_password, pwd);
        click(login, R.id.tv_login);
        // The login screen finishing is the sign that the login succeeded and MainActivity was
        // started.
        waitFor("the main tabs", () -> login.isFinishing());
        return next(MainActivity.class);
    }

    /** Fills a row through EditTextActivity and hands its result back. */
    protected static void edit(Activity from, int row, String text) {
        click(from, row);
        com.bratenix.activity.EditTextActivity edit = next(com.bratenix.activity.EditTextActivity.class);
        type(edit, R.id.et_content, text);
        click(edit, R.id.toolbar_right_tv);
        // Robolectric does not carry EditTextActivity's setResult back to the screen that started
        // it, so the result code and result intent are delivered to from by hand. receiveResult
        // uses edit's starting intent to find the request code.
        shadowOf(from).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
    }

    /** Picks from the gallery an image this test puts into the media store, handed back as a media document. */
    protected static void pickImage(Activity screen, int id) throws Exception {
        pickImage(screen, id, true);
    }

    /** The same, handed back as a media document or as the media store's own URI. */
    protected static void pickImage(Activity screen, int id, boolean document) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "logo.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri row = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The DATA column of the new row gives the file path of the image. The directory is
        // created and a 400 by 300 PNG is written there, so the app decodes a real image.
        Cursor cursor = screen.getContentResolver().query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File photo = new File(cursor.getString(0));
        cursor.close();
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The document form wraps the row id, so row id 7 gives document id image:7 under the
        // media documents authority. The app then has to map it back to the media store row.
        gallery(screen, id, document ? DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:" + row.getLastPathSegment()) : row);
    }

    /** Taps the photo row id, chooses the gallery, and the gallery hands back answer. */
    protected static void gallery(Activity screen, int id, Uri answer) {
        // With both permissions already granted, the tap opens the chooser instead of a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
        // Hands the chosen URI to the screen as the gallery's successful result.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(answer));
        idle();
    }

    /** Opens url on the backend, which answers 200 with a content type that starts with type. */
    protected static HttpURLConnection served(String url, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode sends the request. The connection is returned so the caller can read the
        // body.
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith(type));
        return c;
    }
}
